/*
 * Posts collected device information to a sign or report endpoint under a caller-supplied host and
 * reads an identifier from the JSON reply. getFvideoId sends an empty identifier, while
 * reportFvideoId sends a known one and gets a value back only when the server asks for a
 * replacement. Both wait for the reply on the calling thread and return an empty string when the
 * call or the parsing fails.
 */
package com.fp.android.device.fingerprint

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import com.google.gson.Gson
import deviceinfo.DeviceInfoCollector
import deviceinfo.FvideoIdResult
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import app.tracing.CallInstrumentation

@Keep
class DeviceFingerprint {

    companion object {
        private val TAG: String = "FvideoIdFingerprint"
        private val deviceSign: String = "/fvideo/tenant/sign/android?en=CXU"
        private val deviceReport: String = "/fvideo/tenant/report/android?en=CXU"

        @Keep
        @JvmStatic
        fun getFvideoId(context: Context, host: String, uuid: String, type: String): String {
            val client = OkHttpClient()
            val url = "$host$deviceSign&t=$type"
            // url() and the body builder run outside the try, so a host that OkHttp cannot parse
            // throws to the caller instead of yielding an empty result; type is appended unencoded
            // as the t parameter.
            val builder: Request.Builder = Request.Builder().url(url)
            val request =
                builder.post(DeviceInfoCollector.getDeviceInfoRequestBody(context, uuid, "")).build()
            // Stays empty unless the reply parses and reports success.
            var fvideoId = ""
            try {
                // Network and JSON errors land in the empty catch below and leave the empty
                // default in place.
                val body: ResponseBody? = CallInstrumentation.execute(client.newCall(request)).body
                val string = body?.string()
                string?.run {
                    val fvideoIdResult: FvideoIdResult =
                        Gson().fromJson<FvideoIdResult>(string, FvideoIdResult::class.java)
                    if (fvideoIdResult.success) {
                        fvideoId = fvideoIdResult.dfp
                    } else {
                        Log.d(TAG, "data null")
                    }
                }
            } catch (e: Exception) {
            }
            return fvideoId
        }

        @Keep
        @JvmStatic
        fun reportFvideoId(
            context: Context,
            host: String,
            uuid: String,
            type: String,
            fvideoId: String
        ): String {
            val client = OkHttpClient()
            val url = "$host$deviceReport&t=$type"
            val builder: Request.Builder = Request.Builder().url(url)
            val request =
                builder.post(DeviceInfoCollector.getDeviceInfoRequestBody(context, uuid, fvideoId))
                    .build()
            // Shadows the parameter, which has already been sent in the request body; this local
            // starts empty and is what the method returns.
            var fvideoId = ""
            try {
                val body: ResponseBody? = CallInstrumentation.execute(client.newCall(request)).body
                val string = body?.string()
                string?.run {
                    val fvideoIdResult: FvideoIdResult =
                        Gson().fromJson<FvideoIdResult>(string, FvideoIdResult::class.java)
                    if (fvideoIdResult.success) {
                        // A success without resign, or with a null dfp, also returns empty, which
                        // callers cannot tell apart from a failure.
                        if (fvideoIdResult.resign && fvideoIdResult.dfp != null) {
                            fvideoId = fvideoIdResult.dfp
                        }
                    } else {
                        Log.d(TAG, "data null")
                    }
                }
            } catch (e: Exception) {
            }
            return fvideoId
        }
    }

}
