/*
 * Drives the account tab's fourth row into TransactionApprovalPolicyActivity and checks the policy
 * list against the data held by StandInServer. The first test collects every text on the screen
 * and looks for each policy's fields as one unbroken run, so the order of views inside a policy
 * card matters. The second adds policies to the server's state before the screen opens, makes one
 * load-more request fail, and checks that the list grows only on the next pull.
 */
package com.binance.custody.launcher

import com.binance.custody.asset.activity.TransactionApprovalPolicyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import standin.StandInState
import java.util.concurrent.TimeUnit

/** The company's transaction approval policies, from the account tab's policy row. */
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
        // windowed(first.size) slides a window of nine texts over the whole screen, so the check
        // passes only when these strings sit next to each other in exactly this order; an extra or
        // reordered view inside the card fails it.
        assertTrue(texts.toString(), texts.windowed(first.size).contains(first))
        assertTrue(texts.toString(), texts.windowed(second.size).contains(second))
    }

    @Test
    fun aPageThatFailsToLoadComesOnTheNextPull() {
        val state = StandInServer.get().state
        // Ten more of Northwind's policies make a second page of two.
        (11..20).forEach { state.policies += StandInState.Policy("800$it", "20001", mapOf("coin" to "BTC", "maxAmount" to "$it"), "allow") }
        val driver = AccountDriving.openRow({ it.rowFour.root })
        val list = (driver.current as TransactionApprovalPolicyActivity).binding
        assertEquals(10, list.recyclerView.adapter!!.itemCount)

        // The server is briefly down when the list is pulled up; the next pull brings the second page.
        state.failOnce += "tap/list/pagination"
        list.refreshLayout.autoLoadMore()
        driver.settle()
        // The failed page leaves the ten loaded rows untouched: nothing is dropped and nothing is
        // appended.
        assertEquals(10, list.recyclerView.adapter!!.itemCount)
        // A few seconds later the user pulls again.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        list.refreshLayout.autoLoadMore()
        driver.settle()
        // The two rows of the second page are appended after the first ten: 10 + 2 = 12.
        assertEquals(12, list.recyclerView.adapter!!.itemCount)
    }
}
