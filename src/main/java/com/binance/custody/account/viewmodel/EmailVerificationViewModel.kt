/*
 * Drives an email verification screen for either signup or password reset, chosen by the "data"
 * entry read from saved state. startSendVerificationMail runs the base-class captcha check with a
 * scene name, and onCaptchaPassedAction then sends the matching verification email with the
 * captcha token. For signup, userSignUp registers the account, checkUserInfoAndGetCompanyList
 * loads user info and then the company list, and uploadFCMToken posts the messaging token before
 * SignupSuccessState is emitted. For password reset, verificationCode checks the emailed code.
 * Each network call is an RxJava Single subscribed on the io scheduler and registered through
 * addDisposable, and results reach the UI only through emitState.
 */
package com.binance.custody.account.viewmodel

import account.recaptcha.GetRecaptchaDomainsUseCase
import account.recaptcha.UserInfoLoader
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.auth.usecase.CheckCaptchaUseCase
import app.auth.usecase.SendForgotPasswordEmailUseCase
import app.auth.usecase.SendSignupEmailUseCase
import app.auth.usecase.UserSignUpUseCase
import app.auth.usecase.VerifyForgotPasswordEmailUseCase
import app.bean2.CompanyListResult
import app.captcha.BaseCaptchaViewModel
import app.usecase.CloudMessagingTokenUseCase
import app.usecase.CompanyListUseCase
import app.util.getVersionName
import auth.state.LoginState
import auth.state.LoginState.SignupState
import auth.state.LoginState.VerificationState
import com.binance.elasticexecutor.R
import com.veldetix.twofa.bean.TwofaSceneBean
import com.google.firebase.messaging.FirebaseMessaging
import domains.BlankResp
import app.logging.Logger
import observer.ResultObserver
import io.reactivex.schedulers.Schedulers

