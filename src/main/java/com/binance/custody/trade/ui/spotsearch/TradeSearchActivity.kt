/*
 * Shows trading pairs grouped into tabs with a sortable pager, and switches to a flat result list
 * while the search field holds text. Text changes call viewModel.search, and the view model's
 * state stream decides what is shown: Initial shows a progress dialog, Loading restarts ticker
 * collection, Success rebuilds the tabs and pages, SearchSuccess fills the result list, and
 * Failure hides the dialog and reports the error. Between onStart and onStop a collected ticker
 * flow updates matching rows of the search list in place. Tapping a result posts an
 * AssetPairEvent, and this screen finishes itself when it receives that event.
 */
package com.binance.custody.trade.ui.spotsearch

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import trading.pairs.adapter.TradePairPagerAdapter
import trading.pairs.adapter.TradingPairAdapter
import base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.custody.market.model.MiniTicker
import com.binance.custody.market.model.TradingPair
import com.binance.custody.trade.R
import com.binance.custody.trade.ui.spotsearch.viewmodel.TradeSearchViewModel
import databinding.ActivityTradeSearchBinding
import app.event.AssetPairEvent
import app.event.BaseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.Job
import ui.recycler.DataListAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.model2.SortField
import app.trading.search.SearchState
import statusbar.StatusBarConfig
import app.util.launchAndCollect

@Route(path = "/trade/search")
class TradeSearchActivity : BaseActivity() {

    /**
     * Assigned in createViewDelegate, which must run before any method here touches a view.
     */
    private lateinit var binding: ActivityTradeSearchBinding

    override var layoutResId: Int = R.layout.activity_trade_search

