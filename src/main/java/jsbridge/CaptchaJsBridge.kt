/*
 * Receives captcha callbacks from web content and republishes them on the default RxBus. The JSON
 * params carry a type plus optional challenge, token and reason fields. The type picks the event:
 * ChallengeToken on success, VerifyReason on failure, CaptchaInitEvent on init, or
 * CaptchaDismissEvent on close.
 */
package jsbridge

import android.text.TextUtils
import app.eventbus.RxBus
import jsplugin.BaseJSPlugin
import org.json.JSONObject
import auth.verify.CaptchaDismissEvent
import auth.verify.ChallengeToken
import auth.verify.VerifyReason
import captcha.CaptchaInitEvent

class CaptchaJsBridge : BaseJSPlugin() {

    override fun jsCallNative(action: String, params: String) {
        // Empty params are dropped before parsing.
        if (TextUtils.isEmpty(params)) return

        try {
            // Malformed JSON throws here, and the empty catch below swallows it, so nothing is
            // posted.
            val json = JSONObject(params)
            // 解析核心字段
            val type = json.optString("type", "")
            // Missing fields default to empty strings. A SUCCESS message without a token therefore
            // still posts a ChallengeToken, with an empty token.
            val geetestChallenge = json.optString("challenge", "")
            val geetestToken = json.optString("token", "")
            val reason = json.optString("reason", "")

            // Matching is case-sensitive, so an unknown or lowercase type such as "success" posts
            // nothing.
            when (type) {
                "SUCCESS" -> {
                    val captchaSuccessEvent = ChallengeToken(geetestChallenge, geetestToken)
                    RxBus.getDefault().post(captchaSuccessEvent)
                }
                "FAIL" -> {
                    val captchaFailEvent = VerifyReason(reason)
                    RxBus.getDefault().post(captchaFailEvent)
                }
                "INIT" -> {
                    val captchaInitEvent = CaptchaInitEvent()
                    RxBus.getDefault().post(captchaInitEvent)
                }
                "CLOSE" -> {
                    val captchaCloseEvent = CaptchaDismissEvent()
                    RxBus.getDefault().post(captchaCloseEvent)
                }
            }
        } catch (exception: Exception) {

        }
    }
}
