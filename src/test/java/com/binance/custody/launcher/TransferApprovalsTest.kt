package com.binance.custody.launcher

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.start.AppDriver
import app.ui.binding.MainActivityBinding
import com.binance.custody.R
import com.binance.custody.launcher.ApprovalDriving.clickText
import com.binance.custody.launcher.ApprovalDriving.enterCodes
import com.binance.custody.launcher.ApprovalDriving.openApprovalsTab
import com.binance.custody.launcher.ApprovalDriving.pendingFor
import com.binance.custody.launcher.ApprovalDriving.tab
import com.binance.custody.launcher.ApprovalDriving.texts
import com.binance.custody.launcher.activity.ApprovalBinanceTransferActivity
import com.binance.custody.launcher.activity.ApprovalDappTxActivity
import com.binance.custody.launcher.activity.ApprovalWithdrawActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import standin.StandInState
import standin.StandInState.Companion.SEEDED_EMAIL
import standin.Totp

/**
 * A withdrawal, a DApp's transaction and a transfer to the exchange account,
 * each opened from the full list of Alice's pending approvals. A tall screen lets the list show
 * every request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class TransferApprovalsTest {

    /**
     * This is the object the server itself changes, so reads after settle see its effects
     * directly.
     */
    private val state = StandInServer.get().state

    /**
     * A getter rather than a stored value: each read makes a fresh time-based code, so a code used
     * late in a test still matches the current time step.
     */
    private val totp get() = Totp.code(StandInState.SEEDED_AUTHENTICATOR_SECRET)

    /** The tab's "view all" opens every pending request; this taps the one whose row shows text. */
    private fun openFromFullList(text: String): AppDriver {
        val driver = openApprovalsTab()
        tab(driver).tvMyApprovalViewAll.performClick()
        driver.settle()
        // A depth-first walk that gathers every RecyclerView in the tree, nested ones too; a
        // RecyclerView is itself a ViewGroup, so its children are searched as well.
        fun lists(view: View): List<RecyclerView> = when (view) {
            is ViewGroup -> listOfNotNull(view as? RecyclerView) + (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }
        // isShown keeps only lists that are visible along with all their ancestors. Only attached
        // children are read, which is why the class runs on a 2000dp-tall screen: a row that was
        // never laid out could not be found.
        val rows = lists(driver.current!!.window.decorView).filter { it.isShown }
            .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        // hasOnClickListeners skips rows that can't be tapped, such as headers; first throws when
        // no row matches, which fails the test.
        rows.first { it.hasOnClickListeners() && text in texts(it) }.performClick()
        return driver.settle()
    }

    /**
     * single throws if wallet 40001 is missing or listed twice.
     */
    private fun treasury() = state.wallets.single { it.walletId == "40001" }

    @Test
    fun approvingAWithdrawalSendsIt() {
        // Read before anything is opened, so the badge at the end is compared with the count from
        // before the approval.
        val waiting = pendingFor(SEEDED_EMAIL)
        val driver = openFromFullList("Send transaction BTC")
        assertTrue("ended on ${driver.current}", driver.current is ApprovalWithdrawActivity)
        // Where the coins go from and to, as the wallet's transfer holds them.
        assertTrue(driver.texts().containsAll(listOf("Treasury", "bc1qxy2kgdygjrsqtzq2n0yrf2493p83kkfjhx0wlh", "Harbor cold wallet")))

        clickText(driver, "Approve")
        enterCodes(driver, "CRYPTO_WITHDRAW_APPROVE", totp)

        assertEquals("approved", state.approvals.single { it.approvalId == "50008" }.status)
        // The withdrawal leaves the wallet: the asset history lists it completed, nothing is frozen.
        assertEquals("COMPLETED", state.transfers.single { it.withdrawId == "50002" }.status)
        // Treasury starts at 2.5 BTC, the figure the reject test keeps, so approving takes 0.1 out
        // and leaves 2.4.
        assertEquals("2.4", treasury().balances["BTC"])
        // signum ignores scale: a frozen amount of 0.0 passes here, whereas BigDecimal equality
        // with 0 would fail.
        assertEquals(0, state.frozen("40001", "BTC").signum())
        assertFalse(driver.texts().contains("Approve"))

        // The approvals tab's badge counts one less.
        driver.back()
        driver.back()
        assertEquals((waiting - 1).toString(), MainActivityBinding.bind(driver.contentView()).tvApprovalTip.text.toString())
    }

    @Test
    fun aWithdrawalTakesNoWrongCodeNorCancelFromAnApproverAndRejectingItReleasesTheCoins() {
        val driver = openFromFullList("Send transaction BTC")
        // Bob raised it: Alice may approve or reject, never cancel.
        assertFalse(driver.texts().contains("Cancel"))
        clickText(driver, "Approve")
        // A fixed wrong code, which the server refuses.
        enterCodes(driver, "CRYPTO_WITHDRAW_APPROVE", "000000")
        // The stand-in refuses the code: the request still waits and its coins stay frozen.
        assertEquals("processing", state.approvals.single { it.approvalId == "50008" }.status)
        assertEquals("PROCESSING", state.transfers.single { it.withdrawId == "50002" }.status)

        // She closes the sheet if still open and rejects instead.
        (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }
        driver.settle()
        clickText(driver, "Reject")
        // The confirm dialog that Reject opens; getLatestDialog is the most recent dialog
        // Robolectric has seen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.uikit_dialog_btn_ok)!!.performClick()
        driver.settle()
        assertEquals("rejected", state.approvals.single { it.approvalId == "50008" }.status)
        // The coins stay in the wallet and are no longer held for the withdrawal.
        assertEquals("FAILED", state.transfers.single { it.withdrawId == "50002" }.status)
        // Unchanged from the 2.5 BTC the wallet held before the withdrawal was raised.
        assertEquals("2.5", treasury().balances["BTC"])
        assertEquals(0, state.frozen("40001", "BTC").signum())
    }

    @Test
    fun approvingADappTransactionSendsIt() {
        val driver = openFromFullList("Transaction from dapp")
        assertTrue("ended on ${driver.current}", driver.current is ApprovalDappTxActivity)
        // The DApp, its host, and the addresses the transaction goes between.
        assertTrue(driver.texts().containsAll(listOf(
            "Harbor Swap", "swap.harbor.test", "0x3f5CE5FBFe3E9af3971dD833D26bA9b5C936f0bE", "0x66f820a414680B5bcda5eECA5dea238543F42054"
        )))

        clickText(driver, "Approve")
        enterCodes(driver, "APPROVE_TX_FROM_DAPP", totp)
        val approval = state.approvals.single { it.approvalId == "50009" }
        assertEquals("approved", approval.status)
        assertEquals(34, approval.content["status"])
        // The 250 USDT it pays leave Treasury.
        assertEquals("124750", treasury().balances["USDT"])
        assertFalse(driver.texts().contains("Approve"))
    }

    @Test
    fun approvingAnExchangeTransferMovesTheCoins() {
        val driver = openFromFullList("Exchange transfer")
        assertTrue("ended on ${driver.current}", driver.current is ApprovalBinanceTransferActivity)
        assertTrue(driver.texts().containsAll(listOf("Exchange transfer", "USDT", "Treasury")))
        // Its timeline counts who of its one approver has decided.
        assertTrue(driver.texts().toString(), driver.texts().contains("Cap approved out of 0 1"))

        clickText(driver, "Approve")
        enterCodes(driver, "CRYPTO_TRANSFER_APPROVE", totp)
        assertEquals("approved", state.approvals.single { it.approvalId == "50010" }.status)
        assertEquals("120000", treasury().balances["USDT"])
        assertFalse(driver.texts().contains("Approve"))
        assertTrue(driver.texts().toString(), driver.texts().contains("Cap approved out of 1 1"))
    }
}
