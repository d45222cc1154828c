package com.binance.custody.asset

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.start.AppDriver
import app.ui.binding.AssetInfoBinding
import app.ui.binding.AvatarRefreshBinding
import app.ui.binding.DualListBinding
import app.ui.binding.TabBarBinding
import app.wallet.adapters.CoinListAdapter2
import com.binance.custody.R
import com.binance.custody.asset.activity.WithdrawAssetActivity
import com.binance.custody.asset.dialog.ConfirmOrderBottomDialog
import com.binance.custody.launcher.ApprovalDriving.enterCodes
import com.binance.custody.launcher.activity.ApprovalWithdrawActivity
import com.binance.custody.launcher.dialog.DestinationBottomDialog
import com.binance.custody.launcher.dialog.WalletListBottomDialog
import com.binance.custody.launcher.fragment.WalletFragment
import databinding.ConfirmOrderBinding
import databinding.WithdrawAssetBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import standin.StandInState
import standin.StandInState.Companion.SEEDED_EMAIL
import standin.Totp

/**
 * Sending from a custody wallet, from the asset screen's Send, to a whitelisted
 * address picked from the destination sheet, confirmed through its two-factor check.
 */
@RunWith(RobolectricTestRunner::class)
class SendTest {

    private val state = StandInServer.get().state

    @Test
    fun sendingToAWhitelistedAddressRaisesAWithdrawalForTheApprovers() {
        val driver = openSend("Northwind Custody Ltd", "BTC")
        assertTrue("ended on ${driver.current}", driver.current is WithdrawAssetActivity)
        val screen = screen(driver)
        assertEquals("Treasury", screen.walletName.text.toString())

        // The destination sheet lists the company's BTC addresses (Treasury's only other wallet
        // leaves just the address list).
        screen.destinationSelector.performClick()
        driver.settle()
        val sheet = dialog<DestinationBottomDialog>(driver, "DestinationBottomDialog")
        val rows = TabBarBinding.bind(sheet.requireView()).listView
        assertEquals(listOf(listOf("Cold storage", "BTC", "bc1qcoldstorage0k4j8h2g6f5d3s1a9p7o5i3u")),
            (0 until rows.childCount).map { rows.getChildAt(it).texts() })
        rows.getChildAt(0).performClick()
        driver.settle()
        assertEquals("Cold storage", screen.addressLabel.text.toString())

        screen.inputAmount.etInputContentView.setText("0.5")
        driver.settle()
        clickSend(driver)
        val confirm = ConfirmOrderBinding.bind(dialog<ConfirmOrderBottomDialog>(driver, "ConfirmOrderBottomDialog").requireView())
        // The confirm sheet shows the amount with two decimals, so the 0.5 entered reads "0.50".
        assertEquals("0.50", confirm.tvReserveAmount.text.toString())
        assertEquals("Cold storage", confirm.tvMemoValue.text.toString())
        assertEquals("0.0002BTC", confirm.tvFeeValue.text.toString())
        confirm.confirmButton.bncBtn.performClick()
        driver.settle()
        // The code is generated from the seeded authenticator secret at the moment of the call.
        // enterCodes also fails unless the open request's scene is the withdrawal scene.
        enterCodes(driver, "CRYPTO_WITHDRAW_REQUEST", Totp.code(StandInState.SEEDED_AUTHENTICATOR_SECRET))

        // The amount is frozen as a withdrawal in progress, waiting for Carol, Northwind's approver.
        val withdrawal = state.withdrawals.last()
        assertEquals("bc1qcoldstorage0k4j8h2g6f5d3s1a9p7o5i3u", withdrawal.toAddress)
        val transfer = state.transfers.single { it.withdrawId == withdrawal.withdrawId }
        assertEquals(listOf("40001", "BTC", "0.5", "PROCESSING"), listOf(transfer.walletId, transfer.symbol, transfer.amount, transfer.status))
        // The frozen 0.6 is the 0.1 already on its way out of this wallet plus the new 0.5.
        // toPlainString keeps the comparison free of exponent notation.
        assertEquals("0.6", state.frozen("40001", "BTC").toPlainString())
        val approval = state.approvals.single { it.approvalId == withdrawal.approvalId }
        assertEquals(listOf("withdrawal", "10001"), listOf(approval.type, approval.initiatorId))
        assertEquals(listOf("10003"), approval.approvers.map { it.userId })
        // The request's status screen opens on it.
        assertTrue("ended on ${driver.current}", driver.current is ApprovalWithdrawActivity)
        assertTrue(driver.texts().containsAll(listOf("Treasury", "bc1qcoldstorage0k4j8h2g6f5d3s1a9p7o5i3u", "Cold storage")))
    }

