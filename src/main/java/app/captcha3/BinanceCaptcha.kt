/*
 * Wraps a CaptchaDialogController behind the VerifyDialogView interface. init builds a
 * CaptchaConfig for a business id and a host, and startFlow shows the dialog in the stored
 * Activity. Results come back through the nested CaptchaCallback, which forwards them to the
 * caller's VerifyCallback, shows any failure text as a toast and records a telemetry event. init
 * must run before startFlow, because startFlow and the toasts read the context it stores. destroy
 * and dismissDialog act on the controller made by the latest init.
 */
package app.captcha3

import android.app.Activity
import android.content.Context

import app.captcha2.CaptchaConfig
import app.captcha2.CaptchaDialogController
import app.prefs.ext.WalletState
import app.telemetry.SentryTelemetry
import toast.ToastUtils
import app.verify.VerifyCallback
import app.verify.VerifyDialogView
import app.logging.Logger
import verification.VerificationCallback

class BinanceCaptcha : VerifyDialogView {

    private val tag = BinanceCaptcha::class.java.simpleName
    private var captchaView: CaptchaDialogController?=null
    private var context: Context? = null


    class CaptchaCallback(
        private val callback: VerifyCallback?,
        private val binanceCaptcha: BinanceCaptcha,
        private val context: Context
    ) : VerificationCallback {
        override fun onDialogReady() {
        }

        override fun onValidateSuccess(token: String, result: String) {
            callback?.onDialogResult("bCAPTCHA", result)
            SentryTelemetry.trackEvent("CaptchaEvent_success", "status", "success")
        }

        override fun onValidateFail(s: String) {
            binanceCaptcha.context?.let {
                if (s?.isNotEmpty() == true){
                    ToastUtils.showToast(it, s, false)
                }
            }
            SentryTelemetry.trackEvent("CaptchaEvent_failure", "status", "failure ${s ?: ""}")
            callback?.onFailed("", s)
        }

        override fun onError(s: String) {
            binanceCaptcha.context?.let {
                if (s?.isNotEmpty() == true){
                    ToastUtils.showToast(it, s, false)
                }
            }

            // Timeouts are told apart only by their text. The config passes this same string
            // resource as its timeout error description, so a message equal to it is logged as a
            // timeout and any other message as a generic error.
            if (s == context.getString(R.string.captcha_timeout)) {
                SentryTelemetry.trackEvent("CaptchaEvent_timeout", "status", "timeout, ${s ?: ""}")
            } else {
                SentryTelemetry.trackEvent("CaptchaEvent_onError", "status", "onError ${s ?: ""}")

            }
            callback?.onFailed("", s)
            binanceCaptcha.dismissDialog()
        }

        override fun onClose() {
            callback?.onClose()
        }
    }

    override fun changeDialogLayout() {
    }

    override fun startFlow() {
        if (checkActivityFinish()) return
        try {
            captchaView?.showCaptcha(context as Activity)
            SentryTelemetry.trackEvent("CaptchaEvent_start", "status", "start")
        } catch (e: Exception) {
            Logger.e(tag, "startFlow Exception $e")
        }
    }

    /**
     * A null context counts as finished, so startFlow does nothing before init. A context that is
     * not an Activity is not treated as finished.
     */
    private fun checkActivityFinish(): Boolean {
        return context?.let { context ->
            return if (context is Activity) context.isFinishing
            else false
        } ?: true
    }


    private fun getHost(customerHost: String? = null): String {
        val defaultHost = WalletState.mAppConfigBean.newCaptchaWebviewDomain?.domain ?: WalletState.mAppConfigBean.captchaWebviewDomain?.domain ?: "www.captcha-host.example"
        val host = customerHost ?: defaultHost
        return if(host.startsWith("https")) {
            host
        }else{
            "https://$host"
        }
    }

    override fun destroy() {
        captchaView?.destroy()
    }

    override fun dismissDialog() {
        captchaView?.dismiss()
    }

    override fun showSuccessDialog() {
    }

    override fun showFailedDialog() {

    }

    fun init(ctx: Context, bizId: String, callback: VerifyCallback?, customerHost: String? = null) {
        this.context = ctx
        val captchaConfig = CaptchaConfig.CaptchaConfigBuilder()
            .setLang("en")
            .setTimeOut(30000)
            .setDebug(false)
            .setHost(getHost(customerHost)) //captcha链接域名
            .setBizId(bizId)
            .isCanceledOnTouchOutside(false) //设置验证码是否可以被点击触摸以外的地方取消
            .setTimeoutErrorDesc(ctx.getString(R.string.captcha_timeout)) //验证码超时错误描述
            .setLoadingStr(ctx.getString(R.string.loading))
            .setCaptchaValidateCallback(CaptchaCallback(callback, this, ctx))
            .build()

        // Each init replaces the controller, which is how CaptchaManager moves to a fallback host
        // after destroying the old one.
        captchaView = CaptchaDialogController()
        captchaView?.init(captchaConfig)
    }

}
