/*
 * Runs the screen where the user types the six-digit code mailed to them, either to finish
 * registration or to check a forgotten-password request. The routing library fills the email,
 * password and type fields, and the type then picks the captcha scene, the submit request and the
 * tips text. A one-second ticker counts down remainingSeconds, which startCounting resets to 60,
 * and this locks the resend button until the count reaches zero. Requests go through the view
 * model, and its state flow drives the progress dialog, error toasts and the move to the next
 * screen.
 */
package com.binance.custody.account.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.account.viewmodel.EmailVerificationViewModel
import com.veldetix.network.exception.RequestNetworkException
import com.veldetix.twofa.bean.TwofaSceneBean
import app.alert.DialogSize
import app.alert.OkDialog
import app.alert.Orientation
import app.alert.TextAlignment
import app.bean2.CompanyListResult
import app.launcher.LauncherNavigator
import app.ui.base.EmailVerificationBaseActivity
import app.ui.binding.InputFormBinding
import app.status.gone
import app.util.checkNeedWorkaround
import app.util.launchAndCollect
import auth.state.LoginState
import app.captcha3.CaptchaManager
import toast.ToastHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subscribers.DisposableSubscriber
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/account/emailverify")
class EmailVerificationActivity : EmailVerificationBaseActivity() {
    /**
     * Set in createViewDelegate; setUpViews and the countdown subscriber both use it, so the view
     * must be inflated before either runs.
     */
    private lateinit var binding: InputFormBinding

    // The shared form binding names the code input inputText and the send-code tip panel frameLayout.
    private val InputFormBinding.inputCode get() = inputText
    private val InputFormBinding.sendCodeTipLayout get() = frameLayout

    /**
     * Filled only by the router injection in setUpViews; reading it earlier throws, because it is
     * lateinit.
     */
    @Autowired(name = "email")
    lateinit var email: String

    /**
     * Read only for registration; when it is null, confirming a registration sends no request.
     */
    @JvmField
    @Autowired(name = "password")
    var password: String? = null

    /**
     * Only "register" and "forget_password" are matched for the captcha and the submit; the tips
     * dialog treats every other value as a reset.
     */
    @Autowired(name = "data")
    lateinit var emailVerifyType: String

    /**
     * Seconds left before a resend is allowed. startCounting writes it and the ticker reads it,
     * both on the main thread.
     */
    private var remainingSeconds = 0

    override var layoutResId: Int = R.layout.activity_signup_email

    override fun createViewDelegate(): View {
        return layoutInflater.inflate(R.layout.activity_signup_email, null, false).apply {
            binding =  InputFormBinding.bind(this)
        }
    }

    /**
     * Subscribed to an interval that emits at once and then every second, so a count of 60 reaches
     * zero after about 60 ticks. The interval never completes on its own and keeps running until
     * onDestroy disposes it or an error arrives.
     */
    private val countdownObserver = object : DisposableSubscriber<Long>(){
        override fun onError(e: Throwable?) {
            dispose()
        }

        override fun onComplete() {
            //do nothing
        }

        @SuppressLint("SetTextI18n")
        override fun onStart() {
            super.onStart()
            binding.inputCode.rightTip = resources.getString(R.string.code_send)
            binding.labelText.text = resources.getString(R.string.fu_check_email_tip_one, remainingSeconds)
        }

        @SuppressLint("SetTextI18n")
        override fun onNext(t: Long?) {
            // While the count is positive, each tick decrements it (60 becomes 59) and keeps the
            // button disabled and grey. Once it is zero, every later tick re-enables the button
            // and restores its text, which is harmless to repeat.
            if (remainingSeconds > 0) {
                remainingSeconds--
                binding.inputCode.rightTipView.isEnabled = false //按钮不可用
                binding.inputCode.rightTipView.setTextColor(ContextCompat.getColor(this@EmailVerificationActivity,R.color.Gray200))
                binding.labelText.text = resources.getString(R.string.fu_check_email_tip_one, remainingSeconds)
            } else {
                binding.inputCode.rightTipView.isEnabled = true
                binding.inputCode.rightTipView.setTextColor(ContextCompat.getColor(this@EmailVerificationActivity,R.color.Brand))
                binding.inputCode.rightTip = resources.getString(R.string.send_code)
                hideCodeSend()
            }
        }
    }

    private val viewModel by viewModels<EmailVerificationViewModel>()

    private val captchaManager = CaptchaManager()

