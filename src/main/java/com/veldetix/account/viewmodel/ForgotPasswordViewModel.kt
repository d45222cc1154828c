/*
 * Sends the forgot-password email after the captcha step in BaseCaptchaViewModel passes, and
 * reports idle, started or failed states through emitState. The request is an Rx call on the io
 * scheduler, and its observer is registered through addDisposable.
 */
package com.veldetix.account.viewmodel

import account.api.AccountApi
import account.recaptcha.GetRecaptchaDomainsUseCase
import observer.ResultObserver
import app.auth.usecase.CheckCaptchaUseCase
import app.captcha.BaseCaptchaViewModel
import auth.state.LoginState
import io.reactivex.schedulers.Schedulers

class ForgotPasswordViewModel constructor(
    checkNeedCaptchaUseCase: CheckCaptchaUseCase,
    getRecaptchaDomainsUseCase: GetRecaptchaDomainsUseCase
) : BaseCaptchaViewModel(checkNeedCaptchaUseCase, getRecaptchaDomainsUseCase) {

    /**
     * Must be assigned before the captcha passes; reading it unset in sendVerificationEmail throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mail: String

    private fun sendVerificationEmail(captchaToken: String? = null) {
        // Idle is emitted before the request, so an earlier start or failure state is cleared for
        // this attempt.
        emitState(LoginState.VerificationState.VerificationIdleState)
        val sendEmailSingle = AccountApi.sendForgotPasswordEmail(mail, captchaToken)
        // Only subscribeOn is added here, with no observeOn, so success and error are not moved
        // back to the main thread by this code.
        sendEmailSingle?.subscribeOn(Schedulers.io())
            ?.let { scheduled ->
                object : ResultObserver<Any?>() {
                    override fun success(`object`: Any?) {
                        emitState(LoginState.VerificationState.VerificationStartState)
                    }

                    override fun error(e: Throwable) {
                        emitState(LoginState.VerificationState.VerificationFailureState.VerificationEmailFailure(e))
                    }
                }.also { scheduled.subscribeWith(it) }
            }
            .also {
                addDisposable(it)
            }
    }

    /**
     * Hook from BaseCaptchaViewModel; the token, which may be null, goes straight to the email
     * request.
     */
    override fun onCaptchaPassedAction(token: String?) {
        sendVerificationEmail(token)
    }
}
