/*
 * Shows a list of trading pairs passed in through the arguments, sorts it by a chosen field and
 * updates rows in place as mini-ticker batches arrive from the activity-scoped view model.
 * setUpViews fills the adapter from the arguments, sorts it and starts ticker collection. onStart,
 * and an Idle state from the view model, start collection again, and onStop cancels it. Each start
 * replaces the collector held in job. Favorite changes arrive over EventBus, which is registered
 * in setUpViews and unregistered in onDestroyView, and tapping a row opens a detail route for that
 * pair.
 */
package com.binance.custody.market.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.R
import com.binance.custody.market.model.MiniTicker
import com.binance.custody.market.model.TradingPair
import com.binance.custody.market.viewmodel.MarketViewModel
import com.veldetix.base.fragment.FluctuationCoinListFragment
import app.ui.binding.FrameRecyclerBinding
import app.event.BaseEvent
import app.event.FavoriteStatusEvent
import app.util.launchAndCollect
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.market.state.TradingPairsState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.recycler.DataListAdapter
import app.model2.SortField
import trading.pairs.adapter.TradingPairAdapter

open class MarketListFragment : FluctuationCoinListFragment() {

    /**
     * Assigned in createViewDelegate; setupList reads it, so the view must be created before
     * setupList runs.
     */
    lateinit var binding: FrameRecyclerBinding

    val viewModel: MarketViewModel by activityViewModels()

    var adapter: DataListAdapter<TradingPair> = TradingPairAdapter()

    lateinit var sortType: SortField
    /**
     * The running ticker collector, or null when collection is stopped.
     */
    private var job: Job? = null

    override var layoutResId: Int = R.layout.frame_recycler

    /**
     * The initial pairs from the arguments; their symbols decide which ticker batches
     * startSubscribeTicker lets through.
     */
    private var miniTickers: List<TradingPair>? = null

    private var tickerFlow: Flow<List<MiniTicker>>? = null


