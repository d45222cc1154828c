package com.binance.custody.launcher

import com.binance.custody.asset.activity.TransactionApprovalPolicyActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J62: the company's transaction approval policies, from the account tab's policy row. */
@RunWith(RobolectricTestRunner::class)
class TransactionPolicyTest {

    @Test
    fun thePoliciesShowInTheirOrderWithWhatEachDoes() {
        val driver = AccountDriving.openRow({ it.rowFour.root })
        assertTrue("ended on ${driver.current}", driver.current is TransactionApprovalPolicyActivity)
        val texts = driver.texts()
        // Treasury's BTC needs one of Alice and Carol; Operations pays USDT by itself, with any
        // condition it leaves out shown as no restriction.
        val first = listOf("1", "No restriction", "Treasury", "BTC", "10", "Whitelisted addresses", "Any member approval rules",
            "Tap required proportion approvers 1 2", "Alice Chen(alice@custody.test)Carol Diaz(carol@custody.test)")
        val second = listOf("2", "No restriction", "Operations", "USDT", "5000", "No restriction", "Automated approval")
        assertTrue(texts.toString(), texts.windowed(first.size).contains(first))
        assertTrue(texts.toString(), texts.windowed(second.size).contains(second))
    }
}
