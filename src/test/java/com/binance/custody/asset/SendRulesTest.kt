/*
 * Checks the input rules of the send and add-address screens, reaching them through SendTest's
 * companion helpers. The first test enters an amount over the free balance, then opens the
 * add-address form from the destination sheet and toggles its fields. It ends by comparing the
 * server's approval count with the count taken earlier, which shows that nothing was submitted.
 * The second test opens Send for a coin the shared wallet may not withdraw and expects the
 * no-permission layout.
 */
package com.binance.custody.asset

import android.view.View
import app.ui.binding.MultiInputFormBinding
import app.ui.binding.TabBarBinding
import com.binance.custody.R
import com.binance.custody.asset.SendTest.Companion.sendButton
import com.binance.custody.asset.SendTest.Companion.dialog
import com.binance.custody.asset.SendTest.Companion.openSend
import com.binance.custody.asset.SendTest.Companion.screen
import com.binance.custody.asset.activity.AddAddressActivity
import com.binance.custody.asset.activity.WithdrawAssetOfShareWalletActivity
import com.binance.custody.launcher.dialog.DestinationBottomDialog
import databinding.WithdrawAssetOfShareWalletBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/**
 * The send and add-address screens' own input rules: an amount over what the wallet has free, an
 * address left empty, and a coin the wallet may not send.
 */
@RunWith(RobolectricTestRunner::class)
class SendRulesTest {

    private val state = StandInServer.get().state

    @Test
    fun anAmountOverTheFreeBalanceIsRefusedAndAnAddressIsNeeded() {
        val driver = openSend("Northwind Custody Ltd", "BTC")
        val screen = screen(driver)
        // Treasury has 2.4 BTC free (0.1 is on its way out).
        screen.inputAmount.etInputContentView.setText("3")
        driver.settle()
        // With 3 entered against 2.4 free, the error tip shows and names the free amount.
        assertEquals(View.VISIBLE, screen.inputAmount.errorTipView.visibility)
        assertTrue(screen.inputAmount.errorTipView.text.toString().contains("2.4"))
        assertFalse(sendButton(driver).isEnabled)
        // Counted before the add-address steps so the last assert can show that neither the
        // refused amount nor the form raised an approval.
        val approvals = state.approvals.size

        // The destination sheet's add-address link opens the form for the coin, whose submit
        // waits for both a label and an address.
        screen.destinationSelector.performClick()
        driver.settle()
        TabBarBinding.bind(dialog<DestinationBottomDialog>(driver, "DestinationBottomDialog").requireView()).tvAddAddress.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is AddAddressActivity)
        // The form is bound from the submit button's parent, which is taken as the layout's root.
        val form = MultiInputFormBinding.bind(driver.current!!.findViewById<View>(R.id.submit_button)!!.parent as View)
        // labelOne shows the coin the new address is for.
        assertEquals("BTC", form.labelOne.text.toString())
        form.inputLabel.etInputContentView.setText("Reserve")
        assertFalse(form.submitButton.bncBtn.isEnabled)
        form.inputAddress.etInputContentView.setText("bc1qreserve4x9m2k7w3d5h8p0s6v1t")
        assertTrue(form.submitButton.bncBtn.isEnabled)
        // An address of only spaces disables submit again, so blank counts the same as empty.
        form.inputAddress.etInputContentView.setText("  ")
        assertFalse(form.submitButton.bncBtn.isEnabled)
        assertEquals(approvals, state.approvals.size)
    }

    @Test
    fun aCoinTheSharedWalletMayNotSendShowsTheNoPermissionView() {
        // Operations may take ETH in but not send it out.
        val driver = openSend("Northwind Custody Ltd", "ETH", wallet = "Operations")
        assertTrue("ended on ${driver.current}", driver.current is WithdrawAssetOfShareWalletActivity)
        // Found through the amount input's parent, as in SendTest.screen, but bound with the
        // shared-wallet layout.
        val screen = WithdrawAssetOfShareWalletBinding.bind(driver.current!!.findViewById<View>(R.id.input_amount)!!.parent as View)
        assertEquals("Asset withdraw ETH", screen.tvTitle.text.toString())
        assertEquals(View.VISIBLE, screen.layoutNoPermission.root.visibility)
    }
}
