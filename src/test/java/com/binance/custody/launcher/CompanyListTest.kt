package com.binance.custody.launcher

import android.widget.Button
import app.alert.OkDialog
import app.start.AppDriver
import app.ui.binding.DualListBinding
import com.binance.custody.R
import com.binance.custody.account.activity.LoginActivity
import com.binance.custody.launcher.activity.CompanyListActivity
import com.binance.custody.launcher.activity.SingleTypeCompanyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import standin.StandInState.Companion.SEEDED_EMAIL

/** J11, J12 and J13: the company lists a signed-in user is sent to, invitations, and logging out. */
@RunWith(RobolectricTestRunner::class)
class CompanyListTest {

    private val server = StandInServer.get()

    @Test
    fun acceptingAnInvitationMovesTheCompanyToTheUsersCompanies() {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        assertTrue("ended on ${driver.current}", driver.current is CompanyListActivity)
        val lists = DualListBinding.bind(driver.contentView())
        lists.secondList.getChildAt(0).findViewById<Button>(R.id.btnAccept)!!.performClick()
        driver.settle()

        assertEquals("accepted", server.state.invitations.single { it.invitationId == "30001" }.status)
        val alice = server.state.userByEmail(SEEDED_EMAIL)!!
        assertEquals(listOf("Northwind Custody Ltd", "Harbor Trust LLC"), server.state.companiesOf(alice).map { it.first.legalEntityName })
    }

    @Test
    fun oneCompanyWithoutKycOpensTheSingleTypeList() {
        val driver = AppDriver().signedInAs("bob@custody.test").launch()
        assertTrue("ended on ${driver.current}", driver.current is SingleTypeCompanyActivity)
        assertTrue(driver.texts().contains("Bob Ortiz Holdings"))
    }

    @Test
    fun logOutEndsTheSessionAndOpensLogIn() {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        DualListBinding.bind(driver.contentView()).emptyText.performClick()
        val dialog = ShadowDialog.getLatestDialog() as OkDialog
        dialog.findViewById<android.view.View>(R.id.uikit_dialog_btn_ok)!!.performClick()
        driver.settle()

        assertTrue(server.state.sessions.isEmpty())
        assertTrue("ended on ${driver.current}", driver.current is LoginActivity)
    }
}
