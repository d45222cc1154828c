/*
 * Drives a spot-trading screen: a buy/sell order form with limit and market modes, a live order
 * book with last price and daily change, and a wallet picker whose choice also feeds the
 * open-orders view model. setUpViews collects ZenveFenViewModel's state flow and turns each state
 * into view updates. Separate collectors for the order book and the mini ticker are restarted on
 * the Done and Empty states and cancelled in onPause. The price, amount and total fields recompute
 * one another only while the edited field has focus, and the percent bar fills them from the
 * available balance. onConfirmClick runs its checks in order before a confirmation sheet passes
 * ConfirmOrderData to the view model.
 */
package com.binance.custody.trade.ui.zenvefen

import app.orderlist.OrderAdapter
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelLazy
import app.status.applicationViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kline.ChangeColorHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.android.uikit.dialog.ListBottomSheetDialogFragment
import com.binance.android.uikit.input.BNCInputNum
import com.binance.custody.asset.dialog.SpotSettingTopDialog
import com.binance.custody.data.bean.trade.ConfirmOrderData
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.launcher.dialog.ConfirmTradingBottomDialog
import com.binance.custody.launcher.dialog.TypedSelectableWalletListBottomDialog
import com.binance.custody.market.bean.TickerBean
import com.binance.custody.trade.ui.zenvefen.viewmodel.ZenveFenOrderViewModel
import com.binance.custody.trade.ui.zenvefen.viewmodel.ZenveFenViewModel
import com.veldetix.base.widget.BNCDropDownCenter
import com.veldetix.network.exception.RequestNetworkException
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentZenveFenBinding
import app.alert.TextAlignment as Alignment
import app.alert.DialogSize as ButtonSize
import app.alert.OkDialog as NormalDialog
import app.alert.Orientation as OrientationMode
import app.ui.collapse.PopupItemBean as DropDownItem
import app.event.AssetPairEvent
import app.event.BaseEvent
import event.SelectWalletEvent
import app.status.isNull
import app.status.textChange
import app.status.toBigDecimalOrZero
import app.util.launchAndCollect
import app.format.FormatUtils as FormatUtil
import app.format.toDoubleSafely
import java.math.BigDecimal
import kotlinx.coroutines.Job
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import order.OrderSide as OrderBookSide
import order.OrderSide
import order.OrderType
import order.TradeSide
import orderresult.OrderResult as OpenOrderState
import orderresult.SpotResult as SpotTradingState
import app.status2.getMessage
import app.prefs.ext.WalletState as WalletManager
import app.model2.WalletType as WalletTypeHelper

/**
 * Hilt injection entry point for the trading page. It stays registered on the EventBus from
 * setUpViews until onDestroyView, so its public onEventMainThread handler can be called at any
 * time in between.
 */
@AndroidEntryPoint
class ZenveFenFragment : Hilt_ZenveFenFragment() {

    companion object {
        fun newInstance(): ZenveFenFragment = ZenveFenFragment()
    }

    private lateinit var binding: FragmentZenveFenBinding

    override var layoutResId: Int = R.layout.fragment_spot_trading

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        // Registration must come before any event can arrive, and onDestroyView undoes it.
        // Registering twice without that unregister would make EventBus throw.
        EventBus.getDefault().register(this)
        ARouter.getInstance().inject(this)

        // initView attaches the listeners and adapters before the update calls below, so those
        // calls already hit wired views. updateSide ends by clearing the amount and total and
        // redrawing the balance.
        initView()
        setupOnClickEvent()
        updateCoinPairSymbol(viewModel.baseAsset, viewModel.quoteAsset)
        updateType(viewModel.currentType)
        updateSide(viewModel.currentSide)

        // Every view-model state is handled on the lifecycle scope. Branches that hide the
        // progress dialog (PlaceOrderSuccess, Failure) pair with the Loading branch that shows it.
        viewModel.state.launchAndCollect(lifecycleScope) {
            when (it) {
                is SpotTradingState.Loading -> {
                    (activity as? MainActivity)?.showProgressDialog()
                }
                is SpotTradingState.SwitchSide -> {
                    updateSide(it.mode)
                }
                is SpotTradingState.SwitchType -> {
                    updateType(it.type)
                }
                is SpotTradingState.SpotEnableResult -> {
                    // 展示无权限页面
                    binding.layoutNoSpot.clRoot.visibility = if (it.enable) View.GONE else View.VISIBLE

                    // The inner `it` shadows the state and refers to the throwable. A failed
                    // enable check still shows its message, even though the page has already been
                    // switched to the no-permission layout.
                    it.throwable?.let {
                        handleThrowable(it)
                    }
                }
                is SpotTradingState.WalletSuccess -> {
                    // 更新可用余额
                    updateAvailable()
                }
                is SpotTradingState.BaseDepthSuccess -> {
                    // Both sides receive the price strings of the orders held in
                    // openOrderViewModel, so each adapter can match its price levels against them.
                    val dataList = openOrderViewModel.dataList
                    val filledOrderPriceList: List<String> = dataList.map { it.price.toString() }

                    bidsAdapter.processData(it.item.bids, filledOrderPriceList)
                    asksAdapter.processData(it.item.asks, filledOrderPriceList)
                }
                is SpotTradingState.Done -> {
                    // A new order-book collector replaces any earlier one, so repeated Done states
                    // never leave two collectors writing to the adapters. onPause cancels this job
                    // too.
                    orderBookJob?.cancel()
                    orderBookJob = viewModel.orderBookFlow.launchAndCollect(lifecycleScope) {
                        // A fresh OrderBookUpdater is built for each emission and given this
                        // fragment. This is why the adapters and openOrderViewModel are internal
                        // rather than private.
                        OrderBookUpdater(this@ZenveFenFragment)(it)
                    }
                }
                is SpotTradingState.PlaceOrderSuccess -> {
                    showToast(getString(R.string.trading_order_submit_suc))
                    // The placed order goes to the open-orders list first. The wallet is then
                    // refreshed so the available balance can be reloaded after funds are reserved.
                    openOrderViewModel.placeOrderSuccess(it.order)
                    viewModel.refreshWallet()
                    (activity as? MainActivity)?.hideProgressDialog()
                }
                is SpotTradingState.Refresh -> {
                    // 更新精度
                    updateInput()
                    binding.cvOrderBook.tvAccuracy.text = FormatUtil.format(viewModel.currentAccuracy)

                    // The same accuracy string sets both the adapters' margin and the decimal
                    // scale they display, keeping the price column in step with the tvAccuracy
                    // label.
                    val scale = FormatUtil.getScale(viewModel.currentAccuracy)

                    bidsAdapter.margin = viewModel.currentAccuracy
                    asksAdapter.margin = viewModel.currentAccuracy

                    bidsAdapter.scale = scale
                    asksAdapter.scale = scale

                    bidsAdapter.amountScale = amountScale
                    asksAdapter.amountScale = amountScale
                }
                is SpotTradingState.Empty -> {
                    // Same replace-then-start pattern as the order book. Each ticker emission
                    // updates the last price before the percentage, so lastPrice still holds the
                    // previous value when updateLastPrice colours the change.
                    miniTickerJob?.cancel()
                    miniTickerJob = viewModel.miniTickerFlow.launchAndCollect(lifecycleScope) {
                        updateLastPrice(it)
                        updatePercentage(it)
                    }
                }
                is SpotTradingState.Failure -> {
                    (activity as? MainActivity)?.hideProgressDialog()
                    // The progress dialog is hidden before the message is shown, and the balance
                    // is redrawn in case the failed request left it stale.
                    handleThrowable(it.error)
                    // 刷新可用余额
                    updateAvailable()
                }
                else -> {
                }
            }
        }

