/*
 * Exercises the company's multi-approval scheme screen reached from the account tab. Tests read
 * the two count inputs, edit the required count and go through the steps to code entry. They then
 * check the stored change request, the screen that opens to follow it and the institution's
 * unchanged scheme. Other tests cover the initiator cancelling the request and the inputs that
 * keep Next disabled, using a helper that finds a visible label and reads the enabled state of its
 * clickable ancestor.
 */
package com.binance.custody.launcher

import android.view.View
import app.alert.OkDialog
import app.start.AppDriver
import com.binance.android.uikit.input.BNCInputText
import com.binance.custody.R
import com.binance.custody.launcher.ApprovalDriving.clickText
import com.binance.custody.launcher.ApprovalDriving.enterCodes
import com.binance.custody.launcher.activity.ApprovalsMultiApprovalSchemeActivity
import com.binance.custody.launcher.activity.CompanyMultiApprovalSchemeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import standin.StandInState
import standin.Totp

/** Setting the company's multi-approval scheme from the account tab's scheme row. */
@RunWith(RobolectricTestRunner::class)
class CompanySchemeTest {

    private val server = StandInServer.get()

    /** Alice enters Northwind, opens the account tab and taps the scheme row. */
    private fun schemeScreen(): AppDriver {
        // The lambda picks which row of the account tab's binding to tap.
        val driver = AccountDriving.openRow({ it.rowTwo.root })
        assertTrue("ended on ${driver.current}", driver.current is CompanyMultiApprovalSchemeActivity)
        return driver
    }

    /**
     * First is the required approvals input, second the total approvers input.
     */
    private fun counts(driver: AppDriver): Pair<BNCInputText, BNCInputText> =
        driver.current!!.findViewById<BNCInputText>(R.id.first_input)!! to driver.current!!.findViewById<BNCInputText>(R.id.second_input)!!

    /** Whether the footer button that shows text takes taps. */
    private fun enabled(driver: AppDriver, text: String): Boolean {
        fun find(view: View): View? = when {
            view is android.widget.TextView && view.text.toString() == text && view.isShown -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var target = find(driver.current!!.window.decorView)!!
        while (!target.isClickable) target = target.parent as View
        return target.isEnabled
    }

    @Test
    fun aNewSchemeWaitsForTheOtherApprover() {
        val driver = schemeScreen()
        val (required, total) = counts(driver)
        // Northwind's scheme: one approval of Alice and Carol.
        assertEquals("1", required.inputText)
        assertEquals("2", total.inputText)
        assertTrue(driver.texts().containsAll(listOf("Alice Chen", "Carol Diaz")))

        clickText(driver, "Edit")
        // Raising required from 1 to 2 with a total of 2 makes the scheme 2 of 2.
        required.setInputText("2")
        clickText(driver, "Next")
        // Both are still picked, as the total asks.
        clickText(driver, "Next")
        clickText(driver, "Confirm")
        enterCodes(driver, "SET_MULTI_APPROVAL_SCHEME", Totp.code(StandInState.SEEDED_AUTHENTICATOR_SECRET))

        // The request is found by its type and initiator, since its id is given by the server.
        val change = server.state.approvals.single { it.type == "mas_set" && it.initiatorId == "10001" }
        assertEquals("processing", change.status)
        // Only the other user is asked to approve; the initiator is not among the approvers.
        assertEquals(listOf("10003"), change.approvers.map { it.userId })
        @Suppress("UNCHECKED_CAST")
        assertEquals(2, (change.content["after"] as Map<String, Any?>)["required"])
        // The request opens for Alice to follow, with the scheme before and after.
        assertTrue("ended on ${driver.current}", driver.current is ApprovalsMultiApprovalSchemeActivity)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("1/2", "2/2")))
        // Until Carol approves, the company keeps its scheme.
        assertEquals(1, server.state.institutions.single { it.institutionId == "20001" }.masRequired)
    }

    @Test
    fun theInitiatorCancelsTheNewScheme() {
        val driver = schemeScreen()
        clickText(driver, "Edit")
        counts(driver).first.setInputText("2")
        clickText(driver, "Next")
        clickText(driver, "Next")
        clickText(driver, "Confirm")
        enterCodes(driver, "SET_MULTI_APPROVAL_SCHEME", Totp.code(StandInState.SEEDED_AUTHENTICATOR_SECRET))
        assertTrue("ended on ${driver.current}", driver.current is ApprovalsMultiApprovalSchemeActivity)

        // Alice raised it without being one of its approvers: she may still take it back.
        clickText(driver, "Cancel")
        (ShadowDialog.getLatestDialog() as OkDialog).confirmButton.performClick()
        driver.settle()
        assertEquals("cancelled", server.state.approvals.single { it.type == "mas_set" && it.initiatorId == "10001" }.status)
    }

    @Test
    fun moreRequiredApprovalsThanApproversCannotGoOn() {
        val driver = schemeScreen()
        val (required, _) = counts(driver)
        clickText(driver, "Edit")
        // The number of requests received so far, so the final check looks only at later ones.
        val seen = server.received.size

        // 3 exceeds the total of 2, so the help text shows and Next is disabled.
        required.setInputText("3")

        assertEquals(View.VISIBLE, driver.current!!.findViewById<View>(R.id.help_text)!!.visibility)
        assertFalse(enabled(driver, "Next"))
        // 0 is refused as well.
        required.setInputText("0")
        assertFalse(enabled(driver, "Next"))
        required.setInputText("2")
        assertTrue(enabled(driver, "Next"))
        // Editing the counts sent no request to the scheme endpoint.
        assertTrue(server.received.drop(seen).none { it.path.endsWith("v1/institution/mas") })
    }
}
