/*
 * Runs a login flow in steps and records each step as a child span of one Sentry transaction that
 * starts when the view model is created. After setupInfo stores the credentials,
 * onCaptchaPassedAction triggers the pre-login call. userLogin takes the two-factor parameters,
 * and its observer calls checkUserInfoAndGetCompanyList. That step's observer saves the email,
 * starts the messaging token upload and emits the login success state. Most steps have a nested
 * observer that closes the step's span, and on failure emits UserLoginFailure and finishes the
 * transaction.
 */
package com.binance.custody.account.viewmodel

import account.recaptcha.GetRecaptchaDomainsUseCase
import account.recaptcha.UserInfoLoader
import android.content.Context
import app.auth.usecase.CheckCaptchaUseCase
import app.auth.usecase.UserLoginUseCase
import app.auth.usecase.UserPreLoginUseCase
import app.bean2.CompanyListResult
import app.captcha.BaseCaptchaViewModel
import app.prefs.ext.setEmail
import app.storage.StorageManager
import app.usecase.CloudMessagingTokenUseCase
import app.usecase.CompanyListUseCase
import app.util.getVersionName
import auth.state.LoginState
import com.binance.elasticexecutor.R
import com.veldetix.twofa.bean.TwofaSceneBean
import com.google.firebase.messaging.FirebaseMessaging
import io.sentry.ISpan
import io.sentry.ITransaction
import io.sentry.Sentry
import io.sentry.SpanStatus
import io.reactivex.schedulers.Schedulers
import observer.ResultObserver

