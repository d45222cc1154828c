/*
 * Drives the screen for sending a coin out of a shared wallet. Route arguments are injected first,
 * then the views are wired. Each resume reloads withdrawal info through the view model, and the
 * collected states choose the source wallet and network. The user picks a whitelisted address or a
 * wallet as the destination, and a network where one applies. Each amount edit is checked against
 * the network's minimum, its available amount and the fee against the native coin balance, and
 * only an amount passing all checks enables Continue, which opens the confirm-order dialog. All of
 * this shares the mutable selection state (currentWallet, currentNetwork, selectAddress,
 * selectWallet, amount and the fee fields).
 */
package com.binance.custody.asset.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.android.uikit.tooltip.BNCToolTipPopupWindow
import com.binance.custody.asset.R
import com.binance.custody.asset.beans.Network
import com.binance.custody.asset.beans.WhitelistedAddress
import com.binance.custody.asset.dialog.ConfirmOrderBottomDialog
import com.binance.custody.asset.dialog.UserGuideDialog
import com.binance.custody.asset.model.WithdrawalWallet
import com.binance.custody.launcher.dialog.SelectDepositNetworkBottomDialog
import com.veldetix.base.beans.DepositNetworkBean
import com.veldetix.base.model.BaseWallet
import databinding.WithdrawAssetOfShareWalletBinding
import display.DimensionUtils
import app.status2.getMessage
import app.status2.getNetworkString
import app.model3.WithdrawalFeeBean
import app.util.launchAndCollect
import app.format.FormatUtils
import app.userguide.UserGuide
import app.prefs.ext.WalletState
import app.wallet.state.WithdrawState
import app.status.isNotNull
import app.status.isNull
import app.ui.collapse.TooltipManager
import app.ui.collapse.ToolTipHost
import app.model2.WalletType
import app.withdraw.WithdrawShareWalletBaseActivity
import java.math.BigDecimal

/**
 * Reached through this router path, with tooltip hosting delegated to its own TooltipManager
 * instance.
 */
