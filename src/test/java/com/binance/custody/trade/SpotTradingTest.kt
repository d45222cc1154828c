/*
 * Drives the convert tab's Spot page against the server's market, order book and stream, and
 * checks order validation, the settings and rule sheets surviving recreation, a resting limit buy
 * and order-book grouping in tens. openSpotPage walks sign-in, company, convert tab and the Spot
 * label, then waits until the pair's price shows, since the page subscribes shortly after it
 * appears. Views are found by walking the tree for visible text and clicking the nearest clickable
 * parent. Tests that change the shared market state hold the state's lock and undo the change in
 * finally.
 */
package com.binance.custody.trade

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.start.AppDriver
import com.binance.android.uikit.button.BNCButton
import com.binance.android.uikit.dialog.ListBottomSheetDialogFragment
import com.binance.custody.asset.dialog.SpotSettingTopDialog
import com.binance.custody.asset.dialog.ZenveFenRuleDialog
import com.binance.custody.launcher.dialog.ConfirmTradingBottomDialog
import com.binance.custody.launcher.dialog.TypedSelectableWalletListBottomDialog
import java.math.BigDecimal
import app.ui.binding.DualListBinding
import app.ui.binding.FragmentZenveFenBinding
import app.ui.binding.MainActivityBinding
import com.binance.custody.R
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.trade.ui.zenvefen.ZenveFenFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.MarketStream
import standin.StandInServer
import standin.StandInState.Companion.SEEDED_EMAIL

/** Spot trading on the Convert tab's Spot page, against the stand-in's market, book and stream. */
@RunWith(RobolectricTestRunner::class)
class SpotTradingTest {