class LoginViewModel constructor(
    private val context: Context,
    private val userPreLoginUseCase: UserPreLoginUseCase,
    private val userLoginUseCase: UserLoginUseCase,
    private val getUseInfoUseCase: UserInfoLoader,
    private val getCompanyListUseCase: CompanyListUseCase,
    private val postCloudMessagingTokenUseCase: CloudMessagingTokenUseCase,
    checkNeedCaptchaUseCase: CheckCaptchaUseCase,
    getRecaptchaDomainsUseCase: GetRecaptchaDomainsUseCase,
) : BaseCaptchaViewModel(checkNeedCaptchaUseCase, getRecaptchaDomainsUseCase) {
    /**
     * Both are set by setupInfo and read by the captcha callback; email is also read later to save
     * it and to post the messaging token.
     */
    private var email: String? = null
    private var password: String? = null

    /**
     * One transaction covers the whole chain, and each step below adds a child span to it. Every
     * failure path, and either outcome of the token upload, calls finish() on it.
     */
    var transaction: ITransaction = Sentry.startTransaction("LoginChainReport", "task")

    /**
     * Emits LoginIdleState, opens the login_01 span and hands it to UserPreLoginObserver, which
     * closes it on success.
     */
    private fun userPreLogin(email: String, password: String, captchaToken: String?) {
        emitState(LoginState.LoginResultState.LoginIdleState)
        val subSpan1 = transaction.startChild(
            "login_01_userPreLogin_success",
            "login_01_userPreLogin_success"
        )
        addDisposable(userPreLoginUseCase(email, password, captchaToken)
            ?.subscribeOn(Schedulers.io())
            ?.let { single -> UserPreLoginObserver(subSpan1, this).also { single.subscribe(it) } }
        )
    }

    /**
     * Does nothing unless setupInfo has stored both values. The local copies let the mutable
     * fields smart-cast to non-null.
     */
    override fun onCaptchaPassedAction(captchaToken: String?) {
        val email = this.email
        val password = this.password
        if (email != null && password != null) {
            userPreLogin(email, password, captchaToken)
        }
    }

    fun setupInfo(email: String, password: String) {
        this.email = email
        this.password = password
    }

    /**
     * Map values may be null and are passed to the use case unchanged; UserLoginObserver closes
     * the login_03 span on success.
     */
    fun userLogin(twofaParams: Map<String, String?>) {
        val subSpan1 = transaction.startChild(
            "login_03_userLogin_success",
            "login_03_userLogin_success"
        )
        addDisposable(userLoginUseCase(twofaParams)
            ?.subscribeOn(Schedulers.io())
            ?.let { single -> UserLoginObserver(subSpan1, this).also { single.subscribe(it) } }
        )
    }

    /**
     * flatMap requests the company list only after user info succeeds; CompanyListObserver closes
     * the login_04 span.
     */
    fun checkUserInfoAndGetCompanyList() {
        val subSpan1 = transaction.startChild(
            "login_04_check_user_info_and_get_company_list",
            "login_04_check_user_info_and_get_company_list"
        )
        addDisposable(getUseInfoUseCase()
            ?.flatMap { getCompanyListUseCase() }
            ?.subscribeOn(Schedulers.io())
            ?.let { single -> CompanyListObserver(subSpan1, this).also { single.subscribe(it) } }
        )
    }

    /**
     * Opens the login_05 span right away, before the token fetch completes. If the fetch fails or
     * no email is stored, the listener returns without emitting anything. The upload's success or
     * error finishes the span and the transaction. An error also emits UserLoginFailure, which
     * arrives after CompanyListObserver has already emitted UserLoginSuccessState.
     */
    fun postCloudMessagingToken(companyListBean: CompanyListResult) {
        val span = transaction.startChild(
            "login_05_user_cloud_messaging_token",
            "login_05_user_cloud_messaging_token"
        )
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }

            val email = email ?: return@addOnCompleteListener
            val token = task.result
            val appName = context.getString(R.string.app_name)
            val versionName = context.getVersionName()
            addDisposable(postCloudMessagingTokenUseCase(token, appName, versionName, email)
                ?.subscribeOn(Schedulers.io())
                ?.let { single ->
                    object : ResultObserver<Boolean?>() {
                        override fun success(result: Boolean?) {
                            span.status = SpanStatus.OK
                            span.finish()
                            transaction.finish()
                        }

                        override fun error(e: Throwable) {
                            span.status = SpanStatus.INTERNAL_ERROR
                            span.finish()
                            transaction.finish()
                            emitState(LoginState.LoginResultState.LoginFailureState.UserLoginFailure(e))
                        }
                    }.also { single.subscribe(it) }
                }
            )
        }
    }

    /**
     * Nested rather than inner, so it holds the view model explicitly and reaches its private
     * email through it. It closes the step-04 span in both cases. With a non-null list it saves
     * the email, starts the token upload and emits UserLoginSuccessState without waiting for the
     * upload; a null list stops after the span. Only the error path finishes the transaction here.
     */
    class CompanyListObserver(
        private val span: ISpan,
        private val model: LoginViewModel
    ) : ResultObserver<CompanyListResult?>() {
        override fun success(companyListBean: CompanyListResult?) {
            span.status = SpanStatus.OK
            span.finish()

            companyListBean ?: return
            // save email
            model.email?.let { StorageManager.get().setEmail(it) }
            model.postCloudMessagingToken(companyListBean)
            model.emitState(LoginState.LoginResultState.UserLoginSuccessState(companyListBean))
        }
        override fun error(e: Throwable) {
            span.status = SpanStatus.INTERNAL_ERROR
            span.finish()
            model.transaction.finish()
            model.emitState(LoginState.LoginResultState.LoginFailureState.UserLoginFailure(e))

        }
    }

    /**
     * Step 03: on success it ignores the TwofaSceneBean and moves on to the company list step. On
     * error it records a separate login_03_userLogin_error span, finishes the transaction and
     * emits UserLoginFailure.
     */
    class UserLoginObserver(
        private val span: ISpan,
        private val model: LoginViewModel
    ) : ResultObserver<TwofaSceneBean?>() {
        override fun success(twofaSceneBean: TwofaSceneBean?) {
            span.status = SpanStatus.OK
            span.finish()

            model.checkUserInfoAndGetCompanyList()
        }

        override fun error(e: Throwable) {
            val subSpan1 = model.transaction.startChild(
                "login_03_userLogin_error",
                "login_03_userLogin_error"
            )
            subSpan1.status = SpanStatus.INTERNAL_ERROR
            subSpan1.finish()
            model.transaction.finish()
            model.emitState(LoginState.LoginResultState.LoginFailureState.UserLoginFailure(e))
        }
    }

    /**
     * Step 01: a non-null TwofaSceneBean is sent to the UI as PreLoginSuccessState, and null emits
     * nothing. Errors follow the UserLoginObserver pattern, with a login_01 error span.
     */
    class UserPreLoginObserver(
        private val span: ISpan,
        private val model: LoginViewModel
    ) : ResultObserver<TwofaSceneBean?>() {
        override fun success(twofaSceneBean: TwofaSceneBean?) {
            span.status = SpanStatus.OK
            span.finish()

            twofaSceneBean?.let {
                model.emitState(LoginState.LoginResultState.PreLoginSuccessState(it))
            }
        }

        override fun error(e: Throwable) {
            val subSpan1 = model.transaction.startChild(
                "login_01_userPreLogin_error",
                "login_01_userPreLogin_error"
            )
            subSpan1.status = SpanStatus.INTERNAL_ERROR
            subSpan1.finish()
            model.transaction.finish()
            model.emitState(LoginState.LoginResultState.LoginFailureState.UserLoginFailure(e))
        }
    }
}
