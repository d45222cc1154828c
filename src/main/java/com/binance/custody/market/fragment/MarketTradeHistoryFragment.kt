/*
 * Shows the recent trades of one market pair in a list and keeps it current while the page is
 * visible. It reacts to the activity-scoped MarketDetailViewModel state. A trading pair fills the
 * request symbol. A market pair sets the price precision, starts collecting TradeHistoryViewModel
 * results and asks for the first load. Success fills the adapter. TradeHistoryFlowSuccess then
 * starts a collector on marketHistoryFlow that appends pushed trades. A request goes out only
 * after both the symbol and the market pair are known. Resume, unhide and RefreshState ask for it
 * again, while pause and hide call stopSubscribe.
 */
package com.binance.custody.market.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.binance.custody.market.bean.MarketPairBean
import com.binance.custody.market.bean.MarketTradeHistoryRequest
import com.binance.custody.market.model.TradingPair
import com.binance.custody.market.viewmodel.MarketDetailViewModel
import com.binance.custody.market.viewmodel.TradeHistoryViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.RecyclerBinding2
import app.format.FormatUtils
import kotlinx.coroutines.Job
import app.socket.WebSocketClient
import app.market.state.MarketState
import app.market.state.MarketTradeHistoryState
import market.ui.TradeHistoryAdapter
import app.util.launchAndCollect

@AndroidEntryPoint
class MarketTradeHistoryFragment : Hilt_MarketTradeHistoryFragment() {
    private val viewModel: TradeHistoryViewModel by viewModels()
    lateinit var adapter: TradeHistoryAdapter
    lateinit var binding: RecyclerBinding2
    override var layoutResId: Int = R.layout.recycler_2
    /**
     * Price decimal places given to the adapter; it stays 5 until a MarketPairState recomputes it
     * from minTrade.
     */
    private var priceDecimals = 5
    private var marketPair: MarketPairBean? = null
    private var tradingPair: TradingPair? = null
    /**
     * Becomes true on the first Success. Pushed trades that arrive before that are dropped rather
     * than appended ahead of the initial list.
     */
    private var hasLoadedData = false
    /**
     * Holds the collector of the pushed trade flow, so a later TradeHistoryFlowSuccess can cancel
     * it before starting a new one.
     */
    private var historyJob: Job? = null
    private val marketViewModel: MarketDetailViewModel by activityViewModels()

    /**
     * Called from state collection, onResume and onHiddenChanged. Until a TradingPairState has set
     * the symbol and a MarketPairState has set marketPair, every call does nothing.
     */
    @Synchronized
    private fun loadTradeInfo() {
        if (tradeRequest.symbol.isNotEmpty() && marketPair != null) {
            viewModel.getMarketTradeInfo(tradeRequest)
        }
    }

