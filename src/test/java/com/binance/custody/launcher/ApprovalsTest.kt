package com.binance.custody.launcher

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.start.AppDriver
import app.ui.binding.DualListBinding
import app.ui.binding.MainActivityBinding
import com.binance.custody.R
import com.binance.custody.launcher.activity.ApprovalDetailActivity
import com.binance.custody.launcher.activity.ApprovalWhitelistAddressActivity
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.launcher.fragment.ApprovalHomePageFragment
import com.veldetix.twofa.databinding.DialogTwofaVerificationBinding
import com.veldetix.twofa.databinding.ItemTwofaVerificationBinding
import com.veldetix.twofa.dialog.VerificationDialog
import databinding.ApprovalHomePageBinding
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

/** J20, J21 and J23: the approvals tab, the full approval lists, and approving a whitelisted address. */
@RunWith(RobolectricTestRunner::class)
class ApprovalsTest {

    private val state = StandInServer.get().state

    private fun openApprovalsTab(): AppDriver {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        val lists = DualListBinding.bind(driver.contentView())
        lists.firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
        driver.settle()
        MainActivityBinding.bind(driver.contentView()).approvalTabIcon.performClick()
        return driver.settle()
    }

    private fun tab(driver: AppDriver): ApprovalHomePageBinding {
        val main = driver.current as MainActivity
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<ApprovalHomePageFragment>().single()
        return ApprovalHomePageBinding.bind(fragment.requireView())
    }

    /** The rows of a list, each as the texts it shows. */
    private fun rows(list: ViewGroup): List<List<String>> = (0 until list.childCount).map { texts(list.getChildAt(it)) }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the shown text: the tap lands on the nearest view around it that takes clicks. */
    private fun clickText(driver: AppDriver, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var target = find(driver.current!!.window.decorView)!!
        while (!target.isClickable) target = target.parent as View
        target.performClick()
        driver.settle()
    }

    /** Opens the named pending request from the tab's list. */
    private fun openPending(driver: AppDriver, address: String) {
        val list = tab(driver).rvMyApproval
        (0 until list.childCount).map { list.getChildAt(it) }.first { address in texts(it) }.performClick()
        driver.settle()
    }

    /** Fills the open two-factor sheet with the codes Alice reads from her mail and her authenticator app. */
    private fun enterCodes(driver: AppDriver, totp: String) {
        val activity = driver.current as AppCompatActivity
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<VerificationDialog>().single()
        val sheet = DialogTwofaVerificationBinding.bind(dialog.requireView())
        val rows = (0 until sheet.recyclerView.childCount).map { ItemTwofaVerificationBinding.bind(sheet.recyclerView.getChildAt(it)) }
        rows[0].tvSendCode.performClick()
        driver.settle()
        val request = state.twofaRequests.values.single()
        assertEquals("APPROVE_WHITELISTED_ADDRESS", request.scene)
        rows[0].etCode.setText(state.lastEmailCode(SEEDED_EMAIL, request.requestId))
        rows[1].etCode.setText(totp)
        sheet.btnSubmit.performClick()
        driver.settle()
    }

    private fun pendingFor(email: String) =
        state.userByEmail(email)!!.let { user -> state.approvals.count { state.decisionOf(it, user) == "pending" } }

    @Test
    fun approvalsTabShowsPendingApprovalsAndMyRequests() {
        val driver = openApprovalsTab()
        val tab = tab(driver)

        // Bob's two whitelist requests wait for Alice, newest first; her own request is listed apart.
        val pending = rows(tab.rvMyApproval)
        assertEquals(2, pending.size)
        assertTrue(pending[0].containsAll(listOf("Approve add whitelist USDT", "0x52908400098527886E0F7030069857D2E4169EE7", "Approvals initiated by Bob Ortiz")))
        assertTrue(pending[1].containsAll(listOf("Approve add whitelist BTC", "bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq")))
        assertTrue(rows(tab.rvMyRequest).single().contains("0xde0B295669a9FD93d5F28D9Ec85E40f4cb697BAe"))
        // The bottom bar's badge counts what waits for Alice.
        val badge = MainActivityBinding.bind(driver.contentView()).tvApprovalTip
        assertEquals(pendingFor(SEEDED_EMAIL).toString(), badge.text.toString())
    }

    @Test
    fun viewAllOpensTheFullListsOfApprovalsAndRequests() {
        val driver = openApprovalsTab()
        tab(driver).tvMyApprovalViewAll.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is ApprovalDetailActivity)

        val texts = driver.texts()
        assertTrue(texts.containsAll(listOf("0x52908400098527886E0F7030069857D2E4169EE7", "bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq")))
        // The processed page lists the request Alice approved earlier, and the requests page her own.
        clickText(driver, "Processed")
        assertTrue(driver.texts().contains("0x742d35Cc6634C0532925a3b844Bc454e4438f44e"))
        clickText(driver, "My requests switch button")
        assertTrue(driver.texts().contains("0xde0B295669a9FD93d5F28D9Ec85E40f4cb697BAe"))
    }

    @Test
    fun approvingAWhitelistedAddressPassesTheRequest() {
        val driver = openApprovalsTab()
        openPending(driver, "0x52908400098527886E0F7030069857D2E4169EE7")
        assertTrue("ended on ${driver.current}", driver.current is ApprovalWhitelistAddressActivity)
        assertTrue(driver.texts().containsAll(listOf("Harbor payouts", "USDT", "ETH", "Bob Ortiz")))

        clickText(driver, "Approve")
        enterCodes(driver, Totp.code(StandInState.SEEDED_AUTHENTICATOR_SECRET))

        val approval = state.approvals.single { it.approvalId == "50001" }
        assertEquals("approved", approval.status)
        assertEquals("approved", approval.approvers.single().status)
        // The screen shows the new status and offers no more actions.
        assertFalse(driver.texts().contains("Approve"))

        driver.back()
        assertFalse(rows(tab(driver).rvMyApproval).any { "0x52908400098527886E0F7030069857D2E4169EE7" in it })
        assertEquals("1", MainActivityBinding.bind(driver.contentView()).tvApprovalTip.text.toString())
    }

    @Test
    fun aWrongCodeIsRefusedAndOnlyTheInitiatorMayCancel() {
        val driver = openApprovalsTab()
        openPending(driver, "0x52908400098527886E0F7030069857D2E4169EE7")
        // Bob's request offers Alice approve and reject, never cancel.
        assertFalse(driver.texts().contains("Cancel request"))
        clickText(driver, "Approve")
        enterCodes(driver, "000000")
        assertEquals("The authenticator code is wrong", ShadowToast.getTextOfLatestToast())
        assertEquals("processing", state.approvals.single { it.approvalId == "50001" }.status)

        // Her own request offers her only cancel, which ends it.
        driver.back()
        val request = tab(driver).rvMyRequest
        request.getChildAt(0).performClick()
        driver.settle()
        assertFalse(driver.texts().contains("Approve"))
        clickText(driver, "Cancel request")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.uikit_dialog_btn_ok)!!.performClick()
        driver.settle()
        assertEquals("cancelled", state.approvals.single { it.approvalId == "50003" }.status)
    }
}
