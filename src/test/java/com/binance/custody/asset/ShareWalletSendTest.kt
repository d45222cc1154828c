/*
 * Each test opens the Operations wallet's send screen for USDT through SendTest.openSend and
 * drives it with AppDriver. The first two pick a destination wallet from the bottom sheet,
 * confirm, enter the two-factor codes and then read the withdrawal, transfer and approval from the
 * server state. The others cover the history screen, its paging, and the guide dialog across a
 * system rebuild of the screen. The dialog and texts helpers come from SendTest's companion, and
 * screen binds the send layout of whichever activity is current.
 */
package com.binance.custody.asset

import android.view.View
import app.start.AppDriver
import app.ui.binding.RecyclerRefreshBinding
import app.ui.binding.TabBarBinding
import com.binance.custody.R
import com.binance.custody.asset.SendTest.Companion.dialog
import com.binance.custody.asset.SendTest.Companion.openSend
import com.binance.custody.asset.SendTest.Companion.texts
import com.binance.custody.asset.activity.AssetHistoryOfShareWalletActivity
import com.binance.custody.asset.activity.WithdrawAssetOfShareWalletActivity
import com.binance.custody.asset.dialog.ConfirmOrderBottomDialog
import com.binance.custody.asset.dialog.UserGuideDialog
import com.binance.custody.asset.fragment.UserGuideFragment
import com.binance.custody.launcher.ApprovalDriving.enterCodes
import com.binance.custody.launcher.activity.ApprovalWithdrawActivity
import com.binance.custody.launcher.dialog.DestinationBottomDialog
import databinding.ConfirmOrderBinding
import databinding.WithdrawAssetOfShareWalletBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import standin.StandInState
import standin.Totp
import java.util.concurrent.TimeUnit

/**
 * Sending from the shared wallet Operations, from its asset screen's Send, and the
 * send screen's history of the wallet's withdrawals.
 */
@RunWith(RobolectricTestRunner::class)
class ShareWalletSendTest {

    /**
     * Shared server state, put back to its seed by StandInApp before the app starts, so the seeded
     * transfers and ids hold in every test.
     */
    private val state = StandInServer.get().state

    @Test
    fun sendingToAnotherWalletRaisesAWithdrawalForTheApprovers() {
        val driver = openSend("Northwind Custody Ltd", "USDT", wallet = "Operations")
        assertTrue("ended on ${driver.current}", driver.current is WithdrawAssetOfShareWalletActivity)
        val screen = screen(driver)
        assertEquals("Operations", screen.tvFromWallet.text.toString())
        assertEquals(View.GONE, screen.layoutNoPermission.root.visibility)

        // Operations' only other wallet leaves the address list open; its wallets tab lists Treasury.
        screen.layoutDestination.performClick()
        driver.settle()
        val sheet = TabBarBinding.bind(dialog<DestinationBottomDialog>(driver, "DestinationBottomDialog").requireView())
        // The first tab starts selected, and selecting it again would only count as a reselect;
        // going through the second tab makes the return to the first a real selection.
        sheet.tabLayout.getTabAt(1)!!.select()
        sheet.tabLayout.getTabAt(0)!!.select()
        driver.settle()
        // Only the first laid-out row is checked, so this relies on Treasury being listed first.
        assertTrue(sheet.listView.getChildAt(0).texts().contains("Treasury"))
        sheet.listView.getChildAt(0).performClick()
        driver.settle()
        assertEquals("Treasury", screen.tvWalletName.text.toString())

        screen.inputAmount.etInputContentView.setText("250")
        // Settling after setText lets the amount's listeners run before Continue's enabled state
        // is read.
        driver.settle()
        assertTrue(screen.btnContinue.isEnabled)
        screen.btnContinue.performClick()
        driver.settle()
        val confirm = ConfirmOrderBinding.bind(dialog<ConfirmOrderBottomDialog>(driver, "ConfirmOrderBottomDialog").requireView())
        // The sheet shows the fee with no space before the coin; the approval screen at the end
        // shows the same fee as "0.002 ETH".
        assertEquals("0.002ETH", confirm.tvFeeValue.text.toString())
        confirm.confirmButton.bncBtn.performClick()
        driver.settle()
        enterCodes(driver, "CRYPTO_WITHDRAW_REQUEST", Totp.code(StandInState.SEEDED_AUTHENTICATOR_SECRET))

        // The 250 USDT wait as a withdrawal to Treasury for Carol, Northwind's approver.
        val withdrawal = state.withdrawals.last()
        // The destination id is Treasury's wallet; the transfer below is booked on the sending
        // wallet's id.
        assertEquals("40001", withdrawal.toWalletId)
        // single fails unless exactly one transfer carries this withdrawal's id, so a duplicate
        // booking would fail the test.
        val transfer = state.transfers.single { it.withdrawId == withdrawal.withdrawId }
        // The amount is compared as the string "250", and the transfer stays PROCESSING while the
        // approval is open.
        assertEquals(listOf("40002", "USDT", "250", "PROCESSING"), listOf(transfer.walletId, transfer.symbol, transfer.amount, transfer.status))
        val approval = state.approvals.single { it.approvalId == withdrawal.approvalId }
        assertEquals(listOf("withdrawal", "10001"), listOf(approval.type, approval.initiatorId))
        assertEquals(listOf("10003"), approval.approvers.map { it.userId })
        assertTrue("ended on ${driver.current}", driver.current is ApprovalWithdrawActivity)
        // Its status names the fee in Ethereum's own coin, as the confirm sheet did.
        assertTrue(driver.texts().toString(), driver.texts().contains("0.002 ETH"))
    }

