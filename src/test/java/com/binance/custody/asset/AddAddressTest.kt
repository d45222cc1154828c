/*
 * Signs in the seeded user, enters the first company on the list and walks from the account tab's
 * whitelist row through the coin chooser to the add-address form, picking USDT. After submitting
 * and entering the two-factor codes, it reads the newest approval from the server state and checks
 * the approval screen the app lands on. Each click is followed by AppDriver.settle, so that server
 * calls and newly started screens finish before the next view lookup.
 */
package com.binance.custody.asset

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.start.AppDriver
import app.ui.binding.DualListBinding
import app.ui.binding.MainActivityBinding
import app.ui.binding.MultiInputFormBinding
import com.binance.custody.R
import com.binance.custody.asset.activity.AddAddressActivity
import com.binance.custody.asset.activity.CoinChooseActivity
import com.binance.custody.launcher.ApprovalDriving.clickText
import com.binance.custody.launcher.ApprovalDriving.enterCodes
import com.binance.custody.launcher.activity.ApprovalWhitelistAddressActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import standin.StandInState
import standin.StandInState.Companion.SEEDED_EMAIL
import standin.Totp

/** Adding an address to the address book raises its whitelist request, which opens for its approvers to decide on. */
@RunWith(RobolectricTestRunner::class)
class AddAddressTest {

    /**
     * StandInApp resets this shared state before each run's application starts, so the test can
     * read exactly what this run's requests stored.
     */
    private val state = StandInServer.get().state

    @Test
    fun anAddedAddressBecomesAWhitelistRequestForTheApprovers() {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        DualListBinding.bind(driver.contentView()).firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
        driver.settle()
        MainActivityBinding.bind(driver.contentView()).accountTabIcon.performClick()
        driver.settle()
        clickText(driver, driver.current!!.getString(R.string.company_setting_whitelist_addresses))
        clickText(driver, driver.current!!.getString(R.string.add_new_address_with_plus))
        assertTrue("ended on ${driver.current}", driver.current is CoinChooseActivity)
        val coins = driver.current!!.findViewById<RecyclerView>(R.id.recycler_view_3)!!
        (0 until coins.childCount).map { coins.getChildAt(it) }.single { it.texts().first() == "USDT" }.performClick()
        driver.settle()

        assertTrue("ended on ${driver.current}", driver.current is AddAddressActivity)
        val form = MultiInputFormBinding.bind(driver.contentView())
        assertEquals("USDT", form.labelOne.text.toString())
        assertEquals(View.GONE, form.inputMemo.visibility)
        // The company wallet is not shared, so its network is fixed: the row takes no touch.
        assertEquals(View.GONE, form.ivNetworkSelectArrow.visibility)
        // With the arrow gone and the container not clickable, the network cannot be changed from
        // this form.
        assertFalse(form.linearContainer.isClickable)
        form.inputAddress.etInputContentView.setText("0x8fd00f170fdf3772c5ebdcd90bf257316c69ba45")
        form.inputLabel.etInputContentView.setText("Market maker")
        form.submitButton.bncBtn.performClick()
        driver.settle()
        // enterCodes is given the two-factor scene name and the current authenticator code for the
        // seeded secret, which the server checks.
        enterCodes(driver, "ADD_WHITELISTED_ADDRESS", Totp.code(StandInState.SEEDED_AUTHENTICATOR_SECRET))

        // The request waits for Carol, Northwind's approver; Alice, who raised it, sees it open.
        val approval = state.approvals.maxByOrNull { it.approvalId.toLong() }!!
        // Ids are the seeded user ids: the initiator is the signed-in user, and the only approver
        // is the company's single approver.
        assertEquals("add_whitelist", approval.type)
        assertEquals("10001", approval.initiatorId)
        assertEquals(listOf("10003"), approval.approvers.map { it.userId })
        assertEquals("0x8fd00f170fdf3772c5ebdcd90bf257316c69ba45", approval.content["address"])
        // The stored network is the one the form fixed, since the test never chose one.
        assertEquals("ETH", approval.content["network"])
        assertTrue("ended on ${driver.current}", driver.current is ApprovalWhitelistAddressActivity)
        assertTrue(driver.texts().containsAll(listOf("Market maker", "0x8fd00f170fdf3772c5ebdcd90bf257316c69ba45", "USDT", "Carol Diaz")))
    }

    /**
     * Collects the text of every TextView below this view, depth first in child order, including
     * hidden views, unlike AppDriver.texts; a view that is neither a TextView nor a group gives an
     * empty list.
     */
    private fun View.texts(): List<String> =
        if (this is TextView) listOf(text.toString())
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } }.orEmpty()
}