        // Cancelling an order from the open-orders view model triggers a wallet refresh, so this
        // page's available balance is reloaded. Other open-order states are ignored here.
        openOrderViewModel.state.launchAndCollect(lifecycleScope) {
            when (it) {
                is OpenOrderState.CancelOrderSuccess -> {
                    viewModel.refreshWallet()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Inflates the view binding that every other method reads through `binding`. No binding access
     * may happen before this has run.
     */
    override fun createViewDelegate(): View {
        binding = FragmentZenveFenBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Scoped to the host activity, so other fragments of that activity share the same pair, side,
     * type and wallet state.
     */
    private val viewModel: ZenveFenViewModel by activityViewModels()

    /**
     * Kept in the application-wide store, as the open orders page and the order management screen
     * keep it, so the wallet this page picks is the one whose orders they list.
     */
    internal val openOrderViewModel: ZenveFenOrderViewModel by ViewModelLazy(
        ZenveFenOrderViewModel::class,
        { applicationViewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    /**
     * One adapter per side of the book. The sell list is laid out reversed in initView. Tapping a
     * row in either list copies its price into a limit order.
     */
    internal val asksAdapter = OrderAdapter(OrderBookSide.SELL)
    internal val bidsAdapter = OrderAdapter(OrderBookSide.BUY)

    /**
     * Handles to the running flow collectors. They are kept so a restart can cancel the previous
     * collector and onPause can stop both.
     */
    private var orderBookJob: Job? = null
    private var miniTickerJob: Job? = null

    /**
     * Fragment-side copy of the last traded price as text, set by each ticker and by
     * AssetPairEvent. It stays null until one of those arrives, and while null the market-order
     * conversions and the 5% price check are skipped.
     */
    private var lastPrice: String? = null

    /**
     * Decimal places for amount and price inputs. They stay at 2 until a Refresh state makes
     * updateInput derive them from the trading rule's step sizes.
     */
    var amountScale = 2
    var priceScale = 2

    /**
     * Market-order input mode. 0 means the amount field holds a base-asset quantity; 1 means it
     * holds a quote-asset total, as the hints set in updateMarketMode show.
     */
    var currentMarketMode: Int = 0
    /**
     * Set after the first ticker has filled the limit price, so later ticks do not overwrite what
     * the user typed. It is reset to false on a pair switch.
     */
    var hasFilledLimitPrice: Boolean = false
    var orderBookMode: TradeSide = TradeSide.DEFAULT

    /**
     * Last input that gained focus. It is used to restore the right sticky keyboard panel when the
     * keyboard reappears or the market mode changes.
     */
    private var focusedInput: BNCInputNum? = null

    var tickerScale = 2

    private fun initView() {
        binding.bncInputPrice.setHint(getString(R.string.spot_limit_price))
        binding.bncInputPrice.getEditText().textAlignment = View.TEXT_ALIGNMENT_CENTER
        binding.bncInputAmount.setHint(getString(R.string.trading_assets_amount) + "(" + viewModel.baseAsset + ")")
        binding.bncInputAmount.getEditText().textAlignment = View.TEXT_ALIGNMENT_CENTER
        binding.bncInputTotal.setHint(getString(R.string.asset_total) + " (" + viewModel.quoteAsset + ")")
        binding.bncInputTotal.getEditText().textAlignment = View.TEXT_ALIGNMENT_CENTER
        binding.tvConfirm.text = getString(R.string.trading_buy) + " " + viewModel.baseAsset

        // Each field records itself as focused and shows the matching keyboard panel, as the price
        // and amount fields do below.
        binding.bncInputTotal.getEditText().setOnFocusChangeListener { _v, hasFocus ->
            if (hasFocus) {
                focusedInput = binding.bncInputTotal
                updateStickKeyboardPanel(focusedInput)
            }
        }
        // The focus check breaks the loop between fields. When updateAmount writes the amount
        // programmatically, the amount watcher sees an unfocused field and does not write the
        // total back.
        binding.bncInputTotal.getEditText().textChange { _text, _a, _b, _c ->
            if (binding.bncInputTotal.getEditText().isFocused) {
                if (viewModel.wallet.isNull()) {
                    showToast(getString(R.string.trading_no_account))
                }
                // Typing a total with no wallet still recomputes the amount; the toast only warns.
                updateAmount()
            }
        }
        binding.bncInputPrice.getEditText().setOnFocusChangeListener { _v, hasFocus ->
            if (hasFocus) {
                focusedInput = binding.bncInputPrice
                updateStickKeyboardPanel(focusedInput)
            }
        }
        binding.bncInputPrice.getEditText().textChange { _text, _a, _b, _c ->
            if (binding.bncInputPrice.getEditText().isFocused) {
                // Editing the price recomputes the total from the current amount; the amount
                // itself is left unchanged.
                updateTotal()
            }
        }
        binding.bncInputAmount.getEditText().setOnFocusChangeListener { _v, hasFocus ->
            if (hasFocus) {
                focusedInput = binding.bncInputAmount
                updateStickKeyboardPanel(focusedInput)
            }
        }
        binding.bncInputAmount.getEditText().textChange { _text, _a, _b, _c ->
            if (binding.bncInputAmount.getEditText().isFocused) {
                if (viewModel.wallet.isNull()) {
                    showToast(getString(R.string.trading_no_account))
                }
                updateTotal()
            }

            // This check sits outside the focus guard, so amounts written by the percent bar or by
            // updateAmount are also checked against the balance. An empty field skips the check.
            if (binding.bncInputAmount.getEditText().text.toString().isNotEmpty()) {
                checkBalanceOnInput()
            }
        }

        binding.cvOrderBook.rvOrderBookSell.adapter = asksAdapter
        // reverseLayout draws item 0 at the bottom of the sell list, while the buy list below
        // keeps the default top-down order.
        binding.cvOrderBook.rvOrderBookSell.layoutManager = LinearLayoutManager(requireContext()).apply {
            this.stackFromEnd = false
            reverseLayout = true
        }

        binding.cvOrderBook.rvOrderBookBuy.adapter = bidsAdapter
        binding.cvOrderBook.rvOrderBookBuy.layoutManager = LinearLayoutManager(requireContext())

        // Both sides route row taps through setLimitPrice, which ignores the tap unless the order
        // type is LIMIT.
        asksAdapter.itemClickCallback = { item ->
            setLimitPrice(item.price)
        }

        bidsAdapter.itemClickCallback = { item ->
            setLimitPrice(item.price)
        }

        // When the keyboard hides, the sticky panel hides too. When it shows again, the panel is
        // rebuilt only if the remembered input still has focus.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), this) { visible ->
            if (!visible) {
                (activity as? MainActivity)?.setStickKeyboardPanelVisible(false)
            } else if (focusedInput?.getEditText()?.isFocused == true) {
                updateStickKeyboardPanel(focusedInput)
            }
        }
    }

    /**
     * Commas are stripped because the price may come from text formatted for display, such as the
     * last-price label. For example, "1,234.5" becomes "1234.5" before being formatted to
     * priceScale.
     */
    private fun setLimitPrice(price: String) {
        if (viewModel.currentType == OrderType.LIMIT) {
            updateText(binding.bncInputPrice, price.replace(",", ""), priceScale)
        }
    }

    private fun setupOnClickEvent() {
        binding.ivSearch.setOnClickListener {
            routeToSearch()
        }

        binding.tvSymbol.setOnClickListener {
            routeToSearch()
        }

        binding.ivKLine.setOnClickListener {
            routeToKLine()
        }

        binding.ivSetting.setOnClickListener {
            openSetting()
        }

        // The side switch is asked of the view model, and the limit price is then refilled from
        // the displayed last price; with a MARKET order type the refill is skipped.
        binding.tvBuy.setOnClickListener {
            viewModel.setBuyMode()
            setLimitPrice(binding.cvOrderBook.tvLastPrice.text.toString())
        }

        binding.tvSell.setOnClickListener {
            viewModel.setSellMode()
            setLimitPrice(binding.cvOrderBook.tvLastPrice.text.toString())
        }

        binding.tvOrderType.setOnClickListener {
            showLimitAndMarketDropdownList()
        }

        binding.tvMarketAmount.setOnClickListener {
            updateMarketMode(0)
        }

        binding.tvMarketTotal.setOnClickListener {
            updateMarketMode(1)
        }

        binding.layoutAvailable.ivSelectWallet.setOnClickListener {
            showSelectWalletDialog()
        }

        // Tapping the balance opens the wallet picker only when no wallet is chosen. Once one is
        // chosen, only ivSelectWallet opens it.
        binding.layoutAvailable.tvAvailable.setOnClickListener {
            if (viewModel.tradeWalletId.isEmpty()) {
                showSelectWalletDialog()
            }
        }

        binding.cvOrderBook.tvLastPrice.setOnClickListener {
            setLimitPrice(binding.cvOrderBook.tvLastPrice.text.toString())
        }

        binding.cvOrderBook.tvAccuracy.setOnClickListener {
            showOrderBookAccuracyBottomDialog(viewModel.currentAccuracy, viewModel.getAccuracyBounds())
        }

        binding.cvOrderBook.ivOrderBookMode.setOnClickListener {
            showOrderBookStyleBottomDialog(orderBookMode)
        }

        binding.tvConfirm.setOnClickListener {
            onConfirmClick()
        }

        binding.percentBar.callback = {
            onPercentChange(it)
        }
    }

    /**
     * Checks run in order and stop at the first failure: wallet chosen, amount non-zero, balance
     * sufficient, then the limit-price deviation warning. Only when all pass does the confirmation
     * sheet open.
     */
    private fun onConfirmClick() {
        if (viewModel.tradeWalletId.isEmpty()) {
            showToast(getString(R.string.trading_no_account))
            return
        }

        if (binding.bncInputAmount.getEditText().text.toString().toDoubleSafely() == 0.0) {
            showToast(getString(R.string.trading_amount_zero))
            return
        }

        if (isInsufficientBalance()) {
            showInsufficientBalanceDialog()
            return
        }

        val priceStr = binding.bncInputPrice.getEditText().text.toString()

        // Applies only to limit orders with a known last price. A sell priced more than 5% below
        // it, e.g. last 100 and price 94 (below 95), asks for confirmation first.
        if (viewModel.currentType == OrderType.LIMIT && viewModel.currentSide == OrderSide.SELL && lastPrice.toDoubleSafely() != 0.0) {
            if (priceStr.toDoubleSafely() < lastPrice.toDoubleSafely() * 0.95) {
                val msg = getString(R.string.trading_price_hint, "5%")
                showDoubleConfirmDialog(msg)
                return
            }
        } else if (viewModel.currentType == OrderType.LIMIT && viewModel.currentSide == OrderSide.BUY && lastPrice.toDoubleSafely() != 0.0) {
            // Mirror case for buys: with a last price of 100, a limit price of 106 exceeds 105 and
            // opens the same confirmation dialog.
            if (priceStr.toDoubleSafely() > lastPrice.toDoubleSafely() * 1.05) {
                val msg = getString(R.string.trading_price_hint1, "5%")
                showDoubleConfirmDialog(msg)
                return
            }
        }
        showConfirmDialog()
    }

    /**
     * Compares the entered quantity with the balance from viewModel.getAvailableBalance(), the
     * figure updateAvailable shows in the quote asset on buy and the base asset on sell. Limit buy
     * uses the total field; every other case reads the amount field.
     */
    private fun isInsufficientBalance(): Boolean {
        val amount: Double
        val ownAmount: Double = viewModel.getAvailableBalance().toDoubleSafely()
        if (viewModel.currentType == OrderType.LIMIT && viewModel.currentSide == OrderSide.BUY) {
            amount = binding.bncInputTotal.getEditText().text.toString().toDoubleSafely()
        } else if (viewModel.currentType == OrderType.LIMIT && viewModel.currentSide == OrderSide.SELL) {
            amount = binding.bncInputAmount.getEditText().text.toString().toDoubleSafely()
        } else if (viewModel.currentType == OrderType.MARKET && viewModel.currentSide == OrderSide.BUY && currentMarketMode == 1) {
            amount = binding.bncInputAmount.getEditText().text.toString().toDoubleSafely()
        } else if (viewModel.currentType == OrderType.MARKET && viewModel.currentSide == OrderSide.SELL && currentMarketMode == 0) {
            amount = binding.bncInputAmount.getEditText().text.toString().toDoubleSafely()
        } else if (viewModel.currentType == OrderType.MARKET && viewModel.currentSide == OrderSide.BUY && currentMarketMode == 0) {
            amount = binding.bncInputAmount.getEditText().text.toString().toDoubleSafely()
            lastPrice?.let {
                return ownAmount / it.toDouble() < amount
            }
            return false
        } else if (viewModel.currentType == OrderType.MARKET && viewModel.currentSide == OrderSide.SELL && currentMarketMode == 1) {
            amount = binding.bncInputAmount.getEditText().text.toString().toDoubleSafely()
            lastPrice?.let {
                return it.toDouble() * ownAmount < amount
            }
            return false
        } else {
            // Unmatched combinations of type, side and mode compare against 0.0, so they are only
            // insufficient when the balance itself is negative.
            amount = 0.0
        }
        return ownAmount < amount
    }

    /**
     * Information dialog with a single OK button. The cancel button is hidden and the listener
     * only dismisses the dialog.
     */
    private fun showInsufficientBalanceDialog() {
        val dialog = NormalDialog(
            requireContext(), getString(R.string.spot_insufficient_balance_description),
            R.drawable.ic_ideographic, ButtonSize.MEDIUM
        )
        dialog.setHeader(getString(R.string.spot_insufficient_balance))
        dialog.setBtnTexts(getString(R.string.primary_button_OK), "")
        dialog.setButtonCorners(resources.getDimension(R.dimen.radius_1))
        dialog.setButtonOrientation(OrientationMode.VERTICAL)
        dialog.setTextAlignment(Alignment.CENTER)
        dialog.hideCancelBtn(true)
        dialog.setDialogBtnClickListener(DismissDialogListener(dialog))
        dialog.show()
    }

    private fun showDoubleConfirmDialog(msg: String) {
        val dialog = NormalDialog(
            requireContext(), msg,
            R.drawable.ic_ideographic, ButtonSize.MEDIUM
        )
        dialog.setHeader(getString(R.string.spot_confirm_price))
        dialog.setBtnTexts(getString(R.string.confirm), getString(R.string.cancel))
        dialog.setButtonCorners(resources.getDimension(R.dimen.radius_1))
        dialog.setButtonOrientation(OrientationMode.VERTICAL)
        dialog.setTextAlignment(Alignment.CENTER)
        // Ok shows the order confirmation; cancel only closes.
        dialog.setDialogBtnClickListener(ConfirmDialogListener(dialog, this))
        dialog.show()
    }

    /**
     * position is the percentage picked on the percent bar. Nothing happens without a wallet or
     * with a zero available balance. Position 0, or a limit order with no price, clears amount and
     * total, since neither can then be derived.
     */
    private fun onPercentChange(position: Int) {
        if (viewModel.wallet.isNull()) {
            showToast(getString(R.string.trading_no_account))
            return
        }
        if (viewModel.available.toDoubleSafely().equals(0.0)) {
            return
        }

        if (position == 0 || (binding.bncInputPrice.getEditText().text.isEmpty() && viewModel.currentType == OrderType.LIMIT)) {
            binding.bncInputAmount.getEditText().setText("")
            binding.bncInputTotal.getEditText().setText("")
            return
        }

        // Limit buy spends a share of the quote balance. For example, 1000 at 25% sets a total of
        // 250. Then, at price 3 and amountScale 2, the amount becomes 83.33 (rounded down) and the
        // total is rewritten as 249.99, so the two fields agree.
        if (viewModel.currentSide == OrderSide.BUY && viewModel.currentType == OrderType.LIMIT) {
            updateText(
                binding.bncInputTotal,
                viewModel.available.toBigDecimalOrZero()
                    .multiply(BigDecimal.valueOf(position.toLong()))
                    .divide(BigDecimal.valueOf(100)).toString(), priceScale
            )
            updateAmountAndRestoreTotal()
        } else if (viewModel.currentSide == OrderSide.SELL && viewModel.currentType == OrderType.LIMIT) {
            // Limit sell takes a share of the base balance. divide(…, 3) uses rounding mode
            // ROUND_FLOOR and keeps the scale of the product, so 0.5 at 50% gives 25.0/100 = 0.2.
            // The total then follows from the price.
            updateText(
                binding.bncInputAmount, viewModel.available.toBigDecimalOrZero()
                    .multiply(BigDecimal.valueOf(position.toLong()))
                    .divide(BigDecimal.valueOf(100), 3)
                    .toString(), amountScale
            )
            updateTotal()
        } else if (viewModel.currentSide == OrderSide.BUY && viewModel.currentType == OrderType.MARKET) {
            // Quantity mode converts the spent share of the quote balance into base units at the
            // last price, rounded down to amountScale. Without a last price the field is left
            // unchanged.
            if (currentMarketMode == 0) {
                // 市价单 买入量percent
                lastPrice?.let {
                    updateText(
                        binding.bncInputAmount,
                        viewModel.available.toBigDecimalOrZero()
                            .multiply(BigDecimal.valueOf(position.toLong()))
                            .divide(BigDecimal.valueOf(100))
                            .divide(BigDecimal(it), amountScale, 3)
                            .toString(), amountScale
                    )
                }

            } else {
                // 市价单 买入额percent
                updateText(
                    binding.bncInputAmount, viewModel.available.toBigDecimalOrZero()
                        .multiply(BigDecimal.valueOf(position.toLong()))
                        .divide(BigDecimal.valueOf(100), 3)
                        .toString(), amountScale
                )
            }
        } else if (viewModel.currentSide == OrderSide.SELL && viewModel.currentType == OrderType.MARKET) {
            // Sell by quantity writes the base share directly; sell by total multiplies that share
            // by the last price, which toBigDecimalOrZero turns into zero when it is absent.
            if (currentMarketMode == 0) {
                // 市价单 卖出量percent
                updateText(
                    binding.bncInputAmount, viewModel.available.toBigDecimalOrZero()
                        .multiply(BigDecimal.valueOf(position.toLong()))
                        .divide(BigDecimal.valueOf(100), 3)
                        .toString(), amountScale
                )
            } else {
                // 市价单 卖出额percent
                updateText(
                    binding.bncInputAmount, viewModel.available.toBigDecimalOrZero()
                        .multiply(BigDecimal.valueOf(position.toLong()))
                        .divide(BigDecimal.valueOf(100), 3)
                        .multiply(lastPrice.toBigDecimalOrZero())
                        .toString(), amountScale
                )
            }
        }
        return

    }

    /**
     * Lists the accuracy options and pre-selects the current one when it appears in the list. A
     * pick changes the adapters' margin and scale but leaves amountScale and the input fields
     * alone.
     */
    private fun showOrderBookAccuracyBottomDialog(currentAccuracy: String, accuracyList: List<String>) {
        val dialog = ListBottomSheetDialogFragment.newInstance(
            ListBottomSheetDialogFragment.Mode.NORMAL,
            "",
            getString(R.string.cancel),
            accuracyList.map { ListBottomSheetDialogFragment.BottomSheetData(it) }.toTypedArray(),
            listener = object : ListBottomSheetDialogFragment.ActionListener {
                override fun onItemClick(optionDialog: ListBottomSheetDialogFragment, position: Int, tag: String?) {
                    // A null tag leaves the accuracy unchanged, but the label below is still reset
                    // to the view model's current value.
                    tag?.let {
                        viewModel.currentAccuracy = it
                        val scale = FormatUtil.getScale(it)
                        bidsAdapter.margin = it
                        asksAdapter.margin = it
                        bidsAdapter.scale = scale
                        asksAdapter.scale = scale
                    }
                    binding.cvOrderBook.tvAccuracy.text = viewModel.currentAccuracy
                }

                override fun onCancel(optionDialog: ListBottomSheetDialogFragment) {

                }
            })
        dialog.apply {
            this.enableTitle(false)
            accuracyList.indexOf(currentAccuracy).let {
                if (it >= 0) {
                    setSelectedItem(it)
                }
            }

        }.show(childFragmentManager, "null")
    }

    private fun showLimitAndMarketDropdownList() {
        // Items are keyed by the enum name. The current type's name marks the selected entry, and
        // the selected key is handed to viewModel.setType.
        val boxList = listOf(
            DropDownItem(OrderType.LIMIT.name, getString(R.string.spot_limit)),
            DropDownItem(OrderType.MARKET.name, getString(R.string.spot_market)))

        val dropDown = BNCDropDownCenter(
            requireContext(),
            boxList,
            viewModel.currentType.name
        )
        dropDown.setAnimationStyle(-1)
        dropDown.width = binding.tvOrderType.width
        dropDown.onItemSelect = {
            viewModel.setType(it)
        }
        dropDown.showAsDropDown(binding.tvOrderType)
    }

    private fun openSetting() {
        // Does nothing until the trading rule has loaded, since the settings dialog is built from
        // it.
        val rule = viewModel.tradingRule ?: return

        val dialog = SpotSettingTopDialog(rule)
        dialog.show(
            requireActivity().supportFragmentManager,
            "SpotSettingTopDialog"
        )
    }

    /**
     * Rows are built from TradeSide.map, but a tap is resolved through
     * TradeSide.values()[position]. The map must therefore iterate in the same order as the enum
     * declaration, or the wrong mode is applied.
     */
    private fun showOrderBookStyleBottomDialog(tradeSide: TradeSide) {
        val dialog = ListBottomSheetDialogFragment.newInstance(
            ListBottomSheetDialogFragment.Mode.NORMAL,
            "",
            getString(R.string.cancel),
            TradeSide.map
                .map { ListBottomSheetDialogFragment.BottomSheetData(getString(it.value.stringResId)) }.toTypedArray(),
            listener = object : ListBottomSheetDialogFragment.ActionListener {
                override fun onItemClick(optionDialog: ListBottomSheetDialogFragment, position: Int, tag: String?) {
                    switchOrderBookDisplayMode(TradeSide.values()[position])
                }

                override fun onCancel(optionDialog: ListBottomSheetDialogFragment) {

                }
            })
        dialog.apply {
            this.enableTitle(false)
            this.setSelectedItem(TradeSide.values().indexOf(tradeSide))
        }.show(childFragmentManager, "null")
    }

    /**
     * DEFAULT resets both adapters to mode 0. SELL or BUY switches only that side's adapter to
     * mode 1, and the other list is hidden below rather than reconfigured.
     */
    private fun switchOrderBookDisplayMode(mode: TradeSide) {
        orderBookMode = mode
        when (mode) {
            TradeSide.DEFAULT -> {
                asksAdapter.updateMode(0)
                bidsAdapter.updateMode(0)
                binding.cvOrderBook.ivOrderBookMode.setImageResource(R.mipmap.ic_order_book_default)
            }
            TradeSide.SELL -> {
                asksAdapter.updateMode(1)
                binding.cvOrderBook.ivOrderBookMode.setImageResource(R.mipmap.ic_order_book_sell)
            }
            TradeSide.BUY -> {
                bidsAdapter.updateMode(1)
                binding.cvOrderBook.ivOrderBookMode.setImageResource(R.mipmap.ic_order_book_buy)
            }
            else -> {
            }
        }
        // The sell list is hidden only in BUY mode and the buy list only in SELL mode, so DEFAULT
        // shows both.
        binding.cvOrderBook.rvOrderBookSell.visibility =
            if (orderBookMode != TradeSide.BUY) View.VISIBLE else View.GONE
        binding.cvOrderBook.rvOrderBookBuy.visibility =
            if (orderBookMode != TradeSide.SELL) View.VISIBLE else View.GONE
    }

    /**
     * The picker offers only wallets for which isShareWallet holds. Its first callback leaves for
     * the account tab and wallets route; the second receives the chosen wallet id.
     */
    private fun showSelectWalletDialog() {
        val wallets = viewModel.walletList?.filter {
            WalletTypeHelper.isShareWallet(it.type)
        }

        TypedSelectableWalletListBottomDialog.newInstance(wallets, viewModel.tradeWalletId, {
            (activity as? MainActivity)?.navigateTab(MainActivity.Tab.ACCOUNT)
            ARouter.getInstance().build("/launcher/wallets").navigation()
        }) {
            // Re-picking the current wallet does nothing. A new wallet clears the amount and total
            // before it is applied, and its details are pushed to the application-wide
            // openOrderViewModel.
            if (it != viewModel.tradeWalletId) {
                cleanInput()
                viewModel.setTradeWallet(it)
                viewModel.walletList?.find { wallet -> wallet.id == it }?.let {
                    openOrderViewModel.updateWalletInfo(it)
                }
            }
        }.show(childFragmentManager, "TypedSelectableWalletListBottomDialog")
    }

    /**
     * The scene-transition options are attached only while an activity is present; otherwise a
     * null options value is passed.
     */
    private fun routeToSearch() {
        ARouter.getInstance().build("/trade/search")
            .withOptionsCompat(activity?.let { ActivityOptionsCompat.makeSceneTransitionAnimation(it) })
            .navigation(mContext)
    }

    private fun routeToKLine() {
        // Without a loaded trading pair the tap is ignored.
        viewModel.tradingPair?.let {
            ARouter.getInstance()
                .build("/launcher/marketdetail")
                .withParcelable("market_trade_pair", it)
                .navigation(context)
        }
    }

    /**
     * With no wallet, a grey "no wallet" text is shown. Otherwise the balance is labelled with the
     * quote asset on buy and the base asset on sell, and uses that coin's assetScale from the
     * wallet's coin list, falling back to 2 places.
     */
    private fun updateAvailable() {
        if (viewModel.tradeWalletId.isEmpty()) {
            binding.layoutAvailable.tvAvailable.text = getString(R.string.no_wallet_selected)
            binding.layoutAvailable.tvAvailable.setTextColor(ContextCompat.getColor(requireContext(), R.color.disabled_100))
            return
        }
        val scale: Int

        val bean = if (viewModel.currentSide == OrderSide.BUY) {
            viewModel.quoteAsset
        } else {
            viewModel.baseAsset
        }
        val available = viewModel.getAvailableBalance() ?: "0.0"
        val coinBean = WalletManager.mWalletBean?.coinList?.firstOrNull {
            it.symbol == bean
        }

        scale = coinBean?.assetScale ?: 2
        binding.layoutAvailable.tvAvailable.text = FormatUtil.formatKeep(available, scale) + " " + bean
        binding.layoutAvailable.tvAvailable.setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_100))
    }

    /**
     * Network errors show their prepared tip; anything else shows the message from getMessage.
     */
    override fun handleThrowable(throwable: Throwable) {
        when (throwable) {
            is RequestNetworkException -> showToast(throwable.tip)
            else -> showToast(throwable.getMessage())
        }
    }

    /**
     * EventBus delivers on the main thread, so the handler may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BaseEvent) {
        when (event) {
            is SelectWalletEvent -> {
                showSelectWalletDialog()
            }
            is AssetPairEvent -> {
                // Switching pairs empties the book and inputs first, then stores the new pair and
                // reloads its info. The event's last price seeds both the view model and the local
                // copy, so conversions and checks work before the first tick.
                bidsAdapter.clear()
                asksAdapter.clear()
                cleanInput()
                updateCoinPairSymbol(event.baseAsset, event.quoteAsset)
                viewModel.initInfo()
                viewModel.lastPrice = event.lastPrice
                lastPrice = event.lastPrice
                binding.bncInputPrice.getEditText().setText("")
                binding.cvOrderBook.tvLastPrice.text = FormatUtil.formatCurrency(event.lastPrice, 8)
                binding.cvOrderBook.tvLastPrice.setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_100))
                binding.cvOrderBook.tvLastPriceFiat.text = "≈ --"
                // Cleared so the next ticker fills the limit price once for the new pair.
                // updateSide then redraws the confirm button with the new base asset.
                hasFilledLimitPrice = false
                updateSide(viewModel.currentSide)
            }
        }
    }

    /**
     * Both collectors are cancelled with the subscription. They are recreated only when the Done
     * and Empty states arrive.
     */
    override fun onPause() {
        super.onPause()
        viewModel.stopSubscribe()
        orderBookJob?.cancel()
        miniTickerJob?.cancel()
    }

    /**
     * Re-checks spot permission, restarts the subscription and reloads the wallet on every resume.
     * The current wallet is pushed again to the application-wide openOrderViewModel when it is
     * found in the list.
     */
    override fun onResume() {
        super.onResume()
        viewModel.checkTraderSpotEnable()
        viewModel.startSubscribe()
        viewModel.refreshWallet()
        viewModel.walletList?.firstOrNull {
            it.id == viewModel.tradeWalletId
        }?.let {
            openOrderViewModel.updateWalletInfo(it)
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Initial loading is skipped while spot trading is not enabled.
     */
    override fun work(savedInstanceState: Bundle?) {
        if (!viewModel.isSpotEnable) {
            return
        }
        viewModel.initInfo()

    }

    @SuppressLint("StringFormatInvalid", "SetTextI18n")
    private fun updateSide(side: OrderSide) {
        fun updateSideButton(side: OrderSide) {
            binding.ivBuy.visibility =
                if (side == OrderSide.BUY) View.VISIBLE else View.INVISIBLE
            binding.ivSell.visibility =
                if (side == OrderSide.SELL) View.VISIBLE else View.INVISIBLE
        }

        when (side) {
            OrderSide.BUY -> {
                binding.tvConfirm.setBackgroundResource(R.drawable.bg_btn_buy)
                binding.tvConfirm.text = getString(R.string.trading_buy) + " " + viewModel.baseAsset
                binding.tvBuy.setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_50))
                binding.tvSell.setTextColor(ContextCompat.getColor(requireContext(), R.color.skeleton))
                updateSideButton(side)
            }
            OrderSide.SELL -> {
                binding.tvConfirm.setBackgroundResource(R.drawable.bg_btn_sell)
                binding.tvConfirm.text = getString(R.string.trading_sell) + " " + viewModel.baseAsset
                binding.tvSell.setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_50))
                binding.tvBuy.setTextColor(ContextCompat.getColor(requireContext(), R.color.skeleton))
                updateSideButton(side)
            }
            else -> {
            }
        }
        cleanInput()
        updateAvailable()
    }

    @SuppressLint("SetTextI18n")
    private fun updateType(type: OrderType) {
        binding.tvMarketAmount.visibility = if (type == OrderType.MARKET) View.VISIBLE else View.GONE
        binding.tvMarketTotal.visibility = if (type == OrderType.MARKET) View.VISIBLE else View.GONE
        binding.bncInputTotal.visibility = if (type == OrderType.LIMIT) View.VISIBLE else View.GONE
        binding.percentBar.reset()
        when (type) {
            OrderType.LIMIT -> {
                binding.tvOrderType.text = getString(R.string.spot_limit)
                binding.bncInputPrice.activateInput()
                binding.bncInputPrice.setHint(getString(R.string.spot_limit_price))
                binding.bncInputAmount.setHint(getString(R.string.trading_assets_amount) + " (" + viewModel.baseAsset + ")")
                setLimitPrice(binding.cvOrderBook.tvLastPrice.text.toString())
            }
            OrderType.MARKET -> {
                binding.tvOrderType.text = getString(R.string.spot_market)
                binding.bncInputPrice.setText("")
                // Market orders have no user price, so the field is emptied and disabled.
                binding.bncInputPrice.disableInput()
                binding.bncInputPrice.setHint(getString(R.string.spot_market_price))
                binding.bncInputAmount.setHint("(" + viewModel.baseAsset + ")")
                updateMarketMode(currentMarketMode)
            }
            else -> {
            }
        }
    }

    /**
     * Returns silently without a wallet. Otherwise shows a toast while typing, leaving the
     * blocking dialog to onConfirmClick.
     */
    private fun checkBalanceOnInput() {
        if (viewModel.tradeWalletId.isEmpty()) {
            return
        }
        if (isInsufficientBalance()) {
            showToast(getString(R.string.trading_balance_not_enough), false)
        }
    }

    /**
     * Clears only amount and total; the price field is left as it is.
     */
    private fun cleanInput() {
        binding.bncInputAmount.getEditText().setText("")
        binding.bncInputTotal.getEditText().setText("")
        binding.percentBar.reset()
    }

    /**
     * The pair is written into the view model first, because updateAvailable and the hints read
     * the assets from there. Open orders are filtered by the joined symbol, e.g. "ABC" and "XYZ"
     * give "ABCXYZ".
     */
    private fun updateCoinPairSymbol(baseAsset: String, quoteAsset: String) {
        viewModel.baseAsset = baseAsset
        viewModel.quoteAsset = quoteAsset
        binding.cvOrderBook.tvPriceUnit.text = "($quoteAsset)"
        binding.cvOrderBook.tvAmountUnit.text = "(${baseAsset})"
        binding.tvSymbol.text = "$baseAsset/$quoteAsset"
        binding.bncInputAmount.setHint(getString(R.string.trading_assets_amount) + "(" + baseAsset + ")")
        binding.bncInputTotal.setHint(getString(R.string.asset_total) + " (" + quoteAsset + ")")
        openOrderViewModel.updateSymbol(baseAsset + quoteAsset)
        updateAvailable()
    }

    @SuppressLint("SetTextI18n")
    internal fun updatePercentage(ticker: TickerBean) {
        binding.tvPercentage.text =
            ChangeColorHelper.getChangePercentText(ticker.priceChangePercent.toDoubleSafely() / 100)
        binding.tvPercentage.backgroundTintList = ColorStateList.valueOf(
            ChangeColorHelper.getColorByNumber(
                ticker.priceChangePercent.toDoubleSafely() / 100,
                requireContext(),
                R.color.skeleton
            )
        )
    }

    /**
     * 更新精度
     */
    private fun updateInput() {
        // Scales come from the trading rule's step sizes, with "0.01" used until the rule is
        // loaded. The total field takes the price scale and price step.
        amountScale = FormatUtil.getScale(viewModel.tradingRule?.minAmountMovement ?: "0.01")
        priceScale = FormatUtil.getScale(viewModel.tradingRule?.minPriceMovement ?: "0.01")
        binding.bncInputPrice.init(scale = priceScale, unit = FormatUtil.format(
            viewModel.tradingRule?.minPriceMovement
                ?: "0.01"))
        binding.bncInputAmount.init(scale = amountScale, unit = FormatUtil.format
        (viewModel.tradingRule?.minAmountMovement ?: "0.01"))
        binding.bncInputTotal.init(scale = priceScale, unit = FormatUtil.format
        (viewModel.tradingRule?.minPriceMovement ?: "0.01"))
    }

    /**
     * 根据total price 输入算
     */
    private fun updateAmount() {
        // Market orders never derive an amount. An empty total or price, or a zero price, clears
        // the amount instead of dividing.
        if (viewModel.currentType == OrderType.LIMIT) {
            val total = binding.bncInputTotal.getEditText().text.toString()
            val price = binding.bncInputPrice.getEditText().text.toString()
            if (total.isEmpty() || price.isEmpty() || price.toDoubleSafely() == 0.0) {
                binding.bncInputAmount.getEditText().setText("")
                return
            }
            // Divides total by price, rounding down (rounding mode 3, ROUND_FLOOR) to amountScale
            // places. For example, 100 / 3 at scale 2 gives 33.33.
            val amount = total.toBigDecimal().divide(price.toBigDecimalOrZero(), amountScale, 3)
            updateText(binding.bncInputAmount, amount.toString(), amountScale)
        }
    }

    /**
     * Rounding the amount down can leave total above amount × price, so the total is rewritten
     * from the rounded amount.
     */
    private fun updateAmountAndRestoreTotal() {
        updateAmount()
        updateTotal()
    }

    /**
     * 根据amount  price 输入算
     */
    private fun updateTotal() {
        // 限价单
        if (viewModel.currentType == OrderType.LIMIT) {
            val amount = binding.bncInputAmount.getEditText().text.toString()
            val price = binding.bncInputPrice.getEditText().text.toString()
            if (amount.isEmpty() || price.isEmpty()) {
                binding.bncInputTotal.getEditText().setText("")
                return
            }
            // The product is exact; updateText then formats it to priceScale. A zero price gives a
            // zero total rather than an empty field.
            val total = amount.toBigDecimalOrZero().multiply(price.toBigDecimalOrZero())
            updateText(binding.bncInputTotal, total.toString(), priceScale)
        }
    }

    /**
     * The scale parameter is used for every field, price and total included. A null text passes
     * null on to refreshInput.
     */
    private fun updateText(bncInputNum: BNCInputNum, text: String?, amountScale: Int) {
        bncInputNum.refreshInput(text?.let { FormatUtil.formatInput(it, amountScale) })
    }

    /**
     * 更新最新成交价
     */
    internal fun updateLastPrice(ticker: TickerBean) {
        // The label colour is based on the new price minus the previous local lastPrice, so
        // lastPrice may only be overwritten after this step.
        viewModel.lastPrice = ticker.lastPrice
        binding.cvOrderBook.tvLastPrice.text = FormatUtil.formatCurrency(ticker.lastPrice, 8)
        binding.cvOrderBook.tvLastPrice.setTextColor(
            ChangeColorHelper.getColorByNumber(
                ticker.lastPrice.toDoubleSafely() - lastPrice.toDoubleSafely(),
                requireContext()
            )
        )
        // The fiat line joins the currency's first component with its second, which is parsed as a
        // double and formatted to 8 places.
        val sb = StringBuilder().append("≈ ")
            .append(ticker.currency.first)
            .append(FormatUtil.formatCurrency(ticker.currency.second.toDouble().toString(), 8))
        binding.cvOrderBook.tvLastPriceFiat.text = sb.toString()

        lastPrice = ticker.lastPrice
        // Only the first tick after a reset fills the limit price; later ticks leave the user's
        // price alone.
        if (hasFilledLimitPrice) {
            return
        }
        hasFilledLimitPrice = true
        setLimitPrice(binding.cvOrderBook.tvLastPrice.text.toString())
    }

    /**
     * Collects the order from the form. Limit orders carry price, amount and total. Market orders
     * carry the localized market label as price and put the single amount field into amount (mode
     * 0) or total (mode 1).
     */
    internal fun showConfirmDialog() {
        val confirmData =
            ConfirmOrderData(
                viewModel.baseAsset, viewModel.quoteAsset,
                viewModel.currentSide, viewModel.currentType, viewModel.tradeWalletName
            )

        if (viewModel.currentType == OrderType.LIMIT) {
            confirmData.price = binding.bncInputPrice.getEditText().text.toString()
            confirmData.amount = binding.bncInputAmount.getEditText().text.toString()
            confirmData.total = binding.bncInputTotal.getEditText().text.toString()
        } else {
            if (currentMarketMode == 0) {
                confirmData.price = getString(R.string.spot_market)
                confirmData.amount = binding.bncInputAmount.getEditText().text.toString()
            } else if (currentMarketMode == 1) {
                confirmData.price = getString(R.string.spot_market)
                confirmData.total = binding.bncInputAmount.getEditText().text.toString()
            }
        }

        // Confirming submits the order and closes the sheet; the outcome comes back through the
        // state collector as PlaceOrderSuccess or Failure.
        ConfirmTradingBottomDialog.newInstance(confirmData) { confirmOrderData, dialog ->
            viewModel.confirmOrder(confirmOrderData)
            dialog.dismiss()
        }.show(childFragmentManager, "ConfirmTradingBottomDialog")
    }

    /**
     * Reselecting the current mode does nothing, so the amount and percent bar are cleared only on
     * a real switch. The hint then shows the asset the field now holds.
     */
    private fun updateMarketMode(mode: Int) {
        if (currentMarketMode == mode) {
            return
        }
        currentMarketMode = mode
        binding.bncInputAmount.setText("")
        binding.percentBar.reset()
        if (currentMarketMode == 0) { // 市价 买入量
            binding.tvMarketAmount.setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_100))
            binding.tvMarketTotal.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
            binding.bncInputAmount.setHint("(${viewModel.baseAsset})")
        } else { // 市价 买入额
            binding.tvMarketAmount.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
            binding.tvMarketTotal.setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_100))
            binding.bncInputAmount.setHint("(${viewModel.quoteAsset})")
        }
        // The keyboard panel title depends on the mode, so it is rebuilt when the amount field
        // already has focus.
        if (binding.bncInputAmount.getEditText().isFocused) {
            focusedInput = binding.bncInputAmount
            updateStickKeyboardPanel(focusedInput)
        }
    }

    /**
     * Field views are matched by id. Any other view hides the panel. The amount field's title
     * depends on order type and market mode, and the total-style fields show the trading rule's
     * minimum order size on the right.
     */
    private fun updateStickKeyboardPanel(focusedInput: View?) {
        if (focusedInput == null) {
            return
        }
        when (focusedInput.id) {
            binding.bncInputPrice.id -> {
                val title = getString(R.string.trading_important) + "(" + viewModel.quoteAsset + ")"
                showStickKeyboardPanel(title, relatedInputView = binding.bncInputPrice.getEditText())
            }
            binding.bncInputAmount.id -> {
                if (viewModel.currentType == OrderType.LIMIT) {
                    val title = getString(R.string.trading_assets_amount) + "(" + viewModel.baseAsset + ")"
                    showStickKeyboardPanel(title, relatedInputView = binding.bncInputAmount.getEditText())
                } else if (viewModel.currentType == OrderType.MARKET && currentMarketMode == 0) {
                    showStickKeyboardPanel(viewModel.baseAsset, relatedInputView = binding.bncInputAmount.getEditText())
                } else if (viewModel.currentType == OrderType.MARKET && currentMarketMode == 1) {
                    showStickKeyboardPanel("", "${getString(R.string.trading_min)} ${viewModel.tradingRule?.minOrderSize} ${viewModel.quoteAsset}", binding.bncInputAmount.getEditText())
                }

            }
            binding.bncInputTotal.id -> {
                showStickKeyboardPanel("", "${getString(R.string.trading_min)} ${viewModel.tradingRule?.minOrderSize} ${viewModel.quoteAsset}", binding.bncInputTotal.getEditText())
            }
            else -> {
                (activity as? MainActivity)?.setStickKeyboardPanelVisible(false)
            }
        }

    }

    /**
     * Only has an effect when the host activity is MainActivity, which owns the sticky keyboard
     * panel.
     */
    private fun showStickKeyboardPanel(
        leftLabel: String = "",
        rightLable: String = "",
        relatedInputView: View? = null
    ) {
        (activity as? MainActivity)?.setStickKeyboardPanelVisible(true, leftLabel, rightLable, relatedInputView)
    }
}
