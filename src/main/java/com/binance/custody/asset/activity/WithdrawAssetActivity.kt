/*
 * Runs the screen that sends an asset from a custody wallet over one network, reached through the
 * "/asset/send" route, whose extras ARouter injects into the annotated fields. createViewDelegate
 * inflates the layout and wraps it in the collapse scaffold, and setUpViews then wires the amount
 * field, the send button and the observer of viewModel.state. Each resume reloads the asset info,
 * which picks the current wallet and network, and a fee result fills the fee fields that
 * validation reads. Every amount edit disables the send button, then re-checks blank input, the
 * network's range and the fee against the native coin balance before enabling it again.
 * Destination picks arrive through the selection callbacks, and the send button opens
 * ConfirmOrderBottomDialog with the chosen wallet, network, destination and amount.
 */
package com.binance.custody.asset.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.android.uikit.tooltip.BNCToolTipPopupWindow
import com.binance.custody.asset.R
import com.binance.custody.asset.beans.WhitelistedAddress
import com.binance.custody.asset.dialog.ConfirmOrderBottomDialog
import com.binance.custody.asset.model.WithdrawalWallet
import com.veldetix.base.model.BaseWallet
import com.veldetix.base.widget.actionButton.ActionButtonView
import app.withdraw.WithdrawAssetBaseActivity
import app.ui.collapse.CollapsibleToolbar
import app.ui.collapse.CollapseScaffoldController
import scaffold.CollapseScaffold
import databinding.WithdrawAssetBinding
import app.ui.button.ActionButtonData
import app.ui.button.DialogButtons
import app.format.FormatUtils
import display.DimensionUtils
import app.util.launchAndCollect
import app.prefs.ext.WalletState
import app.wallet.state.WithdrawState
import app.model3.WithdrawalFeeBean
import app.status2.getMessage
import view.showToast
import java.math.BigDecimal

@Route(path = "/asset/send")
class WithdrawAssetActivity : WithdrawAssetBaseActivity(), CollapsibleToolbar {

    /**
     * Assigned only in createViewDelegate; if setUpViews or any handler touches it first, the
     * lateinit read throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: WithdrawAssetBinding
    override var layoutResId : Int = R.layout.activity_asset_send
    /**
     * Every CollapsibleToolbar method of this class forwards to this controller, which owns the
     * title, back button, footer and toolbar content.
     */
    private val scaffold: CollapseScaffoldController = CollapseScaffoldController()

    @Autowired(name = "asset")
    @JvmField
    var asset: String = ""

    @Autowired(name = "symbol")
    @JvmField
    var symbol: String? = null

    @Autowired(name = "network")
    @JvmField
    var network: String = ""

    @Autowired(name = "networkFullName")
    @JvmField
    var networkFullName: String = ""

    @Autowired(name = "protocol")
    @JvmField
    var protocol: String = ""

    @Autowired(name = "isNative")
    @JvmField
    var isNative: Boolean = false

    @Autowired(name = "canWithdraw")
    @JvmField
    var canWithdraw: Boolean = false

    /**
     * The route key is "data", not "need_memo"; the value is forwarded under "need_memo" when
     * opening the add-address screen.
     */
    @Autowired(name = "data")
    @JvmField
    var needMemo = false

    override fun getNetwork(): String = network