    private fun openSpotPage(): Pair<AppDriver, ZenveFenFragment> {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        DualListBinding.bind(driver.contentView()).firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
        driver.settle()
        MainActivityBinding.bind(driver.contentView()).convertTabIcon.performClick()
        driver.settle()
        // Spot is found by its localized label; the label itself may not take clicks, so its
        // nearest clickable parent is clicked.
        val spot = driver.current!!.getString(R.string.spot)
        driver.contentView().find { it is TextView && it.text.toString() == spot }!!.clickableAncestor().performClick()
        driver.settle()
        // The spot page is a ZenveFenFragment in a child manager of the main screen's fragments.
        val page = (driver.current as MainActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ZenveFenFragment>().single()
        // The page subscribes to its pair's book a moment after it shows.
        driver.settleUntil { "60,000.00" in page.requireView().texts() }
        return driver to page
    }

    @Test
    fun anOrderNeedsAWalletAndAnAmount() {
        val (driver, page) = openSpotPage()
        val binding = FragmentZenveFenBinding.bind(page.requireView())
        // With no wallet picked, confirm stops at a no-account toast; the toast is shown at once,
        // so no settle is needed before reading it.
        binding.tvConfirm.performClick()
        assertEquals(page.getString(R.string.trading_no_account), ShadowToast.getTextOfLatestToast())

        pickSharedWallet(driver, page)
        binding.tvConfirm.performClick()
        // With a wallet but no amount, confirm stops at the zero-amount toast.
        assertEquals(page.getString(R.string.trading_amount_zero), ShadowToast.getTextOfLatestToast())
        // Neither refusal sent an order to the server.
        assertTrue(StandInServer.get().state.spotOrders.isEmpty())
    }

    @Test
    fun theSettingsAndRuleSheetsCloseWhenTheSystemRebuildsTheScreen() {
        val (driver, page) = openSpotPage()
        FragmentZenveFenBinding.bind(page.requireView()).ivSetting.performClick()
        driver.settle()
        // Only the two sheet kinds the tests track, held by the activity's fragment manager.
        fun sheets() = (driver.current as MainActivity).supportFragmentManager.fragments.filter { it is SpotSettingTopDialog || it is ZenveFenRuleDialog }
        assertTrue(sheets().single() is SpotSettingTopDialog)
        driver.recreate()
        // Recreating with the settings sheet open leaves no sheet behind.
        assertTrue(sheets().isEmpty())

        // After recreate the old page reference belongs to the destroyed screen, so the rebuilt
        // fragment is looked up again.
        val rebuilt = (driver.current as MainActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ZenveFenFragment>().single()
        FragmentZenveFenBinding.bind(rebuilt.requireView()).ivSetting.performClick()
        driver.settle()
        (sheets().single() as SpotSettingTopDialog).binding.footer.performClick()
        driver.settle()
        assertTrue(sheets().single() is ZenveFenRuleDialog)
        driver.recreate()
        assertTrue(sheets().isEmpty())
    }

    /** Only a shared wallet trades spot: the wallet sheet offers Operations. */
    private fun pickSharedWallet(driver: AppDriver, page: ZenveFenFragment) {
        FragmentZenveFenBinding.bind(page.requireView()).layoutAvailable.tvAvailable.performClick()
        driver.settle()
        // The wallet sheet is a child of the page, and its views live in the dialog's own window,
        // not the activity's.
        val wallets = page.childFragmentManager.fragments.filterIsInstance<TypedSelectableWalletListBottomDialog>().single().dialog!!.window!!.decorView
        wallets.find { it is TextView && it.text.toString() == "Operations" }!!.clickableAncestor().performClick()
        // The sheet's BNCButton confirms the highlighted wallet.
        wallets.find { it is BNCButton }!!.performClick()
        driver.settle()
    }

    @Test
    fun aLimitBuyFromTheSharedWalletRestsInTheBook() {
        val (driver, page) = openSpotPage()
        val binding = FragmentZenveFenBinding.bind(page.requireView())
        // The page shows its pair at the exchange's price and holds the pair's ticker and book streams.
        assertTrue(page.requireView().texts().containsAll(listOf("BTC/USDT", "60,000.00")))
        // Each socket's value is the set of streams it subscribed to; one must carry both the
        // ticker and depth streams.
        assertTrue(StandInServer.get().state.marketSockets.values.any { it.containsAll(listOf("btcusdt@ticker", "btcusdt@depth")) })
        // Another trader's trade moves the price the page shows.
        MarketStream.trade(StandInServer.get(), "BTCUSDT", "61000", "0.25")
        driver.settleUntil { "61,000.00" in page.requireView().texts() }
        assertTrue(page.requireView().texts().toString(), "61,000.00" in page.requireView().texts())
        pickSharedWallet(driver, page)
        // The shared wallet starts with 8200.50 USDT free.
        assertEquals("8200.50 USDT", binding.layoutAvailable.tvAvailable.text.toString())

        // Each field is focused before its text is set.
        binding.bncInputPrice.getEditText().apply { requestFocus(); setText("59500") }
        binding.bncInputAmount.getEditText().apply { requestFocus(); setText("0.1") }
        binding.tvConfirm.performClick()
        driver.settle()
        // Confirm opens a confirmation sheet in the page's child manager; its confirm_button sends
        // the order.
        page.childFragmentManager.fragments.filterIsInstance<ConfirmTradingBottomDialog>().single().dialog!!.window!!.decorView
            .findViewById<View>(R.id.confirm_button)!!.performClick()
        driver.settle()

        val state = StandInServer.get().state
        val order = state.spotOrders.single()
        // The order rests as a NEW limit buy on wallet 40002.
        assertEquals(listOf("40002", "BTCUSDT", "BUY", "LIMIT", "NEW"), listOf(order.walletId, order.symbol, order.side, order.type, order.status))
        // The bid at 59500 holds 0.1 BTC; compareTo is used because BigDecimal.equals would also
        // compare scale.
        assertEquals(0, BigDecimal("0.1").compareTo(state.market("BTCUSDT")!!.bids[BigDecimal("59500")]))
        // 0.1 × 59500 = 5950 USDT is locked for the order.
        assertEquals(0, BigDecimal("5950").compareTo(state.spotLocked("40002", "USDT")))
        // What the order holds leaves the wallet's free USDT.
        assertEquals("2250.50 USDT", binding.layoutAvailable.tvAvailable.text.toString())
    }

    @Test
    fun aBookInTensKeepsTheAskOnALevelsUpperEdge() {
        val (driver, page) = openSpotPage()
        val book = FragmentZenveFenBinding.bind(page.requireView()).cvOrderBook
        book.tvAccuracy.performClick()
        driver.settle()
        val sheet = page.childFragmentManager.fragments.filterIsInstance<ListBottomSheetDialogFragment>().single().dialog!!.window!!.decorView
        // Picks 10 from the precision sheet so the book groups prices in tens.
        sheet.find { it is TextView && it.text.toString() == "10" }!!.clickableAncestor().performClick()
        driver.settle()
        // Another trader offers 1 BTC at 60,030; the next update groups the asks 60,010, 60,020 and 60,030 in tens.
        val state = StandInServer.get().state
        val market = state.market("BTCUSDT")!!
        val price = BigDecimal("60030")
        try {
            // The ask and its book update are made under the state's lock, so the stream publishes
            // the book with the new level in place.
            synchronized(state) {
                market.asks[price] = BigDecimal.ONE
                MarketStream.publishBook(state, market, mapOf(price to (false to BigDecimal.ONE)))
            }
            // Commas are stripped so prices compare as plain digits.
            val prices = { book.rvOrderBookSell.texts().map { it.replace(",", "") } }
            driver.settleUntil { prices().any { it.startsWith("60030") } }
            // With 60,020 shown beside 60,030, asks stay on each level's upper edge rather than
            // rounding down.
            assertTrue(prices().toString(), prices().any { it.startsWith("60020") })
        } finally {
            // The ask is removed from the shared book so later tests see the seeded levels.
            synchronized(state) { market.asks.remove(price) }
        }
    }

    private fun AppDriver.settleUntil(done: () -> Boolean) {
        // Same bounded polling as the market test: settle at least once, then repeat up to ten
        // seconds of wall-clock time.
        val end = System.currentTimeMillis() + 10_000
        do settle(500) while (!done() && System.currentTimeMillis() < end)
    }

    private fun View.clickableAncestor(): View {
        var view: View = this
        // Climbs parents until one is clickable, stopping at the root, which is returned even if
        // it is not clickable.
        while (!view.isClickable && view.parent is View) view = view.parent as View
        return view
    }

    private fun View.find(match: (View) -> Boolean): View? {
        // Hidden subtrees are skipped, so a match must be visible; the first in depth-first order
        // wins.
        if (visibility != View.VISIBLE) return null
        if (match(this)) return this
        return (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(match) } }
    }

    private fun View.texts(): List<String> {
        if (visibility != View.VISIBLE) return emptyList()
        // A TextView ends its branch, and blank or null texts are dropped.
        if (this is TextView) return listOfNotNull(text?.toString()?.takeIf { it.isNotBlank() })
        return (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } } ?: emptyList()
    }
}
