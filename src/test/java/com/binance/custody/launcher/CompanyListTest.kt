/*
 * Checks where sign-in leads and what can be done there: the two company lists, the single-company
 * screen and the no-company screen. Invitations are accepted or rejected from the second list, and
 * the results are read back from the shared server state. Logging out and the join dialog each
 * open a dialog whose button must be tapped before anything happens. One test adds a user to the
 * state before launch, so the server already knows that user when the app signs in.
 */
package com.binance.custody.launcher

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.alert.OkDialog
import app.alert.SimpleAlertDialog
import app.start.AppDriver
import app.ui.binding.ButtonDetailBinding
import app.ui.binding.DualListBinding
import com.binance.custody.R
import com.binance.custody.account.activity.LoginActivity
import com.binance.custody.launcher.activity.CompanyConfigActivity
import com.binance.custody.launcher.activity.CompanyListActivity
import com.binance.custody.launcher.activity.SingleTypeCompanyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import standin.StandInState
import standin.StandInState.Companion.SEEDED_EMAIL

/** The no-company screen, the company lists a signed-in user is sent to, invitations, and logging out. */
@RunWith(RobolectricTestRunner::class)
class CompanyListTest {

    /**
     * The shared server, whose state the app's requests change and the assertions read.
     */
    private val server = StandInServer.get()

    @Test
    fun acceptingAnInvitationMovesTheCompanyToTheUsersCompanies() {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        assertTrue("ended on ${driver.current}", driver.current is CompanyListActivity)
        val lists = DualListBinding.bind(driver.contentView())
        // The second list holds invitations; its first row is the pending one.
        lists.secondList.getChildAt(0).findViewById<Button>(R.id.btnAccept)!!.performClick()
        driver.settle()

        assertEquals("accepted", server.state.invitations.single { it.invitationId == "30001" }.status)
        val alice = server.state.userByEmail(SEEDED_EMAIL)!!
        // companiesOf yields pairs with the company first; the user's own company is listed before
        // the accepted one.
        assertEquals(listOf("Northwind Custody Ltd", "Harbor Trust LLC"), server.state.companiesOf(alice).map { it.first.legalEntityName })
    }

    @Test
    fun aRejectedLastInvitationLeavesTheInvitedList() {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        val lists = DualListBinding.bind(driver.contentView())
        lists.secondList.getChildAt(0).findViewById<Button>(R.id.btnReject)!!.performClick()
        driver.settle()

        assertEquals("rejected", server.state.invitations.single { it.invitationId == "30001" }.status)
        // The bound list is the live view, so its child count shows the row was removed.
        assertEquals(0, lists.secondList.childCount)
    }

    @Test
    fun oneCompanyWithoutKycOpensTheSingleTypeList() {
        // A user with one company goes to a different screen from the two lists.
        val driver = AppDriver().signedInAs("bob@custody.test").launch()
        assertTrue("ended on ${driver.current}", driver.current is SingleTypeCompanyActivity)
        assertTrue(driver.texts().contains("Bob Ortiz Holdings"))
    }

    @Test
    fun logOutEndsTheSessionAndOpensLogIn() {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        // Tapping this view opens a confirm dialog; the session ends only after its OK button.
        DualListBinding.bind(driver.contentView()).emptyText.performClick()
        val dialog = ShadowDialog.getLatestDialog() as OkDialog
        dialog.findViewById<android.view.View>(R.id.uikit_dialog_btn_ok)!!.performClick()
        driver.settle()

        assertTrue(server.state.sessions.isEmpty())
        assertTrue("ended on ${driver.current}", driver.current is LoginActivity)
    }

    @Test
    fun howToJoinOnTheNoCompanyScreenOpensTheJoinDialog() {
        // Added before launch, with no company, so sign-in is expected to reach the no-company
        // screen.
        server.state.users += StandInState.User("10004", "dana@custody.test", StandInState.SEEDED_PASSWORD, "Dana Reyes", null, agreedTermIds = mutableSetOf(501, 502))
        val driver = AppDriver().signedInAs("dana@custody.test").launch()
        val screen = driver.current!!
        assertTrue("ended on $screen", screen is CompanyConfigActivity)
        // Expected labels come from string resources, so they follow the app's own texts.
        assertTrue(driver.texts().containsAll(listOf(R.string.create_entity, R.string.join_entity, R.string.log_out).map(screen::getString)))

        ButtonDetailBinding.bind(driver.contentView()).titleText.performClick()
        val dialog = ShadowDialog.getLatestDialog() as SimpleAlertDialog
        assertEquals(screen.getString(R.string.join_entity), dialog.findViewById<TextView>(R.id.uikit_alert_dialog_title_tv)!!.text.toString())
        assertEquals(screen.getString(R.string.join_entity_tip), dialog.contentView!!.text.toString())
        // The join dialog only informs: it has no cancel button, just OK.
        assertEquals(View.GONE, dialog.cancelButton!!.visibility)
        assertEquals(screen.getString(R.string.OK), dialog.confirmButton!!.text.toString())
        dialog.confirmButton!!.performClick()
        driver.settle()

        assertTrue(!dialog.isShowing)
        assertTrue("ended on ${driver.current}", driver.current is CompanyConfigActivity)
        // Closing the dialog keeps the user signed in: a session still maps to the user's id.
        assertTrue(server.state.sessions.containsValue("10004"))
    }
}
