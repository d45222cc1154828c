package jsbridge

import android.text.TextUtils
import app.eventbus.RxBus
import plugin.BaseJSPlugin
import json.JsonObject
import captcha.CaptchaCloseEvent
import captcha.CaptchaFailEvent
import captcha.CaptchaInitEvent
import captcha.CaptchaSuccessEvent

class CaptchaJsBridge : BaseJSPlugin() {

    /**
     * Params must be a JSON object with a "type" of SUCCESS, FAIL, INIT or CLOSE; each maps to one
     * event posted on RxBus.
     */
    override fun jsCallNative(action: String?, params: String?) {
        // Null or empty params are dropped before parsing, which also makes the non-null assertion
        // below hold.
        if (TextUtils.isEmpty(params)) return

        try {
            val json = JsonObject(params!!)
            // 解析核心字段
            val type = json.optString("type", "")
            // Missing fields default to empty strings, so a SUCCESS without challenge or token
            // still posts an event with blank values.
            val geetestChallenge = json.optString("challenge", "")
            val geetestToken = json.optString("token", "")
            val reason = json.optString("reason", "")

            // An unknown or missing type matches no branch and posts nothing.
            when (type) {
                "SUCCESS" -> {
                    val captchaSuccessEvent = CaptchaSuccessEvent(geetestChallenge, geetestToken)
                    RxBus.getDefault().post(captchaSuccessEvent)
                }
                "FAIL" -> {
                    val captchaFailEvent = CaptchaFailEvent(reason)
                    RxBus.getDefault().post(captchaFailEvent)
                }
                "INIT" -> {
                    val captchaInitEvent = CaptchaInitEvent()
                    RxBus.getDefault().post(captchaInitEvent)
                }
                "CLOSE" -> {
                    val captchaCloseEvent = CaptchaCloseEvent()
                    RxBus.getDefault().post(captchaCloseEvent)
                }
            }
        } catch (exception: Exception) {

        }
    }
}
