/*
 * Presents a form for choosing a new password, checks it as the user types and submits it after a
 * two-factor step. Setup wires click, text and focus listeners onto the shared form binding; edits
 * and focus changes update two hint labels and re-run the submit-enable check. Submitting asks the
 * two-factor service for parameters using the injected scene, then passes them with the confirmed
 * password to the view model. The activity collects the view model's state flow: success shows a
 * toast, closes the forgot-password screen if it is open and then closes itself, while failure
 * goes to handleThrowable. The binding must be inflated in createViewDelegate before setUpViews
 * touches it.
 */
package com.binance.custody.account.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.veldetix.account.viewmodel.ResetPasswordViewModel
import com.veldetix.base.widget.edittext.RuleEditText
import com.veldetix.network.exception.RequestNetworkException
import com.veldetix.twofa.bean.TwofaSceneBean

import twofa.TwofaApi

import app.base.BaseActivity2
import app.callback.ResultCallback
import app.ui.binding.InputFormBinding2
import app.util.AppContext
import app.util.launchAndCollect
import app.util.setMaxLength

import auth.state.PasswordResetState

import app.lifecycle2.AppManager

import toast.ToastHelper

@Route(path = "/account/resetpassword")
class ResetPasswordActivity : BaseActivity2() {

    private val viewModel: ResetPasswordViewModel by viewModels()

    /**
     * Filled by the router inject call in setUpViews; while it stays null, submitReset does
     * nothing.
     */
    @JvmField
    @Autowired(name = "two_fa")
    var twofaScene: TwofaSceneBean? = null

    override var layoutResId: Int = R.layout.activity_reset_password

    override fun createViewDelegate(): View {
        binding = InputFormBinding2.inflate(layoutInflater, null, false)
        return binding.root
    }

    /**
     * Network errors show their own tip text, and every other error shows its message, which may
     * be null.
     */
    override fun handleThrowable(throwable: Throwable) {
        if (throwable is RequestNetworkException) {
            showToast(throwable.tip)
            return
        }
        showToast(throwable.message)
    }

