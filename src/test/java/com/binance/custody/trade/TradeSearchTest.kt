/*
 * Opens the pair search from the Spot page and checks its tabs, its keyword results and their live
 * prices, and that picking a result switches the pair the Spot page trades. Both tests start from
 * openSpotPage, which waits until the page shows BTC/USDT. The search runs in TradeSearchActivity,
 * and the results list is read apart from the tab pager. After a pick, the test rereads the same
 * page fragment it held before the search and expects it to follow the new pair's streams on
 * StandInServer.
 */
package com.binance.custody.trade

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.start.AppDriver
import app.ui.binding.DualListBinding
import app.ui.binding.FragmentZenveFenBinding
import app.ui.binding.MainActivityBinding
import com.binance.custody.R
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.trade.ui.spotsearch.TradeSearchActivity
import com.binance.custody.trade.ui.zenvefen.ZenveFenFragment
import databinding.ActivityTradeSearchBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.MarketStream
import standin.StandInServer
import standin.StandInState.Companion.SEEDED_EMAIL

/** The spot page's pair search, with the favourites tab, picks the pair the spot page trades. */
@RunWith(RobolectricTestRunner::class)
class TradeSearchTest {

    @Test
    fun searchingAndPickingEthUsdtSwitchesTheSpotPage() {
        val (driver, page) = openSpotPage()

        FragmentZenveFenBinding.bind(page.requireView()).ivSearch.performClick()
        driver.settle()
        // The cast fails the test if the search icon opened anything else.
        val search = driver.current as TradeSearchActivity
        val binding = ActivityTradeSearchBinding.bind(driver.contentView())
        // The user's favourites (BTC/USDT in the stand-in) open first, then a tab per quote asset.
        val tabs = binding.tabBar.tabContainer.texts()
        // Tab order is favourites first, then USDT, then BTC.
        assertEquals(listOf(search.getString(R.string.favorites), "USDT", "BTC"), tabs)
        // The favourites page starts out showing the BTC and USDT assets.
        assertTrue(binding.sViewpager.texts().containsAll(listOf("BTC", "USDT")))

        binding.searchBar.searchInputEditView.setText("eth")
        driver.settle()
        // The results list stands beside the pager, whose pages hold lists under the same id.
        val results = (0 until binding.root.childCount).map { binding.root.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        // The all-letters filter drops prices and percentages such as "3,000.00" and "-1.61%",
        // leaving the asset names. This shows ETH/USDT followed by ETH/BTC.
        assertEquals(listOf("ETH", "USDT", "ETH", "BTC"), results.texts().filter { it.all(Char::isLetter) })
        // A trade on the exchange reaches the results through the mini-ticker stream.
        assertTrue("3,000.00" in results.texts())
        MarketStream.trade(StandInServer.get(), "ETHUSDT", "3050", "1")
        driver.settle()
        // The new price and the day's change are asserted together, after one settle.
        assertTrue(results.texts().containsAll(listOf("3,050.00", "-1.61%")))
        // Only the ETH/USDT row holds both names; the ETH/BTC row fails on USDT.
        val row = (0 until results.childCount).map { results.getChildAt(it) }
            .single { it.texts().containsAll(listOf("ETH", "USDT")) }
        row.performClick()
        driver.settle()

        // A pick finishes the search and returns to MainActivity.
        assertTrue(search.isFinishing)
        assertTrue(driver.current is MainActivity)
        // The page held from before the search must be the same instance that switches, and its
        // title updates only after the pick is handled.
        driver.settleUntil { "ETH/USDT" in page.requireView().texts() }
        assertTrue(page.requireView().texts().contains("ETH/USDT"))
        driver.settleUntil { StandInServer.get().state.marketSockets.values.any { "ethusdt@depth" in it } }
        // The new pair's ticker and depth streams must be on one socket. The wait above covers
        // only depth, so this line checks the ticker as well.
        assertTrue(StandInServer.get().state.marketSockets.values.any { it.containsAll(listOf("ethusdt@ticker", "ethusdt@depth")) })
    }

    @Test
    fun aKeywordInBothAssetsOfAPairListsThePairOnce() {
        val (driver, page) = openSpotPage()
        FragmentZenveFenBinding.bind(page.requireView()).ivSearch.performClick()
        driver.settle()
        val binding = ActivityTradeSearchBinding.bind(driver.contentView())

        // "t" is in both assets of each of the stand-in's three pairs.
        binding.searchBar.searchInputEditView.setText("t")
        driver.settle()
        val results = (0 until binding.root.childCount).map { binding.root.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        // The adapter's count is checked as well as the drawn rows, so a duplicated pair fails the
        // test even if it is not on screen.
        assertEquals(3, results.adapter!!.itemCount)
        // The results come in the order BTC/USDT, ETH/USDT, ETH/BTC.
        assertEquals(listOf("BTC", "USDT", "ETH", "USDT", "ETH", "BTC"), results.texts().filter { it.all(Char::isLetter) })
    }

    private fun AppDriver.settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do settle(500) while (!done() && System.currentTimeMillis() < end)
    }

    private fun View.clickableAncestor(): View {
        var view: View = this
        while (!view.isClickable && view.parent is View) view = view.parent as View
        return view
    }

    private fun View.find(match: (View) -> Boolean): View? {
        if (visibility != View.VISIBLE) return null
        if (match(this)) return this
        return (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(match) } }
    }

    private fun View.texts(): List<String> {
        if (visibility != View.VISIBLE) return emptyList()
        if (this is TextView) return listOfNotNull(text?.toString()?.takeIf { it.isNotBlank() })
        return (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } } ?: emptyList()
    }

    /** Enters Northwind as its seeded user and opens the Convert tab's Spot page on BTC/USDT. */
    private fun openSpotPage(): Pair<AppDriver, ZenveFenFragment> {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        DualListBinding.bind(driver.contentView()).firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
        driver.settle()
        MainActivityBinding.bind(driver.contentView()).convertTabIcon.performClick()
        driver.settle()
        val spot = driver.current!!.getString(R.string.spot)
        driver.contentView().find { it is TextView && it.text.toString() == spot }!!.clickableAncestor().performClick()
        driver.settle()
        val page = (driver.current as MainActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ZenveFenFragment>().single()
        // Unlike SpotTradingTest's version, this waits for the pair's title rather than its price.
        driver.settleUntil { "BTC/USDT" in page.requireView().texts() }
        return driver to page
    }
}
