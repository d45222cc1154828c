/*
 * Tests the company's member list reached from the account tab: the order of the rows and
 * resending an expired invitation, editing a member's role, removing members (including an
 * approver, which also changes the approval scheme), a role that cannot be saved, and inviting
 * several users behind a two-factor check. openUsers gives a driver on the list screen, and row,
 * footerButton, pickRole, inviteList and passTwofa build each flow from it. Each check then reads
 * the invitations, institutions or two-factor requests that StandInServer's state holds after the
 * app's requests.
 */
package com.binance.custody.launcher

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.alert.OkDialog
import app.start.AppDriver
import app.ui.binding.DualListBinding
import app.ui.binding.FiveItemBinding
import app.ui.binding.MainActivityBinding
import com.binance.custody.R
import com.binance.custody.launcher.activity.AddOrEditMemberActivity
import com.binance.custody.launcher.activity.CompanyUserListActivity
import com.binance.custody.launcher.activity.InviteMultiUserActivity
import com.binance.custody.launcher.activity.InviteMultiUserResultActivity
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.launcher.fragment.AccountInfoFragment
import com.veldetix.launcher.dialog.SelectRoleBottomDialog
import com.veldetix.twofa.databinding.DialogTwofaVerificationBinding
import com.veldetix.twofa.databinding.ItemTwofaVerificationBinding
import com.veldetix.twofa.dialog.VerificationDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import standin.StandInState.Companion.SEEDED_AUTHENTICATOR_SECRET
import standin.StandInState.Companion.SEEDED_EMAIL
import standin.Totp

/** The company's users from the account tab, re-inviting, editing and removing a member, inviting several. */
@RunWith(RobolectricTestRunner::class)
class CompanyUsersTest {

    /**
     * The server is reset by StandInApp before each run, so the seeded invitation ids and counts
     * are fresh in each test.
     */
    private val server = StandInServer.get()