    @Test
    fun aWalletPickedBeforeOpeningTheHistoryStaysTheDestination() {
        val driver = openSend("Northwind Custody Ltd", "USDT", wallet = "Operations")
        val screen = screen(driver)
        screen.layoutDestination.performClick()
        driver.settle()
        val sheet = TabBarBinding.bind(dialog<DestinationBottomDialog>(driver, "DestinationBottomDialog").requireView())
        sheet.tabLayout.getTabAt(1)!!.select()
        sheet.tabLayout.getTabAt(0)!!.select()
        driver.settle()
        sheet.listView.getChildAt(0).performClick()
        driver.settle()
        // Back from the history, the screen reloads its wallets; Treasury stays the pick.
        screen.ivHistory.performClick()
        driver.settle()
        // back() puts the send screen through pause, stop, restart and resume, which is the path
        // that makes it reload its wallets.
        driver.back()

        screen.inputAmount.etInputContentView.setText("250")
        driver.settle()
        screen.btnContinue.performClick()
        driver.settle()
        val confirm = ConfirmOrderBinding.bind(dialog<ConfirmOrderBottomDialog>(driver, "ConfirmOrderBottomDialog").requireView())
        // On this sheet the memo field carries the destination wallet's name.
        assertEquals("Treasury", confirm.tvMemoValue.text.toString())
        confirm.confirmButton.bncBtn.performClick()
        driver.settle()
        enterCodes(driver, "CRYPTO_WITHDRAW_REQUEST", Totp.code(StandInState.SEEDED_AUTHENTICATOR_SECRET))
        // The stored destination is still Treasury's id, so the reload did not reset the earlier
        // pick.
        assertEquals("40001", state.withdrawals.last().toWalletId)
    }

    @Test
    fun theHistoryListsTheSharedWalletsWithdrawals() {
        val driver = openSend("Northwind Custody Ltd", "USDT", wallet = "Operations")
        screen(driver).ivHistory.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is AssetHistoryOfShareWalletActivity)
        // Operations' one withdrawal of USDT, not its deposit.
        val list = RecyclerRefreshBinding.bind(driver.contentView()).list
        // childCount counts laid-out rows, which here are all the rows, since there is only one.
        assertEquals(1, list.childCount)
        val row = list.getChildAt(0).texts()
        // The seeded amount is shown with two decimals, as 1799.50.
        assertTrue(row.toString(), row.containsAll(listOf("Withdraw", "1799.50 USDT", "Completed")))
    }

    @Test
    fun pullingTheHistoryUpLoadsItsNextPage() {
        // Twenty later payouts fill the first page of 20; the seeded 1799.5 comes on the second.
        repeat(20) { state.transfers += StandInState.Transfer("40002", "USDT", 30, 55, "${it + 1}", "COMPLETED", 1769300000000 + it * 60000L) }
        val driver = openSend("Northwind Custody Ltd", "USDT", wallet = "Operations")
        screen(driver).ivHistory.performClick()
        driver.settle()
        val history = RecyclerRefreshBinding.bind(driver.contentView())
        // Pulling down reloads the first page while the header plays its clips.
        history.refreshLayout.autoRefresh()
        // Advancing the main looper by three seconds lets the refresh header's delayed steps run
        // before settle waits for the calls to end.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        driver.settle()
        // One full page of 20 rows, all of them added transfers; the seeded one is not yet loaded.
        assertEquals(20, history.list.adapter!!.itemCount)

        history.refreshLayout.autoLoadMore()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        driver.settle()
        // The second page adds only the seeded transfer: 20 + 1 = 21.
        assertEquals(21, history.list.adapter!!.itemCount)
        // findViewHolderForAdapterPosition gives null for a row that is not bound, so position 20
        // is scrolled into view first.
        history.list.scrollToPosition(20)
        driver.settle()
        val row = history.list.findViewHolderForAdapterPosition(20)!!.itemView.texts()
        assertTrue(row.toString(), row.contains("1799.50 USDT"))
        // No visible text on the screen may contain the refresh layout's class name.
        assertTrue(driver.texts().none { "SmartRefreshLayout" in it })
    }

    @Test
    fun theSendGuideSurvivesTheSystemRebuildingTheScreen() {
        val driver = openSend("Northwind Custody Ltd", "USDT", wallet = "Operations")
        screen(driver).ivGuide.performClick()
        driver.settle()
        // The dialog is found by its fragment tag; at least one guide page must be among its child
        // fragments before the rebuild.
        assertTrue(dialog<UserGuideDialog>(driver, "ReceiveUserGuideDialog").childFragmentManager.fragments.any { it is UserGuideFragment })
        // The guide's pages are rebuilt with the screen, each from the guide it was made with;
        // the rebuilt guide, which has lost its list of pages, closes.
        driver.recreate()
        assertTrue("ended on ${driver.current}", driver.current is WithdrawAssetOfShareWalletActivity)
        // After the rebuild, the same activity type is on top, and no guide dialog is left among
        // its fragments.
        assertTrue((driver.current as WithdrawAssetOfShareWalletActivity).supportFragmentManager.fragments.none { it is UserGuideDialog })
    }

    private fun screen(driver: AppDriver): WithdrawAssetOfShareWalletBinding =
        WithdrawAssetOfShareWalletBinding.bind(driver.current!!.findViewById<View>(R.id.input_amount)!!.parent as View)
}
