/*
 * Drives the signup email step. startSendVerificationCodeFlow stores the address, emits loading
 * and starts the base class's captcha check under the "custody_register" key.
 * onCaptchaPassedAction then sends the verification email with the captcha token, and the result
 * is reported as a SignupState through emitState. updateBlockedSignupEmailDomain runs on its own:
 * it fetches blocked domains and loads them into EmailValidator.
 */
package com.veldetix.account.viewmodel

import account.recaptcha.GetRecaptchaDomainsUseCase
import observer.ResultObserver
import app.auth.usecase.CheckCaptchaUseCase
import app.auth.usecase.GetBlockedEmailDomainsUseCase
import app.auth.usecase.SendSignupEmailUseCase
import app.captcha.BaseCaptchaViewModel
import app.util.EmailValidator
import auth.state.LoginState
import io.reactivex.schedulers.Schedulers

class MemberSignupViewModel(
    private val getBlockedSignupEmailDomainUseCase: GetBlockedEmailDomainsUseCase,
    private val sendSignupVerificationEmailUseCase: SendSignupEmailUseCase,
    checkNeedCaptchaUseCase: CheckCaptchaUseCase,
    getRecaptchaDomainsUseCase: GetRecaptchaDomainsUseCase
) : BaseCaptchaViewModel(checkNeedCaptchaUseCase, getRecaptchaDomainsUseCase) {
    lateinit var mail: String

    fun startSendVerificationCodeFlow(mail: String) {
        // Stored before the captcha check starts, because that check ends in
        // onCaptchaPassedAction, which reads mail.
        this.mail = mail
        emitState(LoginState.LoadingState)
        startCheckNeedCaptchaFlow("custody_register")
    }

    private fun sendVerificationEmail(email: String, captchaToken: String? = null) {
        // Unlike the forgot-password flow, no idle state is emitted first, so the loading state
        // stays until success or error replaces it.
        sendSignupVerificationEmailUseCase.invoke(email, captchaToken)?.subscribeOn(Schedulers.io())
            ?.let { scheduled ->
                object : ResultObserver<Any?>() {
                    override fun success(`object`: Any?) {
                        emitState(LoginState.SignupState.SignupStartState)
                    }

                    override fun error(e: Throwable) {
                        emitState(LoginState.SignupState.SignupFailureState.SendVerificationEmailFailure(e))
                    }
                }.also { scheduled.subscribeWith(it) }
            }.also {
                addDisposable(it)
            }
    }

    override fun onCaptchaPassedAction(token: String?) {
        sendVerificationEmail(mail, token)
    }

    fun updateBlockedSignupEmailDomain() {
        getBlockedSignupEmailDomainUseCase.invoke().subscribeOn(Schedulers.io()).let { scheduled ->
            object : ResultObserver<List<String>?>() {
                override fun success(`object`: List<String>?) {
                    // The fetched list, which may be null, goes to EmailValidator.init; no state
                    // is emitted on success, and only a failure shows up in the UI state.
                    EmailValidator.init(`object`)
                }

                override fun error(e: Throwable) {
                    emitState(LoginState.SignupState.SignupFailureState.BlockedSignupEmailDomainFailure(e))
                }
            }.also { scheduled.subscribeWith(it) }
        }.also {
            addDisposable(it)
        }
    }
}
