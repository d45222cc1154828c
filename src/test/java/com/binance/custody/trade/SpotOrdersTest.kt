package com.binance.custody.trade

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alert.OkDialog
import app.format.FormatUtils
import com.binance.custody.trade.ui.ordermanagement.TradeHistoryFragment
import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import app.start.AppDriver
import app.ui.binding.DualListBinding
import app.ui.binding.FragmentZenveFenBinding
import app.ui.binding.MainActivityBinding
import app.ui.binding.SpotTabsBinding
import app.ui.binding.TradingTabBinding
import com.binance.android.uikit.button.BNCButton
import com.binance.custody.R
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.launcher.dialog.ConfirmTradingBottomDialog
import com.binance.custody.launcher.dialog.TypedSelectableWalletListBottomDialog
import com.binance.custody.trade.ui.ordermanagement.OrderDetailActivity
import com.binance.custody.trade.ui.ordermanagement.OrderHistoryFragment
import com.binance.custody.trade.ui.ordermanagement.OrderManagementActivity
import com.binance.custody.trade.ui.zenvefen.ZenveFenFragment
import com.binance.custody.trade.ui.zenvefen.ZenveFenTabFragment
import com.binance.custody.trade.ui.zenvefen.ZenveFenOpenOrderFragment
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.MarketStream
import standin.StandInServer
import standin.StandInState
import standin.StandInState.Companion.SEEDED_EMAIL

/** A wallet's spot orders under the spot page, in order management and in an order's detail. */
@RunWith(RobolectricTestRunner::class)
class SpotOrdersTest {

    @Test
    fun aPlacedOrderIsListedUnderTheSpotPageAndCancellingItTakesItOutOfTheBook() {
        val (driver, page) = openSpotPageWithSharedWallet()
        placeLimitBuy(driver, page, "59500", "0.1")
        val openOrders = page.childFragmentManager.fragments.filterIsInstance<ZenveFenOpenOrderFragment>().single()
        driver.settleUntil { "BTCUSDT" in openOrders.requireView().texts() }
        val state = StandInServer.get().state
        // single assumes this is the only spot order in the state, so the new order is the one
        // placed above.
        val order = state.spotOrders.single()
        // " / 0.1" has a leading space because it is matched exactly as its TextView shows it.
        assertTrue(openOrders.requireView().texts().containsAll(listOf("Operations", "BTCUSDT", "LIMIT/BUY", "59500", " / 0.1")))

        openOrders.requireView().findViewById<View>(R.id.cancel_button)!!.performClick()
        (ShadowDialog.getLatestDialog() as OkDialog).confirmButton.performClick()
        driver.settleUntil { "BTCUSDT" !in openOrders.requireView().texts() }

        assertEquals("CANCELED", order.status)
        // null means the book no longer has a bid level at 59,500; the lookup uses BigDecimal
        // equality, which includes scale.
        assertNull(state.market("BTCUSDT")!!.bids[BigDecimal("59500")])
        // compareTo ignores scale, so any zero locked USDT passes.
        assertEquals(0, BigDecimal.ZERO.compareTo(state.spotLocked("40002", "USDT")))
        assertFalse("BTCUSDT" in openOrders.requireView().texts())
    }

    @Test
    fun anOrderPartlyFilledElsewhereShowsWhatItFilled() {
        val (driver, page) = openSpotPageWithSharedWallet()
        val openOrders = page.childFragmentManager.fragments.filterIsInstance<ZenveFenOpenOrderFragment>().single()
        val state = StandInServer.get().state
        // Waits until the wallet's listen key is among a socket's subscriptions; publishing
        // earlier could reach no subscriber. A wallet with no key yet gives null, which counts as
        // not ready.
        driver.settleUntil { state.listenKeys["40002"]?.let { key -> state.marketSockets.values.any { key in it } } == true }
        // Another device of the wallet bought 0.04 of a 0.1 BTC order at 59,800; the wallet's stream reports it.
        val order = StandInState.SpotOrder("S-OTHER-1", "40002", "10001", "BTCUSDT", "BUY", "LIMIT", BigDecimal("59800"),
            BigDecimal("0.1"), BigDecimal("0.04"), BigDecimal("2392"), "PARTIALLY_FILLED", System.currentTimeMillis())
        // The lock guards the write from server threads that use the same state.
        synchronized(state) { MarketStream.publishOrder(state, order, "TRADE") }
        driver.settleUntil { "59800" in openOrders.requireView().texts() }
        assertTrue(openOrders.requireView().texts().toString(), "0.04" in openOrders.requireView().texts())
    }

