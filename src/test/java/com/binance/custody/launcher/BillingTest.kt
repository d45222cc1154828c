package com.binance.custody.launcher

import com.binance.custody.launcher.activity.BillingListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J64 and J65: Northwind's invoices from the account tab's billing row, and paying one. */
@RunWith(RobolectricTestRunner::class)
class BillingTest {

    @Test
    fun theInvoicesShowByYearNewestFirst() {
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
        assertTrue(texts.toString(), texts.windowed(rows.size).contains(rows))
    }
}
