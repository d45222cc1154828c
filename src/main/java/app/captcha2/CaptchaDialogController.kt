/*
 * Manages one captcha dialog per controller. init replaces the config's callback with a wrapper:
 * on close the wrapper drops bus subscriptions and the pending timeout, and on ready it cancels
 * that timeout before forwarding. showCaptcha subscribes to bus events, dismisses the dialogs of
 * every other registered controller, then builds the dialog once, shows it and schedules a timeout
 * error. init must come before showCaptcha; with no config, showCaptcha still subscribes but shows
 * nothing and sets no timeout. destroy undoes everything, and a later show then builds a new
 * dialog.
 */
package app.captcha2

import android.app.Activity
import android.os.Handler
import android.text.TextUtils
import app.eventbus.RxBus
import auth.verify.CaptchaDismissEvent
import auth.verify.ChallengeToken
import auth.verify.VerifyReason
import captcha.CaptchaDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import verification.VerificationCallback

class CaptchaDialogController {
  /**
   * Built on the first showCaptcha and reused after that; destroy sets it back to null.
   */
  private var dialog: CaptchaDialog? = null
  private var captchaConfig: CaptchaConfig? = null
  /**
   * The no-argument Handler binds to the looper of the thread that creates the controller, and the
   * timeout runnable runs on that thread.
   */
  private val handler = Handler()
  /**
   * Set to true by the wrapper when the dialog reports it is ready.
   */
  private var loadFinished = false

  /**
   * Holds all three subscriptions so that one clear() disposes them together.
   */
  private val disposeManager by lazy { CompositeDisposable() }

  private var dismissSubscription: Disposable? = null
  private var validateSuccessSubscription: Disposable? = null
  private var validateFailSubscription: Disposable? = null

  /**
   * Each event goes to config.captchaValidateCallback, which after init is the wrapper.
   */
  private fun registerEvent() {
    dismissSubscription = RxBus.getDefault().mEvents.ofType(CaptchaDismissEvent::class.java)
        .subscribe(
            { dismiss() },
            RxBus.SilentErrorSubscriberAlt()
        )
        .also { disposeManager.add(it) }
    validateFailSubscription =
        RxBus.getDefault().mEvents.ofType(VerifyReason::class.java)
            .subscribe(
                { o: VerifyReason ->
                  captchaConfig?.captchaValidateCallback?.onValidateFail(o.reason ?: "")
                },
                RxBus.SilentErrorSubscriberAlt()
            )
            .also { disposeManager.add(it) }
    validateSuccessSubscription =
        RxBus.getDefault().mEvents.ofType(
            ChallengeToken::class.java
        )
            .subscribe(
                { o: ChallengeToken ->
                  captchaConfig?.captchaValidateCallback?.onValidateSuccess(
                      o.challenge ?: "",
                      o.token ?: ""
                  )
                },
                RxBus.SilentErrorSubscriberAlt()
            )
            .also { disposeManager.add(it) }
  }

  private fun unRegisterEvent() {
    RxBus.getDefault().unRegister(dismissSubscription)
    RxBus.getDefault().unRegister(validateSuccessSubscription)
    RxBus.getDefault().unRegister(validateFailSubscription)
    // clear() disposes the subscriptions but keeps the container usable, so the next registerEvent
    // can add new ones.
    disposeManager.clear()
  }

  /**
   * Dismisses while the dialog still exists, then leaves the registry so other controllers no
   * longer dismiss it. Dropping the reference makes the next showCaptcha construct a fresh dialog.
   */
  fun destroy() {
    dismiss()
    unRegisterEvent()
    CaptchaRegistry.removeCaptcha(this)
    disposeManager.clear()
    dialog?.destroy()
    dialog = null
  }

  fun dismiss() {
    dialog?.dismiss()
  }

  fun doDismissThings() {
    unRegisterEvent()
    // Passing a null token removes every pending runnable, including the timeout, so onError
    // cannot fire after a close.
    handler.removeCallbacksAndMessages(null)
  }

  /**
   * Call this method to init the captcha.
   *
   * @param captchaConfig config
   */
  fun init(captchaConfig: CaptchaConfig) {

    this.captchaConfig = captchaConfig
    val originCallback = captchaConfig.captchaValidateCallback
    // Replaces the callback inside the shared config object, so the dialog and the bus handlers,
    // which read it from there, go through this wrapper.
    captchaConfig.captchaValidateCallback = object : VerificationCallback {
      override fun onClose() {
        doDismissThings()
        originCallback?.onClose()
      }

      override fun onError(errorMsg: String) {
        originCallback?.onError(errorMsg)
      }

      override fun onValidateFail(reason: String) {
        originCallback?.onValidateFail(reason)
      }

      override fun onValidateSuccess(
          challenge: String,
          token: String
      ) {
        originCallback?.onValidateSuccess(challenge, token)
      }

      // Arriving before the timeout delay ends means the timeout error is never reported.
      override fun onDialogReady() {
        loadFinished = true
        handler.removeCallbacksAndMessages(null) // clear the time out callback.
        originCallback?.onDialogReady()
      }
    }

    // Makes this controller reachable by CaptchaRegistry.resumeCurCaptcha, so another showCaptcha
    // can dismiss it.
    CaptchaRegistry.addCaptcha(this)
  }

  /**
   * Call this method to show the captcha dialog.
   *
   * @param context host activity context
   */
  fun showCaptcha(context: Activity) {
    registerEvent()
    // Keeps only this captcha visible by dismissing the dialog of each other registered
    // controller.
    CaptchaRegistry.resumeCurCaptcha(this)
    captchaConfig?.let {
      // Touch-outside cancelling is applied only when the dialog is first built.
      if (dialog == null) {
        dialog = CaptchaDialog(context, it)
        dialog?.setCanceledOnTouchOutside(it.isCanceledOnTouchOutside)
      }

      dialog?.showCaptcha()

      // With the builder default of 10 * 1000 ms, if onDialogReady has not arrived after 10000 ms,
      // onError gets timeoutErrorDesc, or "Network Error" when that is null or empty.
      handler.postDelayed({
        if (!TextUtils.isEmpty(it.timeoutErrorDesc)) {
          it.captchaValidateCallback?.onError(it.timeoutErrorDesc.orEmpty())
        } else {
          it.captchaValidateCallback?.onError(
              "Network Error"
          )
        }
      }, it.timeOutTime)
    }
  }
}
