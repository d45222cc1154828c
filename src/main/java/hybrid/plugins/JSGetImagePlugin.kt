/*
 * Relays the page's image request to the hosting activity as a broadcast chosen from the requested
 * sources, then waits. The result arrives later through reportLoadCallBack or reportErrorCallBack,
 * which answer the page using the callbackId saved by the latest jsCallNative. fileType and
 * kycUserId are stored in the companion, so every instance shares them.
 */
package hybrid.plugins

import android.content.MutableContextWrapper
import app.base.BaseActivity
import app.plugin.ReportPlugin
import app.telemetry.SentryTelemetry
import jsplugin.BaseJSPlugin
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JSGetImagePlugin : BaseJSPlugin(), ReportPlugin {

    private val cameraType = "CAMERA"
    private val albumType = "ALBUM"
    /**
     * Overwritten by each jsCallNative; while it is null, the two report methods return without
     * sending anything.
     */
    var callbackId: String? = null

    private fun upLoadCallBack(callbackId: String, fileKey: String, state: String) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("status", state)
            jsonObject.put("fileKey", fileKey)
            reportSuccess(callbackId, jsonObject.toString())
        } catch (jsonException: JSONException) {
            SentryTelemetry.trackError(jsonException)
            reportFail(callbackId)
        }
    }

    override fun jsCallNative(callbackId: String, requestParams: String) {
        this.callbackId = callbackId
        val jo = JSONObject(requestParams)
        kotlin.runCatching {
            // type is an array of sources; a missing or non-array value counts as both.
            val type = jo.opt("type") as? JSONArray
            fileType = jo.optString("fileType", "")
            kycUserId = jo.optString("kycUserId", "")
            // The plugin context is a MutableContextWrapper around the hosting activity
            val activity = (context as? MutableContextWrapper)?.baseContext as? BaseActivity
            if (null != activity) {
                // One entry picks camera or album by its value, and an unknown value sends no
                // broadcast. Two or more entries, even repeated ones, choose both, and an empty
                // array matches no branch.
                if (null == type) {
                    activity.broadCast("risk_reset_2fa_both")
                } else if (type.length() == 1) {
                    when (type[0].toString()) {
                        cameraType -> {
                            activity.broadCast("risk_reset_2fa_camera")
                        }
                        albumType -> {
                            activity.broadCast("risk_reset_2fa_album")
                        }
                    }
                } else if (type.length() >= 2) {
                    activity.broadCast("risk_reset_2fa_both")
                }
            } else {
                // Without a BaseActivity behind the context, the page gets reportFail right away.
                SentryTelemetry.trackEvent("Fail on JSGetImagePlugin, callbackId: $callbackId")
                reportFail(callbackId)
            }
        }.onFailure {
            SentryTelemetry.trackError(it)
            reportFail(callbackId)
        }
    }

    /**
     * Sends a failure carrying status, errCode and errMsg as JSON to the stored callback.
     */
    fun reportErrorCallBack(status: String, errCode: Int, errMsg: String) {
        val jsonObject = JSONObject()
        val cbId = callbackId ?: return
        try {
            jsonObject.put("status", status)
            jsonObject.put("errCode", errCode)
            jsonObject.put("errMsg", errMsg)
            SentryTelemetry.trackEvent("Fail on JSGetImagePlugin, callbackId: $cbId, params $jsonObject")
            reportFail(cbId, jsonObject.toString())
        } catch (jsonException: JSONException) {
            SentryTelemetry.trackError(jsonException)
            reportFail(cbId)
        }
    }

    /**
     * Success path: reports the status and the uploaded file's key through upLoadCallBack.
     */
    override fun reportLoadCallBack(status: String, fileKey: String) {
        val cbId = callbackId ?: return
        upLoadCallBack(cbId, fileKey, status)
    }

    companion object {
        var fileKey: String = ""
        var fileType: String = ""
        var kycUserId: String = ""
    }

    override fun toBasePlugin(): BaseJSPlugin = this
}
