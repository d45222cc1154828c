/*
 * Covers the approvals tab, its full lists and one whitelist approval end to end. Tests read
 * expected counts from the shared server state through the shared helper, drive the screens, then
 * compare screen rows, the bottom-bar badge and the stored requests. One test also covers refusal
 * of a wrong code and cancelling one's own request, which must go through a confirm dialog. The
 * badge and list checks depend on going back to the tab after an action, so the tab shows the
 * changed state.
 */
package com.binance.custody.launcher

import android.view.View
import app.ui.binding.MainActivityBinding
import com.binance.custody.R
import com.binance.custody.launcher.ApprovalDriving.clickText
import com.binance.custody.launcher.ApprovalDriving.enterCodes
import com.binance.custody.launcher.ApprovalDriving.openApprovalsTab
import com.binance.custody.launcher.ApprovalDriving.openPending
import com.binance.custody.launcher.ApprovalDriving.pendingFor
import com.binance.custody.launcher.ApprovalDriving.rows
import com.binance.custody.launcher.ApprovalDriving.tab
import com.binance.custody.launcher.activity.ApprovalDetailActivity
import com.binance.custody.launcher.activity.ApprovalWhitelistAddressActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import standin.StandInState
import standin.StandInState.Companion.SEEDED_EMAIL
import standin.Totp

/** The approvals tab, the full approval lists, and approving a whitelisted address. */
@RunWith(RobolectricTestRunner::class)
class ApprovalsTest {

    /**
     * Same shared server state the app writes to, so stored statuses can be asserted directly.
     */
    private val state = StandInServer.get().state

    @Test
    fun approvalsTabShowsPendingApprovalsAndMyRequests() {
        val driver = openApprovalsTab()
        val tab = tab(driver)

        // What waits for Alice, newest first (the tab shows five): Bob's whitelist requests among
        // them, named as his.
        val pending = rows(tab.rvMyApproval)
        // The tab caps its list at five, so the expected size is the smaller of five and what is
        // pending: 3 pending gives 3 rows, 8 pending gives 5.
        assertEquals(minOf(5, pendingFor(SEEDED_EMAIL)), pending.size)
        // Each row is the list of its texts; index 0 is the newest request.
        assertTrue(pending[0].containsAll(listOf("Approve add whitelist USDT", "0x52908400098527886E0F7030069857D2E4169EE7", "Approvals initiated by Bob Ortiz")))
        assertTrue(pending[1].containsAll(listOf("Approve add whitelist BTC", "bc0jqe6guum0yswba6n384wjrzi8wn68txoplb3yra")))
        // Her own request is listed apart.
        assertTrue(rows(tab.rvMyRequest).single().contains("0xde0B295669a9FD93d5F28D9Ec85E40f4cb697BAe"))
        // The bottom bar's badge counts what waits for her.
        val badge = MainActivityBinding.bind(driver.contentView()).tvApprovalTip
        // The badge counts every pending request, not just the five rows the tab shows.
        assertEquals(pendingFor(SEEDED_EMAIL).toString(), badge.text.toString())
    }

    @Test
    fun viewAllOpensTheFullListsOfApprovalsAndRequests() {
        val driver = openApprovalsTab()
        tab(driver).tvMyApprovalViewAll.performClick()
        // Settling lets the opened activity become the driver's current screen before it is
        // checked.
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is ApprovalDetailActivity)

        val texts = driver.texts()
        assertTrue(texts.containsAll(listOf("0x52908400098527886E0F7030069857D2E4169EE7", "bc0jqe6guum0yswba6n384wjrzi8wn68txoplb3yra")))
        // The processed page lists the request Alice approved earlier, and the requests page her own.
        clickText(driver, "Processed")
        assertTrue(driver.texts().contains("0x742d35Cc6634C0532925a3b844Bc454e4438f44e"))
        clickText(driver, "My requests switch button")
        assertTrue(driver.texts().contains("0xde0B295669a9FD93d5F28D9Ec85E40f4cb697BAe"))
    }

    @Test
    fun approvingAWhitelistedAddressPassesTheRequest() {
        val driver = openApprovalsTab()
        // Read before approving, so the badge check at the end can expect exactly one less.
        val waiting = pendingFor(SEEDED_EMAIL)
        openPending(driver, "0x52908400098527886E0F7030069857D2E4169EE7")
        assertTrue("ended on ${driver.current}", driver.current is ApprovalWhitelistAddressActivity)
        assertTrue(driver.texts().containsAll(listOf("Harbor payouts", "USDT", "ETH", "Bob Ortiz")))

        clickText(driver, "Approve")
        enterCodes(driver, "APPROVE_WHITELISTED_ADDRESS", Totp.code(StandInState.SEEDED_AUTHENTICATOR_SECRET))

        val approval = state.approvals.single { it.approvalId == "50001" }
        assertEquals("approved", approval.status)
        // The request has exactly one approver entry, and that entry's own status is updated too.
        assertEquals("approved", approval.approvers.single().status)
        // The address is now in the company's address book.
        assertTrue(state.whitelistAddresses.any { it.address == "0x52908400098527886E0F7030069857D2E4169EE7" && it.label == "Harbor payouts" })
        // The screen shows the new status and offers no more actions.
        assertFalse(driver.texts().contains("Approve"))

        // Back on the tab the request has left the list, and the badge counts one less.
        driver.back()
        // Going back returns to the tab, and its rows are read again from the views.
        assertFalse(rows(tab(driver).rvMyApproval).any { "0x52908400098527886E0F7030069857D2E4169EE7" in it })
        assertEquals((waiting - 1).toString(), MainActivityBinding.bind(driver.contentView()).tvApprovalTip.text.toString())
    }

    @Test
    fun aWrongCodeIsRefusedAndOnlyTheInitiatorMayCancel() {
        val driver = openApprovalsTab()
        openPending(driver, "0x52908400098527886E0F7030069857D2E4169EE7")
        // Bob's request offers Alice approve and reject, never cancel.
        assertFalse(driver.texts().contains("Cancel request"))
        clickText(driver, "Approve")
        // An all-zero code is used here as the wrong code; the server refuses it, the app shows a
        // toast and the request stays processing.
        enterCodes(driver, "APPROVE_WHITELISTED_ADDRESS", "000000")
        assertEquals("The authenticator code is wrong", ShadowToast.getTextOfLatestToast())
        assertEquals("processing", state.approvals.single { it.approvalId == "50001" }.status)

        // Her own request offers her only cancel, which ends it.
        driver.back()
        // The first row of the own-requests list is the seeded user's own request.
        tab(driver).rvMyRequest.getChildAt(0).performClick()
        driver.settle()
        assertFalse(driver.texts().contains("Approve"))
        clickText(driver, "Cancel request")
        // Cancelling needs confirmation; only the dialog's OK button sends it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.uikit_dialog_btn_ok)!!.performClick()
        driver.settle()
        assertEquals("cancelled", state.approvals.single { it.approvalId == "50003" }.status)
    }
}