    private fun setupViewModel() {
        marketViewModel.state.launchAndCollect(lifecycleScope) {
            when (it) {
                is MarketState.RefreshState -> {
                    loadTradeInfo()
                }
                is MarketState.TradingPairState -> {
                    tradingPair = it.tradingPair
                    // Only stores the symbol and sends no request; the MarketPairState path or a
                    // later resume or refresh sends it.
                    tradeRequest.symbol = it.tradingPair.symbol
                }
                is MarketState.MarketPairState -> {
                    this.marketPair = it.marketPair
                    // Computed by FormatUtils.absLog10 from the pair's minTrade, and used as the
                    // price precision for every later setData.
                    priceDecimals = FormatUtils.absLog10(it.marketPair.minTrade)

                    // Registered inside the MarketPairState branch, so a new collector on
                    // stateTrade is added each time this state is emitted.
                    viewModel.stateTrade.launchAndCollect(lifecycleScope) { marketTradeHistoryState ->
                        when (marketTradeHistoryState) {
                            is MarketTradeHistoryState.Success -> {
                                adapter.setData(
                                    marketTradeHistoryState.data,
                                    tradingPair?.quoteAssetPrecision ?: 2,
                                    priceDecimals
                                )
                                hasLoadedData = true
                            }
                            is MarketTradeHistoryState.Failure -> {
                                showToast(getString(R.string.server_error))
                            }

                            is MarketTradeHistoryState.TradeHistoryFlowSuccess -> {
                                // Cancels the previous push collector so that two collectors never
                                // append the same trades twice.
                                historyJob?.cancel()
                                historyJob = viewModel.marketHistoryFlow?.launchAndCollect(lifecycleScope) { recentTrade ->
                                    // 首屏数据加载完成后才追加推送的成交
                                    if (hasLoadedData) {
                                        adapter.appendData(recentTrade)
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                    // Runs after the stateTrade collector is registered, so the result of this
                    // first request has a collector waiting for it.
                    loadTradeInfo()
                }
                is MarketState.Failure -> {
                    // Clears the view model's subscribing flag when the market state reports a
                    // failure.
                    viewModel.isSubscribing = false
                }
                else -> {}
            }
        }
    }

    /**
     * The symbol starts empty, which keeps loadTradeInfo from doing anything until a trading pair
     * arrives.
     */
    private var tradeRequest: MarketTradeHistoryRequest =
        MarketTradeHistoryRequest(symbol = "")

    override fun handleThrowable(e: Throwable) {
        super.handleThrowable(e)
        // Only a throwable whose message equals the CONNECT_TIMEOUT enum name clears the
        // subscribing flag; all other errors go only to the base handler.
        if (e.message == WebSocketClient.CloseReason.CONNECT_TIMEOUT.name) {
            viewModel.isSubscribing = false
        }
    }

    override fun createViewDelegate(): View {
        val view = layoutInflater.inflate(R.layout.recycler_2, null, false)
        // Holds the id of the view being looked up. When a lookup fails, that view's resource name
        // goes into the exception, and the recyclerView id stays if the list itself is missing.
        var id = R.id.recyclerView
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
        if (recyclerView != null) {
            val fragmentLayout = view as ConstraintLayout
            val guideLine = ViewBindings.findChildViewById<Guideline>(view, com.google.android.material.R.id.guideline)
            if (guideLine != null) {
                val priceHeader = ViewBindings.findChildViewById<TextView>(view, R.id.priceHeaderView)
                if (priceHeader != null) {
                    val amountHeader = ViewBindings.findChildViewById<TextView>(view, R.id.amountHeaderView)
                    if (amountHeader != null) {
                        val timeHeader = ViewBindings.findChildViewById<TextView>(view, R.id.timeHeaderView)
                        if (timeHeader != null) {
                            binding = RecyclerBinding2(
                                fragmentLayout, recyclerView, fragmentLayout, guideLine,
                                priceHeader, amountHeader, timeHeader
                            )
                            return fragmentLayout
                        }
                        id = R.id.timeHeaderView
                    } else {
                        id = R.id.amountHeaderView
                    }
                } else {
                    id = R.id.priceHeaderView
                }
            } else {
                id = com.google.android.material.R.id.guideline
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding stops the live subscription; showing again requests fresh data through the same
        // symbol and pair checks.
        if (hidden) {
            viewModel.stopSubscribe()
        } else {
            loadTradeInfo()
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopSubscribe()
    }

    override fun onResume() {
        super.onResume()
        loadTradeInfo()
    }

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        // The adapter is built from the attached context and must exist before it is set on the
        // list below.
        context?.let { adapter = TradeHistoryAdapter(it) }
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // Turning off the item animator means appended trades and full list replacements show up
        // without animation.
        binding.recyclerView.itemAnimator = null
    }

    override fun work(savedInstanceState: Bundle?) {
        // All data flow starts here through the market state collector; the view setup above has
        // already created the adapter that the collectors use.
        setupViewModel()
    }
}
