/*
 * Drives three kinds of pending request through the approvals tab. Each test opens the tab, taps
 * the pending row that shows a given text, and checks which detail screen opened and what it
 * lists. It then taps Approve and enters codes. Afterwards it reads the shared server state to
 * confirm the stored result, and the screen texts to confirm the actions are gone. Each code entry
 * gets a fresh time-based code from the seeded authenticator secret.
 */
package com.binance.custody.launcher

import com.binance.custody.launcher.ApprovalDriving.clickText
import com.binance.custody.launcher.ApprovalDriving.enterCodes
import com.binance.custody.launcher.ApprovalDriving.openApprovalsTab
import com.binance.custody.launcher.ApprovalDriving.openPending
import com.binance.custody.launcher.activity.ApprovalApiKeyActivity
import com.binance.custody.launcher.activity.ApprovalTransactionApprovalPolicyActivity
import com.binance.custody.launcher.activity.ApprovalsMultiApprovalSchemeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import standin.StandInState
import standin.Totp

/** Approving a scheme change, an API key and a policy change from the approvals tab. */
@RunWith(RobolectricTestRunner::class)
class ApprovalRequestsTest {

    /**
     * The server is one shared instance, so this is the same state the app changes through its
     * requests; assertions on it show what the app actually sent.
     */
    private val state = StandInServer.get().state

    /**
     * A getter, not a stored value, so every read computes the code for the current time window
     * instead of one fixed when the test object was built.
     */
    private val totp get() = Totp.code(StandInState.SEEDED_AUTHENTICATOR_SECRET)

    @Test
    fun approvingASchemeChangePassesIt() {
        val driver = openApprovalsTab()
        openPending(driver, "1/2 -> 2/2")
        // The message carries the current screen, so a failed navigation reports where it landed.
        assertTrue("ended on ${driver.current}", driver.current is ApprovalsMultiApprovalSchemeActivity)
        // The scheme before and after, with the people it names.
        assertTrue(driver.texts().containsAll(listOf("1/2", "2/2", "Carol Diaz (approver)", "Alice Chen (creator)")))

        clickText(driver, "Approve")
        // The second argument names the operation the code entry confirms; each test passes the
        // one that belongs to its request type.
        enterCodes(driver, "APPROVE_MULTI_APPROVAL_SCHEME", totp)
        assertEquals("approved", state.approvals.single { it.approvalId == "50005" }.status)
        // The company now needs both approvers.
        assertEquals(2, state.institutions.single { it.institutionId == "20001" }.masRequired)
        assertTrue(driver.texts().contains("Request approved"))
        // With no "Approve" text left, the screen has dropped its action buttons for the finished
        // request.
        assertFalse(driver.texts().contains("Approve"))
    }

    @Test
    fun approvingAnApiKeyActivatesIt() {
        val driver = openApprovalsTab()
        openPending(driver, "Treasury reporting")
        assertTrue("ended on ${driver.current}", driver.current is ApprovalApiKeyActivity)
        // The key's label and the permissions it asks for.
        assertTrue(driver.texts().containsAll(listOf("Treasury reporting", "Common permission enable enquiry")))

        clickText(driver, "Approve")
        enterCodes(driver, "APPROVE_API_KEY", totp)
        val approval = state.approvals.single { it.approvalId == "50006" }
        assertEquals("approved", approval.status)
        // The key's own status inside the request content is updated as well as the request's
        // status.
        assertEquals("active", approval.content["status"])
        // The screen tags the key active and offers no more actions.
        assertTrue(driver.texts().contains("Active"))
        assertFalse(driver.texts().contains("Approve"))
    }

    @Test
    fun approvingAPolicyEditPassesIt() {
        val driver = openApprovalsTab()
        openPending(driver, "Tap approval item title")
        assertTrue("ended on ${driver.current}", driver.current is ApprovalTransactionApprovalPolicyActivity)
        // The policy counts before and after, and the steps of the request with who raised it.
        assertTrue(driver.texts().containsAll(listOf(
            "Tap whitelist approval exchange ID message 2", "Tap whitelist approval exchange ID message 3",
            "Order submitted", "Ts2003908 initiated by Bob Ortiz (bob@custody.test)"
        )))

        clickText(driver, "Approve")
        enterCodes(driver, "APPROVE_TAP_MODIFICATION", totp)
        assertEquals("approved", state.approvals.single { it.approvalId == "50007" }.status)
        assertTrue(driver.texts().contains("Request approved"))
        assertFalse(driver.texts().contains("Approve"))
    }
}
