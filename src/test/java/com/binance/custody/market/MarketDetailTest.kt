/*
 * Opens BTC/USDT from the market tab and checks its detail page: title, ticker, trade list, chart
 * data, favourite star, Sell shortcut, a dropped stream and how millions of volume are shown. Data
 * arrives asynchronously, so settleUntil repeats settle(500) until a condition holds or ten
 * seconds pass. texts() gathers visible non-blank texts in tree order, which lets assertions use
 * positions such as the header row after "Trade detail". Chart checks decode the messages recorded
 * on the chart fragment's Flutter engine with MethodCallCodec. Server pushes go through
 * MarketStream against the shared server state.
 */
package com.binance.custody.market

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.market.state.MarketState
import app.chart2.MethodCallCodec
import app.start.AppDriver
import app.ui.binding.DualListBinding
import app.ui.binding.FragmentZenveFenBinding
import app.ui.binding.KlineDetailBinding
import app.ui.binding.MainActivityBinding
import com.binance.custody.R
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.market.activity.MarketDetailActivity
import com.binance.custody.market.fragment.MarketListFragment
import com.binance.custody.market.fragment.SkyLineFragment
import com.binance.custody.market.viewmodel.MarketDetailViewModel
import com.binance.custody.trade.ui.zenvefen.ZenveFenFragment
import app.chart2.Candle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.MarketStream
import standin.StandInServer
import standin.StandInState.Companion.SEEDED_EMAIL

/** A pair's detail page, opened from the market tab, with its chart, ticker, trades and favourite. */
@RunWith(RobolectricTestRunner::class)
class MarketDetailTest {

