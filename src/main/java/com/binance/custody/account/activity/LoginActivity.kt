/*
 * Runs the custody account login screen: it reads an email and a password, enables the login
 * button only when the email passes EmailValidator and the password is not blank, and on click
 * hands the credentials to LoginViewModel to start a captcha check under the "custody_login"
 * scene. It then reacts to the view model's state stream. A pre-login success opens the two-factor
 * flow, whose returned parameters feed back into viewModel.userLogin. A full login success routes
 * by company info and clears every activity. The click handlers live in the companion object and
 * receive the activity explicitly.
 */
package com.binance.custody.account.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import auth.state.LoginState.EmptyState
import auth.state.LoginState.FailureState
import auth.state.LoginState.LoadingState
import auth.state.LoginState.LoginResultState.LoginFailureState
import auth.state.LoginState.LoginResultState.LoginIdleState
import auth.state.LoginState.LoginResultState.PreLoginSuccessState
import auth.state.LoginState.LoginResultState.UserLoginSuccessState
import app.callback.ResultCallback
import app.captcha3.CaptchaManager
import app.launcher.LauncherNavigator
import app.lifecycle2.AppManager
import toast.ToastHelper.TopIconToastCompanion
import twofa.TwofaApi
import app.ui.base.LoginBaseActivity
import app.ui.binding.LinearFormBinding
import app.util.AppContext
import app.util.EmailValidator
import app.util.checkNeedWorkaround
import app.util.launchAndCollect
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.custody.account.viewmodel.LoginViewModel
import com.veldetix.network.exception.RequestNetworkException
import com.veldetix.twofa.bean.TwofaSceneBean
import io.sentry.ISpan
import io.sentry.SpanStatus
import com.alibaba.android.arouter.launcher.ARouter
import event.DismissEvent
import org.greenrobot.eventbus.EventBus

@Route(path = "/account/login")
class LoginActivity : LoginBaseActivity() {

    /**
     * Assigned only in createViewDelegate, so that method must have run before setUpViews or any
     * listener reads the binding; otherwise access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LinearFormBinding

    override var layoutResId = R.layout.linear_form

    override fun createViewDelegate(): View {
        binding = LinearFormBinding.inflate(layoutInflater)
        return binding.root
    }

    // 获取 viewModel 对象
    private val viewModel: LoginViewModel by viewModels()

    /**
     * One manager per activity instance; its scene name in setUpViews matches the one passed to
     * startCheckNeedCaptchaFlow in onLoginClick.
     */
    private val captchaManager = CaptchaManager()

