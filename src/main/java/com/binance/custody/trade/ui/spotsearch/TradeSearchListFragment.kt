/*
 * Shows a sortable list of trading pairs taken from the fragment arguments and refreshes the rows
 * from a live ticker stream. setUpViews fills the adapter from the bundle built by newInstance and
 * sorts it. onStart, and every Idle state from the shared MarketViewModel, start a symbol-filtered
 * subscription whose collector patches rows in place, and onStop cancels it. updateSortType
 * re-sorts the same list, and a row click posts an AssetPairEvent on the default EventBus.
 */
package com.binance.custody.trade.ui.spotsearch

import trading.pairs.adapter.TradingPairAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.binance.custody.market.model.MiniTicker
import com.binance.custody.market.model.TradingPair
import com.binance.custody.market.viewmodel.MarketViewModel
import com.veldetix.base.fragment.FluctuationCoinListFragment
import app.ui.binding.FrameRecyclerBinding
import app.event.AssetPairEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.model2.SortField
import org.greenrobot.eventbus.EventBus
import app.market.state.TradingPairsState
import app.util.launchAndCollect
import com.binance.custody.trade.R
import ui.recycler.DataListAdapter

class TradeSearchListFragment : FluctuationCoinListFragment() {

    lateinit var binding: FrameRecyclerBinding
    private val viewModel: MarketViewModel by activityViewModels()
    internal var adapter: TradingPairAdapter? = null
    /**
     * Holds the single running ticker collection. It is null after onStop.
     */
    private var tickerJob: Job? = null
    private var miniTickerFlow: Flow<List<MiniTicker>>? = null
    override var layoutResId: Int = R.layout.fragment_trade_search_list_favorites
    /**
     * Holds the pairs read from the arguments, whose symbols filter the ticker flow. If it stays
     * null, the symbol list is null and no ticker list is forwarded.
     */
    private var miniTickers: List<TradingPair>? = null
    lateinit var sortType: SortField

    /**
     * The cast lets sortBy compare the keys, and for any one sortType every pair yields a key of
     * the same type. Because the when is an expression over the enum, adding a SortField value
     * without a branch fails to compile.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getSortingFactor(tradingPair: TradingPair): Comparable<Any> = when (sortType) {
        SortField.NAME, SortField.NAME_INVERTED -> tradingPair.baseAsset
        SortField.VOLUME, SortField.VOLUME_INVERTED -> tradingPair.quoteVolume.toDouble()
        SortField.PRICE, SortField.PRICE_INVERTED -> tradingPair.currency
        SortField.CHG, SortField.CHG_INVERTED -> tradingPair.changePercent
    } as Comparable<Any>

    private fun startSubscribeTicker() {
        val symbols = miniTickers?.map { tradePair -> tradePair.symbol }
        // If the view model has no flow, miniTickerFlow is null and the launched job ends at once
        // without collecting.
        miniTickerFlow = viewModel.miniTickerFlow?.let { upstream ->
            SymbolFilteredTickerFlow(upstream = upstream, symbols = symbols)
        }
        // Both onStart and an Idle state call this, so the earlier job is cancelled first to keep
        // a single collector running.
        tickerJob?.cancel()
        // The job runs in lifecycleScope, so it also ends when that scope is cancelled.
        tickerJob = lifecycleScope.launch {
            miniTickerFlow?.collect(TickerListCollector(this@TradeSearchListFragment))
        }
    }

    private fun updateSorting() {
        // When isPositive() is true the list is sorted in descending order, otherwise in ascending
        // order. A list of 0 or 1 items is left as it is, but the notify below still runs.
        if (sortType.isPositive()) {
            adapter?.itemDataList?.takeIf { it.size > 1 }?.sortByDescending { getSortingFactor(it) }
        } else {
            adapter?.itemDataList?.takeIf { it.size > 1 }?.sortBy { getSortingFactor(it) }
        }
        adapter?.notifyDataSetChanged()
    }

    override fun createViewDelegate(): View? {
        binding = FrameRecyclerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        startSubscribeTicker()
    }

    override fun onStop() {
        super.onStop()
        tickerJob?.cancel()
        tickerJob = null
    }

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        adapter = TradingPairAdapter()
        setupList()
        // sortType must be set here before updateSorting reads it. With null arguments it defaults
        // to PRICE, while a missing key makes getInt return 0 and so selects the first SortField.
        sortType = SortField.values()[arguments?.getInt("param_sort_type") ?: SortField.PRICE.ordinal]
        arguments?.getParcelableArrayList<TradingPair>("param_mini_tickers")?.let {
            miniTickers = it
            adapter?.update(it)
            updateSorting()
        }
    }

    fun setupList() {
        with(binding.recyclerView) {
            // The position is checked against the current list size before indexing, and the click
            // posts the pair's base asset, quote asset and last price.
            this@TradeSearchListFragment.adapter?.mOnItemClickedListener = object : DataListAdapter.ItemClickListener { override fun onClicked(view: View, pos: Int) {
                val dataList = this@TradeSearchListFragment.adapter?.itemDataList!!
                if (pos < dataList.size) {
                    val pair = this@TradeSearchListFragment.adapter?.itemDataList!![pos]
                    EventBus.getDefault().post(AssetPairEvent(pair.baseAsset, pair.quoteAsset, pair.lastPrice))
                }
            } }
            this.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            this.adapter = this@TradeSearchListFragment.adapter
        }
    }

    override fun updateSortType(sortType: SortField) {
        this.sortType = sortType
        updateSorting()
    }

    override fun work(savedInstanceState: Bundle?) {
        // Each Idle state calls startSubscribeTicker again, which replaces any job that is
        // running.
        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            if (state is TradingPairsState.Idle) {
                startSubscribeTicker()
            }
        }
    }

    companion object {
        /**
         * These bundle keys must match those read in setUpViews. The sort type is stored as its
         * ordinal and later used to index SortField.values().
         */
        fun newInstance(
            symbol: String,
            sortType: SortField,
            initMiniTickers: List<TradingPair>
        ): TradeSearchListFragment {
            val fragment = TradeSearchListFragment()
            val bundle = Bundle()
            bundle.putString("param_symbol", symbol)
            bundle.putInt("param_sort_type", sortType.ordinal)
            bundle.putParcelableArrayList("param_mini_tickers", ArrayList(initMiniTickers))
            fragment.arguments = bundle
            return fragment
        }
    }
}