    override fun setUpViews(bundle: Bundle?) {
        // Must come first, because every read of email and emailVerifyType below depends on the
        // injection.
        ARouter.getInstance().inject(this)
        if (emailVerifyType == "register"){
            captchaManager.init(this, "custody_register", viewModel.captchaCallback)
        } else if (emailVerifyType == "forget_password"){
            captchaManager.init(this, "custody_forget_password", viewModel.captchaCallback)
        }
        // The manager is handed over even when neither scene matched and init was not called.
        viewModel.setCaptchaManager(captchaManager)
        binding.inputCode.checkNeedWorkaround()
        binding.inputCode.title = String.format(resources.getString(R.string.dialog_information_label, formatEmail(email)))
        binding.inputCode.etInputContentView.inputType = InputType.TYPE_CLASS_NUMBER
        //输入框内容变化监听,控制确定按钮的点亮和禁用状态
        binding.inputCode.etInputContentView.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Submit is enabled only at exactly six characters. A longer paste such as 1234567 is
            // cut to 123456 with the cursor at the end. setText fires this watcher again, and that
            // second pass sees six characters and enables the button.
            override fun afterTextChanged(s: Editable?) {
                val code = binding.inputCode.inputText
                binding.submitButton.isEnabled = (code.length == 6)
                try {
                    if (code.length > 6) {
                        binding.inputCode.etInputContentView.setText(code.substring(0, 6))
                        binding.inputCode.etInputContentView.requestFocus()
                        binding.inputCode.etInputContentView.setSelection(binding.inputCode.inputText.length)
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        })
        binding.firstIcon.setOnClickListener { onBackClick(it) }
        // The button is disabled on click to block a double send. If the send fails, the count is
        // still zero, so the next tick enables the button again.
        binding.inputCode.setTextButtonClickLister {
            binding.inputCode.rightTipView.isEnabled = false
            viewModel.startSendVerificationMail()
        }
        binding.submitButton.setOnClickListener { onConfirmClick(it) }
        binding.inputCode.rightImageView.setOnClickListener { onToggleTipClick(it) }
        binding.hintText.setOnClickListener { onTipsClick(it) }
        // Main-thread delivery lets onNext touch views directly.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(countdownObserver)
        // The screen opens with resend locked and a 60-second count already running.
        binding.inputCode.setInputEnable(true)
        binding.inputCode.rightTipView.isEnabled = false
        startCounting()
        observerViewModelState()
        focusOnInput()
    }

    override fun work(savedInstanceState: Bundle?) {
    }

    private fun focusOnInput() {
        // Requesting focus and forcing the keyboard open lets the user type the code straight
        // away.
        lifecycleScope.launch(Dispatchers.Main) {
            binding.inputCode.etInputContentView.requestFocus()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }

    }

    private fun observerViewModelState() {
        // Loading and idle states show the progress dialog, and EmptyState hides it. The start
        // states mean a mail was sent. Each failure state hides the dialog and reports the error,
        // and unlisted states are ignored.
        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            when (state) {
                is LoginState.LoadingState,
                LoginState.SignupState.SignupIdleState,
                LoginState.VerificationState.VerificationIdleState -> {
                    showProgressDialog(false)
                }
                is LoginState.EmptyState -> {
                    hideProgressDialog()
                }
                is LoginState.SignupState.SignupStartState,
                LoginState.VerificationState.VerificationStartState -> {
                    onSendVerificationEmailSuccess()
                }
                is LoginState.SignupState.SignupSuccessState -> {
                    onUserSignUpSuccess(state.companyListBean)
                }
                is LoginState.VerificationState.VerificationCodeSuccessState -> {
                    onVerifyForgotPasswordCodeSuccess(state.twofaSceneBean)
                }
                is LoginState.FailureState -> {
                    hideProgressDialog()
                    handleThrowable(state.e)
                }
                is LoginState.SignupState.SignupFailureState -> {
                    hideProgressDialog()
                    handleThrowable(state.e)
                }
                is LoginState.VerificationState.VerificationFailureState -> {
                    hideProgressDialog()
                    handleThrowable(state.e)
                }
                else -> {}
            }
        }
    }

    /**
     * A successful send restarts the 60-second lock.
     */
    private fun onSendVerificationEmailSuccess() {
        hideProgressDialog()
        ToastHelper.createAndShowTextTopIcon(this,resources.getString(R.string.success)).show()
        startCounting()
    }

    private fun onUserSignUpSuccess(companyInfo: CompanyListResult) {
        hideProgressDialog()
        // Result code 100 tells the caller that signup finished before this screen closes.
        setResult(100)
        LauncherNavigator.jumpPageByCompanyInfo(this, companyInfo)
        finish()
    }

    private fun onVerifyForgotPasswordCodeSuccess(twoFactorScene: TwofaSceneBean) {
        // The reset screen receives the two-factor scene returned by the code check.
        ARouter.getInstance().build("/account/resetpassword")
            .withParcelable("two_fa", twoFactorScene)
            .navigation()
        finish()
    }

