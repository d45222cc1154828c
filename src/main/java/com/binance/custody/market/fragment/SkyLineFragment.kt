/*
 * Shows a candlestick chart for one trading pair, with a row of interval choices and a panel of
 * indicator toggles. Market state from the activity-shared MarketDetailViewModel sets the symbol
 * and tick size on the fragment-scoped SkyLineViewModel and starts its subscription. That view
 * model's past-candle state then loads history into the chart, starts collecting live candles, or
 * shows error UI. Live candles may first be merged with ticker prices, and they are appended only
 * when history has loaded and the loading indicator is hidden. The subscription stops on pause and
 * restarts on resume once a market pair is known.
 */
package com.binance.custody.market.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binance.IndicatorGroups
import app.binance.IndicatorType
import app.binance.KLineInterval
import app.chart.ChartBridge
import app.chart.ViewClickListener
import app.chart.SkyLineControllerImpl
import app.chart2.Candle
import app.format.FormatUtils
import app.market.state.CandlesState
import app.market.state.MarketState
import app.status.gone
import app.status.visible
import app.storage.StorageManager
import app.ui.binding.KlineOptionsBinding
import app.util.launchAndCollect
import com.binance.custody.R
import com.binance.custody.market.bean.MarketPairBean
import com.binance.custody.market.viewmodel.MarketDetailViewModel
import com.binance.custody.market.viewmodel.SkyLineViewModel
import com.binance.custody.market.viewmodel.TickerViewModel
import com.binance.custody.market.widget.CenterLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kline.getMainIndicator
import kline.getSubIndicators
import kline.setInterval
import kline.setMainIndicator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import market.ui.TypeOptionAdapter
import java.math.BigDecimal

/**
 * Candlestick chart page
 */
@AndroidEntryPoint
class SkyLineFragment : Hilt_SkyLineFragment() {
    override val initRoute: String = "skylinef"
    override var layoutResId: Int = R.layout.kline_options

    private val marketViewModel: MarketDetailViewModel by activityViewModels()
    /**
     * ownerProducer = { this } scopes this view model to the fragment, while the market and ticker
     * view models are shared with the activity.
     */
    private val skyLineViewModel by viewModels<SkyLineViewModel>(
        ownerProducer = { this }
    )
    private val tickerViewModel: TickerViewModel by activityViewModels()

    private var intervalAdapter: TypeOptionAdapter? = null
    /**
     * Set on the first Success. After that, failures only show a toast and no longer replace the
     * chart with the no-network layout.
     */
    private var hasReceivedCandles: Boolean = false
    /**
     * Keeps the live-candle collection so each new FlowSuccess cancels the previous one, which
     * stops two collectors from appending the same candles.
     */
    private var candleSubscriptionJob: Job? = null

    /**
     * Adapter positions index straight into this list, so its order decides which interval each
     * tapped item selects.
     */
    val kLineInterval: List<KLineInterval> = listOf(
        KLineInterval.TypeTimeLine,
        KLineInterval.Type15Minutes,
        KLineInterval.Type1Hour,
        KLineInterval.Type1Day,
        KLineInterval.Type1Week,
        KLineInterval.Type1Month
    )

    val optionViewClickListener: ViewClickListener = object : ViewClickListener {

        override fun onViewClick(view: View, clickViewType: IndicatorType, allSelectedViewTypes: Array<IndicatorType>) {
            val indicatorTag: String = clickViewType.str

            // Tags that are in neither group are ignored. Only a main-indicator change is
            // persisted here, and a sub-indicator change is passed to the chart alone.
            when (indicatorTag) {
                in IndicatorGroups.mainGraphIndicators() -> {
                    kLineComponent?.changeMainIndicator(indicatorTag)
                    StorageManager.get().setMainIndicator(indicatorTag)
                }
                in IndicatorGroups.subGraphIndicators() -> {
                    kLineComponent?.changeSubIndicator(indicatorTag)
                }
            }
        }
    }

    lateinit var binding: KlineOptionsBinding

    private var marketPair: MarketPairBean? = null

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        binding = KlineOptionsBinding.bind(root)