    private fun openBtcUsdt(): AppDriver {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        // The company picked here decides whose market tab and favourites the tests see.
        DualListBinding.bind(driver.contentView()).firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
        driver.settle()
        MainActivityBinding.bind(driver.contentView()).marketTabIcon.performClick()
        driver.settle()
        // The market tab nests several list pages in child fragment managers; the first recycler
        // that is shown and has rows is the page in view.
        val list = (driver.current as MainActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<MarketListFragment>()
            .map { it.requireView().findRecycler()!! }.first { it.isShown && it.childCount > 0 }
        // USDT's page lists BTC/USDT first.
        list.getChildAt(0).performClick()
        // settle() returns the driver, so this returns it after the detail page opens.
        return driver.settle()
    }

    @Test
    fun aPairShowsItsPriceTradesAndChartAndTakesItOffTheFavourites() {
        val driver = openBtcUsdt()
        val screen = driver.current as MarketDetailActivity
        // Waits until both the ticker price and the first trade's amount have arrived before
        // reading the screen.
        driver.settleUntil { "60000.00" in screen.texts() && "0.30" in screen.texts() }
        val texts = screen.texts()
        // The title, the ticker's last price and 24-hour change, and the latest trades, newest first.
        assertEquals("BTC/USDT", KlineDetailBinding.bind(driver.contentView()).textOne.text.toString())
        assertTrue(texts.toString(), texts.containsAll(listOf("60000.00", "+2.04%", "24h Vol(BTC)", "1,520.40")))
        // The trades' column headers come first, then the rows.
        val start = texts.indexOf("Trade detail") + 1
        assertEquals(listOf(R.string.price, R.string.amount, R.string.time).map(screen::getString), texts.subList(start, start + 3))
        val trades = texts.subList(start + 3, texts.size)
        // Dropping every third item removes the times, so take(6) gives price and amount for the
        // newest three trades.
        assertEquals(listOf("60000.00", "0.30", "60010.00", "0.12", "59990.00", "0.05"), trades.filterIndexed { i, _ -> i % 3 != 2 }.take(6))

        // The chart's engine was handed the pair's candles, which the app encodes on the candle channel.
        val chart = screen.supportFragmentManager.fragments.filterIsInstance<SkyLineFragment>().single()
        // Candles are sent after the chart's engine starts, so the test waits until at least one
        // batch has been recorded.
        driver.settleUntil { candlesSent(chart).isNotEmpty() }
        // The last batch sent is the one on the chart now; it holds four candles, the newest
        // closing at 60000.
        val candles = candlesSent(chart).last()
        assertEquals(4, candles.size)
        assertEquals(60000.0, candles.last().close, 0.0)

        // Another trader buys at 61,000: the header's price follows the stream.
        MarketStream.trade(StandInServer.get(), "BTCUSDT", "61000", "0.25")
        driver.settleUntil { "61000.00" in screen.texts() && "0.25" in screen.texts() }
        val after = screen.texts()
        // Offset 4 skips the label's slot and the three headers, landing on the newest trade's
        // price and amount.
        assertEquals(listOf("61000.00", "0.25"), after.subList(after.indexOf("Trade detail") + 4, after.indexOf("Trade detail") + 6))

        // BTC/USDT is a favourite of Alice's: the star takes it off her favourites, and a second tap puts it back.
        val state = StandInServer.get().state
        // getValue fails if the user has no favourites entry; the set it returns is the live one,
        // so later checks see the star's effect.
        val favorites = state.favoritePairs.getValue(state.users.first { it.email == SEEDED_EMAIL }.userId)
        KlineDetailBinding.bind(driver.contentView()).image.performClick()
        driver.settle()
        // The seeded favourite is removed by the first tap and restored by the second.
        assertFalse("BTCUSDT" in favorites)
        KlineDetailBinding.bind(driver.contentView()).image.performClick()
        driver.settle()
        assertTrue("BTCUSDT" in favorites)

        // Sell closes the page on the Convert tab's spot page, set to sell BTC/USDT.
        KlineDetailBinding.bind(driver.contentView()).textThree.performClick()
        driver.settle()
        // The spot fragment sits in a child manager of the main screen's fragments.
        val spot = (driver.current as MainActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<ZenveFenFragment>().single()
        assertTrue(spot.requireView().texts().contains("BTC/USDT"))
        // The confirm button shows the localized sell word plus the base asset.
        assertEquals(spot.getString(R.string.trading_sell) + " BTC", FragmentZenveFenBinding.bind(spot.requireView()).tvConfirm.text.toString())
    }

    @Test
    fun aDroppedStreamLeavesThePageReadyToSubscribeAgain() {
        val driver = openBtcUsdt()
        val screen = driver.current as MarketDetailActivity
        driver.settleUntil { "60000.00" in screen.texts() }
        // Drops the server's market connections while the page is subscribed.
        MarketStream.dropConnections(StandInServer.get())
        driver.settle()
        // The view model reports Failure after the drop; the test reads it straight from the
        // screen's ViewModelProvider.
        assertTrue(ViewModelProvider(screen)[MarketDetailViewModel::class.java].state.value is MarketState.Failure)
    }

    @Test
    fun aVolumeOfMillionsShowsItsDecimals() {
        // The market lives in the shared server state, so the seeded volume is kept and restored
        // in finally for the tests that follow.
        val market = StandInServer.get().state.market("BTCUSDT")!!
        val seeded = market.volume
        market.volume = java.math.BigDecimal("1550000.4")
        try {
            val driver = openBtcUsdt()
            val screen = driver.current as MarketDetailActivity
            driver.settleUntil { "60000.00" in screen.texts() }
            // 1,550,000.4 BTC traded in 24 hours shows as 1.55 million.
            assertTrue(screen.texts().toString(), "1.55M" in screen.texts())
        } finally {
            market.volume = seeded
        }
    }

    /** The candle lists the app sent the chart, decoded with the app's own candle codec. */
    private fun candlesSent(chart: SkyLineFragment): List<List<Candle>> =
        chart.flutterEngine!!.dartExecutor.sent.filter { it.first == "skylinef/candle" }
            .map { MethodCallCodec().decodeMethodCall(it.second.duplicate()) }
            .filter { it.method == "setCandlesAndMoveEnd" }
            .map { @Suppress("UNCHECKED_CAST") (it.arguments as List<Candle>) }

    private fun AppDriver.settleUntil(done: () -> Boolean) {
        // Ten seconds of wall-clock time bound the wait; on timeout it returns and the caller's
        // assertion reports what is on screen.
        val end = System.currentTimeMillis() + 10_000
        // do-while settles at least once even when the condition already holds.
        do settle(500) while (!done() && System.currentTimeMillis() < end)
    }

    private fun android.app.Activity.texts(): List<String> = window.decorView.texts()

    private fun View.texts(): List<String> {
        // Invisible or gone views are skipped with their whole subtree, so hidden texts never
        // enter the lists.
        if (visibility != View.VISIBLE) return emptyList()
        // A TextView ends the walk at that branch; blank or null text is dropped.
        if (this is TextView) return listOfNotNull(text?.toString()?.takeIf { it.isNotBlank() })
        return (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } } ?: emptyList()
    }

    private fun View.findRecycler(): RecyclerView? {
        if (this is RecyclerView) return this
        // Depth-first, returning the first RecyclerView found; it does not check visibility.
        return (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findRecycler() } }
    }
}