class EmailVerificationViewModel constructor(
    private val context: Context,
    savedStateHandle: SavedStateHandle,
    private val sendSignupVerificationEmailUseCase: SendSignupEmailUseCase,
    private val sendForgotPasswordVerificationEmailUseCase: SendForgotPasswordEmailUseCase,
    private val getUseInfoUseCase: UserInfoLoader,
    private val getCompanyListUseCase: CompanyListUseCase,
    private val userSignUpUseCase: UserSignUpUseCase,
    private val verifyForgotPasswordCodeUseCase: VerifyForgotPasswordEmailUseCase,
    private val postCloudMessagingTokenUseCase: CloudMessagingTokenUseCase,
    checkNeedCaptchaUseCase: CheckCaptchaUseCase,
    getRecaptchaDomainsUseCase: GetRecaptchaDomainsUseCase,
) : BaseCaptchaViewModel(checkNeedCaptchaUseCase, getRecaptchaDomainsUseCase) {
    /**
     * Read once at construction; a missing "email" entry makes error() throw
     * IllegalStateException, so the view model cannot be built without it.
     */
    private val email: String =
        savedStateHandle.get<String>("email") ?: error("Email not found.")
    /**
     * Only "register" and "forget_password" are acted on below; any other value matches no when
     * branch, so no email is sent.
     */
    private val verifyType: String =
        savedStateHandle.get<String>("data") ?: error("EmailVerifyType not found.")

    /**
     * Emits VerificationIdleState before the request, then VerificationStartState on success or
     * VerificationEmailFailure on error. If the use case returns null, the ?.let chain yields null
     * and nothing is subscribed.
     */
    private fun sendForgotPasswordVerificationEmail(email: String, captchaToken: String? = null) {
        emitState(VerificationState.VerificationIdleState)
        addDisposable(sendForgotPasswordVerificationEmailUseCase(email, captchaToken)
            ?.subscribeOn(Schedulers.io())
            ?.let { single ->
                object : ResultObserver<Any?>() {
                    override fun success(result: Any?) {
                        emitState(VerificationState.VerificationStartState)
                    }

                    override fun error(e: Throwable) {
                        emitState(VerificationState.VerificationFailureState.VerificationEmailFailure(e))
                    }
                }.also { single.subscribe(it) }
            }
        )
    }

    /**
     * Signup counterpart of the method above: SignupIdleState before the request, SignupStartState
     * on success and SendVerificationEmailFailure on error; captchaToken may be null.
     */
    private fun sendSignupVerificationEmail(email: String, captchaToken: String? = null) {
        emitState(SignupState.SignupIdleState)
        addDisposable(sendSignupVerificationEmailUseCase(email, captchaToken)
            ?.subscribeOn(Schedulers.io())
            ?.let { single ->
                object : ResultObserver<Any?>() {
                    override fun success(result: Any?) {
                        emitState(SignupState.SignupStartState)
                    }

                    override fun error(e: Throwable) {
                        emitState(SignupState.SignupFailureState.SendVerificationEmailFailure(e))
                    }
                }.also { single.subscribe(it) }
            }
        )
    }

    /**
     * Fetches the messaging token and posts it with the app name, version name and this screen's
     * email. A failed token fetch, a successful upload and a failed upload each emit
     * SignupSuccessState with the same company list, so a token problem does not become a signup
     * failure; the logger only records which upload outcome happened.
     */
    private fun uploadFCMToken(companyListBean: CompanyListResult) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                emitState(SignupState.SignupSuccessState(companyListBean))
                return@addOnCompleteListener
            }

            // task.result is read only after the success check, because on a failed task it throws
            // instead of returning a token.
            val token = task.result
            val appName = context.getString(R.string.app_name)
            val versionName = context.getVersionName()

            addDisposable(postCloudMessagingTokenUseCase(token, appName, versionName, email)
                ?.subscribeOn(Schedulers.io())
                ?.let { single ->
                    object : ResultObserver<Boolean?>() {
                        override fun success(result: Boolean?) {
                            Logger.d(TAG, "Update token successfully!")
                            emitState(SignupState.SignupSuccessState(companyListBean))
                        }

                        override fun error(e: Throwable) {
                            Logger.d(TAG, "Update token failure!")
                            emitState(SignupState.SignupSuccessState(companyListBean))
                        }
                    }.also { single.subscribe(it) }
                }
            )
        }
    }

    /**
     * flatMap requests the company list only after user info succeeds, and a failure in either
     * call reaches error() as VerificationCodeFailure. A null company list ends here and emits no
     * state.
     */
    fun checkUserInfoAndGetCompanyList() {
        addDisposable(getUseInfoUseCase()
            ?.flatMap { getCompanyListUseCase() }
            ?.subscribeOn(Schedulers.io())
            ?.let { single ->
                object : ResultObserver<CompanyListResult?>() {
                    override fun success(companyListBean: CompanyListResult?) {
                        companyListBean ?: return
                        uploadFCMToken(companyListBean)
                    }

                    override fun error(e: Throwable) {
                        emitState(SignupState.SignupFailureState.VerificationCodeFailure(e))
                    }
                }.also { single.subscribe(it) }
            }
        )
    }

    /**
     * Base-class hook that receives the captcha token and dispatches on verifyType to the matching
     * send method.
     */
    override fun onCaptchaPassedAction(captchaToken: String?) {
        when (verifyType) {
            "register" -> {
                sendSignupVerificationEmail(email, captchaToken)
            }

            "forget_password" -> {
                sendForgotPasswordVerificationEmail(email, captchaToken)
            }
        }
    }

    /**
     * Emits LoadingState even when verifyType matches neither branch. The scene names differ from
     * verifyType's values: "register" maps to "custody_register" and "forget_password" maps to
     * "custody_forget_password".
     */
    fun startSendVerificationMail() {
        emitState(LoginState.LoadingState)
        when (verifyType) {
            "register" -> {
                startCheckNeedCaptchaFlow("custody_register")
            }

            "forget_password" -> {
                startCheckNeedCaptchaFlow("custody_forget_password")
            }
        }
    }

    /**
     * Uses the email passed in, not the saved-state field. On success it continues with
     * checkUserInfoAndGetCompanyList; on error it emits the same VerificationCodeFailure state
     * that the company list step uses.
     */
    fun userSignUp(email: String, password: String, emailVerificationCode: String) {
        addDisposable(userSignUpUseCase(email, password, emailVerificationCode)
            ?.subscribeOn(Schedulers.io())
            ?.let { single ->
                object : ResultObserver<BlankResp?>() {
                    override fun success(result: BlankResp?) {
                        checkUserInfoAndGetCompanyList()
                    }

                    override fun error(e: Throwable) {
                        emitState(SignupState.SignupFailureState.VerificationCodeFailure(e))
                    }
                }.also { single.subscribe(it) }
            }
        )
    }

    /**
     * Password-reset step: a non-null TwofaSceneBean is passed on in VerificationCodeSuccessState,
     * and a null result emits nothing.
     */
    fun verificationCode(mail: String, code: String) {
        addDisposable(verifyForgotPasswordCodeUseCase(mail, code)
            ?.subscribeOn(Schedulers.io())
            ?.let { single ->
                object : ResultObserver<TwofaSceneBean?>() {
                    override fun success(result: TwofaSceneBean?) {
                        result ?: return
                        emitState(VerificationState.VerificationCodeSuccessState(result))
                    }

                    override fun error(e: Throwable) {
                        emitState(VerificationState.VerificationFailureState.VerificationCodeError(e))
                    }
                }.also { single.subscribe(it) }
            }
        )
    }

    companion object {
        const val TAG = "EmailVerificationViewModel"
    }
}
