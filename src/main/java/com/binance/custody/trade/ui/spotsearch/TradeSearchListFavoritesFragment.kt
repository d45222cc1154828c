/*
 * Shows a sortable list of trading pairs passed in through its arguments and keeps the rows
 * current from a live ticker flow. setUpViews fills the adapter from the arguments and sorts it;
 * onStart and each Idle state from the shared view model start a collecting job, which onStop
 * cancels. Incoming tickers pass through TickerFilterFlow, then TickerUpdateCollector patches
 * matching rows in the adapter. Tapping a row posts an AssetPairEvent on the default EventBus.
 */
package com.binance.custody.trade.ui.spotsearch

import trading.pairs.adapter.TradingPairAdapter
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.binance.custody.market.model.MiniTicker
import com.binance.custody.market.model.TradingPair
import com.binance.custody.trade.ui.spotsearch.viewmodel.TradeSearchFavoritesViewModel
import com.veldetix.base.fragment.FluctuationCoinListFragment
import app.event.AssetPairEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.model2.SortField
import app.market.state.TradingPairsState
import app.util.launchAndCollect
import app.ui.binding.FrameRecyclerBinding
import org.greenrobot.eventbus.EventBus
import com.binance.custody.trade.R
import ui.recycler.DataListAdapter

class TradeSearchListFavoritesFragment : FluctuationCoinListFragment() {

    companion object {

        /**
         * The sort field is stored by ordinal and read back through SortField.values();
         * param_symbol is not read in this class.
         */
        fun newInstance(
            symbol: String,
            sortType: SortField,
            list: List<TradingPair>?
        ): TradeSearchListFavoritesFragment {
            val fragment = TradeSearchListFavoritesFragment()
            val bundle = Bundle()
            bundle.putString("param_symbol", symbol)
            bundle.putInt("param_sort_type", sortType.ordinal)
            bundle.putParcelableArrayList("param_mini_tickers", ArrayList(list))
            fragment.arguments = bundle
            return fragment
        }
    }

    val viewModel by activityViewModels<TradeSearchFavoritesViewModel>()

    /**
     * TickerUpdateCollector reads itemDataList and calls notifyItemChanged through this public
     * field.
     */
    lateinit var adapter: TradingPairAdapter
    lateinit var sortType: SortField
    private lateinit var binding: FrameRecyclerBinding

    private var miniTickers: List<TradingPair>? = null
    private var tickerJob: Job? = null
    var tickerFlow: Flow<List<MiniTicker>>? = null

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        // setupList reads binding, so createViewDelegate must have run first; sortType is set
        // before updateSorting because that method reads the lateinit field.
        adapter = TradingPairAdapter()
        setupList()
        sortType = SortField.values()[arguments?.getInt("param_sort_type") ?: SortField.PRICE.ordinal]
        // Without this list, miniTickers stays null, so startSubscribeTicker passes null symbols
        // and TickerFilterCollector lets no update through.
        arguments?.getParcelableArrayList<TradingPair>("param_mini_tickers")?.also {
            miniTickers = it
            adapter.update(it)
            updateSorting()
        }
    }

    override fun work(savedInstanceState: Bundle?) {
        // Every Idle emission restarts the ticker subscription, replacing any running job.
        viewModel.state.launchAndCollect(lifecycleScope) {
            if (it is TradingPairsState.Idle) {
                startSubscribeTicker()
            }
        }
    }

    override fun createViewDelegate(): View {
        val binding = FrameRecyclerBinding.inflate(layoutInflater)
        this.binding = binding
        return binding.root
    }

    @LayoutRes
    override var layoutResId: Int = R.layout.fragment_trade_search_list_favorites

    override fun onStart() {
        super.onStart()
        startSubscribeTicker()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here means rows are only patched while the fragment is started; onStart
        // subscribes again.
        tickerJob?.cancel()
        tickerJob = null
    }

    private fun startSubscribeTicker() {
        val symbols = miniTickers?.map { it.symbol }
        // If the view model has no miniTickerFlow, tickerFlow is null and the launched job ends
        // without collecting.
        tickerFlow = viewModel.miniTickerFlow?.let { TickerFilterFlow(it, symbols) }

        // The previous job is cancelled here, so a call from work() while one is running
        // leaves only the new one collecting.
        tickerJob?.cancel()
        tickerJob = lifecycleScope.launch {
            tickerFlow?.collect(TickerUpdateCollector(this@TradeSearchListFavoritesFragment))
        }
    }

    fun setupList() {
        binding.recyclerView.apply {
            // Inside apply, adapter means the RecyclerView's property, so the fragment's adapter
            // is reached through the qualified this.
            this@TradeSearchListFavoritesFragment.adapter.mOnItemClickedListener = object : DataListAdapter.ItemClickListener { override fun onClicked(view: View, position: Int) {
                // The size check ignores clicks on positions past the current data list.
                if (position < this@TradeSearchListFavoritesFragment.adapter.itemDataList.size) {
                    val item = this@TradeSearchListFavoritesFragment.adapter.itemDataList[position]
                    EventBus.getDefault().post(AssetPairEvent(item.baseAsset, item.quoteAsset, item.lastPrice))
                }
            } }
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this.adapter = this@TradeSearchListFavoritesFragment.adapter
        }
    }

    override fun updateSortType(sortType: SortField) {
        this.sortType = sortType
        updateSorting()
    }

    fun updateSorting() {
        // Positive sort types sort descending, the others ascending; lists of zero or one item are
        // left unsorted but still redrawn.
        if (sortType.isPositive()) {
            adapter.itemDataList.apply {
                if (this.size > 1) {
                    sortByDescending { getSortingFactor(it) }
                }
            }
        } else {
            adapter.itemDataList.apply {
                if (this.size > 1) {
                    sortBy { getSortingFactor(it) }
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Each sort type yields one value type for every row, so the cast compares like with like;
     * VOLUME with volumes 10 and 2 gives 10.0 and 2.0, ordered numerically.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getSortingFactor(data: TradingPair): Comparable<Any> {
        return when (sortType) {
            SortField.NAME, SortField.NAME_INVERTED -> data.baseAsset
            SortField.VOLUME, SortField.VOLUME_INVERTED -> data.quoteVolume.toDouble()
            SortField.PRICE, SortField.PRICE_INVERTED -> data.currency
            SortField.CHG, SortField.CHG_INVERTED -> data.changePercent
        } as Comparable<Any>
    }
}
