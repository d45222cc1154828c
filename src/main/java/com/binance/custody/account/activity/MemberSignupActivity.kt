/*
 * Runs a sign-up screen that collects an email and password, checks them as the user types and
 * starts a verification-email flow through MemberSignupViewModel. setUpViews wires the field
 * listeners, the captcha manager and the terms text, and then starts collecting the view model's
 * LoginState flow. work asks the view model for the blocked email domains. On a sign-up click, the
 * entered values are copied into email and password before the view model is called, because the
 * success state later forwards those stored fields to the "/account/emailverify" route with
 * request code 1. A result of 100 on that request finishes every activity through AppManager.
 */
package com.binance.custody.account.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.veldetix.account.viewmodel.MemberSignupViewModel
import com.veldetix.base.widget.NoUnderlineSpan
import com.veldetix.base.widget.edittext.RuleEditText
import com.veldetix.network.exception.RequestNetworkException

import org.greenrobot.eventbus.EventBus

import app.ui.base.MemberSignupBaseActivity
import databinding.ActivityMemberSignupBinding
import app.util.EmailValidator
import app.util.launchAndCollect
import app.util.setMaxLength
import app.status.set
import app.config2.NodeUrls
import app.prefs.ext.WalletState
import auth.state.LoginState
import app.captcha3.CaptchaManager
import validation.Rules
import app.lifecycle2.AppManager

@Route(path = "/account/membersignup")
class MemberSignupActivity : MemberSignupBaseActivity() {


    override var layoutResId: Int = R.layout.activity_member_signup

    lateinit var binding: ActivityMemberSignupBinding

    private val viewModel: MemberSignupViewModel by viewModels()

    /**
     * Created with the activity, then initialised and handed to the view model in setUpViews;
     * onPause asks the view model to dismiss its captcha dialog.
     */
    private val captchaManager = CaptchaManager()

    /**
     * Mirrors the selected state of the visibility toggle and is read by
     * updatePasswordLetterSpacing.
     */
    var passwordVisible = false

    /**
     * Holds the address captured at the sign-up click rather than the live field text; it is
     * trimmed, while password below is stored untrimmed.
     */
    var email: String = ""
    var password: String = ""

    /**
     * binding is lateinit and is assigned only here, so this must run before any listener or check
     * touches it.
     */
    override fun createViewDelegate(): View {
        binding = ActivityMemberSignupBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun checkBtnSignupEnable() {
        // Enabled only when all four checks hold: the address is non-blank, EmailValidator accepts
        // it, Rules.email accepts it, and the password is non-blank and passes the RuleEditText's
        // own check. Both text watchers call this after every edit.
        binding.btnSignup.isEnabled =
            binding.edtAddress.isNotBlank() && EmailValidator.isValidEmail(binding.edtAddress.text.toString()) && Rules.email(binding.edtAddress.text.toString()) &&
                    binding.edtPassword.isNotBlank() && binding.edtPassword.check()
    }


    /**
     * 校验邮箱
     */
    private fun checkEmailValid(isParentFocusChanged: Boolean) {
        // A true argument (focus gained or text edited) can only hide the tip and never shows an
        // error; a false argument (focus lost or sign-up click) runs the full validation.
        if (isParentFocusChanged) {
            if (binding.edtAddress.isNotBlank()) binding.tvAddressTips.visibility =
                View.GONE
        } else {
            // The domain check runs before the format check, so an address that fails both shows
            // only the domain message. A blank address shows no tip here, because both checks
            // require non-blank text.
            if (binding.edtAddress.isNotBlank() && !EmailValidator.isValidEmail(binding.edtAddress.text.toString())) {
                binding.tvAddressTips.visibility = View.VISIBLE
                binding.tvAddressTips.text = resources.getString(R.string.validation_email_domain_not_allow)
                return
            }
            if (binding.edtAddress.isNotBlank() && !Rules.email(binding.edtAddress.text.toString())) {
                binding.tvAddressTips.visibility = View.VISIBLE
                binding.tvAddressTips.text =
                    resources.getString(R.string.account_signup_tips_emailformat_not_match)
                return
            }
            binding.tvAddressTips.visibility = View.GONE
        }
    }

    /**
     * 校验密码
     */
    private fun checkPasswordValid(isParentFocusChanged: Boolean) {
        // With true, the tip is made visible, and a non-blank password gets color_529216. With
        // false, the tip shows in color_D3A252 only for a non-blank password that fails check();
        // otherwise it is hidden.
        if (isParentFocusChanged) {
            binding.tvPwdTips.visibility = View.VISIBLE
            if (binding.edtPassword.isNotBlank()) {
                binding.tvPwdTips.setTextColor(ContextCompat.getColor(this, R.color.color_529216))
            } else if (binding.edtPassword.check()) {
                binding.tvPwdTips.visibility = View.GONE
            }
        } else {
            if (binding.edtPassword.isNotBlank() && !binding.edtPassword.check()) {
                binding.tvPwdTips.setVisibility(View.VISIBLE)
                binding.tvPwdTips.setTextColor(ContextCompat.getColor(this, R.color.color_D3A252))
            } else {
                binding.tvPwdTips.setVisibility(View.GONE)
            }
        }
    }

    /**
     * 隐藏密码
     */
    private fun hidePassword(edtView: RuleEditText?) {
        if (edtView != null) {
            edtView.setTransformationMethod(PasswordTransformationMethod.getInstance())
            // Puts the caret after the last character, so toggling visibility leaves the cursor at
            // the end of the text.
            edtView.setSelection(edtView.getText().toString().length)
        }
    }

    /**
     * 显示密码
     */
    private fun showPassword(edtView: RuleEditText?) {
        if (edtView != null) {
            edtView.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
            edtView.setSelection(edtView.getText().toString().length)
        }
    }

    private fun observerViewModelState() {
        // Collected in lifecycleScope. LoadingState and SignupIdleState both show the progress
        // dialog, every handled state after them hides it, and unlisted states change nothing.
        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            when (state) {
                is LoginState.LoadingState, LoginState.SignupState.SignupIdleState -> {
                    showProgressDialog(false)
                }
                is LoginState.EmptyState -> {
                    hideProgressDialog()
                }
                is LoginState.SignupState.SignupStartState -> {
                    hideProgressDialog()
                    // SignupStartState is the only state that triggers navigation to email
                    // verification.
                    onSendVerificationEmailSuccess()
                }
                is LoginState.FailureState -> {
                    hideProgressDialog()
                    handleThrowable(state.e)
                }

                is LoginState.SignupState.SignupFailureState -> {
                    hideProgressDialog()
                    handleThrowable(state.e)
                }

                else -> {

                }
            }
        }

    }

