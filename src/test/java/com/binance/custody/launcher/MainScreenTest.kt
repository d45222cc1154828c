/*
 * Covers the main screen reached after entering a company: the wallet tab's totals, each tab's
 * page, the wallet search, updated terms that must be agreed, and a log-out forced by an ended
 * session. enterCompany signs in the seeded user and enters the first company listed. Some tests
 * change server state before entering, such as swapping in newer terms, and others change it
 * after, such as clearing sessions. findViewsOf searches a view tree by class, which is how the
 * tests reach the search bar and views inside dialog windows that lie outside the activity's
 * content view.
 */
package com.binance.custody.launcher

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.binance.android.uikit.search.BNCSearchBar
import app.start.AppDriver
import app.ui.binding.DualListBinding
import app.ui.binding.MainActivityBinding
import com.binance.custody.R
import com.binance.custody.launcher.activity.LogoutDialogActivity
import com.binance.custody.launcher.activity.MainActivity
import com.veldetix.launcher.view.UserUpdateTermsAndPrivacyLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import standin.StandInState
import terms.TermsTypes
import standin.StandInState.Companion.SEEDED_EMAIL

/** The main screen after entering a company, its wallet tab, updated terms, and the forced log-out. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private fun enterCompany(): AppDriver {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        val lists = DualListBinding.bind(driver.contentView())
        // The enter button on the first row of the first list opens the company's main screen.
        lists.firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
        return driver.settle()
    }

    @Test
    fun enteringACompanyOpensTheWalletTab() {
        val driver = enterCompany()
        assertTrue("ended on ${driver.current}", driver.current is MainActivity)
        // texts() gathers the on-screen strings, and the assertion only requires that the expected
        // values are among them.
        val texts = driver.texts()
        // The wallet's total and each coin's balance as the stand-in values them.
        assertTrue(texts.containsAll(listOf("Treasury", "$ 395000.00", "BTC", "2.50", "$ 150000.00")))
    }

    @Test
    fun eachTabOpensItsPage() {
        val driver = enterCompany()
        val main = driver.current as MainActivity
        val binding = MainActivityBinding.bind(driver.contentView())
        // The icons are listed in the pager's page order, so icon i must make page i current.
        val icons = listOf(binding.walletTabIcon, binding.marketTabIcon, binding.convertTabIcon, binding.approvalTabIcon, binding.accountTabIcon)
        icons.forEachIndexed { index, icon ->
            icon.performClick()
            driver.settle()
            assertEquals(index, binding.viewPager.currentItem)
            // ViewPager2's fragment adapter tags each page's fragment "f" and its item id.
            val page = main.supportFragmentManager.findFragmentByTag("f" + binding.viewPager.adapter!!.getItemId(index))
            // A page counts as opened only when its fragment is resumed and has a view.
            assertTrue("page $index", page?.isResumed == true && page.view != null)
        }
    }

    @Test
    fun searchingTheWalletShowsTheMatchingCoins() {
        val driver = enterCompany()
        // Of the search bars found in the tree, the first one is used.
        val search = driver.current!!.window.decorView.findViewsOf(BNCSearchBar::class.java).first()
        search.searchInputEditView.setText("eth")
        // The search runs on the keyboard's search action, which is sent directly to the input.
        search.searchInputEditView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        driver.settle()

        val texts = driver.texts()
        assertTrue(texts.contains("Ethereum"))
        assertFalse(texts.contains("Bitcoin"))
    }

    @Test
    fun updatedTermsAreAgreedBeforeUsingTheApp() {
        val state = StandInServer.get().state
        // Replacing the first terms entry with document 503 before entering makes the app show the
        // updated-terms sheet on arrival.
        state.terms[0] = StandInState.TermsDocument(503, TermsTypes.TYPE_TERMS_USER, "https://localhost/ltu/en/terms/v4", "4")
        val driver = enterCompany()
        val sheet = termsSheet(driver)
        // The sheet's buttons live in the dialog's own window, so they are searched from that
        // window's decor view.
        val buttons = sheet.dialog!!.window!!.decorView.findViewsOf(Button::class.java)
        buttons.single { it.text == driver.current!!.getString(R.string.confirm) }.performClick()
        driver.settle()

        // Confirming records id 503 among the user's agreed terms and closes the sheet.
        assertTrue(503 in state.userByEmail(SEEDED_EMAIL)!!.agreedTermIds)
        assertFalse(sheet.isAdded)
        assertTrue(driver.current is MainActivity)
    }

    @Test
    fun decliningUpdatedTermsClosesTheApp() {
        // The privacy-policy entry sits at index 1 of the terms list, and it is replaced here with
        // the newer document 504.
        StandInServer.get().state.terms[1] = StandInState.TermsDocument(504, TermsTypes.TYPE_PRIVACY_POLICY, "https://localhost/ltu/en/privacy/v3", "3")
        val driver = enterCompany()
        val sheet = termsSheet(driver)
        val buttons = sheet.dialog!!.window!!.decorView.findViewsOf(Button::class.java)
        buttons.single { it.text == driver.current!!.getString(R.string.cancel) }.performClick()
        driver.settle()

        // No current activity remains, meaning declining closed the app.
        assertNull(driver.current)
        // Declining leaves 504 out of the user's agreed terms.
        assertFalse(504 in StandInServer.get().state.userByEmail(SEEDED_EMAIL)!!.agreedTermIds)
    }

    /**
     * Of the dialog fragments, this keeps the one whose window holds the terms layout; single()
     * fails if there is none or more than one.
     */
    private fun termsSheet(driver: AppDriver): DialogFragment =
        (driver.current as MainActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .single { it.dialog?.window?.decorView?.findViewsOf(UserUpdateTermsAndPrivacyLayout::class.java)?.isNotEmpty() == true }

    /**
     * The search visits this view before its children, depth-first, so matches come back in layout
     * order.
     */
    private fun <T : View> View.findViewsOf(type: Class<T>): List<T> =
        (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
            ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).findViewsOf(type) } } ?: emptyList())

    @Test
    fun anEndedSessionOpensTheLogOutDialog() {
        val driver = enterCompany()
        // Sessions are cleared after entering, so the next request the app makes runs against an
        // ended session.
        StandInServer.get().state.sessions.clear()
        // Opening the approvals tab makes that request.
        MainActivityBinding.bind(driver.contentView()).approvalTabIcon.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is LogoutDialogActivity)
    }
}
