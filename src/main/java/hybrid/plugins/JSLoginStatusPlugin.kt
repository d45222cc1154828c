/*
 * Tells the page whether a user is logged in, as a JSON object with three booleans.
 */
package hybrid.plugins

import app.device.LoginHelper
import app.telemetry.SentryTelemetry
import jsplugin.BaseJSPlugin
import org.json.JSONException
import org.json.JSONObject

class JSLoginStatusPlugin : BaseJSPlugin() {

    /**
     * A JSONException while building the object turns into reportFail.
     */
    private fun reportStatus(callbackId: String, abort: Boolean, alreadyLogged: Boolean, logged: Boolean) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("abort", abort)
            jsonObject.put("alreadyLogged", alreadyLogged)
            jsonObject.put("logged", logged)
            reportSuccess(callbackId, jsonObject.toString())

        } catch (jsonException: JSONException) {
            SentryTelemetry.trackError(jsonException)
            reportFail(callbackId)
        }
    }

    /**
     * abort and logged are always false here; only alreadyLogged follows LoginHelper.isLogin(),
     * and requestParams is ignored.
     */
    override fun jsCallNative(callbackId: String, requestParams: String) {
        if (LoginHelper.isLogin()) {
            reportStatus(callbackId, false, true, false)
        } else {
            reportStatus(callbackId, false, false, false)
        }
    }
}