    /**
     * 捕获异常
     */
    override fun handleThrowable(e: Throwable) {
        // Network errors show their prepared tip text, and any other throwable falls back to its
        // message, which may be null.
        when (e) {
            is RequestNetworkException -> showToast(e.tip)
            else -> showToast(e.message)
        }
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        // The captcha manager is wired into the view model here, before the click listeners below
        // exist, so a login click never starts the captcha flow without a manager.
        captchaManager.init(this, "custody_login", viewModel.captchaCallback)
        viewModel.setCaptchaManager(captchaManager)

        binding.inputText.showBottomTip = false
        binding.imageOne.setOnClickListener {
            onBackClick(this, it)
        }
        binding.subtitleText.setOnClickListener {
            onSignUpClick(this, it)
        }
        binding.imageTwo.setOnClickListener {
            onPasswordVisibilityClick(this, it)
        }
        binding.button.setOnClickListener {
            onLoginClick(this, it)
        }
        binding.titleText.setOnClickListener {
            onForgotPasswordClick(this, it)
        }
        binding.inputText.checkNeedWorkaround()

        binding.inputText.etInputContentView
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Re-checks the button after every email edit, so it tracks the current email
                    // and password together.
                    checkLoginButtonEnable()
                }
            })
        binding.inputText.etInputContentView
            .setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
                onInputFocusChange(this, v, hasFocus)
            }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Same re-check after password edits; the two watchers together keep the button
                // state current.
                checkLoginButtonEnable()
            }
        })
        observerViewModelState()
    }

    private fun observerViewModelState() {
        // result state
        viewModel.state.launchAndCollect(lifecycleScope) {
            // LoginIdleState is handled like loading and also shows the progress dialog.
            when (it) {
                //loading
                is LoadingState,
                LoginIdleState -> showProgressDialog(false)
                // empty
                is EmptyState -> hideProgressDialog()

                // user login result
                is UserLoginSuccessState -> {
                    // 页面跳转
                    LauncherNavigator.jumpPageByCompanyInfo(this, it.companyListBean)
                    //清除栈中所有Activity
                    AppManager.finishAllActivity()
                }

                // failure
                is FailureState -> {
                    hideProgressDialog()
                    // Both failure kinds end the same way: the dialog is dismissed and
                    // handleThrowable turns the error into a toast.
                    this.handleThrowable(it.e)
                }

                is LoginFailureState -> {
                    hideProgressDialog()
                    this.handleThrowable(it.e)
                }
                // 2FA
                is PreLoginSuccessState -> {
                    // The progress dialog is not hidden here; the flow continues through the
                    // two-factor UI and then userLogin.
                    twoFA(it.twofaSceneBean)
                }
                // the initial idle state and the sign-up and password states need nothing here
                else -> {}
            }
        }
    }

    private fun twoFA(twofaSceneBean: TwofaSceneBean) {
        // A child span of the view model's transaction covers the two-factor step; it is only
        // marked OK and finished when a callback code arrives, and onError leaves it open.
        val span: ISpan = viewModel.transaction.startChild(
            "login_02_userPreLogin_twofa",
            "login_02_userPreLogin_twofa"
        )
        TwofaApi.twofaApiService(AppContext.getContext())
            .handleTwofa(
                this,
                twofaSceneBean,
                object : ResultCallback {
                    override fun onError(errorCode: String, errorMessage: String) {
                        // Errors with an empty message are dropped silently, without a toast.
                        if (errorMessage.isNotEmpty()) {
                            TopIconToastCompanion.createAndShowText(
                                this@LoginActivity, errorMessage
                            )
                        }
                    }

                    override fun onCallbackCode(twofaParams: Map<String, String>) {
                        span.status = SpanStatus.OK
                        span.finish()
                        // Posts DismissEvent before the second login call so subscribers can close
                        // their UI, then retries login with the two-factor parameters.
                        EventBus.getDefault().post(DismissEvent())
                        viewModel.userLogin(twofaParams)
                    }
                }
            )
    }


    override fun work(savedInstanceState: Bundle?) {
        // do nothing
    }

    private fun checkLoginButtonEnable() {
        // Enabled only when both conditions hold, for example a valid email with the password "
        // " stays disabled because the password is blank.
        binding.button.isEnabled = EmailValidator
            .isValidEmail(binding.inputText.inputText) &&
                binding.editText.isNotBlank()
    }

    private fun hidePassword() {
        binding.editText.apply {
            transformationMethod = PasswordTransformationMethod.getInstance()
            // Changing the transformation method can move the cursor, so the selection is put back
            // at the end of the text.
            setSelection(text.toString().length)
        }
    }

    private fun showPassword() {
        binding.editText.apply {
            transformationMethod = HideReturnsTransformationMethod.getInstance()
            setSelection(text.toString().length)
        }
    }

    companion object {
        // back click
        @JvmStatic
        private fun onBackClick(activity: LoginActivity, view: View?) {
            activity.onBackPressed()
        }

        // signup click
        @JvmStatic
        private fun onSignUpClick(activity: LoginActivity, view: View?) {

            // The login screen is finished before sign-up opens, and the scene transition options
            // are built from this same finishing activity.
            activity.finish()
            val overlayOptionsCompat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity!!)
            ARouter.getInstance().build("/account/membersignup")
                .withOptionsCompat(overlayOptionsCompat)
                .navigation(activity)
        }

        // password eye click
        @JvmStatic
        private fun onPasswordVisibilityClick(activity: LoginActivity, view: View) {
            // The view's selected flag means the password is currently visible. An unselected eye
            // shows the password and becomes selected, and the next click hides it again.
            if (view.isSelected) {
                activity.hidePassword()
            } else {
                activity.showPassword()
            }
            view.isSelected = !view.isSelected
        }

        // login  click
        @JvmStatic
        private fun onLoginClick(activity: LoginActivity, view: View?) {
            val username = activity!!.binding.inputText.inputText
            val password = activity.binding.editText.text.toString()
            // The credentials are stored first so the captcha check flow can use them; the scene
            // string must match the one given to captchaManager.init.
            activity.viewModel.setupInfo(username, password)
            activity.viewModel.startCheckNeedCaptchaFlow("custody_login")
        }

        // forget password
        @JvmStatic
        private fun onForgotPasswordClick(activity: LoginActivity, view: View) {
            ARouter.getInstance().build("/account/forgotpassword").navigation(activity)
        }

        // input focus change
        @JvmStatic
        private fun onInputFocusChange(
            activity: LoginActivity,
            v: View?,
            hasFocus: Boolean
        ) {
            // Gaining focus shows the clear button. Losing focus hides it and validates the email,
            // showing account_username_error when invalid and clearing the error tip otherwise.
            when (hasFocus) {
                true -> {
                    activity.binding.inputText.cancelView.visibility =
                        View.VISIBLE
                }
                else -> {
                    activity.binding.inputText.cancelView
                        .visibility = View.GONE
                    if (!EmailValidator
                            .isValidEmail(activity.binding.inputText.inputText)
                    ) {
                        activity.binding.inputText.setShowErrorTip(true)
                        activity.binding.inputText.errorTipView
                            .text = activity.getString(R.string.account_username_error)
                    } else {
                        activity.binding.inputText.setShowErrorTip(false)
                    }
                }
            }
        }
    }
}
