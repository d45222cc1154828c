/*
 * Screen for adding a whitelisted address for a single coin of the current wallet. setUpViews
 * first injects the route extras. It then finds the matching coin and, for shared wallets,
 * replaces the network and memo flag before building the form. It also collects the view model's
 * state to show progress, open the approval screen, or toast errors. Saving runs a 2FA check for
 * the "ADD_WHITELISTED_ADDRESS" scene before the view model is called. assetSymbol, depositNetwork
 * and needMemo are mutable state: the network picker changes them and submit reads them.
 */
package com.binance.custody.asset.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.withdraw.AddAddressBaseActivity
import app.model.CoinBean
import app.callback.ResultCallback
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.asset.R
import com.binance.custody.asset.viewmodel.AddAddressViewModel
import com.binance.custody.launcher.dialog.SelectDepositNetworkBottomDialog
import com.veldetix.base.beans.DepositNetworkBean
import app.ui.binding.MultiInputFormBinding
import app.model2.WalletType
import app.status2.getMessage
import app.status2.getNetworkString
import app.status.safetyLoad
import app.wallet.state.AddAddressState
import toast.ToastHelper
import twofa.TwofaApi
import app.util.AppContext
import app.util.getText
import app.util.launchAndCollect
import app.util.setMaxLength
import app.prefs.ext.WalletState

