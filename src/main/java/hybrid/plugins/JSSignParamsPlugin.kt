/*
 * Signs a string from the page: the body field is passed to ComponentRegistry.computeSign, and the
 * result returns to the page as JSON of the form {"result": signature}.
 */
package hybrid.plugins

import app.captcha.ComponentRegistry
import app.logging.Logger
import app.telemetry.SentryTelemetry
import com.veldetix.network.factory.GsonFactory
import jsplugin.BaseJSPlugin
import org.json.JSONObject

class JSSignParamsPlugin : BaseJSPlugin() {

    override fun jsCallNative(callbackId: String, requestParams: String) {
        // Any failure, including a missing body or a non-string body failing the cast, is tracked
        // and answered with reportFail.
        try {
            Logger.i("WUWG", "requestParams: $requestParams")
            val jo = JSONObject(requestParams)
            val signParams = jo.get("body") as String
            Logger.i("WUWG", "signParams: $signParams")

            val signatureParams = ComponentRegistry.computeSign(signParams)
            val responseMap = HashMap<String, String>()
            responseMap["result"] = signatureParams
            Logger.i("WUWG", "response: $responseMap")
            reportSuccess(callbackId, GsonFactory.getExposed().toJson(responseMap))
        } catch (e: Exception) {
            e.printStackTrace()
            SentryTelemetry.trackError(e)
            reportFail(callbackId)
        }
    }
}
