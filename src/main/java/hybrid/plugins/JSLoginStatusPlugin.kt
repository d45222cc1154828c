package hybrid.plugins

import app.device.LoginHelper
import app.json.JsonObject2
import app.telemetry.SentryTelemetry
import hybrid.base.BaseJSPlugin
import org.json.JSONException

class JSLoginStatusPlugin : BaseJSPlugin() {

    private fun reportStatus(callbackId: String, abort: Boolean, alreadyLogged: Boolean, logged: Boolean) {
        val jsonObject = JsonObject2()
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

    override fun jsCallNative(callbackId: String, requestParams: String) {
        if (LoginHelper.isLogin()) {
            reportStatus(callbackId, false, true, false)
        } else {
            reportStatus(callbackId, false, false, false)
        }
    }
}