@Route(path = "/asset/addressadd")
class AddAddressActivity :
    AddAddressBaseActivity() {
    /**
     * Its state is collected in setUpViews, and its addAddress receives the form once 2FA
     * succeeds.
     */
    private val viewModel: AddAddressViewModel by viewModels()
    /**
     * Set by the ARouter inject call in setUpViews and used with depositNetwork to find the coin
     * in the wallet.
     */
    @Autowired(name = "symbol")
    @JvmField
    var assetSymbol: String? = null

    /**
     * Starts as the route value, is replaced for shared wallets and on each dialog pick, and is
     * sent as "" if still null.
     */
    @Autowired(name = "network")
    @JvmField
    var depositNetwork: String? = null

    /**
     * Decides whether the memo input shows; it is recomputed for shared wallets and on every
     * network pick.
     */
    @Autowired(name = "need_memo")
    @JvmField
    var needMemo = false

    /**
     * Assigned in createViewDelegate; reading it before then throws, because it is lateinit.
     */
    lateinit var binding: MultiInputFormBinding

    override var layoutResId: Int = R.layout.activity_multi_input_form

    override fun createViewDelegate(): View {
        binding = MultiInputFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun work(savedInstanceState: Bundle?) {
    }

    /**
     * True only when a wallet is loaded and its type maps to a shared wallet, so with no wallet
     * the network row stays fixed.
     */
    private fun isNetworkSelectable(): Boolean {
        return WalletState.mWalletBean?.let {
            WalletType.isShareWallet(WalletType.fromInt(it.type))
        } ?: false
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        // Must come first so the extras are in the fields before the coin lookup. If no coin
        // matches, setupUI never runs and no listeners are attached.
        ARouter.getInstance().inject(this)

        WalletState.mWalletBean?.let { walletBean ->
            walletBean.coinList?.find {
                it.hasCoin(
                    symbol = assetSymbol,
                    network = depositNetwork
                )
            }?.let {
                // Network and memo are settled before setupUI, so updateNeedMemoInput reads the
                // final needMemo.
                updateNetworkAndNeedMemo(it, WalletType.fromInt(walletBean.type))
                setupUI(it)
            }
        }
        launchAndCollect(viewModel.state, lifecycleScope) {
            when (this) {
                is AddAddressState.AddAddressReset -> {
                    showProgressDialog()
                }

                is AddAddressState.AddAddressSuccess ->  {
                    binding.submitButton.enableLoading(false)
                    hideProgressDialog()
                    onAddAddressSuccess(approvalId)
                }

                is  AddAddressState.AddAddressFailure -> {
                    binding.submitButton.enableLoading(false)
                    hideProgressDialog()
                    onError(e)
                }
                else -> {}
            }

        }
    }

    private fun onAddAddressSuccess(approvalId: String) {
        // Passes the returned approval id on, then finishes this screen so it is not left in the
        // back stack.
        ARouter.getInstance().build("/launcher/approvalwhitelistaddress")
            .withString("approval_id", approvalId)
            .navigation()
        finish()
    }

    private fun onError(error: Throwable) {
        showToast(error.getMessage())
    }

    private fun setupUI(coin: CoinBean) {
        binding.imageTwo.setOnClickListener {
            onBackPressed()
        }
        // Shows the route symbol, not coin.symbol.
        binding.labelOne.text = assetSymbol
        binding.imageOne.safetyLoad(coin.iconUrl)

        updateNeedMemoInput(needMemo)
        binding.submitButton.bncBtn.setOnClickListener {
            onSaveClick(coin)
        }
        // When the coin has a networks list, setupNetworkSpinner overwrites this with the first
        // network's label.
        binding.labelThree.text = coin.getNetworkString()
        coin.networks?.let {
            setupNetworkSpinner(it)
        }
        setupInputs()
    }


    /**
     * Only shared wallets change anything. For example, with networks [A(needMemo=true), B] and
     * route network B, depositNetwork becomes A and needMemo true. An empty or null list gives a
     * null network and needMemo false.
     */
    private fun updateNetworkAndNeedMemo(coin: CoinBean, type: WalletType) {
        if (WalletType.isShareWallet(type)) {
            depositNetwork = coin.networks?.firstOrNull()?.networkName
            // 如果是共享钱包，需要检查当前自定义网络需不需要memo
            needMemo = coin.networks?.find {
                it.networkName == depositNetwork
            }?.needMemo ?: false
        }
    }

    /**
     * The row always starts labelled with the first network, even when the route asked for
     * another.
     */
    private fun setupNetworkSpinner(networks: List<DepositNetworkBean>) {
        networks.firstOrNull()?.let {
            binding.labelThree.text = it.getNetworkString()
        }
        binding.ivNetworkSelectArrow.visibility = if (isNetworkSelectable()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.linearContainer.setOnClickListener {
            onNetworkSelectClick(networks, this, it)
        }
        // Set after the listener, which makes the row clickable.
        binding.linearContainer.isClickable = isNetworkSelectable()
    }

    /**
     * The hint and the input are toggled together, and the memo length cap is reapplied on every
     * call.
     */
    private fun updateNeedMemoInput(needMemo: Boolean) {
        binding.tvMemoHint.visibility = if (needMemo) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.inputMemo.visibility = if (!needMemo) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.inputMemo.etInputContentView.setMaxLength(DEFAULT_MAX_LENGTH)
    }

    /**
     * Symbols must be equal, and the network must equal the coin's own network or one in its
     * networks list. Two nulls are equal, so missing extras match a coin whose fields are null.
     */
    private fun CoinBean.hasCoin(symbol: String?, network: String?): Boolean {
        val isSupportNetwork = this.network == network || networks?.any {
            it.networkName == network
        } == true

        return this.symbol == symbol && isSupportNetwork
    }

    /**
     * check throws IllegalStateException on a blank field, which turns into false. Only label and
     * address are required; memo is never checked.
     */
    private fun isSubmitEnable(): Boolean {
        val binding = binding
        return try {
            check(binding.inputLabel.getText().isNotBlank())
            check(binding.inputAddress.getText().isNotBlank())
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun setupInputs() {
        // One watcher is shared by both fields and re-evaluates the button on every edit.
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.submitButton.bncBtn.isEnabled = isSubmitEnable()
            }
        }
        binding.inputLabel.etInputContentView.addTextChangedListener(textWatcher)
        binding.inputAddress.etInputContentView.addTextChangedListener(textWatcher)
    }


    private fun onSaveClick(coin: CoinBean) {
        // Loading is cleared on a 2FA error here, or later through the state collector.
        binding.submitButton.enableLoading(true)
        TwofaApi.twofaApiService(AppContext.getContext()).checkTwofaBySence(
            this,
            "ADD_WHITELISTED_ADDRESS",
            object : ResultCallback {
                override fun onCallbackCode(twofaParams: Map<String, String>) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(event.DismissEvent())
                    // The params from the 2FA result are forwarded with the form values; a null
                    // depositNetwork is sent as "".
                    viewModel.addAddress(twofaParams, coin.symbol, binding.inputAddress.getText(), depositNetwork ?: "", coin.asset, binding.inputLabel.getText(), binding.inputMemo.getText())
                }

                override fun onError(errorCode: String, errorMsg: String) {
                    binding.submitButton.enableLoading(false)
                    // An empty message only clears loading and shows no toast.
                    if (errorMsg.isNotEmpty()) {
                        ToastHelper.createAndShowText(
                            this@AddAddressActivity,
                            errorMsg
                        )
                    }
                }
            }
        )
    }


    private fun onNetworkSelectClick(
        networks: List<DepositNetworkBean>,
        activity: AddAddressActivity,
        view: View
    ) {
        SelectDepositNetworkBottomDialog.newInstance(
            networks,
            object : SelectDepositNetworkBottomDialog.OnNetworkSelectListener {
                override fun onDepositNetworkSelect(
                    selectNetwork: DepositNetworkBean,
                    position: Int
                ) {
                    // These writes change what the next submit sends and which memo views show.
                    activity.depositNetwork = selectNetwork.networkName
                    activity.binding.labelThree.text = selectNetwork.getNetworkString()
                    activity.needMemo = selectNetwork.needMemo ?: false
                    updateNeedMemoInput(needMemo)
                }

                override fun onDismiss() {
                }
            }
        ).show(
            activity.supportFragmentManager,
            null
        )
    }

    companion object {
        /**
         * Maximum memo length, applied in updateNeedMemoInput.
         */
        const val DEFAULT_MAX_LENGTH = 20
    }
}