@Route(path = "/asset/share_wallet_send")
class WithdrawAssetOfShareWalletActivity :
    WithdrawShareWalletBaseActivity(),
    ToolTipHost by TooltipManager() {

    /**
     * Filled from the "asset" extra by ARouter.inject, and only forwarded to the add-address
     * screen and the confirm dialog.
     */
    @JvmField
    @Autowired(name = "asset")
    var asset: String = ""

    /**
     * Starts as the routed "network" extra, then is overwritten whenever a destination address or
     * network is chosen; getNetwork returns it and the history and add-address routes pass it on.
     */
    @JvmField
    @Autowired(name = "network")
    var networkCode: String = ""

    /**
     * Read from the "data" extra and forwarded only as "need_memo" when adding an address.
     */
    @JvmField
    @Autowired(name = "data")
    var needMemo: Boolean = false

    /**
     * When null, onResume loads nothing, getFee sends no request and Continue opens no dialog.
     */
    @JvmField
    @Autowired(name = "symbol")
    var coinSymbol: String? = null

    /**
     * False shows the no-permission layout, which nothing here hides again.
     */
    @JvmField
    @Autowired(name = "canWithdraw")
    var canWithdraw: Boolean = false

    /**
     * Assigned in createViewDelegate; any earlier access throws because the field is lateinit.
     */
    private lateinit var binding: WithdrawAssetOfShareWalletBinding

    /**
     * Tells the first processWalletInfo call, which preselects a network and address, apart from
     * later reloads, which keep the user's network.
     */
    private var walletInfoLoaded = false

    override var layoutResId: Int = R.layout.withdraw_asset_of_share_wallet

    /**
     * Inflates the binding and wraps it in the delegated tooltip scaffold, whose root becomes the
     * content view.
     */
    override fun createViewDelegate(): View {
        binding = WithdrawAssetOfShareWalletBinding.inflate(layoutInflater)
        return getToolTipsScaffold(binding).root
    }

    override fun work(savedInstanceState: Bundle?) {
    }

    @SuppressLint("SetTextI18n")
    override fun setUpViews(savedInstanceState: Bundle?) {
        // Must run before any field below is read, because the @Autowired fields hold their
        // defaults until injected.
        ARouter.getInstance().inject(this)
        binding.tvTitle.text = getString(R.string.asset_withdraw) + " " + coinSymbol
        // Stays disabled until an amount edit passes every check in the watcher.
        binding.btnContinue.isEnabled = false
        binding.ivBack.setOnClickListener { goBackOnClick(this, it) }
        binding.ivHistory.setOnClickListener { showHistoryOnClick(this, it) }
        binding.ivGuide.setOnClickListener { showUserGuideOnClick(this, it) }
        // =========================Input Amount===========================================================
        binding.inputAmount.etInputContentView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Disables first, so any check that returns early leaves Continue off; only when all
            // three pass is it enabled again. For example, clearing the field stops at
            // inputAmountIsNull with the button disabled.
            override fun afterTextChanged(editable: Editable?) {
                binding.btnContinue.isEnabled = false
                amount = editable.toString()
                val amountNum = FormatUtils.parseDoubleOrZero(amount)
                if (inputAmountIsNull()) {
                    return
                }
                if (!checkInputValid(amountNum)) {
                    return
                }
                if (feedIllegal(amountNum)) {
                    return
                }
                binding.btnContinue.isEnabled = true
            }
        })
        binding.inputAmount.setTextButtonClickLister {
            // "Max" fills in the selected network's available amount at its scale, or the first
            // network's when none is selected.
            (currentNetwork ?: currentWallet?.networkList?.firstOrNull())?.let { network ->
                binding.inputAmount.setInputText(
                    FormatUtils.formatD(
                        network.availableAmount,
                        network.amountScale
                    )
                )
            }
        }
        // Only digits and '.' can be typed, so no sign or grouping characters reach the parser.
        binding.inputAmount.etInputContentView.keyListener = DigitsKeyListener.getInstance("0123456789.")
        // The unit label is set only for a non-empty symbol.
        coinSymbol?.let {
            if (it.isNotEmpty()) {
                binding.inputAmount.setRightUnit(it)
            }
        }
        binding.inputAmount.setShowErrorTip(false)
        binding.layoutNetwork.setOnClickListener { showNetworkOnClick(this, it) }
        binding.ivTip.setOnClickListener { showTooltipOnClick(this, it) }
        if (!canWithdraw) binding.layoutNoPermission.root.visibility = View.VISIBLE
        // Empty shows the progress dialog and asset info or failure hide it. A fee result only
        // updates the fee fields, and other states are ignored.
        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            when (state) {
                is WithdrawState.Empty -> showProgressDialog()
                is WithdrawState.WithdrawAssetInfoSuccess -> {
                    onWithdrawAssetInfo(state.data)
                    hideProgressDialog()
                }
                is WithdrawState.WithdrawFeeSuccess -> onWithdrawFee(state.data)
                is WithdrawState.WithdrawFailed -> {
                    onError(state.e)
                    hideProgressDialog()
                }
                else -> Unit
            }
        }
    }

    /**
     * Reloads on every resume, so lists refresh after returning from another screen, while
     * walletInfoLoaded keeps the chosen network.
     */
    override fun onResume() {
        super.onResume()
        coinSymbol?.let {
            viewModel.getWithdrawAssetInfo(it, WalletState.mInstitutionId, true)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onDestinationDialogClick(addressBean: WhitelistedAddress?, wallet: BaseWallet?) {
        // Nothing changes when neither destination is given.
        if (addressBean.isNull() && wallet.isNull()) return

        // Cleared so no earlier network survives a destination change. Shared custody wallets
        // leave it null, which checkInputValid treats as valid.
        currentNetwork = null
        if (addressBean.isNotNull()) {
            selectAddress = addressBean
            selectWallet = null
            binding.llWallet.visibility = View.GONE
            binding.tvAddressLabel.visibility = View.VISIBLE
            binding.tvAddress.visibility = View.VISIBLE
            binding.tvNetworkTitle.visibility = View.VISIBLE
            binding.layoutNetwork.visibility = View.VISIBLE
            selectAddress?.address?.let {
                currentNetwork = findNetWork(it)
                getFee(currentNetwork?.network)
                binding.tvNetwork.text = currentNetwork?.getNetworkString()
                // Becomes "" when the address is in no network's whitelist.
                networkCode = currentNetwork?.network ?: ""
            }
            binding.tvAddressLabel.text = selectAddress?.label
            binding.tvAddress.text = selectAddress?.address
            // A null or empty memo hides and clears the memo row.
            if (selectAddress?.memo.isNullOrEmpty()) {
                binding.tvMemo.visibility = View.GONE
                binding.tvMemo.text = ""
            } else {
                binding.tvMemo.text = selectAddress?.memo
                binding.tvMemo.visibility = View.VISIBLE
            }
            getFee(selectAddress?.network)
        } else {
            selectAddress = null
            selectWallet = wallet
            binding.tvAddressLabel.visibility = View.GONE
            binding.tvAddress.visibility = View.GONE
            binding.llWallet.visibility = View.VISIBLE
            binding.ivWallet.setImageResource(walletResID)
            binding.tvWalletName.text = selectWallet?.name
            // Both shared custody types show the support text in place of a fee; any other wallet
            // gets the current wallet's first network.
            if (selectWallet?.type == WalletType.CUSTODY_SHARED_SUB_WALLET || selectWallet?.type == WalletType.CUSTODY_SHARED_MAIN_WALLET) {
                binding.tvNetworkTitle.visibility = View.GONE
                binding.layoutNetwork.visibility = View.GONE
                binding.tvFee.text = getString(R.string.support_info_1)
            } else {
                binding.tvNetworkTitle.visibility = View.VISIBLE
                binding.layoutNetwork.visibility = View.VISIBLE
                currentNetwork = currentWallet?.networkList?.firstOrNull()
            }
        }
    }

    private fun onWithdrawAssetInfo(withdrawalWallet: List<WithdrawalWallet>) {
        // An empty result is ignored, so the previous wallets and selection stay.
        if (withdrawalWallet.isEmpty()) return
        walletLists = withdrawalWallet
        // Picks the wallet whose id matches the globally current one; with no match, currentWallet
        // becomes null.
        currentWallet = withdrawalWallet.firstOrNull { it.walletId == WalletState.mCurrentWalletId }
        processWalletInfo(currentWallet)
    }

    private fun onWithdrawFee(withdrawalFeeBean: WithdrawalFeeBean) {
        // Built before the try, so the fee text updates even when the numbers below fail to parse.
        feeText =
            FormatUtils.format(withdrawalFeeBean.feeAmount, 8) + "  " + withdrawalFeeBean.feeCoin
        // A value that does not parse throws here and is only printed. Fields set before the
        // failure keep their new values, and later ones keep their old values.
        try {
            feeAmount = withdrawalFeeBean.feeAmount.toBigDecimal()
            nativeCoinBalance = withdrawalFeeBean.nativeCoinBalance.toBigDecimal()
            nativeCoinBalanceText = FormatUtils.format(
                withdrawalFeeBean.nativeCoinBalance,
                withdrawalFeeBean.nativeCoinScale
            ) + "  " + withdrawalFeeBean.network
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // Refreshes only the fee line; Continue is re-evaluated on the next amount edit.
        checkFeed()
    }

    @SuppressLint("SetTextI18n")
    private fun processWalletInfo(withdrawalWallet: WithdrawalWallet?) {
        walletBean = withdrawalWallet
        val picked = currentNetwork
        currentNetwork = if (!walletInfoLoaded) withdrawalWallet?.networkList?.firstOrNull()
        else picked?.let { p -> withdrawalWallet?.networkList?.firstOrNull { it.network == p.network } ?: p }
        // On the first load, the first whitelisted address of the first network is preselected
        // without updating the address views.
        if (!walletInfoLoaded) selectAddress = currentNetwork?.whitelistedAddressList?.firstOrNull()
        walletInfoLoaded = true
        binding.tvFromWallet.text = currentWallet?.walletName
        // The destination and Continue listeners are attached only here, so those views do nothing
        // until asset info first arrives.
        binding.layoutDestination.setOnClickListener { showDestinationOnClick(this, it) }
        binding.btnContinue.setOnClickListener { showConfirmOrderOnClick(this, it) }
        showAmountBottomTip()
    }

    override fun onAddressSelect(whitelistedAddressBean: WhitelistedAddress) {
        onDestinationDialogClick(whitelistedAddressBean, null)
    }

    override fun getNetwork(): String {
        return networkCode
    }

    override fun onWalletSelect(wallet: BaseWallet) {
        onDestinationDialogClick(null, wallet)
    }

    /**
     * Opens the add-address screen with request code 1, passing the current symbol, network and
     * memo requirement.
     */
    override fun onAddAddressClick() {
        ARouter.getInstance()
            .build("/asset/addressadd")
            .withString("asset", asset)
            .withString("symbol", coinSymbol)
            .withString("network", networkCode)
            .withBoolean("need_memo", needMemo)
            .navigation(this, 1)
    }

    /**
     * Nothing is shown while no network is selected.
     */
    private fun showAmountBottomTip() {
        currentNetwork?.let { network ->
            setInputAmountBottomTip(
                network.availableAmount,
                network.amountScale
            )
        }
    }

    /**
     * Four guide pages, shown in this order, each with normal and pressed icons and a title and
     * body string.
     */
    private fun getUserGuideConfigs(): List<UserGuide> {
        val configs = ArrayList<UserGuide>()
        configs.add(
            UserGuide(
                R.drawable.icon_3_withdraw_guide1_nor,
                R.drawable.icon_3_withdraw_guide1_pre,
                R.string.withdraw_guide_1,
                R.string.withdraw_guide_2
            )
        )
        configs.add(
            UserGuide(
                R.drawable.icon_3_withdraw_guide2_nor,
                R.drawable.icon_3_withdraw_guide2_pre,
                R.string.withdraw_guide_3,
                R.string.withdraw_guide_4
            )
        )
        configs.add(
            UserGuide(
                R.drawable.icon_3_withdraw_guide3_nor,
                R.drawable.icon_3_withdraw_guide3_pre,
                R.string.withdraw_guide_6,
                R.string.withdraw_guide_7
            )
        )
        configs.add(
            UserGuide(
                R.drawable.icon_3_withdraw_guide4_nor,
                R.drawable.icon_3_withdraw_guide4_pre,
                R.string.withdraw_guide_8,
                R.string.withdraw_guide_9
            )
        )
        return configs
    }

    /**
     * Blank input counts as empty: the error is hidden and the available-amount tip is restored.
     */
    private fun inputAmountIsNull(): Boolean {
        if (amount.isNullOrBlank()) {
            binding.inputAmount.setShowErrorTip(false)
            showAmountBottomTip()
            return true
        }
        return false
    }

    private fun checkInputValid(amountNum: Double): Boolean {
        // Without a network only a shared wallet destination counts as valid
        val network = currentNetwork
            ?: return selectWallet.isNotNull() &&
                WalletType.isShareWallet(selectWallet?.type)
        // Both bounds are inclusive. With minimum "0.01" and available "5", both 0.01 and 5 pass,
        // while 0.005 and 5.1 fail.
        if (amountNum >= FormatUtils.parseDoubleOrZero(network.minimum) &&
            amountNum <= FormatUtils.parseDoubleOrOne(currentNetwork?.availableAmount)
        ) {
            binding.inputAmount.setShowErrorTip(false)
            showAmountBottomTip()
            binding.inputAmount.setShowBottomTip(true)
            return true
        } else {
            binding.inputAmount.setShowBottomTip(false)
            binding.inputAmount.setShowErrorTip(true)
            // Resets the fee line, which an earlier feedIllegal may have coloured as a warning.
            checkFeed()
            val min = network.minimum
            val max =
                FormatUtils.format(
                    currentNetwork?.availableAmount ?: "0",
                    currentNetwork?.amountScale ?: 8
                )
            // The minimum is compared with the formatted maximum: greater uses limit_1 (for
            // example minimum 10 and available 3), equal uses limit_3 with the minimum alone, and
            // otherwise limit_2 shows the range with the symbol.
            binding.inputAmount.errorTipView.text =
                if (BigDecimal(min).compareTo(BigDecimal(max)) == 1) String.format(
                    resources.getString(R.string.input_amount_limit_1),
                    min,
                    max
                ) else
                    if (BigDecimal(min).compareTo(BigDecimal(max)) == 0) String.format(
                        resources.getString(R.string.input_amount_limit_3),
                        min
                    ) else
                        String.format(
                            resources.getString(R.string.input_amount_limit_2),
                            min,
                            max,
                            coinSymbol
                        )
            return false
        }
    }

    /**
     * Puts the available amount, formatted at the network's scale and followed by the symbol, into
     * the available_amount template.
     */
    private fun setInputAmountBottomTip(availableAmount: String?, scale: Int) {
        binding.inputAmount.setBottomTip(
            String.format(
                getString(R.string.available_amount),
                FormatUtils.formatD(availableAmount, scale).toString() + " " + coinSymbol
            )
        )
    }

    /**
     * Returns true when the fee blocks sending. Shared wallet destinations are never blocked.
     * Otherwise a fee above the native coin balance blocks, for example fee 0.001 against balance
     * 0.0005, while an equal fee passes.
     */
    private fun feedIllegal(amountNum: Double): Boolean {
        if (selectWallet.isNotNull() && WalletType.isShareWallet(selectWallet?.type)) return false
        var string = feeText
        return try {
            if (feeAmount.compareTo(nativeCoinBalance) > 0) {
                binding.tvFee.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_negative_bbc_color_06c287
                    )
                )
                string =
                    String.format(
                        resources.getString(R.string.send_coin_feed_tip_1),
                        nativeCoinBalanceText.toString(),
                        feeText
                    )

                true
            } else {
                binding.tvFee.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_text_2b2b2b_dbffffff
                    )
                )

                false
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            true
        }.apply {
            // Runs for every outcome, showing the warning text when blocked and the plain fee text
            // otherwise.
            binding.tvFee.text = String.format(resources.getString(R.string.fee_amount), string)
        }
    }

    /**
     * Shared wallet destinations show the support text instead of a fee; otherwise the colour is
     * reset and the last fee text shown.
     */
    private fun checkFeed() {
        if (WalletType.isShareWallet(selectWallet?.type)) {
            binding.tvFee.text = getString(R.string.support_info_1)
        } else {
            binding.tvFee.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_text_2b2b2b_dbffffff
                )
            )
            binding.tvFee.text = String.format(resources.getString(R.string.fee_amount), feeText)
        }
    }

    fun onError(error: Throwable) {
        this.showToast(error.getMessage())
    }

    /**
     * Returns the first network, in list order, whose whitelist has this exact address, or null
     * when there is no wallet or no match.
     */
    private fun findNetWork(address: String): Network? {
        return currentWallet?.networkList?.firstOrNull {
            it.whitelistedAddressList?.any { it.address == address } == true
        }
    }

    /**
     * Sends no request without a symbol or network, and uses "" as the wallet id when no wallet is
     * loaded. Results reach the WithdrawFeeSuccess branch collected in setUpViews.
     */
    private fun getFee(networkCode: String?) {
        val asset = coinSymbol ?: return
        val network = networkCode ?: return
        viewModel.getWithdrawShareFee(asset, network, currentWallet?.walletId ?: "")
    }

    private fun showSelectNetworkDialog() {
        val networkList = currentWallet?.networkList ?: return
        // Beans are built in networkList order, so the dialog position indexes straight back into
        // networkList.
        val list = ArrayList<DepositNetworkBean>().also {
            for (network in networkList) {
                it.add(
                    DepositNetworkBean(
                        network.network,
                        network.networkFullName,
                        network.protocol,
                        false,
                        true,
                        null
                    )
                )
            }
        }
        SelectDepositNetworkBottomDialog.newInstance(
            list,
            object : SelectDepositNetworkBottomDialog.OnNetworkSelectListener {
                @SuppressLint("SetTextI18n")
                override fun onDepositNetworkSelect(
                    depositNetworkBean: DepositNetworkBean,
                    position: Int
                ) {
                    currentNetwork = networkList[position]
                    networkCode = networkList[position].network
                    binding.tvNetwork.text = depositNetworkBean.getNetworkString()
                    // A selected address is cleared, since it may not belong to the new network.
                    if (selectAddress != null) {
                        binding.tvAddressLabel.visibility = View.GONE
                        binding.tvAddress.text = ""
                        selectAddress = null
                    }
                    getFee(currentNetwork?.network)
                }

                override fun onDismiss() {
                }
            }
        ).show(supportFragmentManager, "SelectDepositNetworkBottomDialog")
    }

    companion object {
        /**
         * Shows nothing unless a wallet is the destination; the text depends on whether it is a
         * shared wallet.
         */
        private fun showTooltipOnClick(activity: WithdrawAssetOfShareWalletActivity, view: View) {
            val wallet = activity.selectWallet ?: return
            val string =
                if (WalletType.isShareWallet(wallet.type)) {
                    activity.getString(R.string.support_info_2)
                } else {
                    activity.getString(R.string.support_info_4)
                }
            val location = IntArray(2)
            view.getLocationInWindow(location)
            // Places the popup just below the tapped view.
            val startY = location[1] + view.height
            val toolTipPopupWindow =
                BNCToolTipPopupWindow(
                    activity,
                    string,
                    BNCToolTipPopupWindow.TipType.MULTIPLELINE,
                    BNCToolTipPopupWindow.ArrowLocation.UP_LEFT
                )
            toolTipPopupWindow.showAtLocation(view, 48, 0, startY)
            // Posted so the offset is computed once the tooltip view exists. With a 1080 px wide
            // screen, a 600 px maximum width and startX 100, the offset is 100 - 240 = -140 px
            // before conversion to dp.
            toolTipPopupWindow.tooltip?.post {
                val startX = location[0]
                val msgWidth = activity.resources.displayMetrics.widthPixels
                val offset =
                    startX -
                        (msgWidth - toolTipPopupWindow.tooltip!!.tipView.maxWidth) / 2
                toolTipPopupWindow.setOffset(DimensionUtils.getPxToDp(offset.toFloat()))
            }
        }

        /**
         * Opens history for the current network and symbol.
         */
        private fun showHistoryOnClick(activity: WithdrawAssetOfShareWalletActivity, view: View) {
            ARouter.getInstance()
                .build("/asset/share_wallet_history")
                .withInt(
                    "share_wallet_history_type",
                    30
                )
                .withString("network", activity.networkCode)
                .withString("symbol", activity.coinSymbol)
                .navigation()
        }

        private fun goBackOnClick(activity: WithdrawAssetOfShareWalletActivity, view: View) {
            activity.onBackPressed()
        }

        private fun showDestinationOnClick(activity: WithdrawAssetOfShareWalletActivity, view: View) {
            activity.showDestination()
        }

        private fun showUserGuideOnClick(activity: WithdrawAssetOfShareWalletActivity, view: View) {
            UserGuideDialog
                .newInstance(
                    activity.getUserGuideConfigs()
                ) {
                }
                .show(activity.supportFragmentManager, "ReceiveUserGuideDialog")
        }

        /**
         * Does nothing without a symbol, and passes a null amount as "".
         */
        private fun showConfirmOrderOnClick(activity: WithdrawAssetOfShareWalletActivity, view: View) {
            val symbol = activity.coinSymbol ?: return
            ConfirmOrderBottomDialog
                .newInstance(
                    activity.asset,
                    symbol,
                    activity.currentWallet,
                    activity.selectWallet,
                    activity.selectAddress,
                    activity.currentNetwork,
                    activity.amount ?: ""
                )
                .show(
                    activity.supportFragmentManager,
                    "ConfirmOrderBottomDialog"
                )
        }

        private fun showNetworkOnClick(activity: WithdrawAssetOfShareWalletActivity, view: View) {
            activity.showSelectNetworkDialog()
        }
    }
}