    /** Alice enters Northwind and opens the account tab's Users row. */
    private fun openUsers(): AppDriver {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        DualListBinding.bind(driver.contentView()).firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
        driver.settle()
        MainActivityBinding.bind(driver.contentView()).accountTabIcon.performClick()
        driver.settle()
        // The account tab is a fragment inside MainActivity; single fails unless exactly one
        // AccountInfoFragment is attached.
        val account = (driver.current as MainActivity).supportFragmentManager.fragments.filterIsInstance<AccountInfoFragment>().single()
        account.binding.rowFive.root.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is CompanyUserListActivity)
        return driver
    }

    /** The user list's row showing email. */
    private fun row(driver: AppDriver, email: String): View {
        // Only laid-out rows are searched, so a member scrolled off the list would not be found,
        // and two rows with the same email fail single.
        val list = driver.current!!.findViewById<RecyclerView>(R.id.list)!!
        return (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_currency)!!.text.toString() == email }
    }

    /**
     * The same button id serves as the list's invite button, the member form's save and the invite
     * list's send.
     */
    private fun footerButton(driver: AppDriver): View = driver.current!!.findViewById(R.id.btn_positive)!!

    /** Opens the role sheet of the member form and picks a role from it. */
    private fun pickRole(driver: AppDriver, pick: (FiveItemBinding) -> View) {
        (driver.current as AddOrEditMemberActivity).binding.roleRow.performClick()
        driver.settle()
        // The role sheet is looked up among the activity's fragments, and single fails unless
        // exactly one is attached.
        val sheet = (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<SelectRoleBottomDialog>().single()
        pick(FiveItemBinding.bind(sheet.requireView())).performClick()
        driver.settle()
    }

    @Test
    fun theListShowsTheMembersAndResendsAnExpiredInvitation() {
        val driver = openUsers()
        val list = driver.current!!.findViewById<RecyclerView>(R.id.list)!!
        // The rows appear in this order: the signed-in user first, then the other members.
        assertEquals(
            listOf(SEEDED_EMAIL, "carol@custody.test", "dan@northwind.test", "erin@northwind.test"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_currency)!!.text.toString() }
        )

        // The resend control on the expired invitation's row opens an OkDialog whose cancelButton
        // is the one that sends.
        row(driver, "erin@northwind.test").findViewById<View>(R.id.tv_search)!!.performClick()
        (ShadowDialog.getLatestDialog() as OkDialog).cancelButton.performClick()
        driver.settle()

        val invitation = server.state.invitations.single { it.invitationId == "30004" }
        assertEquals("sent", invitation.status)
        // Two sends in all: the seeded one plus this resend, and the status is back to sent.
        assertEquals(2, invitation.timesSent)
    }

    @Test
    fun editingAMembersRoleAndRemovingAnother() {
        val driver = openUsers()
        // The row's iv_token control opens the member's edit form.
        row(driver, "carol@custody.test").findViewById<View>(R.id.iv_token)!!.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is AddOrEditMemberActivity)
        pickRole(driver) { it.itemAuditor.content }
        footerButton(driver).performClick()
        driver.settle()

        // The new role is stored on the member's own invitation record.
        assertEquals("auditor", server.state.invitations.single { it.invitationId == "30002" }.role)
        assertTrue("ended on ${driver.current}", driver.current is CompanyUserListActivity)

        row(driver, "dan@northwind.test").findViewById<View>(R.id.iv_token)!!.performClick()
        driver.settle()
        // img_level1 on the edit form asks to remove the member, and the dialog's confirmButton
        // carries it out.
        driver.current!!.findViewById<View>(R.id.img_level1)!!.performClick()
        (ShadowDialog.getLatestDialog() as OkDialog).confirmButton.performClick()
        driver.settle()

        // Removal deletes the invitation record outright instead of marking it.
        assertNull(server.state.invitations.firstOrNull { it.invitationId == "30003" })
        assertTrue("ended on ${driver.current}", driver.current is CompanyUserListActivity)
    }

    @Test
    fun removingAnApproverTakesThemOutOfTheScheme() {
        val northwind = server.state.institutions.single { it.institutionId == "20001" }
        // Setting two required approvals before the app loads means that removing an approver has
        // to lower the count.
        northwind.masRequired = 2
        val driver = openUsers()
        row(driver, "carol@custody.test").findViewById<View>(R.id.iv_token)!!.performClick()
        driver.settle()
        driver.current!!.findViewById<View>(R.id.img_level1)!!.performClick()
        (ShadowDialog.getLatestDialog() as OkDialog).confirmButton.performClick()
        driver.settle()

        assertNull(server.state.invitations.firstOrNull { it.invitationId == "30002" })
        assertEquals(listOf("10001"), northwind.masApprovers)
        // With one approver left, the required count is lowered from 2 to 1 to match.
        assertEquals(1, northwind.masRequired)
    }

    @Test
    fun aTraderWithoutSharedWalletsCannotBeSaved() {
        val driver = openUsers()
        row(driver, "carol@custody.test").findViewById<View>(R.id.iv_token)!!.performClick()
        driver.settle()
        pickRole(driver) { it.itemTrader.content }
        // The trader's per-order limit row is titled as such
        val form = (driver.current as AddOrEditMemberActivity).binding
        assertEquals(driver.current!!.getString(R.string.limit_per_order), form.wLimitInputParOrder.tvLimitTitle.text.toString())

        // Save stays disabled for a trader with no shared wallets, so the stored role stays
        // approver.
        assertFalse(footerButton(driver).isEnabled)
        assertEquals("approver", server.state.invitations.single { it.invitationId == "30002" }.role)
    }

    /** From the user list: Invite new users, then one member form per email, each handed back to the invite list. */
    private fun inviteList(driver: AppDriver, vararg invitees: Pair<String, (FiveItemBinding) -> View>) {
        footerButton(driver).performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is InviteMultiUserActivity)
        for ((email, role) in invitees) {
            val list = driver.current!!.findViewById<RecyclerView>(R.id.recycler_view)!!
            // The last row of the invite list is the one that adds a new invitee.
            list.getChildAt(list.childCount - 1).findViewById<View>(R.id.title_text)!!.performClick()
            driver.settle()
            val form = driver.current as AddOrEditMemberActivity
            form.binding.etEmail.setText(email)
            pickRole(driver, role)
            footerButton(driver).performClick()
            driver.settle()
            // Each saved form must hand control back to the invite list before the next email is
            // entered.
            assertTrue("ended on ${driver.current}", driver.current is InviteMultiUserActivity)
        }
        // The final press sends the whole list, which opens the two-factor sheet that passTwofa
        // fills in.
        footerButton(driver).performClick()
        driver.settle()
    }

    /** Fills the two-factor sheet with the emailed code and the given authenticator code, and submits. */
    private fun passTwofa(driver: AppDriver, totp: String) {
        val dialog = (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<VerificationDialog>().single()
        val codes = DialogTwofaVerificationBinding.bind(dialog.requireView())
        // The first row takes the emailed code and the second takes the authenticator code.
        val rows = (0 until codes.recyclerView.childCount).map { ItemTwofaVerificationBinding.bind(codes.recyclerView.getChildAt(it)) }
        rows[0].tvSendCode.performClick()
        driver.settle()
        // Pressing send makes the server open a request for this scene; single fails unless
        // exactly one such request exists.
        val requestId = server.state.twofaRequests.values.single { it.scene == "INVITE_NEW_MEMBERS" }.requestId
        // The code is read from the server's record of the code emailed to the seeded user for
        // that request.
        rows[0].etCode.setText(server.state.lastEmailCode(SEEDED_EMAIL, requestId))
        rows[1].etCode.setText(totp)
        codes.btnSubmit.performClick()
        driver.settle()
    }

    @Test
    fun invitingANewUserAndAMemberShowsEachResult() {
        val driver = openUsers()
        inviteList(driver, "frank@northwind.test" to { it.itemApproval.content }, "carol@custody.test" to { it.itemAuditor.content })
        passTwofa(driver, Totp.code(SEEDED_AUTHENTICATOR_SECRET))

        assertTrue("ended on ${driver.current}", driver.current is InviteMultiUserResultActivity)
        // A new email is invited, but the existing member is not, so the result screen reports the
        // invitations as partly sent.
        assertTrue("shows ${driver.texts()}", driver.texts().contains(driver.current!!.getString(R.string.invitations_partly_sent)))
        val frank = server.state.invitations.single { it.email == "frank@northwind.test" }
        assertEquals(listOf("20001", "sent", "approver"), listOf(frank.institutionId, frank.status, frank.role))
        // The existing member's role stays approver, so the auditor pick in the list did not
        // change it.
        assertEquals("approver", server.state.invitations.single { it.invitationId == "30002" }.role)
    }

    @Test
    fun aWrongAuthenticatorCodeInvitesNobody() {
        val driver = openUsers()
        val before = server.state.invitations.size
        inviteList(driver, "frank@northwind.test" to { it.itemApproval.content })
        // The entered code is 000000 unless that happens to be the current code, in which case it
        // is 111111, so it never matches.
        passTwofa(driver, if (Totp.code(SEEDED_AUTHENTICATOR_SECRET) == "000000") "111111" else "000000")

        assertEquals(before, server.state.invitations.size)
        // No invitation is stored, and the app stays on the invite list.
        assertTrue("ended on ${driver.current}", driver.current is InviteMultiUserActivity)
    }
}
