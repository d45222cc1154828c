package com.binance.custody.launcher

import android.view.View
import app.start.AppDriver
import app.ui.binding.DualListBinding
import app.ui.binding.MainActivityBinding
import com.binance.custody.R
import com.binance.custody.account.activity.SetDisplayNameActivity
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.launcher.fragment.AccountInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import standin.StandInState.Companion.SEEDED_EMAIL

/** The account tab's profile and company rows, and changing the display name from it. */
@RunWith(RobolectricTestRunner::class)
class AccountTabTest {

    private val server = StandInServer.get()

    /** Signs in, enters the company (when the start offers a list) and opens the account tab. */
    private fun accountTab(email: String = SEEDED_EMAIL): Pair<AppDriver, AccountInfoFragment> {
        val driver = AppDriver().signedInAs(email).launch()
        if (driver.current !is MainActivity) {
            DualListBinding.bind(driver.contentView()).firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
            driver.settle()
        }
        MainActivityBinding.bind(driver.contentView()).accountTabIcon.performClick()
        driver.settle()
        return driver to (driver.current as MainActivity).supportFragmentManager.fragments.filterIsInstance<AccountInfoFragment>().single()
    }

    @Test
    fun theCreatorSeesTheCompanysSettingsAndBilling() {
        // Set before launch so the tab's first load reads a required count of 2, which rowTwo
        // shows as "2/2".
        server.state.institutions.first { it.institutionId == "20001" }.masRequired = 2
        val (_, account) = accountTab()
        val rows = account.binding

        assertEquals(View.VISIBLE, rows.content.visibility)
        // Alice and Carol are members; Northwind has two wallets, a 1,000,000 limit and a 2-of-2 scheme.
        assertEquals("2", rows.rowFive.subtitle.text.toString())
        assertEquals("2", rows.rowSix.subtitle.text.toString())
        assertEquals("1000000", rows.rowEight.subtitle.text.toString())
        assertEquals("2/2", rows.rowTwo.subtitle.text.toString())
    }

    @Test
    fun anApproverSeesNoCompanyRows() {
        // Marks where this test's requests begin, so the check below sees only requests made after
        // launch.
        val seen = server.received.size
        val (_, account) = accountTab("carol@custody.test")

        assertEquals("Carol Diaz", account.binding.subtitleText.text.toString())
        assertEquals(View.GONE, account.binding.content.visibility)
        // Nor are the company's profile and billing asked for.
        assertTrue(server.received.drop(seen).none { it.path.endsWith("v1/institution/profile") || it.path.endsWith("v1/institution/userProfile") })
    }

    /**
     * Carol's tab loads only her profile: for a creator the tab's three loads share one state, so
     * the profile can be overtaken by the company and billing results before the tab reads it.
     */
    @Test
    fun changingTheDisplayNameSavesItAndShowsItOnTheTab() {
        val (driver, account) = accountTab("carol@custody.test")
        // iconRight opens the display-name screen, prefilled with the current name.
        account.binding.iconRight.performClick()
        driver.settle()
        val screen = driver.current as SetDisplayNameActivity
        assertEquals("Carol Diaz", screen.binding.etDisplayName.text.toString())

        screen.binding.etDisplayName.setText("Carol D. Diaz")
        screen.binding.submitButton.performClick()
        driver.settle()

        // The server has stored the new name.
        assertEquals("Carol D. Diaz", server.state.userByEmail("carol@custody.test")!!.displayName)
        assertTrue("ended on ${driver.current}", driver.current is MainActivity)
        // The same fragment's binding is read after returning, so the tab itself must refresh the
        // name it shows.
        assertEquals("Carol D. Diaz", account.binding.subtitleText.text.toString())
    }

    @Test
    fun aBlankDisplayNameIsNotSent() {
        val (driver, account) = accountTab()
        account.binding.iconRight.performClick()
        driver.settle()
        val screen = driver.current as SetDisplayNameActivity
        // Counted once the screen is open, so only what the submit sends is inspected.
        val seen = server.received.size

        screen.binding.etDisplayName.setText("   ")
        // Android's performClick still runs a disabled button's listener, so the check below
        // proves nothing was sent even after the tap.
        assertTrue(!screen.binding.submitButton.isEnabled)
        screen.binding.submitButton.performClick()
        driver.settle()

        assertTrue(server.received.drop(seen).none { it.path.endsWith("v1/user/displayName") })
        assertEquals("Alice Chen", server.state.userByEmail(SEEDED_EMAIL)!!.displayName)
        // With nothing sent, the app stays on the name screen.
        assertTrue("ended on ${driver.current}", driver.current is SetDisplayNameActivity)
    }
}
