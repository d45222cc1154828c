/*
 * Hosts a two-tab area whose pages live in containerLayout. Tab 0 holds MarketTradeHistoryFragment
 * and tab 1 holds MarketTradeDetailFragment. Each page is kept in parentFragmentManager with its
 * tab index as the tag. Switching hides the current page and shows the target, creating and adding
 * it on its first visit. currentPageIndex records which page is visible.
 */
package com.binance.custody.market.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBindings
import com.binance.custody.launcher.view.FinanceMarketDetailTabItem
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MarketTabItemBinding
import app.logging.Logger

@AndroidEntryPoint
class MarketTradeInfoFragment: Hilt_MarketTradeInfoFragment() {

    /**
     * Does nothing if the tab is already current. For example, with tab 0 showing, tapping tab 1
     * the first time hides tag "0", finds no tag "1", builds the detail fragment, adds it as "1"
     * and commits. Tapping tab 0 later finds "0" and only shows it.
     */
    private fun switchPage(tabIndex: Int) {
        fun findFragment(index: Int): Fragment? {
            return parentFragmentManager.findFragmentByTag(index.toString())
        }

        fun addFragment(transaction: FragmentTransaction, index: Int) {
            val newFragment = buildFragment(index)
            newFragment?.let {
                transaction.add(R.id.containerLayout, newFragment, index.toString())
                // The index changes only when buildFragment returns a fragment. For any other
                // index nothing is added or committed, so the queued hide never takes effect.
                currentPageIndex = index
                transaction.commit()
            }
        }

        val previousIndex = currentPageIndex
        if (previousIndex != tabIndex) {
            val transaction = parentFragmentManager.beginTransaction()
            try {
                findFragment(previousIndex)?.let { transaction.hide(it) }

                findFragment(tabIndex)?.let { fragment ->
                    transaction.show(fragment)
                    currentPageIndex = tabIndex
                    transaction.commit()
                } ?: addFragment(transaction, tabIndex)
            } catch (e: Exception) {
                // Exceptions from the lookup or the transaction are logged; currentPageIndex keeps
                // whatever value it had before the failure.
                Logger.e(fragmentTag, e.toString())
            }
        }
    }

    lateinit var binding: MarketTabItemBinding
    override var layoutResId: Int = R.layout.market_tab_item
    /**
     * Starts at -1, which matches no tag, so the first switchPage(0) always runs and adds the
     * history page.
     */
    private var currentPageIndex = -1

    override fun createViewDelegate(): View {
        val view = layoutInflater.inflate(R.layout.market_tab_item, null, false)
        // Tracks which view is being looked up, so the exception below names the view that is
        // missing.
        var id = R.id.tabItem
        val tabItem = ViewBindings.findChildViewById<FinanceMarketDetailTabItem>(view, R.id.tabItem)
        if (tabItem != null) {
            id = R.id.containerLayout
            val containerLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.containerLayout)
            if (containerLayout != null) {
                binding = MarketTabItemBinding(view as LinearLayout, tabItem, containerLayout)
                return view
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        binding.tabItem.apply {
            setTabWidgets(listOf(
                getString(R.string.market_deal),
                getString(R.string.trade_detail)))
            // The tab widget's position maps directly to the page index and fragment tag.
            selectionListener = { _, position ->
                switchPage(position)
            }
        }
        // Shows the trade history page when the view is first set up.
        switchPage(0)
    }

    companion object

    /**
     * Maps a tab index to a new page fragment; indexes other than 0 and 1 give null.
     */
    fun buildFragment(index: Int): Fragment? {
        return when (index) {
            0 -> MarketTradeHistoryFragment()
            1 -> MarketTradeDetailFragment()
            else -> null
        }
    }

    override fun work(savedInstanceState: Bundle?) {}
}
