/*
 * Shows detail figures for the base asset of the trading pair held in the activity-scoped
 * MarketDetailViewModel: icon, symbol, rank, supplies, market cap, issue date and price, and a
 * description. work() calls setupViewModel, which fetches once if a pair is already known and
 * fetches again on each refresh or pair change, reusing the single tradeRequest whose symbol is
 * overwritten first. setUpViews collects TradeDetailViewModel state, sending Success data to
 * updateViews and showing a toast on Failure. Each field falls back to a placeholder string when
 * its source value is null or empty.
 */
package com.binance.custody.market.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.binance.custody.R
import com.binance.custody.market.bean.MarketTradeDetailRequest
import com.binance.custody.market.bean.MarketTradeDetailResponse
import com.binance.custody.market.viewmodel.MarketDetailViewModel
import com.binance.custody.market.viewmodel.TradeDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.MarketTradeDetailBinding
import app.format.DateUtil
import app.format.FormatUtils
import app.format.NumberFormatter
import app.format.NumberParser
import app.status.safetyLoad
import app.status2.getLanguage
import app.market.state.MarketState
import app.market.state.MarketTradeDetailState
import app.market.state.MarketTradeHistoryState
import app.storage.StorageManager
import app.util.launchAndCollect
import toast.ToastUtils
import java.util.Locale

@AndroidEntryPoint
class MarketTradeDetailFragment : Hilt_MarketTradeDetailFragment() {

    /**
     * Assigned in createViewDelegate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MarketTradeDetailBinding

    override var layoutResId: Int = R.layout.market_trade_detail

    /**
     * One request object is reused for every fetch; only its symbol changes, and it starts as an
     * empty string until a pair is known.
     */
    var tradeRequest = MarketTradeDetailRequest("")
    /**
     * Scoped to the activity, so the trading pair and refresh events are shared with whatever else
     * uses that view model, while the detail view model below belongs to this fragment alone.
     */
    private val marketViewModel by activityViewModels<MarketDetailViewModel>()

    private val viewModel by viewModels<TradeDetailViewModel>()

    override fun createViewDelegate(): View {
        binding = MarketTradeDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun setupViewModel() {

        // Fetches at once only when a pair already exists; otherwise the first fetch waits for a
        // TradingPairState.
        marketViewModel.tradingPair?.let {
            tradeRequest.symbol = marketViewModel.tradingPair?.baseAsset
            viewModel.getMarketTradeDetailInfo(tradeRequest)
        }

        marketViewModel.state.launchAndCollect(lifecycleScope) {
            when (it) {
                is MarketState.RefreshState -> {
                    // A refresh repeats the fetch with whatever symbol the last pair change
                    // stored.
                    viewModel.getMarketTradeDetailInfo(tradeRequest)
                }
                is MarketState.TradingPairState -> {
                    // The symbol is written before the fetch so the request carries the new pair's
                    // base asset.
                    tradeRequest.symbol = it.tradingPair.baseAsset
                    viewModel.getMarketTradeDetailInfo(tradeRequest)
                }
                else -> {}
            }
        }
    }

    override fun work(savedInstanceState: Bundle?) {
        setupViewModel()
    }

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        viewModel.state.launchAndCollect(lifecycleScope) {
            when (it) {
                is MarketTradeDetailState.Success -> updateViews(it.data)

                is MarketTradeDetailState.Failure -> ToastUtils.showToast(context, getString(R.string.request_fail))
                else -> {}
            }
        }
    }

    private fun updateViews(tradeDetailResponse:MarketTradeDetailResponse) {
        // Any exception thrown here ends the update, leaving the remaining fields with their
        // previous text.
        try {
           binding.icon.safetyLoad(tradeDetailResponse.url)
            binding.symbol.text = tradeDetailResponse.symbol
            // A rank of "5" becomes "NO.5"; null or empty gives the placeholder.
            binding.rank.text = checkReplaceWithPlaceHolder(tradeDetailResponse.rank,"NO."+tradeDetailResponse.rank)
            // The formatted target is built before checkReplaceWithPlaceHolder runs, so parsing
            // happens even when the placeholder is chosen.
            binding.circulatingSupply.text = checkReplaceWithPlaceHolder(tradeDetailResponse.circulatingSupply, NumberFormatter.thousandsDividerNoDecimals( NumberParser.parseDouble(tradeDetailResponse.circulatingSupply)))
            binding.marketCap.text = checkReplaceWithPlaceHolder(tradeDetailResponse.marketCap,"$"+ NumberFormatter.thousandsDividerNoDecimals( NumberParser.parseDouble(tradeDetailResponse.marketCap)))
            binding.maxSupply.text = checkReplaceWithPlaceHolder(tradeDetailResponse.maxSupply, NumberFormatter.thousandsDividerNoDecimals( NumberParser.parseDouble(tradeDetailResponse.maxSupply)))
            binding.totalSupply.text = checkReplaceWithPlaceHolder(tradeDetailResponse.totalSupply, NumberFormatter.thousandsDividerNoDecimals( NumberParser.parseDouble(tradeDetailResponse.totalSupply)))
            // issueDate is read as epoch milliseconds in a Long; a missing or empty value is read
            // as 0, so the placeholder check is reached and shows the placeholder instead.
            binding.issueDate.text = checkReplaceWithPlaceHolder(tradeDetailResponse.issueDate, DateUtil.format(java.lang.Long.parseLong(tradeDetailResponse.issueDate.takeUnless { it.isNullOrEmpty() } ?: "0"), "yyyy-MM-dd"))
            // orEmpty keeps a null price from reaching FormatUtils; the placeholder still replaces
            // it.
            binding.issuePriceUsd.text = checkReplaceWithPlaceHolder(tradeDetailResponse.issuePriceUsd,"$"+ FormatUtils.format(tradeDetailResponse.issuePriceUsd.orEmpty()))
            tradeDetailResponse.details?.let { detailBeans ->
                if (detailBeans.isNotEmpty()) {
                    // Locale.SIMPLIFIED_CHINESE.language is "zh", so only that stored language
                    // tries the "cn" entry first.
                    if (StorageManager.get().getLanguage() == Locale.SIMPLIFIED_CHINESE.language) {
                        val result = tradeDetailResponse.details?.firstOrNull() { it.language.isNullOrBlank().not() && it.language.equals("cn", ignoreCase = true) }
                        if (result != null) {
                            binding.description.text =
                                tradeDetailResponse.details?.firstOrNull() { it ->
                                    it.language.isNullOrBlank().not() && it.language.equals("cn", ignoreCase = true)
                                }?.description
                            // Returning here skips the English fallback; nothing else follows in
                            // this method.
                            return
                        }
                    }
                    // Otherwise the "en" entry wins, and if there is none the first entry's
                    // description is used through toString.
                    binding.description.text =
                        tradeDetailResponse.details?.firstOrNull() { "en".equals(it.language, ignoreCase = true) }?.description
                            ?: tradeDetailResponse.details?.firstOrNull()?.description.toString()
                }
            }
        }catch (e:Exception){

        }
    }

    /**
     * Returns the placeholder for null or empty source text, else the target; requireContext
     * throws if the fragment is detached.
     */
    private fun checkReplaceWithPlaceHolder(str: String?, target: String):String {
        return if (str.isNullOrEmpty()) {
            requireContext().getString(R.string.placeholder)
        } else {
            target
        }
    }
}