    // Masks part of the local name and the domain for display
    private fun formatEmail(email: String?): String {
        // The local part keeps its first three characters and the domain keeps its last four. For
        // example, abcde gives abc** and xyz.com gives ***.com.
        var emailText = email
        if (emailText.isNullOrEmpty()) {
            return emailText.orEmpty()
        }
        try {
            // dropLastWhile removes trailing empty pieces, so text without a second piece makes
            // index 1 throw. The catch then leaves the text unmasked.
            val emailStr = emailText!!.split("@").dropLastWhile { it.isEmpty() }
            emailText = (emailStr[0].maskMiddle(3, 0, "*") + "@"
                    + emailStr[1].maskMiddle(0, 4, "*"))
        } catch (ignore: Exception) {
        }
        return emailText.orEmpty()
    }

    // Keeps keepStart leading and keepEnd trailing characters and puts the mask in place of each
    // one between them; text too short to hide anything comes back as it is.
    private fun String.maskMiddle(keepStart: Int, keepEnd: Int, mask: String): String {
        // This also covers the case where nothing could be hidden, such as a two-letter local part
        // kept to three characters.
        if (length <= keepStart + keepEnd) return this
        return take(keepStart) + mask.repeat(length - keepStart - keepEnd) + takeLast(keepEnd)
    }

    private fun showCodeSend() {
        // The tip icon shows only while the countdown runs; hideCodeSend clears it when the count
        // hits zero.
        binding.inputCode.setRightIc(R.drawable.full_register_digit_code_tips2)
    }

    fun hideCodeSend() {
        //计时结束后用文字按钮代替图标
        binding.sendCodeTipLayout.gone()
        binding.inputCode.rightImageView.setImageDrawable(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticker so that its callbacks no longer touch views after the activity is
        // destroyed.
        countdownObserver.dispose()
    }

    private fun onConfirmClick(view: View) {
        // The dialog is shown before the type check, so a registration without a password sends
        // nothing and leaves the dialog up.
        showProgressDialog(false)
        val verificationCode = binding.inputCode.inputText
        if (emailVerifyType == "register") {
            if (password != null) {
                viewModel.userSignUp(email, password!!, verificationCode)
            }
        } else if (emailVerifyType == "forget_password") {
            viewModel.verificationCode(email, verificationCode)
        }
    }

    private fun onToggleTipClick(view: View) {
        binding.run {
            // Tapping the icon toggles the panel. Any state other than VISIBLE, including
            // INVISIBLE, counts as hidden.
            sendCodeTipLayout.visibility = if (sendCodeTipLayout.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    private fun onTipsClick(view: View) {
        showTipsDialog()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun showTipsDialog() {
        // Registration gets the sign-up wording, and every other type falls through to the reset
        // wording.
        var description: String
        if (emailVerifyType == "register") {
            description = getString(R.string.fu_email_dialog_info_sign, email)
        } else {
            description = getString(R.string.fu_email_dialog_info_reset, email)
        }
        val simpleBottomDialog = OkDialog(this, description, R.drawable.full_register_digit_code_tips, DialogSize.MEDIUM)
        simpleBottomDialog.setHeader(getString(R.string.email_verification_tips))
        simpleBottomDialog.setBtnTexts(getString(R.string.OK),
            getString(R.string.secondary_button_cancel))
        simpleBottomDialog.setButtonCorners(resources.getDimension(R.dimen.card_corner_radius))
        simpleBottomDialog.setButtonOrientation(Orientation.VERTICAL)
        simpleBottomDialog.setTextAlignment(TextAlignment.START)
        // With cancel hidden, OK is the only button and it just dismisses the dialog.
        simpleBottomDialog.hideCancelBtn(true)
        simpleBottomDialog.setDialogBtnClickListener(object : OkDialog.ButtonClickListener{
            override fun onOkClick(view: View) {
                simpleBottomDialog.dismiss()
            }

            override fun onCancelClick(view: View) {

            }

        })
        simpleBottomDialog.show()
    }

    //计时重发
    private fun startCounting() {
        // The button is not disabled here; the next tick does that after decrementing the new
        // count of 60.
        binding.inputCode.rightTipView.setTextColor(ContextCompat.getColor(this,R.color.Gray200))
        remainingSeconds = 60
        showCodeSend()
    }

    //统一处理异常
    override fun handleThrowable(e: Throwable) {
        // Network exceptions show their own tip text, and any other error shows its message.
        if (e is RequestNetworkException) {
            showToast(e.tip)
        } else {
            showToast(e.message)
        }
    }

    companion object

}