        setupInterval()
        setupKlineOptionView()
        setupListener()
    }

    override fun work(savedInstanceState: Bundle?) {
        // Init view model
        setupViewModel()
    }

    override fun generateKLineComponent(): ChartBridge {
        return SkyLineControllerImpl(skyLineViewModel, requireContext())
    }

    override fun onPause() {
        super.onPause()
        skyLineViewModel.stopSubscribe()
    }

    override fun onResume() {
        super.onResume()
        // Resubscribes only after a market pair has arrived, because the tick size is set at that
        // point. It stops any earlier subscription before starting again.
        marketPair?.let {
            binding.klineLoading.visible()
            skyLineViewModel.stopSubscribe()
            skyLineViewModel.startSubscribe()
        }
    }

    private fun setupInterval() {
        intervalAdapter = TypeOptionAdapter(
            typeList = kLineInterval,
            initType = KLineInterval.fromKlineParam(skyLineViewModel.interval) ?: KLineInterval.Type1Day,
        ).apply {
            itemClickListener = { position, _ ->
                intervalAdapter?.updateSelectedItem(position)
                val interval: String? = kLineInterval[position].interval
                if (interval != null) {
                    kLineComponent?.setInterval(interval)

                    // Clearing and then showing the loader also blocks live appends in the
                    // collector below until the next Success hides it.
                    kLineComponent?.clearCandles()

                    binding.klineLoading.visible()
                    skyLineViewModel.interval = interval
                    StorageManager.get().setInterval(interval)
                    skyLineViewModel.fetchKLinePastData()
                }
            }
        }
        binding.list.apply {
            layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = intervalAdapter
        }
    }

    private fun setupKlineOptionView() {
        val storageManager = StorageManager.get()
        // The main indicator comes first, then the sub indicators. Stored names that match no
        // IndicatorType are dropped by mapNotNull.
        val indicatorList: List<IndicatorType> = arrayOf(
            storageManager.getMainIndicator(),
            *storageManager.getSubIndicators().toTypedArray()
        ).mapNotNull { indicatorName ->
            IndicatorType.values().find { it.str == indicatorName }
        }

        binding.klineOption.setViewSelected(*indicatorList.toTypedArray())

        binding.klineOption.optionViewClickListener = optionViewClickListener

        // The chart gets the raw stored names, including any that were dropped from the selection
        // list above.
        kLineComponent?.changeMainIndicator(storageManager.getMainIndicator())
        storageManager.getSubIndicators().forEach { indicatorName ->
            kLineComponent?.changeSubIndicator(indicatorName)
        }
    }

    private fun setupViewModel() {
        marketViewModel.state.launchAndCollect(lifecycleScope) { state ->
            when (state) {
                is MarketState.TradingPairState -> {
                    skyLineViewModel.symbol = state.tradingPair.symbol
                }
                is MarketState.MarketPairState -> {
                    marketPair = state.marketPair
                    skyLineViewModel.tickSize = FormatUtils.absLog10(state.marketPair.tickSize)
                    // startSubscribe with symbol after receive tickSize
                    skyLineViewModel.startSubscribe()
                }
                is MarketState.Failure -> {
                    // Shows a toast if candles are already on screen or if the failure does not
                    // block. Otherwise the chart area is swapped for the no-network layout.
                    if (hasReceivedCandles || !state.isBlock) {
                        showToast(getString(R.string.network_failure))
                    } else {
                        binding.waterMark.gone()
                        binding.klineLoading.gone()
                        binding.noNetLayout.visible()
                    }
                }
                is MarketState.RefreshState -> {
                    // Clears the chart and restarts the subscription without calling stopSubscribe
                    // first, unlike onResume.
                    binding.klineLoading.visible()
                    kLineComponent?.clearCandles()
                    skyLineViewModel.startSubscribe()
                }
                else -> {}
            }
        }
    }

    private fun setupListener() {
        skyLineViewModel.kLinePastState.launchAndCollect(lifecycleScope) { state ->
            when (state) {
                is CandlesState.Success -> {
                    hasReceivedCandles = true
                    binding.waterMark.visible()
                    binding.noNetLayout.gone()
                    binding.klineLoading.gone()
                    kLineComponent?.updateCandle(state.candles)
                }
                is CandlesState.FlowSuccess -> {
                    candleSubscriptionJob?.cancel()

                    // combine emits whenever either flow emits, pairing the latest candle with the
                    // latest ticker.
                    candleSubscriptionJob = if (tickerViewModel.kLineState != null) {
                        skyLineViewModel.kLineSubscribeData?.combine(tickerViewModel.kLineState!!) { candle, ticker ->
                            candle.apply {
                                // Update latest price
                                val (integer: Long, decimal: Long) = Candle.parseCandlePrice(ticker.lastPrice)
                                closeOfInteger = integer
                                closeOfDecimal = decimal

                                val lastPrice: BigDecimal = BigDecimal(ticker.lastPrice)
                                if (lastPrice > BigDecimal(candle.high)) {
                                    val (highInteger: Long, highDecimal: Long) = Candle.parseCandlePrice(ticker.lastPrice)

                                    highOfInteger = highInteger
                                    highOfDecimal = highDecimal
                                } else if (lastPrice < BigDecimal(candle.low)) {
                                    val (lowInteger: Long, lowDecimal: Long) = Candle.parseCandlePrice(ticker.lastPrice)

                                    lowOfInteger = lowInteger
                                    lowOfDecimal = lowDecimal
                                }
                            }
                        }?.launchAndCollect(lifecycleScope) { candle: Candle ->
                            if (binding.klineLoading.visibility != View.VISIBLE) {
                                if (skyLineViewModel.hasKlinePastDataLoaded) {
                                    kLineComponent?.appendCandle(candle)
                                }
                            }
                        }
                    } else {
                        // Without a ticker flow, live candles are appended exactly as received,
                        // under the same two checks.
                        skyLineViewModel.kLineSubscribeData?.launchAndCollect(lifecycleScope) { candle: Candle ->
                            if (binding.klineLoading.visibility != View.VISIBLE) {
                                if (skyLineViewModel.hasKlinePastDataLoaded) {
                                    kLineComponent?.appendCandle(candle)
                                }
                            }
                        }
                    }
                }
                is CandlesState.Failure -> {
                    // Unlike the market failure branch, this one has no isBlock check, so only the
                    // first-load state decides between a toast and the no-network layout.
                    if (hasReceivedCandles) {
                        showToast(getString(R.string.network_failure))
                    } else {
                        binding.waterMark.gone()
                        binding.klineLoading.gone()
                        binding.noNetLayout.visible()
                    }
                }
                else -> {}
            }
        }
    }
}