    override fun setUpViews(bundle: Bundle?) {
        // Injection has to run here so that twofaScene is set before any submit can read it.
        ARouter.getInstance().inject(this@ResetPasswordActivity)

        binding.iconOne.setOnClickListener(this@ResetPasswordActivity::onBackClick)

        binding.iconThree.setOnClickListener(this@ResetPasswordActivity::toggleNewPasswordVisibility)

        val mConfirmPasswordIcon = binding.iconTwo
        mConfirmPasswordIcon.setOnClickListener(this@ResetPasswordActivity::toggleConfirmPasswordVisibility)

        val mNewPasswordInput = binding.edtNewPassword
        mNewPasswordInput.setHintTextColor(ContextCompat.getColor(this@ResetPasswordActivity, R.color.f_text_3))
        mNewPasswordInput.setMaxLength(200)
        mNewPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {

                // The rule hint labelTwo shows only when the field has text that fails check(), so
                // clearing the field hides it. Both branches re-run the submit check.
                if ((p0?.length ?: 0) > 0 && !binding.edtNewPassword.check()) {
                    binding.labelTwo.visibility = View.VISIBLE
                    checkBtnSubmitEnable()
                } else {
                    binding.labelTwo.visibility = View.GONE
                    checkBtnSubmitEnable()
                }
            }
        })
        mNewPasswordInput.setOnFocusChangeListener(this@ResetPasswordActivity::onNewPasswordFocusChanged)

        val mConfirmPasswordInput = binding.edtConfirmPassword
        mConfirmPasswordInput.setMaxLength(200)
        mConfirmPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // The mismatch warning labelOne is hidden on every edit of the confirmation. It
                // comes back only through checkPasswordMatched when either field loses focus.
                binding.labelOne.visibility = View.GONE
                checkBtnSubmitEnable()
            }
        })
        mConfirmPasswordInput.setOnFocusChangeListener(this@ResetPasswordActivity::onConfirmFocusChanged)

        binding.submitButton.setOnClickListener(this@ResetPasswordActivity::onSubmitClick)

        // Collection is tied to lifecycleScope. Only the start and reset-failure states are acted
        // on, and any other state is ignored.
        viewModel.resetPasswordState.launchAndCollect(lifecycleScope) { state ->
            if (state is PasswordResetState.PasswordResetStartState) {
                hideProgressDialog()
                ToastHelper.createAndShowTextTopIcon(
                    this@ResetPasswordActivity,
                    resources.getString(R.string.success)
                )
                // Finishing the earlier screen, looked up by name, keeps Back from returning to it
                // after a successful reset.
                AppManager.getActivity("ForgotPasswordActivity")?.finish()
                finish()
            } else if (state is PasswordResetState.PasswordResetFailureState.ResetPassword) {
                hideProgressDialog()
                handleThrowable(state.e)
            }
        }
    }

    override fun work(bundle: Bundle?) {

    }

    /**
     * Assigned in createViewDelegate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: InputFormBinding2

    // The shared form layout names its two password rows price and amount.
    private val InputFormBinding2.edtNewPassword get() = priceInput
    private val InputFormBinding2.edtConfirmPassword get() = amountInput

    /**
     * The icon's isSelected flag records whether the password is shown: selected means plain text,
     * so a click hides it, and an unselected icon reveals it.
     */
    private fun toggleNewPasswordVisibility(view: View) {
        val mNewPasswordIcon = view
        if (mNewPasswordIcon.isSelected) {
            hidePassword(binding.edtNewPassword)
        } else {
            showPassword(binding.edtNewPassword)
        }
        view.isSelected = !view.isSelected
    }

    private fun toggleConfirmPasswordVisibility(view: View) {
        val mConfirmPasswordIcon = view
        if (mConfirmPasswordIcon.isSelected) {
            hidePassword(binding.edtConfirmPassword)
        } else {
            showPassword(binding.edtConfirmPassword)
        }
        view.isSelected = !mConfirmPasswordIcon.isSelected
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onSubmitClick(view: View) {
        submitReset()
    }

    private fun onConfirmFocusChanged(view: View, focused: Boolean) {
        if (!focused) {
            checkPasswordMatched()
        }
    }

    /**
     * On gaining focus the rule label shows in the neutral colour as a hint. On losing focus it
     * turns to the danger colour only if check() fails. The match check runs in both cases.
     */
    private fun onNewPasswordFocusChanged(view: View, focused: Boolean) {
        // The checkout should be done on focus cleared
        if (!focused) {
            if (!binding.edtNewPassword.check()) {
                binding.labelTwo.setTextColor(resources.getColor(R.color.f_danger))
            }
        } else {
            binding.labelTwo.visibility = View.VISIBLE
            binding.labelTwo.setTextColor(resources.getColor(R.color.f_text_2))
        }
        checkPasswordMatched()
    }

    /**
     * A mismatch is reported only when the confirmation is not blank. For example, new "abc1" with
     * confirm "abc" shows labelOne, while an empty confirm hides it.
     */
    private fun checkPasswordMatched() {
        if (binding.edtConfirmPassword.isNotBlank()) {
            if (binding.edtConfirmPassword.text.toString() != binding.edtNewPassword.text.toString()) {
                binding.labelOne.visibility = View.VISIBLE
                return
            }
        }
        binding.labelOne.visibility = View.GONE
    }

    private fun hidePassword(ruleEditText: RuleEditText?) {
        ruleEditText?.let {
            it.transformationMethod = PasswordTransformationMethod.getInstance()
            // Moving the selection to the end keeps the cursor after the last character once the
            // transformation changes.
            it.setSelection(it.text.toString().length)
        }
    }

    private fun showPassword(ruleEditText: RuleEditText?) {
        ruleEditText?.let {
            it.transformationMethod = HideReturnsTransformationMethod.getInstance()
            it.setSelection(it.text.toString().length)
        }
    }

    /**
     * The button is enabled only when the new password passes check(), is not blank and equals the
     * confirmation exactly. For example, "Pass1234" twice with check true enables it and hides the
     * mismatch label, while "Pass1234" against "Pass123" leaves it disabled.
     */
    private fun checkBtnSubmitEnable() {
        var enable = false
        if (binding.edtNewPassword.check()) {
            enable = binding.edtNewPassword.text.toString() == binding.edtConfirmPassword.text.toString()
                    && binding.edtNewPassword.isNotBlank()
        }
        binding.submitButton.isEnabled = enable
        if (enable) {
            binding.labelOne.visibility = View.GONE
        }
    }

    private fun submitReset() {
        twofaScene?.let {
            // The progress dialog appears only after the two-factor step succeeds, and the state
            // collector hides it. The confirmation text is sent, which matches the new password
            // whenever the button could be pressed.
            TwofaApi.twofaApiService(AppContext.context).handleTwofa(this, it, object : ResultCallback {
                override fun onCallbackCode(twofaParams: Map<String, String>) {
                    showProgressDialog()
                    viewModel.resetPassword(twofaParams, binding.edtConfirmPassword.text.toString())
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    // Empty error messages produce no toast.
                    if (errorMessage.isNotEmpty()) {
                        ToastHelper.createAndShowText(this@ResetPasswordActivity, errorMessage)
                    }
                }
            })
        }
    }
}
