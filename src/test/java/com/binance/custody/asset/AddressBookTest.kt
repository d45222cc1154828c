/*
 * Opens the seeded company's address book from the account tab, checks it against StandInServer's
 * whitelist addresses and deletes one entry through its confirmation dialog. A second test gives a
 * user the approver role and checks the address book row is not offered. Rows are found by their
 * visible text with find, so nothing depends on their position in a list.
 */
package com.binance.custody.asset

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alert.OkDialog
import app.start.AppDriver
import app.ui.binding.DualListBinding
import app.ui.binding.MainActivityBinding
import com.binance.custody.R
import com.binance.custody.asset.activity.AddressManagerActivity
import com.binance.custody.launcher.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import standin.StandInState
import standin.StandInState.Companion.SEEDED_EMAIL

/** The company's address book, reached from the account tab, and deleting an address from it. */
@RunWith(RobolectricTestRunner::class)
class AddressBookTest {

    private val state = StandInServer.get().state

    /** Signs in, enters Northwind from the company list and opens the account tab. */
    private fun accountTab(email: String): AppDriver {
        val driver = AppDriver().signedInAs(email).launch()
        val lists = DualListBinding.bind(driver.contentView())
        // Companies the user created come first, those joined through an invitation in the second list.
        val northwind = listOf(lists.firstList, lists.secondList).flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .single { row -> row.find { it is TextView && it.text.toString() == "Northwind Custody Ltd" } != null }
        (northwind.findViewById<View>(R.id.bt_company_info_enter) ?: northwind.findViewById(R.id.btnInviteEnter))!!.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is MainActivity)
        MainActivityBinding.bind(driver.contentView()).accountTabIcon.performClick()
        return driver.settle()
    }

    /** The account tab's row that opens the address book. */
    private fun AppDriver.addressBookRow(): View {
        // Searches by the resource string, so the row is found in any locale.
        val title = current!!.getString(R.string.company_setting_whitelist_addresses)
        var row = current!!.window.decorView.find { it is TextView && it.text.toString() == title }!!
        // Climbs from the title text to the nearest view that has a click listener, which can be
        // the text itself.
        while (!row.hasOnClickListeners()) row = row.parent as View
        return row
    }

    @Test
    fun theAddressBookListsTheCompanysAddressesAndDeletingOneRemovesIt() {
        val driver = accountTab(SEEDED_EMAIL)
        driver.addressBookRow().performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is AddressManagerActivity)
        assertTrue(driver.texts().containsAll(state.whitelistAddresses.flatMap { listOf(it.label, it.address) }))

        val list = driver.current!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { row -> row.find { it is TextView && it.text.toString() == "Payroll" } != null }.performClick()
        (ShadowDialog.getLatestDialog() as OkDialog).confirmButton.performClick()
        driver.settle()

        assertEquals(listOf("60001", "60003"), state.whitelistAddresses.map { it.whitelistId })
        assertFalse(driver.texts().contains("Payroll"))
        assertTrue(driver.texts().containsAll(listOf("Cold storage", "Exchange deposit")))
    }

    @Test
    fun anApproverIsNotOfferedTheAddressBook() {
        // Bob works in Northwind as an approver, a role that may not change the company's settings.
        state.invitations += StandInState.Invitation("30002", "20001", "10002", "accepted", "approver")
        val driver = accountTab("bob@custody.test")
        val texts = driver.texts()
        // The settings text shows the account tab did load, so the missing address book row is not
        // just an unfinished page.
        assertTrue(texts.contains(driver.current!!.getString(R.string.settings)))
        assertFalse(texts.contains(driver.current!!.getString(R.string.company_setting_whitelist_addresses)))
    }

    /**
     * Depth-first pre-order search that returns the view itself when it passes, otherwise the
     * first match among its children, or null.
     */
    private fun View.find(test: (View) -> Boolean): View? =
        if (test(this)) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(test) } }
}
