/*
 * Holds the order management screen, which has three swipeable pages: open orders, order history
 * and trade history. A tab widget sits above a ViewPager2, and each one updates the other. Tapping
 * a tab moves the pager, and swiping the pager selects the tab. Each page loads its own data, so
 * the activity itself starts no requests.
 */
package com.binance.custody.trade.ui.ordermanagement

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.SpotTabsBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.custody.R
import com.binance.custody.trade.ui.zenvefen.ZenveFenOpenOrderFragment
import ui.hilt.OrderManagementBaseActivity

/**
 * Route path used to open this screen through the navigation router.
 */
@Route(path = "/launcher/spotordermanagement")
class OrderManagementActivity : OrderManagementBaseActivity() {

    companion object

    /**
     * Builds page fragments on demand, so each tab's fragment state is kept and restored by the
     * pager.
     */
    class OrderPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {

        override fun getItemCount(): Int {
            // Must match the three tab titles set in setUpViews.
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            // Position 2, and any other position, falls through to TradeHistoryFragment.
            return when (position) {
                0 -> ZenveFenOpenOrderFragment.newInstance(ZenveFenOpenOrderFragment.OpenOrderType.OPEN_ORDER_MANAGEMENT)
                1 -> OrderHistoryFragment()
                else -> TradeHistoryFragment()
            }
        }
    }

    override var layoutResId: Int = R.layout.activity_spot_order_management

    lateinit var binding: SpotTabsBinding

    override fun createViewDelegate(): View {
        binding = SpotTabsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        binding.tabItem.let {
            it.setTabWidgets(
                listOf(
                    getString(R.string.spot_order_manage_title),
                    getString(R.string.order_history),
                    getString(R.string.trade_history)
                ), true
            )
            // Tab selection drives the pager, and the page callback below drives the tab.
            it.selectionListener = { _, position ->
                binding.viewPager.currentItem = position
            }
        }
        binding.viewPager.adapter = OrderPagerAdapter(this)
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tabItem.selectTab(position)
            }
        })
    }

    /**
     * Left empty because the pages load their own data.
     */
    override fun work(savedInstanceState: Bundle?) {
    }

    /**
     * Closes the screen; the View argument is not used.
     */
    fun backClick(v: View) {
        finish()
    }
}
