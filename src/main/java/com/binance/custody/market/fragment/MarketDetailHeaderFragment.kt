/*
 * Shows a 24-hour ticker header for the selected trading pair, driven by two activity-scoped view
 * models. Market state selects the pair and starts or restarts the ticker subscription. Once past
 * candles load successfully, the live kLineState is collected and each ticker redraws the labels.
 * The last price is colored by comparing it with the previous ticker, and the change percent by
 * its sign. The subscription stops on pause and restarts on resume unless isSubscribing is still
 * set; a failure or connect timeout clears that flag so the next resume tries again.
 */
package com.binance.custody.market.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.binance.custody.market.bean.TickerBean
import com.binance.custody.market.model.TradingPair
import com.binance.custody.market.viewmodel.MarketDetailViewModel
import com.binance.custody.market.viewmodel.TickerViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FlowTextBinding
import app.format.FormatUtils
import kline.KlineIndicatorHelper
import kotlinx.coroutines.Job
import app.socket.WebSocketClient
import app.market.state.CandlesState
import app.market.state.MarketState
import app.device.AppStyle
import app.util.launchAndCollect

@AndroidEntryPoint
class MarketDetailHeaderFragment : Hilt_MarketDetailHeaderFragment() {

    override var layoutResId: Int = R.layout.fragment_market_detail_header

    private val marketViewModel: MarketDetailViewModel by activityViewModels()

    private val viewModel: TickerViewModel by activityViewModels()

    private lateinit var binding: FlowTextBinding

    lateinit var appStyle: AppStyle

    /**
     * Holds the single live collector of ticker updates, so a later candle success can replace it.
     */
    private var kLineJob: Job? = null

    /**
     * refreshHeader moves this into previousTicker once it has drawn the header.
     */
    private var currentTicker: TickerBean? = null

    private var previousTicker: TickerBean? = null

    private var tradingPair: TradingPair? = null

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        binding = FlowTextBinding.bind(root)
        appStyle = AppStyle(
            increasingColor = ContextCompat.getColor(requireContext(), R.color.increasingColor),
            decreasingColor = ContextCompat.getColor(requireContext(), R.color.decreasingColor),
        )
    }

    override fun work(savedInstanceState: Bundle?) {
        setupViewModel()
    }

    private fun setupViewModel() {
        viewModel.kLinePastState.launchAndCollect(lifecycleScope) {
            when (it) {
                is CandlesState.FlowSuccess -> {
                    // Each FlowSuccess cancels the earlier collector first, so repeated successes
                    // never leave two collectors updating the labels; if kLineState is null, no
                    // collector is started.
                    kLineJob?.cancel()
                    kLineJob = viewModel.kLineState?.launchAndCollect(lifecycleScope) {
                        refreshHeader(it)
                    }
                }
                else -> {}
            }
        }

        marketViewModel.state.launchAndCollect(lifecycleScope) {
            when (it) {
                is MarketState.TradingPairState -> {
                    // The pair is stored before subscribing, and the old symbol's subscription is
                    // stopped before the new symbol starts.
                    tradingPair = it.tradingPair
                    viewModel.stopSubscribe()
                    startSubscribe()
                }
                is MarketState.RefreshState -> {
                    startSubscribe()
                }
                is MarketState.Failure -> {
                    // Clearing the flag lets the next onResume start the subscription again.
                    viewModel.isSubscribing = false
                }
                else -> {}
            }
        }
    }

    private fun startSubscribe() {
        // Does nothing until a TradingPairState has supplied a pair.
        tradingPair?.let {
            viewModel.startSubscribe(it.symbol)
        }
    }

    private fun refreshHeader(tickerBean: TickerBean) {
        currentTicker = tickerBean
        // The first ticker is compared against null, since previousTicker is only set at the end
        // of this method.
        setPriceColor(previousTicker?.lastPrice, tickerBean.lastPrice)
        configPercentText(FormatUtils.formatD(tickerBean.priceChangePercent, 2))
        binding.labelFive.text = FormatUtils.formatD(tickerBean.lastPrice, scale)
        binding.labelSix.text = FormatUtils.formatVolume(tickerBean.totalTradeBaseAssetVolume)
        // Before a pair is known, the unit in the volume labels is empty, for example "24h Vol()".
        binding.labelSeven.text = "24h Vol(${tradingPair?.baseAsset ?: ""})"
        binding.labelEight.text = FormatUtils.formatVolume(tickerBean.totalTradeQuoteAssetVolume)
        binding.labelNine.text = "24h Vol(${tradingPair?.quoteAsset ?: ""})"
        binding.labelThree.text = FormatUtils.formatD(tickerBean.highPrice, scale)
        binding.labelFour.text = FormatUtils.formatD(tickerBean.lowPrice, scale)
        binding.labelOne.text =
            "≈ ${tickerBean.currency.first}${FormatUtils.formatCurrency(tickerBean.currency.second)}"
        // Saved last, so the next update compares its price with the one just shown.
        previousTicker = currentTicker
    }

    private fun configPercentText(priceChangePercent: String) {
        // The percent string is parsed as a number to choose its color. For example, "0.00" is
        // neutral, "-1.25" becomes "-1.25%" in the decreasing color, and "3.10" becomes "+3.10%",
        // with the plus sign added only here.
        if (priceChangePercent.toDouble().equals(0.0)) {
            binding.labelTwo.setTextColor(resources.getColor(R.color.normalColor, null))
            binding.labelTwo.text = "${priceChangePercent}%"
        } else if (priceChangePercent.toDouble() < 0) {
            binding.labelTwo.setTextColor(appStyle.decreasingColor)
            binding.labelTwo.text = "${priceChangePercent}%"
        } else {
            binding.labelTwo.setTextColor(appStyle.increasingColor)
            binding.labelTwo.text = "+${priceChangePercent}%"
        }
    }

    private fun setPriceColor(previous: String?, current: String?) {
        val result = KlineIndicatorHelper.compare(previous, current)
        // The code treats 1 as a rise and -1 as a fall; any other result uses the neutral color.
        when (result) {
            1 -> {
                binding.labelFive.setTextColor(appStyle.increasingColor)
            }
            -1 -> {
                binding.labelFive.setTextColor(appStyle.decreasingColor)
            }
            else -> {
                binding.labelFive.setTextColor(resources.getColor(R.color.normalColor, null))
            }
        }
    }

    val scale: Int
        get() {
            // Prices use the pair's quote precision, with 2 decimals until a pair has arrived.
            return tradingPair?.quoteAssetPrecision ?: 2
        }

    override fun handleThrowable(e: Throwable) {
        super.handleThrowable(e)
        // Only a close whose message equals the CONNECT_TIMEOUT enum name clears the flag; other
        // errors leave it as it is.
        if (e.message == WebSocketClient.CloseReason.CONNECT_TIMEOUT.name) {
            viewModel.isSubscribing = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Resubscribes after a pause unless a subscription is still marked active.
        if (!viewModel.isSubscribing) {
            startSubscribe()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping here means no ticker updates reach the labels while the fragment is paused.
        viewModel.stopSubscribe()
    }
}
