/*
 * Runs a screen that settles an amount of a mirrored coin for a bound account through either the
 * vendor or the custody channel, behind a two-factor check. Router injection fills the coin and
 * the account, and work() asks for the coin list. Each list result on the state flow refreshes the
 * coin's available amount, rebuilds the amount input and then asks for the fee, whose result fills
 * the fee row. The channel field drives the option backgrounds, the fee row, the tips text, the
 * fee balance check and the two-factor scene. The settle button runs checkFee, then the two-factor
 * dialog, whose callback sends the typed amount to the view model; the outcome comes back as a
 * one-off event shown as a toast.
 */
package com.binance.custody.launcher.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.android.uikit.button.BNCButton
import com.binance.custody.launcher.R
import com.binance.custody.launcher.bean.MirroredCoinBean
import com.binance.custody.launcher.viewmodel.SettleViewModel
import com.veldetix.base.widget.actionButton.ActionButtonView
import com.veldetix.launcher.bean.CollateralBindAccountBean
import com.veldetix.launcher.model.ChannelType
import com.veldetix.network.exception.RequestNetworkException
import app.ui.button.ActionButtonData
import app.ui.button.DialogButtons
import app.hilt.SettleBaseActivity
import app.callback.ResultCallback
import app.status2.checkDigits
import app.status2.getMessage
import databinding.SettleBinding
import app.format.FormatUtils
import app.format.toDoubleSafely
import app.model2.SettleMode
import app.ui.collapse.CollapseScaffoldController
import app.ui.collapse.CollapsibleToolbar
import app.ui.collapse.ToolTipHost
import app.ui.collapse.TooltipManager
import app.state.GetFeeState
import app.state.SettleState
import toast.ToastHelper
import event.DismissEvent
import org.greenrobot.eventbus.EventBus
import twofa.TwofaApiService
import app.util.launchAndCollect
import app.util.toFloatOrZero
import app.prefs.ext.WalletState
import app.status.clear
import app.status.safetyLoad
import java.util.Locale
import javax.inject.Inject