    override fun createViewDelegate(): View {
        binding = ActivityTradeSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    private val viewModel by viewModels<TradeSearchViewModel>()
    private var searchAdapter: TradingPairAdapter? = null
    private var pagerAdapter: TradePairPagerAdapter? = null
    /**
     * Index of the selected tab. Tab clicks and page swipes both update it, refresh checks whether
     * it is 0, and each tab rebuild restores it.
     */
    private var currentTabIndex: Int = 0
    /**
     * Starts as VOLUME, so the volume label gets its arrow at setup. Each new pager adapter
     * receives the current value.
     */
    private var sortType = SortField.VOLUME
    var tickerFlow: Flow<List<MiniTicker>>? = null
    /**
     * Replaced on every startSubscribeTicker and cancelled and cleared in onStop, so at most one
     * collection runs at a time.
     */
    private var collectJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(viewModel)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BaseEvent) {
        // Any AssetPairEvent closes the screen, including the one this screen posts when a result
        // row is tapped.
        if (event is AssetPairEvent) {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()

        // onStop cancels collection, so each return to the foreground starts it again.
        startSubscribeTicker()
    }

    override fun onStop() {
        super.onStop()

        collectJob?.cancel()
        collectJob = null
    }

    override fun onDestroy() {
        // Matches the register call in setUpViews.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun setUpViews(bundle: Bundle?) {
        EventBus.getDefault().register(this)

        val statusBarConfig = StatusBarConfig.of(this)
        statusBarConfig.params.statusBarColor = 0
        statusBarConfig.applyConfig()

        setupSortLabels()
        setupRefreshLayout()
        setupSearchList()

        binding.backButton.setOnClickListener { onBackPressed() }

        binding.searchBar.searchInputEditView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the text brings back the tab view. The result list keeps its last
                // contents, hidden only because the refresh layout and tabs are shown again.
                if (s.isNullOrEmpty()) {
                    showSearchType(true)
                } else {
                    showSearchType(false)
                    // Text made only of spaces is not empty, so the tabs are still hidden and the
                    // trimmed text is sent as the query.
                    viewModel.search(s.trim().toString())
                }
            }
        })

        viewModel.state.launchAndCollect(lifecycleScope) {
            when (it) {
                is SearchState.Initial -> {
                    showProgressDialog()
                }
                is SearchState.Loading -> {
                    // startSubscribeTicker cancels any running collection first, so repeated
                    // Loading states do not stack collectors.
                    startSubscribeTicker()
                }
                is SearchState.Success -> {
                    hideProgressDialog()
                    // Each Success also ends the pull-to-refresh started by the listener in
                    // setupRefreshLayout.
                    binding.bncRefresh.bncFinishRefresh()
                    binding.sViewpager.visibility = View.VISIBLE
                    // The tabs and pages are rebuilt from scratch on every Success, not merged
                    // with the old ones.
                    setupTabsAndPagers(it.tradingPairsMap)
                }
                is SearchState.SearchSuccess -> {
                    updateSearchSuccessUI(it.list)
                }
                is SearchState.Failure -> {
                    hideProgressDialog()
                    handleThrowable(it.error)
                }
            }
        }
    }

    private fun setupSortLabels() {
        updateSortLabels(sortType)
        binding.tvSortName.setOnClickListener {
            val newSort =
                if (sortType == SortField.NAME) SortField.NAME_INVERTED else SortField.NAME
            updateSort(newSort)
        }
        binding.tvSortVolume.setOnClickListener {
            val newSort =
                if (sortType == SortField.VOLUME) SortField.VOLUME_INVERTED else SortField.VOLUME
            updateSort(newSort)
        }
        binding.tvSortPrice.setOnClickListener {
            val newSort =
                if (sortType == SortField.PRICE) SortField.PRICE_INVERTED else SortField.PRICE
            updateSort(newSort)
        }
        binding.tvSortChg.setOnClickListener {
            val newSort =
                if (sortType == SortField.CHG) SortField.CHG_INVERTED else SortField.CHG
            updateSort(newSort)
        }
    }

    private fun setupRefreshLayout() {
        binding.bncRefresh.apply {
            bncEnableLoadMore(false)
            bncSetRefreshListener {
                // Passes true only when the first tab is selected. After reordering, that is the
                // favorites tab whenever it exists.
                viewModel.refresh(currentTabIndex == 0)
            }
        }
    }

    private fun setupTabsAndPagers(tradingPairsMap: Map<String, List<TradingPair>>) {
        // The copy keeps the incoming map's iteration order, which sets the order of the titles
        // below.
        val orderedMap = LinkedHashMap<String, List<TradingPair>>()
        orderedMap.putAll(tradingPairsMap)

        val titles = MutableList(orderedMap.keys.size) { orderedMap.keys.toMutableList()[it] }

        // The favorites tab always comes first
        val index = titles.indexOf(getString(R.string.str_trade_favorite))
        // For example, keys USDT, favorites, BTC become favorites, USDT, BTC.
        if (index != -1) {
            val favorite = titles[index]
            titles.removeAt(index)
            titles.add(0, favorite)
        }

        // Old tabs are removed before the new ones are added. If tabContainer is null, nothing is
        // cleared.
        binding.tabBar.tabContainer?.removeAllViews()
        titles.forEachIndexed { index, s ->
            binding.tabBar.addTab(index, s, s)
        }

        pagerAdapter = TradePairPagerAdapter(
            tabs = titles,
            tradingPairsMap = orderedMap,
            sortType = sortType,
            fragmentManager = supportFragmentManager,
            lifecycle = lifecycle
        )

        binding.tabBar.setOnTabClickListener { position, tab ->
            val tabKey = tab.tab.tag
            // The index is recorded before scrolling, so onPageSelected finds no change and does
            // not call setSelectedPosition again.
            currentTabIndex = position
            binding.sViewpager.setCurrentItem(position, true)
        }
        binding.tabBar.isSmoothScrollingEnabled = false

        binding.sViewpager.apply {
            adapter = pagerAdapter
            // Restores the previously selected tab index after a rebuild.
            setCurrentItem(currentTabIndex, true)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

                override fun onPageSelected(position: Int) {
                    // This guard skips page changes started by a tab click, which already set
                    // currentTabIndex.
                    if (position != currentTabIndex) {
                        binding.tabBar.setSelectedPosition(position)
                        currentTabIndex = position
                    }
                }

            })
        }
    }

    fun setupSearchList() {
        binding.recyclerView.apply {
            searchAdapter = TradingPairAdapter().apply {
                mOnItemClickedListener = object : DataListAdapter.ItemClickListener { override fun onClicked(view: View, position: Int) {
                    // The position is checked against the adapter's current list before it is
                    // read.
                    if (position < searchAdapter?.itemDataList!!.size) {
                        val item = searchAdapter?.itemDataList!![position]
                        // Sends the base asset, quote asset and last price. onEventMainThread then
                        // finishes this activity.
                        EventBus.getDefault().post(AssetPairEvent(item.baseAsset, item.quoteAsset, item.lastPrice))
                    }
                } }
            }

            this.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            this.adapter = searchAdapter
        }
    }

    private fun startSubscribeTicker() {
        tickerFlow = viewModel.miniTickerFlow

        // The earlier job is cancelled before the new one starts, so only one collection updates
        // the rows.
        collectJob?.cancel()
        collectJob = lifecycleScope.launch {
            tickerFlow?.collect { list ->
                list.forEach {
                    // For each ticker, the code scans for the row with the same symbol and uses
                    // the value returned by update as the change payload. Tickers with no matching
                    // row are skipped. The cost is one linear scan per ticker: 50 tickers and 200
                    // rows is up to 10,000 comparisons.
                    searchAdapter?.let { adapter ->
                        adapter.itemDataList?.let { dataList ->
                            dataList.indexOfFirst { newTicker ->
                                it.symbol == newTicker.symbol
                            }.also { index ->
                                if (index != -1) {
                                    val status = dataList[index]
                                    adapter.notifyItemChanged(index, status.update(it))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun updateSearchSuccessUI(data: List<TradingPair>?) {
        // Null and empty results both show the empty view. Any other result hides tvEmpty
        // again.
        if (data.isNullOrEmpty()) {
            // The tabs and sort bar are already hidden by showSearchType(false) when this runs.
            binding.recyclerView.visibility = View.GONE
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.GONE
            searchAdapter?.update(data)
        }
    }

    fun showSearchType(isNormalShow: Boolean) {
        // When isNormalShow is true, the tabs, sort bar and refresh layout are shown; when false,
        // all three are hidden. The result list and tvEmpty are not changed here.
        binding.tabBar.visibility = if (isNormalShow) View.VISIBLE else View.GONE
        binding.sortLayout.visibility = if (isNormalShow) View.VISIBLE else View.GONE
        binding.bncRefresh.visibility = if (!isNormalShow) View.GONE else View.VISIBLE
    }

    private fun updateSort(sortField: SortField) {
        // Saved so the next tap can decide whether to flip direction, and so later pager adapters
        // start with this order.
        sortType = sortField
        updateSortLabels(sortField)
        // pagerAdapter is null before the first Success. In that case the choice is still kept in
        // sortType and passed on when the adapter is created.
        pagerAdapter?.updateSorting(sortField)
    }

    private fun updateSortLabels(sortField: SortField) {
        // All four labels are reset to the default icon first, so only the active column shows a
        // direction.
        restSortLabel()
        val resId = if (sortField.isPositive()) {
            R.drawable.ic_asc
        } else {
            R.drawable.ic_desc
        }
        // This when is used as a value, so it must cover every SortField value. A new constant
        // would need a branch here.
        val label = when (sortField) {
            SortField.NAME, SortField.NAME_INVERTED -> binding.tvSortName
            SortField.VOLUME, SortField.VOLUME_INVERTED -> binding.tvSortVolume
            SortField.PRICE, SortField.PRICE_INVERTED -> binding.tvSortPrice
            SortField.CHG, SortField.CHG_INVERTED -> binding.tvSortChg
        }
        label.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0)
    }

    private fun restSortLabel() {
        val resId = R.drawable.ic_sort_default
        binding.tvSortName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0)
        binding.tvSortVolume.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0)
        binding.tvSortPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0)
        binding.tvSortChg.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0)
    }

    companion object
}
