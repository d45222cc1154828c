package com.binance.custody.market

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.socket.BinanceWebSocketImpl
import app.start.AppDriver
import app.ui.binding.DualListBinding
import app.ui.binding.FragmentMarketHomeBinding
import app.ui.binding.MainActivityBinding
import com.binance.custody.R
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.market.fragment.MarketHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.MarketStream
import standin.StandInServer
import standin.StandInState.Companion.SEEDED_EMAIL

/** The market tab's pair lists, priced from the exchange and kept live by its stream. */
@RunWith(RobolectricTestRunner::class)
class MarketTest {

    private fun openMarketTab(): AppDriver {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        DualListBinding.bind(driver.contentView()).firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
        driver.settle()
        MainActivityBinding.bind(driver.contentView()).marketTabIcon.performClick()
        return driver.settle()
    }

    private fun marketPage(driver: AppDriver): View =
        (driver.current as MainActivity).supportFragmentManager.fragments.filterIsInstance<MarketHomeFragment>().single().requireView()

    @Test
    fun theMarketTabShowsEachPairAndFollowsItsTrades() {
        val driver = openMarketTab()
        val page = marketPage(driver)
        // Under the sort headers USDT's pairs come first, priced in the quote asset with their 24-hour change.
        val sortHeaders = listOf(R.string.name, R.string.vol, R.string.price, R.string._24h_chg).map(page.context::getString)
        // The first 14 texts are the two quote tabs, the four sort headers, and two pairs of four
        // texts each: base, quote, price, change.
        assertEquals(listOf("USDT", "BTC") + sortHeaders + listOf("BTC", "USDT", "60,000.00", "+2.04%", "ETH", "USDT", "3,000.00", "-3.23%"), page.texts().take(14))

        // Another trader buys at 61,000: the stream pushes the new price to the list.
        MarketStream.trade(StandInServer.get(), "BTCUSDT", "61000", "0.25")
        driver.settleUntil { "61,000.00" in page.texts() }
        // The figures fit a 24-hour open of 58,800: 60,000 is +2.04% above it and 61,000 is
        // +3.74%. ETH stays at 3,000.00 because only BTC traded.
        assertTrue(page.texts().containsAll(listOf("61,000.00", "+3.74%", "3,000.00")))
    }

    @Test
    fun aDroppedStreamIsSubscribedAgainOnReload() {
        val driver = openMarketTab()
        val binding = FragmentMarketHomeBinding.bind(marketPage(driver))
        // The socket's connect job looks at the connection every TIMEOUT_INTERVAL; the drop comes
        // after its first look, once the job has seen the connection up and ended.
        Thread.sleep(BinanceWebSocketImpl.TIMEOUT_INTERVAL)
        MarketStream.dropConnections(StandInServer.get())
        // The no-network layout replaces the pager once the app sees the dropped stream.
        driver.settleUntil { binding.layoutNoNetwork.root.visibility == View.VISIBLE }
        assertEquals(View.GONE, binding.viewPager2.visibility)

        binding.layoutNoNetwork.textView.performClick()
        // marketSockets maps each socket to its subscriptions; the wait ends when one holds the
        // all-market mini ticker stream again.
        driver.settleUntil { StandInServer.get().state.marketSockets.values.any { "!miniTicker@arr" in it } }
        // The list follows the stream once the subscription is answered.
        driver.settle()
        MarketStream.trade(StandInServer.get(), "ETHUSDT", "3050", "4")
        driver.settleUntil { "3,050.00" in marketPage(driver).texts() }
        assertEquals(View.VISIBLE, binding.viewPager2.visibility)
        // With a 24-hour open of 3,100, 3,000 is −3.23% and 3,050 is −1.61%.
        assertTrue(marketPage(driver).texts().toString(), marketPage(driver).texts().containsAll(listOf("ETH", "3,050.00", "-1.61%")))
    }

    /** Settles until the stream's pushes have reached the screen. */
    private fun AppDriver.settleUntil(done: () -> Boolean) {
        // Ten seconds of wall-clock time; the loop always settles once and returns silently on
        // timeout, leaving the caller's assertion to fail.
        val end = System.currentTimeMillis() + 10_000
        do settle(500) while (!done() && System.currentTimeMillis() < end)
    }

    private fun View.texts(): List<String> {
        if (visibility != View.VISIBLE) return emptyList()
        if (this is TextView) return listOfNotNull(text?.toString()?.takeIf { it.isNotBlank() })
        return (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } } ?: emptyList()
    }
}
