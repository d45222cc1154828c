/*
 * Follows the billing row of the account tab to the invoice list and detail, then pays and shares
 * an invoice. The account tab binding from the shared helper is kept, so its subtitle can be
 * checked again after going back. Payment is a fixed sequence: pick a wallet in one bottom dialog,
 * press pay, and confirm in a second dialog. The test then checks the stored invoice and wallet
 * balance, the screen state, and the PDF handed to other apps through a chooser intent.
 */
package com.binance.custody.launcher

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.binance.custody.R
import com.binance.custody.launcher.ApprovalDriving.clickText
import com.binance.custody.launcher.activity.BillingDetailActivity
import com.binance.custody.launcher.activity.BillingListActivity
import com.binance.custody.launcher.dialog.ConfirmPaymentBottomDialog
import com.binance.custody.launcher.dialog.SelectPaymentWalletBottomDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** Northwind's invoices from the account tab's billing row, and paying one. */
@RunWith(RobolectricTestRunner::class)
class BillingTest {

    @Test
    fun theInvoicesShowByYearNewestFirst() {
        // Returns the driver and the account tab, whose binding is read here and again after going
        // back.
        val (driver, account) = AccountDriving.accountTab()
        // The tab tells of the invoice still to pay.
        assertEquals("Waiting paymemt", account.binding.rowOne.subtitle.text.toString())

        account.binding.rowOne.root.performClick()
        driver.settle()

        assertTrue("ended on ${driver.current}", driver.current is BillingListActivity)
        val texts = driver.texts()
        val rows = listOf(
            "2026", "Invoice number text NW-2026-01", "2026-01-01", "Waiting paymemt",
            "2025", "Invoice number text NW-2025-12", "2025-12-01", "Paid"
        )
        // windowed checks that the eight texts appear consecutively in this order, so each year
        // header comes before its invoice and the newer year comes first.
        assertTrue(texts.toString(), texts.windowed(rows.size).contains(rows))
    }

    @Test
    fun payingAnInvoiceTakesItFromTheWalletAndMarksItPaid() {
        val state = StandInServer.get().state
        val (driver, account) = AccountDriving.accountTab()
        account.binding.rowOne.root.performClick()
        driver.settle()
        clickText(driver, "Invoice number text NW-2026-01")
        assertTrue("ended on ${driver.current}", driver.current is BillingDetailActivity)
        val screen = driver.current as AppCompatActivity
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("NW-2026-01", "Waiting paymemt", "31 Jan 2026", "1250.00 USDT")))

        // Treasury pays it.
        screen.findViewById<View>(R.id.rl_select_wallet)!!.performClick()
        driver.settle()
        // single fails unless exactly one wallet picker dialog is open.
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<SelectPaymentWalletBottomDialog>().single()
        // The first listed wallet is the one the later assertions expect as the payer.
        picker.binding.list.getChildAt(0).performClick()
        driver.settle()
        screen.findViewById<View>(R.id.btn_pay)!!.performClick()
        driver.settle()
        screen.supportFragmentManager.fragments.filterIsInstance<ConfirmPaymentBottomDialog>().single().binding.btnConfirm.performClick()
        driver.settle()

        val invoice = state.invoices.single { it.invoiceNumber == "NW-2026-01" }
        assertEquals("paid", invoice.status)
        assertEquals("40001", invoice.paidFromWalletId)
        // The 1250 USDT is taken from the paying wallet: 125000 − 1250 = 123750.
        assertEquals("123750", state.wallets.single { it.walletId == "40001" }.balances["USDT"])
        // The screen shows it paid and offers no more payment.
        assertTrue(driver.texts().toString(), driver.texts().contains("Paid"))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btn_pay)!!.visibility)
        // Share downloads the invoice's PDF and offers it to other apps.
        screen.findViewById<View>(R.id.btn_share)!!.performClick()
        driver.settle()
        // Holds the intents the app sent outside itself; single requires exactly one, the chooser.
        val chooser = driver.outside.single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", send.type)
        // The PDF is read back through the content URI the send intent carries.
        val pdf = screen.contentResolver.openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.reader().readText()
        assertTrue(pdf, pdf.startsWith("%PDF") && "Invoice NW-2026-01: 1250 USDT, paid" in pdf)
        // Back on the account tab, nothing is left to pay.
        driver.back()
        // Two backs: detail to list, then list to the account tab, whose subtitle has refreshed.
        driver.back()
        assertEquals("Paid", account.binding.rowOne.subtitle.text.toString())
    }
}
