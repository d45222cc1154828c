/*
 * Starts a password reset by email and is reached through the router path on the class. Every edit
 * re-checks the address with Rules.email to enable or disable submit. On submit the address goes
 * into the view model and its captcha check flow starts under the same scene key the
 * CaptchaManager was set up with. The view model's state flow then drives the progress dialog, an
 * error label, or navigation to the email verification screen carrying the address.
 */
package com.binance.custody.account.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.tracing.ClickTrace
import app.tracing.ViewTracker
import app.ui.base.ForgotPasswordBaseActivity
import app.ui.binding.FormButtonInputBinding
import app.util.launchAndCollect
import app.util.setMaxLength
import auth.state.LoginState
import app.captcha3.CaptchaManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.veldetix.account.viewmodel.ForgotPasswordViewModel
import com.veldetix.network.exception.RequestNetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import validation.Rules

@Route(path = "/account/forgotpassword")
class ForgotPasswordActivity : ForgotPasswordBaseActivity() {
    /**
     * Created lazily on first access from this activity's own store and default factory, via the
     * two provider classes, so it outlives configuration changes.
     */
    private val viewModel by ViewModelLazy(
        ForgotPasswordViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this),
        // The injecting factory makes each view model's saved state from these extras.
        { defaultViewModelCreationExtras }
    )
    /**
     * One CaptchaManager per activity instance, wired to the view model's captchaCallback in
     * setUpViews.
     */
    private val captchaManager = CaptchaManager()

    /**
     * Assigned in createViewDelegate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FormButtonInputBinding

    // The shared form layout calls the email field inputField.
    private val FormButtonInputBinding.edtAddress get() = inputField

    override var layoutResId: Int = 2131558463

    override fun createViewDelegate(): View {
        binding = FormButtonInputBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        binding.apply {
            icon.setOnClickListener(::onBackClicked)
            // The field accepts at most 200 characters.
            val maxMailLength = 200
            edtAddress.setMaxLength(maxMailLength)
            edtAddress.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The whole text is validated again on each change, and any error shown earlier is
                // hidden as soon as the user edits.
                override fun afterTextChanged(s: Editable?) {
                    var enabled = Rules.email(edtAddress.text.toString())
                    submitButton.isEnabled = enabled
                    label.visibility = View.GONE
                }
            })

            edtAddress.onFocusChangeListener = View.OnFocusChangeListener(::onMailFocusChanged)

            submitButton.setOnClickListener(::onNextClicked)
        }
        // Uses the same scene key that onNextClicked passes to startCheckNeedCaptchaFlow, and is
        // handed to the view model before any click can start the flow.
        captchaManager.init(this, "custody_forget_password", viewModel.captchaCallback)
        viewModel.setCaptchaManager(captchaManager)
        // Collection is tied to lifecycleScope.
        viewModel.state.launchAndCollect(lifecycleScope){ state ->
            when (state) {

                is LoginState.LoadingState, LoginState.VerificationState.VerificationIdleState -> showProgressDialog(false)
                is LoginState.EmptyState -> {

                    hideProgressDialog(false)
                }
                is LoginState.VerificationState.VerificationStartState -> {
                    hideProgressDialog(false)
                    val route =
                        ARouter.getInstance().build("/account/emailverify")
                    // The email comes from viewModel.mail, which onNextClicked sets before the
                    // flow starts.
                    route.withString("email", viewModel.mail)
                    route.withString("data", "forget_password")
                    route.navigation()
                }

                is LoginState.VerificationState.VerificationFailureState -> {
                    hideProgressDialog(false)
                    state.e.run {
                        // Network errors show their tip text; other errors show their message.
                        binding.label.text =
                            if (this is RequestNetworkException) tip else message
                    }
                    binding.label.visibility = View.VISIBLE
                }
                is LoginState.FailureState -> {
                    hideProgressDialog(false)
                    state.e.run {
                        binding.label.text =
                            if (this is RequestNetworkException) tip else message
                    }
                    binding.label.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
        focusOnInput()
    }

    /**
     * Launching on Dispatchers.Main posts the work to the main thread after setUpViews returns. It
     * then focuses the field and keeps the soft keyboard shown.
     */
    private fun focusOnInput() {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.edtAddress.requestFocus()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    override fun work(savedInstanceState: Bundle?) {

    }

    private fun onBackClicked(view:View) {
        val event = ClickTrace.TraceEvent.Clicked
        ViewTracker.onClick(view)
        // ClickTrace.exit sits in finally, so the click trace is closed even if back handling
        // throws.
        try {
            onBackPressed()
        } finally {
            ClickTrace.exit(event)
        }
    }

    private fun onMailFocusChanged(view:View, hasFocus:Boolean) {
        // The clear icon shows only while the field has focus and holds text; losing focus always
        // hides it.
        binding.edtAddress.isClearDrawableVisible = if (hasFocus) binding.edtAddress.text.toString().isNotEmpty() else false
    }

    private fun onNextClicked(view:View) {
        val event = ClickTrace.TraceEvent.Clicked
        ViewTracker.onClick(view)
        try {
            // Must be set before the flow starts, because the VerificationStartState handler reads
            // it to build the route.
            viewModel.mail = binding.edtAddress.text.toString()
            viewModel.startCheckNeedCaptchaFlow("custody_forget_password")
        } finally {
            ClickTrace.exit(event)
        }
    }

    companion object
}