    companion object {
        /** Enters the company, taps the coin's row on the wallet tab and the asset screen's Send. */
        fun openSend(company: String, symbol: String, wallet: String? = null): AppDriver {
            val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
            val lists = DualListBinding.bind(driver.contentView())
            // Rows from both start lists are searched. A matching row's enter control is either
            // bt_company_info_enter or btnInviteEnter, and the first visible one is tapped. first
            // throws if no row shows the company with a visible control.
            listOf(lists.firstList, lists.secondList).flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
                .filter { company in it.texts() }
                .mapNotNull { it.findViewById<View>(R.id.bt_company_info_enter) ?: it.findViewById(R.id.btnInviteEnter) }
                .first { it.visibility == View.VISIBLE }.performClick()
            driver.settle()
            // The wallet is switched before the coin list is read, so that the list shows the
            // chosen wallet's coins.
            if (wallet != null) pickWallet(driver, wallet)
            // The list is found anywhere in the window by its adapter type rather than by an id.
            // first throws if no such list is attached.
            val coins = driver.current!!.window.decorView.findAll(RecyclerView::class.java).first { it.adapter is CoinListAdapter2 }
            (0 until coins.childCount).map { coins.getChildAt(it) }.first { symbol in it.texts() }.performClick()
            driver.settle()
            // Send is on the asset screen that the coin tap opened. The returned driver has
            // settled on whatever Send opened.
            AssetInfoBinding.bind(driver.contentView()).btnSend.performClick()
            return driver.settle()
        }

        /** Switches the wallet tab to the named wallet through its wallet list sheet, from the wallet's name. */
        private fun pickWallet(driver: AppDriver, wallet: String) {
            // single throws unless exactly one WalletFragment is attached to the current activity.
            val tab = (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single()
            AvatarRefreshBinding.bind(tab.requireView()).avatar.performClick()
            driver.settle()
            // The wallet list sheet is a child fragment of the wallet tab, not of the activity.
            val sheet = tab.childFragmentManager.fragments.filterIsInstance<WalletListBottomDialog>().single().binding
            (0 until sheet.recyclerView.childCount).map { sheet.recyclerView.getChildAt(it) }.single { wallet in it.texts() }.performClick()
            // Tapping the row only marks the wallet. The sheet's button applies the choice, and
            // the settle after it lets the tab reload.
            sheet.button.performClick()
            driver.settle()
        }

        /**
         * WithdrawAssetBinding is bound to the amount input's parent, so that parent is taken as
         * the layout's root.
         */
        fun screen(driver: AppDriver): WithdrawAssetBinding = WithdrawAssetBinding.bind(driver.current!!.findViewById<View>(R.id.input_amount)!!.parent as View)

        /** The send screen's Send button at its foot. */
        fun sendButton(driver: AppDriver): View {
            // The button is matched by the app's localized send string, not by an id. It must be a
            // shown TextView with a click listener, and first throws if there is none.
            val send = driver.current!!.getString(R.string.send)
            return driver.current!!.window.decorView.findAll(View::class.java)
                .first { it is TextView && it.text.toString() == send && it.isShown && it.hasOnClickListeners() }
        }

        fun clickSend(driver: AppDriver) {
            // Android's performClick runs the listener even on a disabled view, so the enabled
            // state is asserted before the click.
            assertTrue(sendButton(driver).isEnabled)
            sendButton(driver).performClick()
            driver.settle()
        }

        /**
         * The cast is unchecked, so a fragment of another type fails only where the caller uses it
         * as T.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> dialog(driver: AppDriver, tag: String): T =
            (driver.current as AppCompatActivity).supportFragmentManager.findFragmentByTag(tag) as T

        /**
         * Subtrees that are not VISIBLE are skipped and blank texts are dropped. The rest are
         * collected depth first, so a destination row yields its label, coin and address in view
         * order.
         */
        fun View.texts(): List<String> =
            if (visibility != View.VISIBLE) emptyList()
            else listOfNotNull((this as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }) +
                ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } } ?: emptyList())

        /**
         * Collects in pre-order, and includes the starting view itself when it is of the type.
         */
        fun <T : View> View.findAll(type: Class<T>): List<T> =
            (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
                ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).findAll(type) } } ?: emptyList())
    }
}