@Route(path = "/launcher/settle")
class SettleActivity : SettleBaseActivity(),
    CollapsibleToolbar by CollapseScaffoldController(),
    ToolTipHost by TooltipManager() {

    private lateinit var binding: SettleBinding
    private val viewModel: SettleViewModel by viewModels()
    private val actionButtonView: ActionButtonView by lazy { ActionButtonView(this) }

    /**
     * Filled by ARouter from the "mirrored_coin" extra, then replaced by setupCoin with a copy
     * that carries the amount from the latest list, so the input listeners check against that
     * amount.
     */
    @Autowired(name = "mirrored_coin")
    lateinit var coin: MirroredCoinBean

    /**
     * Its id keys the coin list and the settle call, while its walletId keys the fee request.
     */
    @Autowired(name = "bind_account")
    lateinit var bindAccount: CollateralBindAccountBean

    /**
     * Starts as VENDOR, so the fee row stays hidden and checkFee passes until the user picks
     * custody.
     */
    private var channel = ChannelType.VENDOR

    // The amount watcher of the coin last set up, replaced when the input is set up for a new list
    private var amountWatcher: TextWatcher? = null

    @Inject
    lateinit var twofaApiService: TwofaApiService

    override var layoutResId: Int = R.layout.activity_settle

    override fun createViewDelegate(): View {
        // The binding must be assigned here, before setUpViews reads it, and it is wrapped first
        // by the collapse scaffold and then by the tooltip scaffold.
        binding = SettleBinding.inflate(layoutInflater)
        return getToolTipsScaffold(getCollapseScaffold(binding)).root
    }

    @SuppressLint("SetTextI18n")
    override fun setUpViews(savedInstanceState: Bundle?) {
        // Must come first: the setup calls below read the lateinit coin and bindAccount, which
        // throw if read before injection.
        ARouter.getInstance().inject(this)
        setupChannel()
        setupTips()
        setupScaffold()
        setupAccountInfo()
        setupRefreshLayout()
        binding.ivVendor.setOnClickListener { changeChannel(ChannelType.VENDOR) }
        binding.ivCustody.setOnClickListener { changeChannel(ChannelType.BINANCE_CUSTODY) }
        binding.ivTips.setOnClickListener {
            showTooltips(it, getString(R.string.send_page_tips_1))
        }


        // List and fee results share this one flow, so each state both ends the loading UI and
        // decides the next step.
        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            when (state) {
                is GetFeeState.Loading -> {
                    showProgressDialog(false)
                }
                is GetFeeState.Failure -> {
                    hideProgressDialog()
                    binding.bncRl.bncFinishRefresh()
                    handleThrowable(state.error)
                }

                is GetFeeState.Success -> {
                    hideProgressDialog()
                    binding.bncRl.bncFinishRefresh()
                    // setupCoin must run before getFee because it replaces coin; this chain
                    // repeats on every list load, pull-to-refresh included, so the fee is asked
                    // for again each time.
                    setupCoin(state.coins, coin)
                    viewModel.getFee(coin.symbol, coin.network, bindAccount.walletId)
                }

                is GetFeeState.GetFeeSuccess -> {
                    hideProgressDialog()
                    with(binding) {
                        tvFee.text =
                            "${FormatUtils.format(state.data.bufferedFee, state.data.feeScale)} ${state.data.feeCoin}"
                    }
                }
            }
        }

        // Settle outcomes come on a separate event flow; a network exception shows its own
        // message, and any other error shows a fixed failure text.
        viewModel.event.launchAndCollect(lifecycleScope) { event ->
            when (event) {
                is SettleState.SettleFailure -> {
                    hideProgressDialog()
                    if (event.error is RequestNetworkException) {
                        showToast(event.error.getMessage())
                    } else {
                        showFailureToast(2131821509)
                    }
                }
                is SettleState.SettleSuccess -> {
                    hideProgressDialog()
                    showSuccessToast(2131821513)
                }
            }
        }
    }

    override fun work(savedInstanceState: Bundle?) {
        // The fee is asked for once the coin list has shown: both results arrive through the one
        // state flow, where the later one would replace the earlier before it shows.
        viewModel.getMirroredCoinList(bindAccount.id)
    }

    @SuppressLint("SetTextI18n")
    private fun setupAccountInfo() {
        with(binding) {
            tvThirdUserId.text = bindAccount.thirdUserId
            tvWalletName.text = bindAccount.walletName
        }

    }

    private fun setupChannel() {
        // Background of a selected or an unselected channel option
        fun getBackgroundId(selected: Boolean): Int =
            if (selected) 2131230862 else 2131230881

        with(binding) {
            ivVendor.setBackgroundResource(getBackgroundId(channel == ChannelType.VENDOR))
            ivCustody.setBackgroundResource(getBackgroundId(channel == ChannelType.BINANCE_CUSTODY))
            // The fee row shows only for the custody channel, matching checkFee, which skips the
            // balance check for VENDOR.
            tvFee.isVisible = channel == ChannelType.BINANCE_CUSTODY
            llFee.isVisible = channel == ChannelType.BINANCE_CUSTODY
        }
    }

    private fun setupTips() {
        val tipsId = if (channel == ChannelType.BINANCE_CUSTODY) 2131821516 else 2131821515
        binding.layoutTips.tvTips.text = mContext?.getString(tipsId)
    }

    @SuppressLint("SetTextI18n")
    private fun setupCoin(coins: List<MirroredCoinBean>, mirroredCoinBean: MirroredCoinBean) {
        // Matches by id in the fresh list; with no match, the copy's amount becomes null, so the
        // Max button and the enable check have no usable amount.
        val remoreCoin = coins.firstOrNull { it.id == mirroredCoinBean.id }
        coin = mirroredCoinBean.copy(amount = remoreCoin?.amount)
        setupInput(coin)
        setupCoin(coin)
        binding.inputAmount.setAvailableLable("${getString(2131821512)} ${FormatUtils.formatAmount(coin.amount,coin.amountScale)}")
        // The input is emptied with each new list or picked coin, so an amount typed for the
        // previous coin is not kept.
        binding.inputAmount.amountInputView.clear()
        binding.inputAmount.setShowLeft(false)
    }

    private fun setupScaffold() {
        setTitle(getString(R.string.settle))
        setOnBackButtonClickListener { onBackPressed() }
        actionButtonView.setup(
            DialogButtons.SingleButton(
                ActionButtonData(
                    getString(R.string.settle),
                    BNCButton.ButtonType.button,
                    false
                ) { onSettleClick() })
        )
        setFooter(actionButtonView)
    }

    private fun setupRefreshLayout() {
        binding.bncRl.bncSetRefreshListener {
            // Pull-to-refresh reloads the list, which then flows through the Success branch again.
            viewModel.getMirroredCoinList(bindAccount.id, true)
        }
    }

    private fun setupCoin(mirroredCoinBean: MirroredCoinBean) {
        with(binding) {
            wCoinDropDown.ivIcon.safetyLoad(mirroredCoinBean.iconUrl)
            wCoinDropDown.tvSymbol.setText(mirroredCoinBean.symbol)
            wCoinDropDown.tvProtocol.isVisible = mirroredCoinBean.protocol.isNotBlank()
            wCoinDropDown.tvProtocol.text = mirroredCoinBean.protocol
            wCoinDropDown.tvNetwork.text = mirroredCoinBean.network
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupInput(mirroredCoinBean: MirroredCoinBean) {
        with(binding) {
            inputAmount.apply {
                tvMax.text = context.getString(R.string.max).uppercase(Locale.getDefault())
                // Opens the coin list with SETTLE_AND_DONE.ordinal as the request code; the picked
                // coin returns through onActivityResult.
                wCoinDropDown.root.setOnClickListener {
                    ARouter.getInstance()
                        .build("/launcher/binancemirrorcoinlist")
                        .withOptionsCompat(ActivityOptionsCompat.makeSceneTransitionAnimation(this@SettleActivity))
                        .withParcelable("bind_account", bindAccount)
                        .withSerializable(
                            "binance_mirror_type",
                            SettleMode.SETTLE_AND_DONE
                        )
                        .navigation(this@SettleActivity, SettleMode.SETTLE_AND_DONE.ordinal)
                }
                setOnMaxClickListener {
                    // Fills the input with the formatted available amount only when checkDigits
                    // accepts it at the coin's scale; otherwise the tap does nothing.
                    val amount = FormatUtils.formatAmount(mirroredCoinBean.amount, mirroredCoinBean.amountScale)
                        .takeIf { it.checkDigits(mirroredCoinBean.amountScale) }
                    amount?.let { setAmount(it) }
                }
                with(amountInputView) {
                    // The listeners capture mirroredCoinBean, so this setup reruns for each coin,
                    // and the old watcher is removed first so only one watcher checks against the
                    // current amount.
                    removeTextChangedListener(amountWatcher)
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                        override fun afterTextChanged(s: Editable?) {
                            s?.apply {
                                // Drop the last typed character when it exceeds the coin's scale
                                if (!s.toString().checkDigits(mirroredCoinBean.amountScale)) {
                                    // For example "1.234" has lastIndex 4, so take(4) gives
                                    // "1.23"; setText fires this watcher again with the shorter
                                    // text.
                                    this@with.setText(s.toString().take(s.lastIndex))
                                    this@with.setSelection(s.lastIndex)
                                }
                                // Recomputed on every change, so the settle button follows the
                                // typed amount against the coin's available amount.
                                actionButtonView.setPositiveButtonEnable(
                                    isSettleButtonEnable(
                                        s.toString(),
                                        mirroredCoinBean.amount
                                    )
                                )
                            }
                        }
                    }.also { amountWatcher = it })
                    // On losing focus the entered amount is compared with the available amount,
                    // and an error tip is set when it is larger and cleared otherwise; on gaining
                    // focus the keyboard is forced open.
                    setOnFocusChangeListener { v, hasFocus ->
                        val imm =
                            getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
                        if (!hasFocus) {
                            val errorTips = this.context.getString(2131820960)
                            setErrorTips(
                                if (text.toString()
                                        .toFloatOrZero() > mirroredCoinBean.amount.toFloatOrZero()
                                ) errorTips else null
                            )
                            imm?.hideSoftInputFromWindow(v.windowToken, 0)
                        } else {
                            imm?.toggleSoftInputFromWindow(
                                currentFocus?.windowToken,
                                InputMethodManager.SHOW_FORCED,
                                0
                            )
                        }
                    }
                    // Done moves focus to focusView, which makes the input lose focus and so runs
                    // the check in the focus listener.
                    setOnEditorActionListener { _, actionId, _ ->
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            binding.focusView.requestFocus()
                            true
                        } else {
                            false
                        }
                    }
                }
            }
            with(binding.focusView) {
                // Touching outside the input pulls focus away from it in the same way, and
                // returning false leaves the touch unconsumed.
                setOnTouchListener { v, _ ->
                    v.performClick()
                    v.requestFocus()
                    false
                }
            }
        }

    }

    private fun showApproveTwoFaBottomDialog() {
        // The two-factor scene is chosen from the current channel, so a channel change before
        // clicking changes the scene asked for.
        twofaApiService.checkTwofaBySence(
            this,
            if (channel == ChannelType.BINANCE_CUSTODY) "REPAY_FROM_CUSTODY" else "REPAY_FROM_BINANCE",
            object : ResultCallback {
                override fun onCallbackCode(twofaParams: Map<String, String>) {
                    EventBus.getDefault().post(DismissEvent())
                    // The amount is read when the two-factor check succeeds, not when the button
                    // was pressed.
                    val settleAmount = binding.inputAmount.amountInputView.text.toString().toFloatOrZero()
                    viewModel.settle(coin.id, settleAmount, bindAccount.id, channel, twofaParams)
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    // An error with an empty message shows nothing.
                    if (errorMessage.isNotEmpty())
                        ToastHelper.createAndShowText(this@SettleActivity, errorMessage)
                }
            })
    }

    private fun onSettleClick() {
        if (!checkFee()) return
        showApproveTwoFaBottomDialog()
    }

    /**
     * For custody, the fee coin's wallet balance must cover the buffered fee plus the settle
     * amount when the fee is paid in the same coin: a balance of 10.2, a fee of 0.5 and an input
     * of 10 gives 10.2 < 10.5, so an error tip is set and it returns false. With no fee loaded
     * yet, the check passes.
     */
    private fun checkFee(): Boolean {
        if (channel == ChannelType.VENDOR) return true
        viewModel.networkFeeBean?.apply {
            var selfSettleAmount = 0.0
            if (feeCoin == coin.symbol)
                selfSettleAmount = binding.inputAmount.amountInputView.text.toString().toDoubleSafely()
            val feeCoinAmount =
                WalletState.mWalletBean?.coinList?.firstOrNull { it.symbol == feeCoin }?.amount
            if (feeCoinAmount.toDoubleSafely() < bufferedFee.toDoubleSafely() + selfSettleAmount) {
                binding.inputAmount.setErrorTips(
                    getString(2131821019)
                )
                return false
            }
        }
        return true
    }

    /**
     * Only the views and tips are redrawn; the fee is not asked for again on a switch.
     */
    private fun changeChannel(channel: ChannelType) {
        this.channel = channel
        setupChannel()
        setupTips()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code, not the request code, is compared with SETTLE_AND_DONE.ordinal, and
        // results without data are ignored.
        if (resultCode != SettleMode.SETTLE_AND_DONE.ordinal) return
        data ?: return
        val coin = data.extras?.getParcelable<MirroredCoinBean>("mirrored_coin")
        coin?.apply {
            // setupCoin runs first so that coin.network below already belongs to the picked coin,
            // and the amount comes from the cached list in the view model.
            setupCoin(viewModel.coins, this)
            viewModel.getFee(
                symbol,
                this@SettleActivity.coin.network,
                bindAccount.walletId,
            )
        }
    }

    /**
     * Both amounts must be above zero and the settle amount must not exceed the available one: "5"
     * against "10" enables the button, while "0" or "12" do not.
     */
    private fun isSettleButtonEnable(settleAmount: String, selfSettleAmount: String?): Boolean {
        return settleAmount.toFloatOrZero() > 0f
                && selfSettleAmount.toFloatOrZero() > 0f
                && settleAmount.toFloatOrZero() <= selfSettleAmount.toFloatOrZero()
    }
}
