/*
 * Adds host fallback on top of a single BinanceCaptcha. init wraps the caller's callback in a
 * CaptchaDelegate, and each failure reported through that delegate dismisses the dialog and counts
 * toward a host switch. setRecaptchaDomains supplies the ordered fallback list, and handleOnFail
 * rebuilds the captcha on the next entry's domain while keeping the same delegate. A rebuild shows
 * nothing; the next startFlow call displays the captcha on the new host.
 */
package app.captcha3

import android.content.Context

import app.model3.RecaptchaDomain
import app.verify.VerifyCallback

class CaptchaManager {
    private val captcha: BinanceCaptcha = BinanceCaptcha()
    private var failCount = 0
    private lateinit var context: Context
    private lateinit var bizId: String
    private val domains: MutableList<RecaptchaDomain> = mutableListOf()
    private lateinit var callbackDelegate: VerifyCallback

    class CaptchaDelegate(private val verifyCallback: VerifyCallback?,
                          private val manager: CaptchaManager) : VerifyCallback {

        override fun onDialogResult(type: String, result: String) {
            verifyCallback?.onDialogResult(type, result)
        }

        override fun onFailed(type: String, message: String) {
            verifyCallback?.onFailed(type, message)
            manager.dismissDialog()
            manager.handleOnFail()
        }

        override fun onGetGeetestId(geetestId: String) {
            verifyCallback?.onGetGeetestId(geetestId)
        }

        override fun onClose() {
            verifyCallback?.onClose()
        }
    }

    private fun initBinanceCaptcha(context: Context, bizId: String, callback: VerifyCallback?) {
        captcha.init(context, bizId, callback)
    }

    // Every second failure re-initializes the captcha with the next fallback domain
    internal fun handleOnFail() {
        failCount++
        if (failCount % 2 == 0) {
            // With three domains, failures 2, 4 and 6 pick indices 0, 1 and 2. From failure 8 on,
            // 4 exceeds the list size and the current captcha is kept. With an empty list no
            // rebuild happens.
            if (failCount / 2 <= domains.size) {
                val index = ((failCount / 2 - 1).coerceAtMost(domains.size - 1))
                captcha.destroy()
                captcha.init(context, bizId, callbackDelegate, domains[index].domain)
            }
        }
    }

    fun dismissDialog() = captcha.dismissDialog()

    fun init(ctx: Context, bizId: String, verifyCallback: VerifyCallback?) {
        this.context = ctx
        this.bizId = bizId
        callbackDelegate = CaptchaDelegate(verifyCallback, this)
        initBinanceCaptcha(ctx, bizId, callbackDelegate)
    }

    fun setRecaptchaDomains(sortedDomains: List<RecaptchaDomain>) {
        this.domains.clear()
        this.domains.addAll(sortedDomains)
    }

    fun startFlow() {
        captcha.startFlow()
    }
}
