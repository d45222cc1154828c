/*
 * Helpers for the approval tests and for sends that end in a two-factor check: opening the
 * approvals tab, reading a list as rows of visible texts, tapping a shown text, opening a pending
 * request, and filling the verification sheet. The state is fetched through a getter on every use,
 * so it follows whatever StandInServer.get() returns at the moment of the call. enterCodes relies
 * on the sheet listing the mail code before the authenticator code, and on the state holding
 * exactly one two-factor request.
 */
package com.binance.custody.launcher

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.start.AppDriver
import app.ui.binding.DualListBinding
import app.ui.binding.MainActivityBinding
import com.binance.custody.R
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.launcher.fragment.ApprovalHomePageFragment
import com.veldetix.twofa.databinding.DialogTwofaVerificationBinding
import com.veldetix.twofa.databinding.ItemTwofaVerificationBinding
import com.veldetix.twofa.dialog.VerificationDialog
import databinding.ApprovalHomePageBinding
import org.junit.Assert.assertEquals
import standin.StandInServer
import standin.StandInState.Companion.SEEDED_EMAIL

/** How the approval tests move through the app: Alice enters Northwind and opens the approvals tab. */
object ApprovalDriving {

    /**
     * A getter rather than a stored value: the object is created once per JVM, and this reads the
     * server's current state on every access.
     */
    private val state get() = StandInServer.get().state

    fun openApprovalsTab(): AppDriver {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        val lists = DualListBinding.bind(driver.contentView())
        // Enters the first company on the start list.
        lists.firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
        driver.settle()
        MainActivityBinding.bind(driver.contentView()).approvalTabIcon.performClick()
        return driver.settle()
    }

    fun tab(driver: AppDriver): ApprovalHomePageBinding {
        val main = driver.current as MainActivity
        // single throws unless exactly one ApprovalHomePageFragment is attached.
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<ApprovalHomePageFragment>().single()
        return ApprovalHomePageBinding.bind(fragment.requireView())
    }

    /** The rows of a list, each as the texts it shows. */
    fun rows(list: ViewGroup): List<List<String>> = (0 until list.childCount).map { texts(list.getChildAt(it)) }

    /**
     * Subtrees that are not VISIBLE are skipped and blank texts are dropped, so a row with a GONE
     * badge yields no badge text.
     */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the shown text: the tap lands on the nearest view around it that takes clicks. */
    fun clickText(driver: AppDriver, text: String) {
        // Depth first: the first shown TextView whose whole text equals the one sought.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The failure message names the screen and lists all its shown texts.
        var target = find(driver.current!!.window.decorView) ?: error("no \"$text\" on ${driver.current}: ${driver.texts()}")
        // Walks up to the nearest clickable ancestor. If nothing up to the decor view takes
        // clicks, the decor's parent is not a View and the cast throws.
        while (!target.isClickable) target = target.parent as View
        target.performClick()
        driver.settle()
    }

    /** Opens the pending request whose row shows text, from the tab's list. */
    fun openPending(driver: AppDriver, text: String) {
        val list = tab(driver).rvMyApproval
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }.performClick()
        driver.settle()
    }

    /**
     * Fills the open two-factor sheet of scene with the codes Alice reads from her mail and her
     * authenticator app, and submits it.
     */
    fun enterCodes(driver: AppDriver, scene: String, totp: String) {
        val activity = driver.current as AppCompatActivity
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<VerificationDialog>().single()
        val sheet = DialogTwofaVerificationBinding.bind(dialog.requireView())
        val rows = (0 until sheet.recyclerView.childCount).map { ItemTwofaVerificationBinding.bind(sheet.recyclerView.getChildAt(it)) }
        // Row 0 is the mail code. Tapping its send link makes the server mail a code and open the
        // two-factor request read below.
        rows[0].tvSendCode.performClick()
        driver.settle()
        // single throws unless exactly one two-factor request is open in the state.
        val request = state.twofaRequests.values.single()
        assertEquals(scene, request.scene)
        // The mail code is read from the state by the request's id instead of from a mailbox.
        rows[0].etCode.setText(state.lastEmailCode(SEEDED_EMAIL, request.requestId))
        // Row 1 takes the authenticator code the caller passes.
        rows[1].etCode.setText(totp)
        sheet.btnSubmit.performClick()
        driver.settle()
    }

    /** How many requests wait for the user's decision. */
    fun pendingFor(email: String) =
        state.userByEmail(email)!!.let { user -> state.approvals.count { state.decisionOf(it, user) == "pending" } }
}