    @Test
    fun orderManagementShowsTheHistoryWithoutCancelledOrdersOnAskAndAFilledOrdersFills() {
        val (driver, page) = openSpotPageWithSharedWallet()
        placeLimitBuy(driver, page, "59500", "0.1")
        val openOrders = page.childFragmentManager.fragments.filterIsInstance<ZenveFenOpenOrderFragment>().single()
        driver.settleUntil { "BTCUSDT" in openOrders.requireView().texts() }
        openOrders.requireView().findViewById<View>(R.id.cancel_button)!!.performClick()
        (ShadowDialog.getLatestDialog() as OkDialog).confirmButton.performClick()
        driver.settle()
        // A buy at 60,020 takes 0.05 BTC of the 0.6 offered at 60,010.
        placeLimitBuy(driver, page, "60020", "0.05")
        val state = StandInServer.get().state
        // Destructures the first two orders in the order they were placed: the cancelled one, then
        // the filled one.
        val (cancelled, filled) = state.spotOrders
        assertEquals(listOf("CANCELED", "FILLED"), listOf(cancelled.status, filled.status))

        // The tab strip's icon opens order management; its second tab is the order history.
        val tabs = page.childFragmentManager.fragments.filterIsInstance<ZenveFenTabFragment>().single()
        TradingTabBinding.bind(tabs.requireView()).icon.performClick()
        driver.settle()
        val management = driver.current as OrderManagementActivity
        val binding = SpotTabsBinding.bind(management.contentView())
        // content_layout holds the tab views in order; index 1 is the second tab.
        binding.tabItem.findViewById<ViewGroup>(R.id.content_layout)!!.getChildAt(1).performClick()
        driver.settle()
        val history = management.supportFragmentManager.fragments.filterIsInstance<OrderHistoryFragment>().single()
        driver.settleUntil { history.requireView().texts().count { it == "BTCUSDT" } == 2 }
        val filledText = management.getString(R.string.filled)
        val cancelledText = management.getString(R.string.cancel)
        assertTrue(history.requireView().texts().containsAll(listOf(filledText, cancelledText, "LIMIT")))

        // The first visible CompoundButton in the history is taken to be the hide-cancelled
        // toggle.
        history.requireView().find { it is CompoundButton }!!.performClick()
        driver.settleUntil { cancelledText !in history.requireView().texts() }
        // The latest order-list request carries hideCancel=true, so the server, not the screen,
        // drops the cancelled order.
        assertEquals("true", StandInServer.get().received.last { it.path.endsWith("user-order-list") }.param("hideCancel"))
        assertEquals(1, history.requireView().texts().count { it == "BTCUSDT" })
        assertTrue(filledText in history.requireView().texts())

        // The filled order opens its detail with its one fill.
        history.requireView().find { it is TextView && it.text.toString() == filledText }!!.clickableAncestor().performClick()
        driver.settle()
        val detail = driver.current as OrderDetailActivity
        driver.settleUntil { "60010" in detail.contentView().texts() }
        val fill = state.spotFills.single()
        assertEquals(filled.orderId, fill.orderId)
        // The detail shows the fill price 60010, not the order's 60,020 limit.
        assertTrue(detail.contentView().texts().containsAll(listOf(filled.orderId, "LIMIT/BUY", "60010", "0.05", "Operations")))
    }

    @Test
    fun aFullFirstPageOfTheHistoryShowsItsLastOrder() {
        val (driver, page) = openSpotPageWithSharedWallet()
        // 21 filled orders of Operations: the first page holds 20 of them and one is left to load.
        val state = StandInServer.get().state
        synchronized(state) {
            repeat(21) {
                // Ids 91000 to 91020, times one millisecond apart; each is 0.01 BTC at 60,000, so
                // 600 USDT filled.
                state.spotOrders += StandInState.SpotOrder((91000 + it).toString(), "40002", "10001", "BTCUSDT", "BUY", "LIMIT",
                    BigDecimal("60000"), BigDecimal("0.01"), BigDecimal("0.01"), BigDecimal("600"), "FILLED", 1_700_000_000_000L + it)
            }
        }
        val tabs = page.childFragmentManager.fragments.filterIsInstance<ZenveFenTabFragment>().single()
        TradingTabBinding.bind(tabs.requireView()).icon.performClick()
        driver.settle()
        val management = driver.current as OrderManagementActivity
        SpotTabsBinding.bind(management.contentView()).tabItem.findViewById<ViewGroup>(R.id.content_layout)!!.getChildAt(1).performClick()
        driver.settle()
        val history = management.supportFragmentManager.fragments.filterIsInstance<OrderHistoryFragment>().single()
        val list = history.requireView().find { it is RecyclerView } as RecyclerView
        // More than 20 items means the header and the first page of 20 orders have arrived.
        driver.settleUntil { (list.adapter?.itemCount ?: 0) > 20 }

        // Row 20, below the header, holds the page's twentieth order.
        val adapter = list.adapter!!
        // The RecyclerView lays out only rows that fit on screen, so position 20 is created and
        // bound by hand; with the header at 0, it holds the twentieth order.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(20)).also { adapter.bindViewHolder(it, 20) }
        assertTrue(row.itemView.texts().toString(), "BTCUSDT" in row.itemView.texts())
    }