    companion object {
        private const val PARAM_SYMBOL = "param_symbol"
        private const val PARAM_SORT_TYPE = "param_sort_type"
        private const val PARAM_INIT_MINI_TICKER = "param_mini_tickers"

        fun newInstance(
            symbol: String,
            sortType: SortField,
            initMiniTickers: List<TradingPair>
        ): MarketListFragment {
            return MarketListFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_SYMBOL, symbol)
                    // The sort field is stored as its ordinal and turned back into an enum in
                    // setUpViews.
                    putInt(PARAM_SORT_TYPE, sortType.ordinal)
                    // The list is copied into an ArrayList because putParcelableArrayList accepts
                    // only that type.
                    putParcelableArrayList(PARAM_INIT_MINI_TICKER, ArrayList(initMiniTickers))
                }
            }
        }

    }

    override fun createViewDelegate(): View {
        binding = FrameRecyclerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun work(bundle: Bundle?) {
        // Each Idle state restarts ticker collection, which picks up the view model's current
        // miniTickerFlow.
        viewModel.state.launchAndCollect(lifecycleScope) {
            when (it) {
                is TradingPairsState.Idle -> {
                    startSubscribeTicker()
                }
                else -> {

                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        startSubscribeTicker()
    }

    override fun onStop() {
        super.onStop()
        // Cancelled here and restarted in onStart, so tickers are only applied while the fragment
        // is started.
        job?.cancel()
        job = null
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun startSubscribeTicker() {
        // Symbols are read once per call; if miniTickers is still null, the filter passes nothing.
        val symbols = miniTickers?.map { it.symbol }
        // Only pass on ticker batches that contain at least one of the listed pairs
        tickerFlow = viewModel.miniTickerFlow?.filter {
            symbols?.let { symbols ->
                it.any { symbols.contains(it.symbol) }
            } ?: false
        }
        // Runs in lifecycleScope, so collection survives onStop unless the job is cancelled there;
        // each call cancels the previous job before starting a new one, so only one collector runs.
        job?.cancel()
        job = lifecycleScope.launch {
            // If the view model has no flow, the launched job ends at once without collecting
            // anything.
            tickerFlow?.collect {
                it.forEach { ticker ->
                    val index = adapter.itemDataList.indexOfFirst { ticker.symbol == it.symbol }
                    if (index != -1) {
                        adapter.notifyItemChanged(index, adapter.itemDataList[index].update(ticker))
                    }
                }
            }
        }
    }

    override fun setUpViews(root: View, bundle: Bundle?) {
        EventBus.getDefault().register(this)

        setupList()
        // Bundle.getInt returns 0 for a missing key, so the PRICE fallback applies only when
        // arguments is null.
        sortType = SortField.values()[arguments?.getInt(PARAM_SORT_TYPE) ?: SortField.PRICE.ordinal]
        // Without the initial list, the adapter stays empty and no collector is started here.
        arguments?.getParcelableArrayList<TradingPair>(PARAM_INIT_MINI_TICKER)?.let {
            miniTickers = it
            adapter.update(it)
            updateSorting()
            startSubscribeTicker()
        }
    }

    open fun setupList() {
        val recyclerView = binding.recyclerView
        adapter.mOnItemClickedListener = object : DataListAdapter.ItemClickListener {
            override fun onClicked(view: View, position: Int) = onItemClicked(recyclerView, view, position)
        }
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    override fun updateSortType(sortType: SortField) {
        this.sortType = sortType
        updateSorting()
    }

    fun updateSorting() {
        // isPositive selects descending order. For example, change values 3.0, 1.5, 2.0 become
        // 3.0, 2.0, 1.5, while ascending order gives 1.5, 2.0, 3.0.
        if (sortType.isPositive()) {
            if (adapter.itemDataList.size > 1) {
                adapter.itemDataList.sortByDescending { getSortingFactor(it) }
            }
        } else {
            if (adapter.itemDataList.size > 1) {
                adapter.itemDataList.sortBy { getSortingFactor(it) }
            }
        }
        // Called even when nothing was sorted, so the list is always redrawn.
        adapter.notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    private fun getSortingFactor(tradingPair: TradingPair): Comparable<Any> {
        // Each field and its _INVERTED partner use the same key, and the sort direction comes only
        // from updateSorting. The cast is unchecked, so every pair must yield keys of one mutually
        // comparable type.
        return when (sortType) {
            SortField.NAME -> tradingPair.baseAsset
            SortField.NAME_INVERTED -> tradingPair.baseAsset
            // Converted so that volumes are compared as numbers.
            SortField.VOLUME -> tradingPair.quoteVolume.toDouble()
            SortField.VOLUME_INVERTED -> tradingPair.quoteVolume.toDouble()
            SortField.PRICE -> tradingPair.currency
            SortField.PRICE_INVERTED -> tradingPair.currency
            SortField.CHG -> tradingPair.changePercent
            SortField.CHG_INVERTED -> tradingPair.changePercent
        } as Comparable<Any>
    }

    /**
     * Delivered on the main thread, so the adapter list is touched on the same thread as the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BaseEvent) {
        when (event) {
            is FavoriteStatusEvent -> {
                // Only the first item with the event's id gets the new flag; an unknown id is
                // ignored.
                val itemData = adapter.itemDataList.find { it.id == event.id } ?: return
                itemData.isFavorite = event.favoriteStatus
            }
        }
    }

    fun onItemClicked(recyclerView: RecyclerView, view: View, position: Int) {
        // Positions past the end of the list are ignored instead of indexing out of range.
        if (position < adapter.itemDataList.size) {
            val pair = adapter.itemDataList[position]
            ARouter.getInstance().build("/launcher/marketdetail")
                .withParcelable("market_trade_pair", pair)
                .navigation(recyclerView.context)
        }
    }
}
