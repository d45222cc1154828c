/*
 * Lets the user enter a numeric UID, pick a qualified main wallet and bind the two after a
 * two-factor check. setUpViews wires the controls and collects the view model's state; a
 * BindSuccess state supplies the wallet list that drives the subtitle and the wallet picker. The
 * apply button opens the two-factor flow, and its success callback calls bindUid with the typed
 * UID. The binding is lateinit, so createViewDelegate must assign it before any setup method runs.
 */
package com.binance.custody.launcher.fragment

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.callback.ResultCallback
import com.binance.custody.launcher.R
import com.binance.custody.launcher.dialog.QualifiedWalletListBottomDialog
import com.binance.custody.launcher.viewmodel.ConnectBinanceViewModel
import com.veldetix.network.exception.RequestNetworkException
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ComplexFormBinding
import app.status.setSelectionEnd
import javax.inject.Inject
import app.model.WalletListBean
import app.prefs.ext.WalletState
import app.state.BindResult
import toast.ToastHelper
import twofa.TwofaApiService
import app.util.launchAndCollect
import app.model2.WalletType
import org.greenrobot.eventbus.EventBus
import event.DismissEvent

@AndroidEntryPoint
class ConnectBinanceFragment :
    Hilt_ConnectBinanceFragment() {

    /**
     * Finds the selected id in the view model's wallet list; a missing or unmatched id yields
     * false, as does any matched wallet whose type is not the qualified main wallet.
     */
    private fun isSelectedQualifiedWallet(): Boolean {
        return viewModel.walletList.find { it.id == viewModel.selectedWalletId }?.let {
            it.type == WalletType.QUALIFY_MAIN_WALLET.id
        } ?: false
    }

    /**
     * Together with the input filter, which allows 1 to 15 digits, the button is enabled only for
     * 8 to 15 digits. For example, "1234567" is rejected for length even with a qualified wallet
     * selected.
     */
    private fun checkApplyEnabled() {
        binding.actionButton.isEnabled =
            binding.editText.text.length >= 8 && isSelectedQualifiedWallet()
    }

    /**
     * Both a null wallet and a wallet of another type fall back to the selection prompt. The
     * button state is then rechecked because it depends on the selection.
     */
    private fun setupWallet(wallet: WalletListBean?) {
        fun setSelectWalletString() {
            binding.subtitleText.text = getString(R.string.custody_wallets_connect_select_wallet)
        }

        wallet?.let {
            if (it.type == WalletType.QUALIFY_MAIN_WALLET.id) {
                binding.subtitleText.text = it.walletName
            } else {
                setSelectWalletString()
            }
        } ?: run {
            setSelectWalletString()
        }
        checkApplyEnabled()
    }

    private fun setupApplyButton() {
        binding.actionButton.setOnClickListener {
            showApproveTwoFaBottomDialog()
        }
    }

    private fun setupBackButton() {
        binding.image.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setupPaste() {
        // The clipboard is fetched once at setup; each tap on the title copies the text of the
        // first clip item into the input.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        binding.titleText.setOnClickListener {
            clipboard.primaryClip?.getItemAt(0)?.text?.toString().let {
                binding.editText.setText(it)
            }
        }
    }

    private fun setupUidInput() {
        checkApplyEnabled()
        binding.editText.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // For example, "12345678" passes and rechecks the button, while "12a" shows
                    // the illegal-UID toast and clears the field.
                    if (s.toString().matches(Regex("^[0-9]{1,15}$"))) {
                        checkApplyEnabled()
                    } else {
                        if(s.toString().isNotBlank()) {
                            showToast(this@ConnectBinanceFragment.context?.getString(R.string.custody_wallets_connect_illegal_uid))
                            // Clearing the field runs afterTextChanged again with empty text; that
                            // text is blank, so no second toast appears and the button is not
                            // rechecked.
                            binding.editText.setText("")
                        }
                    }
                    // This runs for every change, so the cursor stays at the end after a paste or
                    // a clear.
                    binding.editText.setSelectionEnd()
                }
            })
        }
    }

    private fun setupWalletList(walletList: List<WalletListBean>) {
        binding.linearContainer.setOnClickListener {
            // The dialog gets the list, the institution id and the current selection. The chosen
            // id is stored in the view model before the subtitle is refreshed, because
            // checkApplyEnabled reads the selection from the view model.
            QualifiedWalletListBottomDialog.newInstance(
                walletList,
                WalletState.mInstitutionId,
                viewModel.selectedWalletId
            ) {
                viewModel.updateSelectedWallet(it)
                setupWallet(walletList.find { item -> item.id == it })
            }.show(childFragmentManager, "WalletListBottomDialog")
        }
    }

    private fun setupRetryButton() {
        binding.layoutNoNetwork.textView.setOnClickListener {
            viewModel.retry()
        }
    }

    /**
     * A RequestNetworkException shows its tip text; any other throwable shows its message.
     */
    override fun handleThrowable(e: Throwable) {
        if (e is RequestNetworkException) {
            showToast(e.tip)
        } else {
            showToast(e.message)
        }
    }

    private fun showApproveTwoFaBottomDialog() {
        activity?.let {
            // The same scene string is later passed to bindUid, so the two-factor check and the
            // bind refer to one scene.
            twofaApiService.checkTwofaBySence(
                it,
                "ADD_BINANCE_UID",
                object : ResultCallback {
                    override fun onCallbackCode(twofaParams: Map<String, String>) {
                        EventBus.getDefault().post(DismissEvent())
                        // The UID is read when the callback fires, not when the button was tapped.
                        viewModel.bindUid(
                            binding.editText.text.toString(),
                            "ADD_BINANCE_UID", twofaParams
                        )
                    }

                    override fun onError(errorCode: String, errorMessage: String) {
                        context?.let {
                            // Errors with an empty message are dropped without feedback.
                            if (errorMessage.isNotEmpty()) {
                                ToastHelper.createAndShowText(it, errorMessage)
                            }
                        }
                    }

                })

        }
    }

    companion object {

        /**
         * Instances are created here.
         */
        fun newInstance(): ConnectBinanceFragment {
            return ConnectBinanceFragment()
        }
    }

    override var layoutResId: Int = R.layout.fragment_complex_form

    @Inject
    lateinit var twofaApiService: TwofaApiService

    lateinit var binding: ComplexFormBinding

    /**
     * viewModels scopes the view model to this fragment, so its state and selection survive
     * configuration changes.
     */
    private val viewModel by viewModels<ConnectBinanceViewModel>()

    override fun createViewDelegate(): View {
        binding = ComplexFormBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * No extra start-up work is needed, because all loading is driven by the view model's state.
     */
    override fun work(savedInstanceState: Bundle?) = Unit

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        setupBackButton()
        setupUidInput()
        setupPaste()
        setupApplyButton()
        setupRetryButton()
        // Collection is tied to lifecycleScope, so it stops when the fragment's lifecycle ends.
        viewModel.state.launchAndCollect(lifecycleScope) {
            when (it) {
                is BindResult.LoadFailure -> {
                    hideProgressDialog()
                    binding.layoutNoNetwork.root.isVisible = true
                }
                // The view model is Idle while the wallet list loads.
                is BindResult.Idle -> {
                    showProgressDialog()
                }
                is BindResult.BindSuccess -> {
                    hideProgressDialog()
                    binding.layoutNoNetwork.root.isVisible = false
                    // The initial selection comes from the state's selectedWalletId, which can be
                    // absent from the list; setupWallet then shows the prompt instead.
                    setupWallet(it.walletList.find { item -> item.id == it.selectedWalletId })
                    setupWalletList(it.walletList)
                }
                is BindResult.Loading -> {
                    // A bind ends in Loading, which leaves the screen.
                    activity?.onBackPressed()
                }
                is BindResult.BindFailure -> {
                    handleThrowable(it.error)
                }
            }
        }
    }

}
