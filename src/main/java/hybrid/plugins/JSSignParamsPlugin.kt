package hybrid.plugins

import app.captcha.ComponentRegistry
import app.json.JsonObject2
import app.log.Logger
import app.telemetry.SentryTelemetry
import com.veldetix.network.factory.GsonFactory
import hybrid.base.BaseJSPlugin

class JSSignParamsPlugin : BaseJSPlugin() {

    override fun jsCallNative(callbackId: String, requestParams: String) {
        try {
            Logger.info("WUWG", "requestParams: $requestParams")
            val jo = JsonObject2(requestParams)
            val signParams = jo.get("body") as String
            Logger.info("WUWG", "signParams: $signParams")

            val signatureParams = ComponentRegistry.sign(signParams)
            val responseMap = HashMap<String, String>()
            responseMap["result"] = signatureParams
            Logger.info("WUWG", "response: $responseMap")
            reportSuccess(callbackId, GsonFactory.getExposed().toJson(responseMap))
        } catch (e: Exception) {
            e.printStackTrace()
            SentryTelemetry.trackError(e)
            reportFail(callbackId)
        }
    }
}
