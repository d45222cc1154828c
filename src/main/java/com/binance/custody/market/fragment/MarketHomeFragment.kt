/*
 * Shows market trading pairs in one tab per group key, driven by the activity-shared
 * MarketViewModel. The view model's state is collected in setUpViews: Loading shows a progress
 * dialog, Failure swaps the pager for a no-network view when the failure blocks, and Success
 * builds a new pager adapter and tab set. The chosen sort column is kept in sortType and passed to
 * the adapter when one exists. Pull-to-refresh, the retry text and DefaultConfig events on
 * EventBus all go back to the view model. EventBus registration happens in work() and
 * unregistration in onDestroy().
 */
package com.binance.custody.market.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.config2.DefaultConfig
import app.event.BaseEvent
import app.market.state.TradingPairsState
import app.model2.SortField
import app.ui.binding.FragmentMarketHomeBinding
import app.util.launchAndCollect
import com.binance.custody.market.model.TradingPair
import com.binance.custody.market.viewmodel.MarketViewModel
import com.veldetix.base.fragment.BaseAppFragment
import com.google.android.material.tabs.TabLayoutMediator
import market.ui.MarketPagerAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MarketHomeFragment : BaseAppFragment() {

    private lateinit var binding: FragmentMarketHomeBinding
    private lateinit var pagerAdapter: MarketPagerAdapter
    /**
     * Updated on every page change and reapplied after each Success, so the user's tab is kept
     * when a new adapter replaces the old one.
     */
    private var currentPage = 0
    override var layoutResId: Int = R.layout.fragment_market_home

    /**
     * Scoped to the activity, so it outlives this fragment and is shared with other fragments of
     * the same activity.
     */
    private val viewModel by activityViewModels<MarketViewModel>()

    /**
     * Starts at VOLUME, so the volume column shows a direction arrow before any tap.
     */
    private var sortType = SortField.VOLUME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the view model to this fragment's lifecycle, so it receives its lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    /**
     * A DefaultConfig event triggers a reload on the main thread. Registration happens in work();
     * unregistration happens in onDestroy().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BaseEvent) {
        if (event is DefaultConfig) {
            viewModel.reload()
        }
    }

    override fun createViewDelegate(): View {
        binding = FragmentMarketHomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        setupSortLabels()
        setupRefreshLayout()
        // Retry goes through reload(), the same path a DefaultConfig event takes.
        binding.layoutNoNetwork.textView.setOnClickListener {
            viewModel.reload()
        }
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
            }
        })
        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            when (state) {
                is TradingPairsState.Loading -> showProgressDialog()
                is TradingPairsState.Failure -> {
                    hideProgressDialog()
                    binding.bncRefresh.bncFinishRefresh()
                    // When isBlock is true, the no-network view is shown and the pager is hidden.
                    // When it is false, the pager stays visible with whatever adapter it already
                    // has.
                    binding.layoutNoNetwork.root.visibility = if (state.isBlock) View.VISIBLE else View.GONE
                    binding.viewPager2.visibility = if (state.isBlock) View.GONE else View.VISIBLE
                }
                is TradingPairsState.Success -> {
                    hideProgressDialog()
                    binding.bncRefresh.bncFinishRefresh()
                    binding.layoutNoNetwork.root.visibility = View.GONE
                    binding.viewPager2.visibility = View.VISIBLE
                    // Every Success rebuilds the adapter and tabs from the full map rather than
                    // updating them in place.
                    setupTabsAndPagers(state.tradingPairsMap)
                }
                is TradingPairsState.Idle -> {}
            }
        }
    }

    override fun work(savedInstanceState: Bundle?) {
        // EventBus throws if the same subscriber registers twice, so a repeated work() call is
        // skipped here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun setupRefreshLayout() {
        with(binding.bncRefresh) {
            bncEnableLoadMore(false)
            bncSetRefreshListener {
                viewModel.refresh()
            }
        }
    }

    private fun setupSortLabels() {
        updateSortLabels(sortType)
        binding.tvSortName.setOnClickListener {
            // Tapping the active column flips it to its inverted form. Tapping any other column,
            // or an inverted one, selects the plain form. For example, VOLUME, then a volume tap
            // gives VOLUME_INVERTED, then another volume tap gives VOLUME.
            updateSort(if (sortType == SortField.NAME) SortField.NAME_INVERTED else SortField.NAME)
        }
        binding.tvSortVolume.setOnClickListener {
            updateSort(if (sortType == SortField.VOLUME) SortField.VOLUME_INVERTED else SortField.VOLUME)
        }
        binding.tvSortPrice.setOnClickListener {
            updateSort(if (sortType == SortField.PRICE) SortField.PRICE_INVERTED else SortField.PRICE)
        }
        binding.tvSortChg.setOnClickListener {
            updateSort(if (sortType == SortField.CHG) SortField.CHG_INVERTED else SortField.CHG)
        }
    }

    private fun setupTabsAndPagers(tradingPairsMap: Map<String, List<TradingPair>>) {
        // Default tab is USDT
        val tabs = tradingPairsMap.keys.toMutableList().apply {
            // For example, keys [BTC, ETH, USDT] become [USDT, BTC, ETH]. Without a USDT key, the
            // map's iteration order is kept.
            val originalIndex = indexOfFirst { it == "USDT" }
            if (originalIndex != -1) {
                val usdt = this[originalIndex]
                removeAt(originalIndex)
                this.add(0, usdt)  // Add "USDT" to the first position
            }
        }

        pagerAdapter = MarketPagerAdapter(
            tabs,
            tradingPairsMap,
            sortType,
            this
        )
        binding.viewPager2.adapter = pagerAdapter
        binding.tabLayout.setSmoothScrollingEnabled(false)
        // Titles come from the same reordered tabs list the adapter got, so tab i always labels
        // page i.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = tabs[position]
        }.attach()
        // Reselects the last viewed page without animation, because the new adapter would
        // otherwise start from the first page.
        binding.viewPager2.setCurrentItem(currentPage, false)
    }

    private fun updateSort(sort: SortField) {
        sortType = sort
        updateSortLabels(sort)
        // pagerAdapter is lateinit and set only on Success. Before the first Success the stored
        // sortType is passed to the adapter when it is built.
        if (::pagerAdapter.isInitialized) {
            pagerAdapter.updateSorting(sort)
        }
    }

    private fun updateSortLabels(sort: SortField) {
        // Resets all four columns to the neutral arrow first, so only the selected column shows a
        // direction.
        restSortLabel()
        val resId = if (sort.isPositive()) R.mipmap.ic_arrow_up else R.mipmap.ic_arrow_down
        // The when is used as an expression, so it must cover every SortField value. Any new value
        // needs a branch here.
        when (sort) {
            SortField.NAME, SortField.NAME_INVERTED -> binding.tvSortName
            SortField.VOLUME, SortField.VOLUME_INVERTED -> binding.tvSortVolume
            SortField.PRICE, SortField.PRICE_INVERTED -> binding.tvSortPrice
            SortField.CHG, SortField.CHG_INVERTED -> binding.tvSortChg
        }.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0)
    }

    private fun restSortLabel() {
        binding.tvSortName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up_down, 0)
        binding.tvSortVolume.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up_down, 0)
        binding.tvSortPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up_down, 0)
        binding.tvSortChg.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up_down, 0)
    }

    companion object {
        fun newInstance(): MarketHomeFragment {
            return MarketHomeFragment()
        }
    }
}