    @SuppressLint("SetTextI18n")
    override fun setUpViews(savedInstanceState: Bundle?) {
        // Must run before any field below is read, because the route extras only overwrite the
        // defaults here.
        ARouter.getInstance().inject(this)

        setOnBackButtonClickListener { onBackPressed() }
        setTitle("${getString(R.string.send)} $symbol")
        setFooter(actionButtonView)
        actionButtonView.setup(DialogButtons.SingleButton(actionButton))
        // Limits typed characters to digits and the dot.
        binding.inputAmount.etInputContentView.keyListener = DigitsKeyListener.getInstance("0123456789.")
        binding.inputAmount.setShowErrorTip(false)
        // Stays disabled until afterTextChanged passes every check.
        actionButtonView.setPositiveButtonEnable(false)
        // A native asset shows only the full network name; otherwise a non-empty protocol is
        // appended in parentheses, so full name "A" with protocol "B" shows "A(B)", and an empty
        // protocol shows just "A".
        if (isNative) binding.networkName.text=networkFullName else binding.networkName.text = "${networkFullName}${if(protocol.isEmpty()) "" else "(${protocol})"}"

        binding.inputAmount.etInputContentView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {


            }


            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(editable: Editable?) {
                // Disabled first, so any early return below leaves the button off.
                actionButtonView.setPositiveButtonEnable(false)
                // Stored in the shared amount field that withdraw later passes to the confirm
                // dialog.
                amount = editable.toString()
                val amountD = FormatUtils.parseDoubleOrZero(amount)
                // The checks run in order and stop at the first failure: blank input, range
                // against the network, then fee against the native balance.
                if (inputAmountIsNull()) return
                if (!checkInputValid(amountD)) return
                if (feedIllegal(amountD)) return
                actionButtonView.setPositiveButtonEnable(true)
            }
        })

        binding.inputAmount.setTextButtonClickLister {
            // Fills in the whole available amount at 8 decimals, or "0" while no network is known.
            val amountStr = currentNetwork?.availableAmount ?: "0"
            binding.inputAmount.setInputText(FormatUtils.formatD(amountStr, 8))
        }

        if (symbol?.isNotEmpty() == true) {
            binding.inputAmount.setRightUnit(symbol!!)
        }

        binding.tooltipIcon.setOnClickListener { view ->
            showTooltip(view)
        }

        // Only reveals the disabled tip; the send button is still governed by the amount checks.
        if (!canWithdraw) binding.disabledTip.root.visibility = View.VISIBLE

        launchAndCollect(viewModel.state, lifecycleScope) {
            when (this) {
                is WithdrawState.Empty -> {
                    showProgressDialog()
                }
                is WithdrawState.WithdrawAssetInfoSuccess -> {
                    onWithdrawAssetInfo(data)
                    // Keeps the progress dialog up while a fee request is still loading, so the
                    // following WithdrawFeeSuccess hides it.
                    if (!isLoadingFee) hideProgressDialog()
                }
                is WithdrawState.WithdrawFeeSuccess -> {
                    hideProgressDialog()
                    onWithdrawFee(data)
                }
                is WithdrawState.WithdrawFailed -> {
                    hideProgressDialog()
                    onError(e)
                }
                else -> {}
            }
        }
    }

    override fun work(savedInstanceState: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the add-address screen, so the wallet
        // and network lists are refreshed; nothing is requested when symbol is null.
        symbol?.let { viewModel.getWithdrawAssetInfo(it, WalletState.mInstitutionId) }
    }

    /**
     * Returns true only when a network is known and the amount is within its minimum and available
     * amount; on failure the error tip replaces the bottom tip and the fee text is reset to the
     * plain fee.
     */
    private fun checkInputValid(amount: Double): Boolean {
        if (currentNetwork?.let {
                amount < FormatUtils.parseDoubleOrZero(it.minimum)
                        || amount > FormatUtils.parseDoubleOrOne(
                    currentNetwork?.availableAmount
                )
            } == true) {
            binding.inputAmount.setShowBottomTip(false)
            binding.inputAmount.setShowErrorTip(true)
            binding.feeText.setTextColor(ContextCompat.getColor(this, R.color.ll2))
            binding.feeText.text =
                String.format(
                    resources.getString(R.string.fee_amount),
                    feeText
                )
            val minimum = currentNetwork?.minimum
            val maxWithdraw = (currentNetwork?.availableAmount) ?: "0"
            val maxWithdrawDisplay = FormatUtils.format(maxWithdraw, walletBean?.amountScale ?: 8)
            // BigDecimal.compareTo ignores scale, so minimum "0.01" against a display of "0.0100"
            // counts as equal and picks limit_3, while "0.01" against "0.005" returns 1 and picks
            // limit_1, the case where no amount can pass.
            val text = if (BigDecimal(minimum).compareTo(BigDecimal(maxWithdrawDisplay)) == 1) {
                String.format(
                    resources.getString(R.string.input_amount_limit_1),
                    minimum,
                    maxWithdrawDisplay
                )
            } else if (BigDecimal(minimum).compareTo(BigDecimal(maxWithdrawDisplay)) == 0) {
                String.format(resources.getString(R.string.input_amount_limit_3), minimum)
            } else {
                String.format(
                    resources.getString(R.string.input_amount_limit_2),
                    minimum,
                    maxWithdrawDisplay,
                    symbol
                )
            }

            binding.inputAmount.errorTipView.text = text
            return false
        }
        // Reached with no network when the first check was skipped, so input is rejected until
        // asset info supplies a matching network.
        if (currentNetwork == null) return false
        binding.inputAmount.setShowErrorTip(false)
        showAmountBottomTip()
        binding.inputAmount.setShowBottomTip(true)
        return true
    }

    /**
     * Returns true when the fee blocks sending: the fee exceeds the native balance, or, for a
     * native asset, exceeds the balance left after the amount. Example: native, balance 1.0,
     * amount 0.95, fee 0.1 gives 0.1 > 0.05, so it returns true and the button stays disabled.
     */
    private fun feedIllegal(amount: Double): Boolean {
        var feeValid = true
        var displayText = feeText
        // If a step throws, feeValid keeps its starting true, so the button stays disabled and the
        // plain fee text is shown.
        try {
            if (feeAmount > nativeCoinBalance) {
                binding.feeText.setTextColor(ContextCompat.getColor(this, R.color.ll1))
                displayText =
                    String.format(
                        resources.getString(R.string.send_coin_feed_tip_1),
                        nativeCoinBalanceText,
                        feeText
                    )
                feeValid = true
            } else if (isNative && feeAmount > nativeCoinBalance.subtract(BigDecimal(amount.toString()))) {
                binding.feeText.setTextColor(ContextCompat.getColor(this, R.color.ll1))
                displayText =
                    String.format(
                        resources.getString(R.string.send_coin_feed_tip_2),
                        feeText
                    )
                feeValid = true
            } else {
                binding.feeText.setTextColor(ContextCompat.getColor(this, R.color.ll2))
                feeValid = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.feeText.text = String.format(
            resources.getString(R.string.fee_amount),
            displayText
        )
        return feeValid
    }

    /**
     * A blank amount clears the error tip, restores the available-amount tip and returns true,
     * which ends validation with the button disabled.
     */
    private fun inputAmountIsNull() = if (amount.isNullOrBlank()) {
        binding.inputAmount.setShowErrorTip(false)
        showAmountBottomTip()
        true
    } else false

    /**
     * Picks the native or the network/protocol text, then opens the popup with TOP gravity at the
     * icon's bottom edge in window coordinates.
     */
    private fun showTooltip(view: View) {
        var contentText: String
        if (isNative) contentText = getString(R.string.send_page_tips_1)
        else contentText = String.format(resources.getString(R.string.send_page_tips_2), network, networkFullName, protocol)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val yLocation = location[1]
        val height = view.height
        val toolTipPopup = BNCToolTipPopupWindow(
            this,
            contentText,
            BNCToolTipPopupWindow.TipType.MULTIPLELINE,
            BNCToolTipPopupWindow.ArrowLocation.UP_LEFT
        )
        toolTipPopup.showAtLocation(
            view,
            Gravity.TOP, 0, yLocation + height
        )
        // Position the tooltip relative to the icon once it has been laid out
        toolTipPopup.tooltip?.post {
            // Computed in a post so it runs after the tooltip view exists; the offset is the
            // icon's right edge minus half the screen width plus the view's pivotX, converted from
            // pixels by getPxToDp.
            val offX: Float = binding.tooltipIcon.right - (this.getResources().displayMetrics.widthPixels / 2 - view.pivotX)
            toolTipPopup.setOffset(DimensionUtils.getPxToDp(offX))
        }
    }

    /**
     * Inflates the layout, binds it, and returns the scaffold root that wraps the bound content.
     */
    override fun createViewDelegate(): View {
        val contentView: View = layoutInflater.inflate(R.layout.activity_asset_send, null, false)
        binding = WithdrawAssetBinding.bind(contentView)
        return getCollapseScaffold(binding).root
    }

    /**
     * Both pickers funnel into onDestinationDialogClick with the other argument null.
     */
    override fun onWalletSelect(wallet: BaseWallet) {
        onDestinationDialogClick(null, wallet)
    }

    override fun onAddressSelect(address: WhitelistedAddress) {
        onDestinationDialogClick(address, null)
    }

    override fun onAddAddressClick() {
        // Opened with request code 1, and the list is refreshed when this screen resumes.
        ARouter.getInstance().build("/asset/addressadd")
            .withString("asset", asset)
            .withString("symbol", symbol)
            .withString("network", network)
            .withBoolean("need_memo", needMemo)
            .navigation(this, 1)
    }

    /**
     * Keeps selectAddress and selectWallet mutually exclusive and shows only the matching rows;
     * with both null it does nothing, and an address wins if both are given.
     */
    private fun onDestinationDialogClick(address: WhitelistedAddress?, wallet: BaseWallet?) {
        if (address == null && wallet == null) return
        if (address != null) {
            selectAddress = address
            selectWallet = null
            binding.walletRow.visibility = View.GONE
            binding.addressLabel.visibility = View.VISIBLE
            binding.addressValue.visibility = View.VISIBLE
            binding.addressLabel.text = selectAddress?.label
            binding.addressValue.text = selectAddress?.address
            // A missing or empty memo hides the memo row and clears its text, so a previous
            // address's memo is not left visible.
            if (selectAddress?.memo.isNullOrEmpty()) {
                binding.memo.visibility = View.GONE
                binding.memo.text = ""
            } else {
                binding.memo.text = String.format(getString(R.string.memo), selectAddress?.memo)
                binding.memo.visibility = View.VISIBLE
            }
        } else {
            selectAddress = null
            selectWallet = wallet
            binding.addressLabel.visibility = View.GONE
            binding.addressValue.visibility = View.GONE
            binding.walletRow.visibility = View.VISIBLE
            binding.walletIcon.setImageResource(walletResID)
            binding.selectedWalletName.text = selectWallet?.name
        }

    }

    /**
     * An empty list is ignored, keeping the earlier wallet and network; when no wallet matches
     * WalletState.mCurrentWalletId, currentWallet becomes null and amount checks fail until one
     * does.
     */
    private fun onWithdrawAssetInfo(withdrawalWallets: List<WithdrawalWallet>) {
        if (withdrawalWallets.isEmpty()) return
        walletLists = withdrawalWallets
        currentWallet =
            withdrawalWallets.firstOrNull { it.walletId == WalletState.mCurrentWalletId }
        processWalletInfo(currentWallet)
    }

    private fun processWalletInfo(wallet: WithdrawalWallet?) {
        walletBean = wallet
        // Reads currentWallet, which onWithdrawAssetInfo set to the same wallet passed in, and
        // matches the network by exact string equality with the route's network.
        currentNetwork = currentWallet?.networkList?.firstOrNull {
            val networkStr = it.network
            networkStr == network
        }
        currentNetwork?.let { currentNetwork ->
            // The first whitelisted address is preselected only while no destination is picked,
            // so a reload on resume keeps the user's pick.
            if (selectAddress == null && selectWallet == null) selectAddress = currentNetwork.whitelistedAddressList?.firstOrNull()
            binding.walletName.text = currentWallet?.walletName
            binding.inputAmount.etInputContentView
                .hint = resources.getString(R.string.com_030) + resources.getString(R.string.com_102) + currentNetwork.minimum
            // The destination picker and amount hint are wired only once a matching network
            // exists.
            binding.destinationSelector.setOnClickListener { showDestination() }
            setInputAmountBottomTip(currentNetwork.availableAmount, currentNetwork.amountScale)
        }
    }

    /**
     * Formats the available amount to the network's own scale and appends the symbol.
     */
    private fun setInputAmountBottomTip(amountStr: String?, amountScale: Int) {
        binding.inputAmount.setBottomTip(
            String.format(
                getString(R.string.available_amount),
                "${FormatUtils.formatD(amountStr, amountScale)} $symbol"
            )
        )
    }

    private fun showAmountBottomTip() {
        currentNetwork?.let { setInputAmountBottomTip(it.availableAmount, it.amountScale) }

    }

    /**
     * Called from the send button; a null amount is passed as an empty string.
     */
    internal fun withdraw() {
        ConfirmOrderBottomDialog.newInstance(
            asset,
            symbol,
            currentWallet,
            selectWallet,
            selectAddress,
            currentNetwork,
            amount ?: ""
        ).show(supportFragmentManager, "ConfirmOrderBottomDialog")
    }

    private fun onWithdrawFee(withdrawFee: WithdrawalFeeBean) {
        // Display strings use 8 decimals and two spaces before the fee coin, and are what
        // feedIllegal and checkInputValid show.
        feeText = FormatUtils.format(withdrawFee.feeAmount, 8) + "  " + withdrawFee.feeCoin
        nativeCoinBalanceText =
            FormatUtils.format(withdrawFee.nativeCoinBalance, 8) + "  " + withdrawFee.feeCoin
        // If feeAmount fails to parse, neither value changes; if only the balance fails, feeAmount
        // is updated and the old balance stays.
        try {
            feeAmount = BigDecimal(withdrawFee.feeAmount)
            nativeCoinBalance = BigDecimal(withdrawFee.nativeCoinBalance)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only redraws the fee text; the fee check re-runs with these values the next time the
        // amount text changes.
        binding.feeText.setTextColor(ContextCompat.getColor(this, R.color.ll2))
        binding.feeText.text = String.format(
            resources.getString(R.string.fee_amount),
            feeText
        )
    }

    fun onError(e: Throwable) {
        showToast(e.getMessage())
    }

    private val actionButtonView: ActionButtonView by lazy {
        ActionButtonView(this)
    }

    /**
     * Created disabled; its click starts the confirm dialog through withdraw.
     */
    private val actionButton: ActionButtonData by lazy {
        ActionButtonData(getString(R.string.send),
            isEnabled = false) {
            withdraw()
        }
    }

    override fun setCollapsible(nestedScrollView: NestedScrollView) {
        scaffold.setCollapsible(nestedScrollView)
    }

    override fun setCollapsible(recyclerView: RecyclerView) {
        scaffold.setCollapsible(recyclerView)
    }

    override fun setCollapsible(view: View) {
        scaffold.setCollapsible(view)
    }

    override fun setCollapsible(boolean: Boolean) {
        scaffold.setCollapsible(boolean)
    }

    override fun getCollapseScaffold(view: View): CollapseScaffold = scaffold.getCollapseScaffold(view)

    override fun getCollapseScaffold(view: ViewBinding): CollapseScaffold = scaffold.getCollapseScaffold(view)

    override fun setTitle(title: String) {
        scaffold.setTitle(title)
    }

    override fun setDescription(description: String) {
        scaffold.setDescription(description)
    }

    override fun setOnBackButtonClickListener(listener: (View) -> Unit) {
        scaffold.setOnBackButtonClickListener(listener)
    }

    override fun addActionItem(view: View) {
        scaffold.addActionItem(view)
    }

    override fun addActionItem(viewBinding: ViewBinding) {
        scaffold.addActionItem(viewBinding)
    }

    override fun setFooter(view: View) {
        scaffold.setFooter(view)
    }

    override fun setFooter(viewBinding: ViewBinding) {
        scaffold.setFooter(viewBinding)
    }

    override fun setToolbarContent(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        scaffold.setToolbarContent(view, left, top, right, bottom)
    }

    override fun setToolbarContent(viewBinding: ViewBinding, left: Int, top: Int, right: Int, bottom: Int) {
        scaffold.setToolbarContent(viewBinding, left, top, right, bottom)
    }
}
