/*
 * Screen for editing a display name: the field is prefilled from the routed "username" argument,
 * limited to 15 characters and stripped of emoji as the user types. After each edit the title
 * shows a typed-versus-allowed count and the submit button is enabled only for non-blank text.
 * Submitting shows a progress dialog and passes the name to the view model. Its state flow then
 * closes the screen with a success toast, or hides the dialog and shows an error toast.
 */
package com.binance.custody.account.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity
import app.ui.binding.InputFormBinding3
import app.util.launchAndCollect
import app.util.removeEmoji
import app.util.setMaxLength
import auth.state.DisplayNameState
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.veldetix.account.viewmodel.SetDisplayNameViewModel
import com.veldetix.network.exception.RequestNetworkException
import toast.ToastHelper

@Route(path = "/account/setdisplayname")
class SetDisplayNameActivity : BaseActivity() {
    override var layoutResId: Int = R.layout.input_form_3

    @Autowired(name = "username")
    @JvmField
    var username: String? = null

    override fun setUpViews(savedInstanceState: Bundle?) {
        // Injection fills username from the route extras, so it must run before it is read to
        // prefill the field; otherwise the field starts empty.
        ARouter.getInstance().inject(this)
        with(binding) {
            icon.setOnClickListener { onBackPressed() }
            etDisplayName.setText(username ?: "")
            etDisplayName.setMaxLength(15)
            etDisplayName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    binding.etDisplayName.removeEmoji()
                    // The count is read after emoji removal, so it reflects only the characters
                    // that remain.
                    binding.title.text = getCountTipString()
                    checkSaveEnable()
                }
            })
            title.text = getCountTipString()
            submitButton.setOnClickListener {
                val name = etDisplayName.text
                // This guards against sending empty or whitespace-only names, whatever state the
                // button is in.
                if (!name.isNullOrBlank()) {
                    showProgressDialog()
                    viewModel.setDisplayName(name.toString())
                }
            }
        }

        viewModel.setDisplayNameState.launchAndCollect(lifecycleScope) { state ->
            when (state) {
                is DisplayNameState.DisplayNameStartState -> {
                    hideProgressDialog()
                    ToastHelper.TopIconToastCompanion.createAndShowTextTopIcon(this, getString(R.string.successfully_set))
                    finish()
                }

                is DisplayNameState.DisplayNameFailureState -> {
                    hideProgressDialog()
                    handleThrowable(state.e)
                }

                else -> {}
            }
        }
    }

    override fun work(savedInstanceState: Bundle?) {}

    /**
     * Network exceptions show their own tip text, while any other error shows its raw message,
     * which may be null.
     */
    override fun handleThrowable(e: Throwable) {
        when (e) {
            is RequestNetworkException -> showToast(e.tip)
            else -> showToast(e.message)
        }
    }

    private val viewModel by viewModels<SetDisplayNameViewModel>()

    private fun checkSaveEnable() {
        binding.submitButton.isEnabled = !binding.etDisplayName.text.isNullOrBlank()
    }

    // Text such as "3/15": characters typed out of the 15 allowed.
    private fun getCountTipString(): String {
        return StringBuilder().run {
            append(binding.etDisplayName.text?.length ?: 0)
            append("/")
            // Must stay equal to the limit set on the field, or the counter will misreport the
            // allowed length.
            append(15)
            toString()
        }
    }

    lateinit var binding: InputFormBinding3
    override fun createViewDelegate(): View {
        // The binding is lateinit, so any access before this assignment throws.
        binding = InputFormBinding3.inflate(layoutInflater)
        return binding.root
    }

    companion object
}
