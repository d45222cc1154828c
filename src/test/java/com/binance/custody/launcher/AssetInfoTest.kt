/*
 * Opens one asset's detail screen and checks its balances, history rows and which actions show for
 * the user's role. The helper signs in, finds the company row on either company list, enters it
 * and taps the coin row on the wallet tab. The two view-tree helpers at the end walk views depth
 * first: one collects visible texts in order, the other finds views of a type. Row checks compare
 * text lists by position, so they rely on that walk order.
 */
package com.binance.custody.launcher

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.start.AppDriver
import app.ui.binding.AssetInfoBinding
import app.ui.binding.DualListBinding
import app.wallet.adapters.ChainSelector
import app.wallet.adapters.CoinListAdapter2
import com.binance.custody.R
import com.binance.custody.launcher.activity.AssetInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import standin.StandInState
import standin.StandInState.Companion.SEEDED_EMAIL

/** One asset's balance and history, opened from a coin row of the wallet tab. */
@RunWith(RobolectricTestRunner::class)
class AssetInfoTest {

    private val state = StandInServer.get().state

    /**
     * Enters the company named on the company lists (the user's own, or one whose invitation they
     * accepted), then taps the coin's row on the wallet tab.
     */
    private fun openAsset(company: String, symbol: String): AppDriver {
        // Launching a signed-in user lands on the company lists, where both lists are read.
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        val lists = DualListBinding.bind(driver.contentView())
        // Rows of both lists are joined so the company can be found whether it is the user's own
        // or came from an invitation.
        val rows = listOf(lists.firstList, lists.secondList).flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        rows.filter { company in it.texts() }
            .mapNotNull { it.findViewById<View>(R.id.bt_company_info_enter) ?: it.findViewById(R.id.btnInviteEnter) }
            .first { it.visibility == View.VISIBLE }.performClick()
        driver.settle()
        // Several recycler views are on screen, so the coin list is picked by its adapter type.
        val coins = driver.current!!.window.decorView.findAll(RecyclerView::class.java).first { it.adapter is CoinListAdapter2 }
        (0 until coins.childCount).map { coins.getChildAt(it) }.first { symbol in it.texts() }.performClick()
        // Returns the driver after settling, so the caller sees the asset screen as current.
        return driver.settle()
    }

    @Test
    fun aCoinRowOpensItsBalanceAndHistory() {
        val driver = openAsset("Northwind Custody Ltd", "BTC")
        assertTrue("ended on ${driver.current}", driver.current is AssetInfoActivity)
        val screen = AssetInfoBinding.bind(driver.contentView())
        // 2.5 BTC, of which the 0.1 of the withdrawal still in progress is frozen.
        assertEquals("BTC", screen.tvSymbol.text.toString())
        assertEquals("2.50", screen.tvAmount.text.toString())
        assertEquals("≈ $ 150000.00", screen.tvBalance.text.toString())
        // Available is the amount less the frozen part: 2.50 − 0.10 = 2.40.
        assertEquals("2.40", screen.tvAvailable.text.toString())
        assertEquals("0.10", screen.tvFrozen.text.toString())
        assertEquals(View.VISIBLE, screen.btnSend.visibility)
        // The first tab lists the wallet's BTC withdrawals, newest first (the date, second, is left
        // out: it shows in the phone's time zone).
        val rows = driver.current!!.window.decorView.findAll(RecyclerView::class.java).single { it.adapter is ChainSelector }
        assertEquals(
            listOf(listOf("Withdraw", "0.10", "Processing"), listOf("Withdraw", "0.40", "Completed")),
            (0 until rows.childCount).map { i -> rows.getChildAt(i).texts().filterIndexed { index, _ -> index != 1 } }
        )
    }

    @Test
    fun theDappTabListsTheWalletsDappTransactions() {
        val driver = openAsset("Northwind Custody Ltd", "USDT")
        // The third tab of a qualified wallet: the 250 USDT that a DApp asks Treasury to pay, still waiting for approval.
        driver.current!!.window.decorView.findAll(TextView::class.java).single { it.isShown && it.text.toString() == "Security deposit" }.performClick()
        driver.settle()
        // After switching tabs, more than one history list can exist; the shown one belongs to the
        // current tab.
        val rows = driver.current!!.window.decorView.findAll(RecyclerView::class.java).single { it.adapter is ChainSelector && it.isShown }
        assertEquals(
            listOf(listOf("Security deposit", "250.00", "Processing")),
            (0 until rows.childCount).map { i -> rows.getChildAt(i).texts().filterIndexed { index, _ -> index != 1 } }
        )
    }

    @Test
    fun sendIsHiddenFromARoleThatCannotRaiseWithdrawals() {
        // Added before launch so the company lists include it: an accepted auditor invitation to
        // the second company and a wallet holding 1 BTC there.
        state.invitations += StandInState.Invitation("30009", "20002", "10001", "accepted", "auditor")
        state.wallets += StandInState.Wallet("40009", "20002", "Reserve", false, mutableMapOf("BTC" to "1"))
        val driver = openAsset("Harbor Trust LLC", "BTC")
        assertTrue("ended on ${driver.current}", driver.current is AssetInfoActivity)
        val screen = AssetInfoBinding.bind(driver.contentView())
        assertEquals("1.00", screen.tvAmount.text.toString())
        // Send is removed for this role while receive stays.
        assertEquals(View.GONE, screen.btnSend.visibility)
        assertEquals(View.VISIBLE, screen.btnReceive.visibility)
    }

    /**
     * Depth-first, parent before children; a view that is not VISIBLE hides its whole subtree, and
     * blank texts are dropped.
     */
    private fun View.texts(): List<String> =
        if (visibility != View.VISIBLE) emptyList()
        else listOfNotNull((this as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }) +
            ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } } ?: emptyList())

    /**
     * Includes the view itself when it matches, then its descendants in depth-first order.
     */
    private fun <T : View> View.findAll(type: Class<T>): List<T> =
        (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
            ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).findAll(type) } } ?: emptyList())
}