    /**
     * navigation with request code 1 starts the next screen for a result, which onActivityResult
     * matches. The route receives the stored email and password and the fixed "register" value.
     */
    private fun onSendVerificationEmailSuccess() {
        ARouter.getInstance()
                .build("/account/emailverify")
                .withString("email", email)
                .withString("password", password)
                .withString("data", "register")
                .navigation(this, 1)
    }

    /**
     * A RequestNetworkException shows its tip field; any other throwable shows its message.
     */
    override fun handleThrowable(e: Throwable) {
        if (e is RequestNetworkException) {
            showToast(e.tip)
        } else {
            showToast(e.message)
        }
    }

    override fun work(bundle: Bundle?) {
        //获取被限制的邮箱
        viewModel.updateBlockedSignupEmailDomain()
    }

    override fun setUpViews(bundle: Bundle?) {
        // The callback comes from the view model, so captcha results flow back to it; the manager
        // is initialised before it is handed over with setCaptchaManager.
        captchaManager.init(this@MemberSignupActivity,"custody_register", viewModel.captchaCallback)
        viewModel.setCaptchaManager(captchaManager)
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.ivPasswordVisibility.setOnClickListener {
            if (it.isSelected) hidePassword(binding.edtPassword)
            else showPassword(binding.edtPassword)
            // passwordVisible is set from the old selected state before that state flips, so both
            // end up equal. For example, an unselected toggle shows the password, sets
            // passwordVisible to true and becomes selected.
            passwordVisible = !it.isSelected
            it.isSelected = !it.isSelected
            updatePasswordLetterSpacing()
        }
        binding.edtAddress.setMaxLength(200)
        binding.edtAddress.setOnFocusChangeListener { _, hasFocus ->
            val isClearVisible = hasFocus && binding.edtAddress.isNotBlank()
            binding.edtAddress.isClearDrawableVisible = isClearVisible
            checkEmailValid(hasFocus)

        }
        binding.edtAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Passing true means typing can clear an error tip but never raises one; errors
                // appear on blur or on a sign-up click.
                checkEmailValid(true)
                checkBtnSignupEnable()
            }
        })
        binding.edtPassword.setMaxLength(200)
        binding.edtPassword.setHintTextColor(ContextCompat.getColor(this, R.color.color_gray_79))
        binding.edtPassword.setOnFocusChangeListener { _, hasFocus ->
            val isClearVisible = hasFocus && binding.edtPassword.isNotBlank()
            binding.edtPassword.isClearDrawableVisible = isClearVisible
            checkPasswordValid(hasFocus)
        }
        binding.edtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                checkPasswordValid(true)
                updatePasswordLetterSpacing()
                checkBtnSignupEnable()
            }
        })
        binding.btnSignup.setOnClickListener {
            // Tips refresh with full validation even when the unchecked policy box stops the
            // submit below.
            checkEmailValid(false)
            checkPasswordValid(false)
            // With the policy box unchecked, the box shakes and no request is sent.
            if (!binding.checkbox.isChecked) {
                //抖动动画
                shakeCheckPolicy()
                return@setOnClickListener
            }
            email = binding.edtAddress.text.toString().trim()
            password = binding.edtPassword.text.toString()
            viewModel.startSendVerificationCodeFlow(email)
        }

        // Each of the two policy phrases inside this text gets three spans through builder.set: a
        // clickable link, NoUnderlineSpan and a color_F0B90B foreground.
        val builder = SpannableStringBuilder(resources.getString(R.string.signupInfo))
        val termsAndConditions = resources.getString(R.string.signup_tips_conditions)
        builder.set(termsAndConditions, object : ClickableSpan() {
            override fun onClick(view: View) {
                // Starts from the NodeUrls default. The userTerms list from the app config
                // overrides it with the url of an entry typed "terms_and_conditions"; the loop
                // does not break, so the last match wins. A null list keeps the default.
                var url = NodeUrls.getSignAccount()
                val userTermsList = WalletState.mAppConfigBean.userTerms
                userTermsList?.let {
                    for (i in it) {
                        if (i.type == "terms_and_conditions")
                            url = i.url
                    }
                }
                ARouter.getInstance()
                        .build("/hybird/webview")
                        .withString("web_url", url)
                        .navigation(mContext)
            }
        })
        builder.set(termsAndConditions, NoUnderlineSpan())
        builder.set(
            termsAndConditions,
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_F0B90B))
        )
        val dataPrivacyPolicy = resources.getString(R.string.signup_tips_data_policy)
        builder.set(dataPrivacyPolicy, object : ClickableSpan() {
            override fun onClick(view: View) {
                // Same lookup as the terms link, but it matches entries typed
                // "data_privacy_policy" and falls back to the sign-up privacy URL.
                var url = NodeUrls.getSignUpPrivacy()
                val userTermsList = WalletState.mAppConfigBean.userTerms
                userTermsList?.let {
                    for (i in it) {
                        if (i.type == "data_privacy_policy")
                            url = i.url
                    }
                }
                ARouter.getInstance()
                        .build("/hybird/webview")
                        .withString("web_url", url)
                        .navigation(mContext)
            }
        })
        builder.set(dataPrivacyPolicy, NoUnderlineSpan())
        builder.set(
            dataPrivacyPolicy,
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_F0B90B))
        )
        // A TextView needs LinkMovementMethod for ClickableSpan taps to reach onClick.
        binding.tvSignupTips.movementMethod = LinkMovementMethod.getInstance()
        binding.tvSignupTips.text = builder
        observerViewModelState()
    }

    /**
     * 抖动
     */
    private fun shakeCheckPolicy() {
        // The keyframes 0, 20, -20, 15, -15, 7, -7 and 0 give a shake that decays over 500 ms. It
        // ends at 0, so the layout returns to its resting position.
        ObjectAnimator
            .ofFloat(
                binding.layoutCheckPolicy,
                "translationX",
                0f,
                20f,
                -20f,
                15f,
                -15f,
                7f,
                -7f,
                0f
            )
            .setDuration(500).start()
    }

    private fun updatePasswordLetterSpacing() {
        // The wider 0.3 spacing applies only while the field is blank and the password is hidden;
        // any text or the visible mode resets it to 0.
        if (binding.edtPassword.isNotBlank() || passwordVisible) {
            binding.edtPassword.letterSpacing = 0f
        } else {
            binding.edtPassword.letterSpacing = 0.3f
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 from email verification, returning result 100, finishes all
        // activities; any other result leaves this screen open.
        if (requestCode == 1 && resultCode == 100) {
            AppManager.finishAllActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //注销订阅者
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Each pause has the view model dismiss the captcha dialog.
        viewModel.dismissCaptchaDialog()
    }
}