    @Test
    fun pullingTheTradeHistoryDownReloadsItWithTheNewestFill() {
        val (driver, page) = openSpotPageWithSharedWallet()
        // A buy at 60,020 takes 0.05 BTC of the 0.6 offered at 60,010.
        placeLimitBuy(driver, page, "60020", "0.05")
        val state = StandInServer.get().state
        val filled = state.spotOrders.single()
        val tabs = page.childFragmentManager.fragments.filterIsInstance<ZenveFenTabFragment>().single()
        TradingTabBinding.bind(tabs.requireView()).icon.performClick()
        driver.settle()
        // The third tab of order management is the trade history: a header, the one fill and the end row.
        val management = driver.current as OrderManagementActivity
        // Index 2 is the third tab.
        SpotTabsBinding.bind(management.contentView()).tabItem.findViewById<ViewGroup>(R.id.content_layout)!!.getChildAt(2).performClick()
        driver.settle()
        val trades = management.supportFragmentManager.fragments.filterIsInstance<TradeHistoryFragment>().single()
        val refresh = trades.requireView() as BNCRefreshLayout
        val list = refresh.find { it is RecyclerView } as RecyclerView
        // 3 = header + one fill + end row.
        driver.settleUntil { list.adapter!!.itemCount == 3 }
        assertEquals(3, list.adapter!!.itemCount)

        // A later fill of the same order, then a pull down: the list holds both fills, the newest first.
        state.spotFills += StandInState.SpotFill(
            990001, filled.orderId, "40002", "BTCUSDT", "BUY", "LIMIT", BigDecimal("61234"), BigDecimal("0.01"),
            BigDecimal("0.00001"), "BTC", System.currentTimeMillis() + 60_000
        )
        refresh.autoRefresh()
        // Advances the main looper's clock so any delayed work from the pull-down runs before the
        // count is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        driver.settle()
        // 4 = header + two fills + end row.
        assertEquals(4, list.adapter!!.itemCount)
        // Formatted with the app's own FormatUtils, so the expected text matches whatever grouping
        // it applies.
        assertTrue(list.texts().contains(FormatUtils.format("61234")))
    }

    /**
     * The first child of the content frame is the activity's inflated layout root.
     */
    private fun android.app.Activity.contentView(): View = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    private fun openSpotPageWithSharedWallet(): Pair<AppDriver, ZenveFenFragment> {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        DualListBinding.bind(driver.contentView()).firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
        driver.settle()
        MainActivityBinding.bind(driver.contentView()).convertTabIcon.performClick()
        driver.settle()
        // Looked up as a resource, so the tab is found in any locale.
        val spot = driver.current!!.getString(R.string.spot)
        driver.contentView().find { it is TextView && it.text.toString() == spot }!!.clickableAncestor().performClick()
        driver.settle()
        val page = (driver.current as MainActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ZenveFenFragment>().single()
        // The spot page's BTC/USDT price marks the page as loaded before the wallet is picked.
        driver.settleUntil { "60,000.00" in page.requireView().texts() }
        // Only a shared wallet trades spot: the wallet sheet offers Operations.
        FragmentZenveFenBinding.bind(page.requireView()).layoutAvailable.tvAvailable.performClick()
        driver.settle()
        // The sheet is a dialog with its own window, so its views sit under that window's decor
        // view and not under the activity's.
        val wallets = page.childFragmentManager.fragments.filterIsInstance<TypedSelectableWalletListBottomDialog>().single().dialog!!.window!!.decorView
        wallets.find { it is TextView && it.text.toString() == "Operations" }!!.clickableAncestor().performClick()
        // The first visible BNCButton in the sheet is taken as the confirm button.
        wallets.find { it is BNCButton }!!.performClick()
        driver.settle()
        return driver to page
    }

    private fun placeLimitBuy(driver: AppDriver, page: ZenveFenFragment, price: String, amount: String) {
        val binding = FragmentZenveFenBinding.bind(page.requireView())
        binding.bncInputPrice.getEditText().apply { requestFocus(); setText(price) }
        binding.bncInputAmount.getEditText().apply { requestFocus(); setText(amount) }
        binding.tvConfirm.performClick()
        driver.settle()
        // The confirm sheet is in its own dialog window too.
        page.childFragmentManager.fragments.filterIsInstance<ConfirmTradingBottomDialog>().single().dialog!!.window!!.decorView
            .findViewById<View>(R.id.confirm_button)!!.performClick()
        driver.settle()
    }

    private fun AppDriver.settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do settle(500) while (!done() && System.currentTimeMillis() < end)
    }

    private fun View.clickableAncestor(): View {
        var view: View = this
        // Stops at the first clickable view, or at the root when the parent is no longer a View;
        // the root is returned even if nothing on the way is clickable.
        while (!view.isClickable && view.parent is View) view = view.parent as View
        return view
    }

    private fun View.find(match: (View) -> Boolean): View? {
        // An invisible view and everything under it are skipped, even if one of them would match.
        if (visibility != View.VISIBLE) return null
        if (match(this)) return this
        // Pre-order, depth-first: a view is tested before its children, and the first match in
        // child order is returned.
        return (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(match) } }
    }

    private fun View.texts(): List<String> {
        if (visibility != View.VISIBLE) return emptyList()
        if (this is TextView) return listOfNotNull(text?.toString()?.takeIf { it.isNotBlank() })
        return (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } } ?: emptyList()
    }
}
