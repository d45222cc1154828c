/*
 * Exercises the convert tab end to end: the default pair, quoting in both directions, the review
 * sheet and two-factor step that turn a quote into an approval order, and the approve, reject and
 * confirm steps that follow. openConvertTab reaches the ConvertFragment, which is nested inside a
 * main-screen page fragment, and convertPage binds whichever copy of the page is actually shown.
 * Results are checked against the shared server state (approvals, wallet balances, two-factor
 * requests and received requests) as well as on screen. The tall h2000dp screen lets the page and
 * its lists lay out more children, which the helpers rely on because they only see laid-out rows.
 */
package com.binance.custody.launcher

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.binance.custody.launcher.ApprovalDriving.clickText
import com.binance.custody.launcher.ApprovalDriving.openApprovalsTab
import com.binance.custody.launcher.ApprovalDriving.pendingFor
import com.binance.custody.launcher.ApprovalDriving.tab
import com.binance.custody.launcher.ApprovalDriving.texts
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.veldetix.twofa.databinding.DialogTwofaVerificationBinding
import com.veldetix.twofa.databinding.ItemTwofaVerificationBinding
import com.veldetix.twofa.dialog.VerificationDialog
import androidx.fragment.app.DialogFragment
import app.start.AppDriver
import app.ui.binding.DualListBinding
import app.ui.binding.MainActivityBinding
import com.binance.custody.R
import com.binance.custody.launcher.ApprovalDriving.enterCodes
import com.binance.custody.launcher.activity.ApprovalConvertActivity
import com.binance.custody.asset.activity.ConvertCoinChooseActivity
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.launcher.fragment.ConvertFragment
import com.veldetix.launcher.dialog.ConvertInfoCheckBottomDialog
import com.veldetix.launcher.dialog.ConvertHistoryFilterBottomDialog
import com.veldetix.launcher.activity.ConvertHistoryActivity
import databinding.FragmentConvertBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import standin.StandInState
import standin.StandInState.Companion.SEEDED_EMAIL
import standin.Totp

/** The convert tab, the pair and amount, the quote submitted as an order, its approval, and the history. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ConvertTest {

    /**
     * Tests change this state directly, both to shape an approval's content before a screen opens
     * and to read orders and balances afterwards.
     */
    private val state = StandInServer.get().state

    /** Alice enters Northwind and opens the main screen's Convert tab, whose first page converts. */
    private fun openConvertTab(email: String = SEEDED_EMAIL): Pair<AppDriver, ConvertFragment> {
        // The email parameter lets a test sign in as another account, such as the approver.
        val driver = AppDriver().signedInAs(email).launch()
        // Carol is in one company only, so the app takes her straight to the main screen.
        if (driver.current !is MainActivity) {
            DualListBinding.bind(driver.contentView()).firstList.getChildAt(0).findViewById<android.view.View>(R.id.bt_company_info_enter)!!.performClick()
            driver.settle()
        }
        MainActivityBinding.bind(driver.contentView()).convertTabIcon.performClick()
        driver.settle()
        val main = driver.current as MainActivity
        // ConvertFragment lives in a page fragment's child manager, so the search looks one level
        // below the activity's fragments.
        val fragment = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ConvertFragment>().single()
        // The first visit shows the convert guide over the page.
        fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }
        // Settling after the dismissal lets the guide close before the test touches the page.
        return driver.settle() to fragment
    }

    /** The convert page as it is shown: its views, found from the one refresh layout on screen that holds them. */
    private fun convertPage(driver: AppDriver): FragmentConvertBinding {
        // This walks the whole view tree depth-first and keeps every tv_wallet_name view that is
        // currently shown.
        fun shown(view: View): List<View> = (if (view.id == R.id.tv_wallet_name && view.isShown) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it)) } } ?: emptyList())
        // single() fails if no copy of the page is visible, or if more than one is.
        var root = shown(driver.current!!.window.decorView).single()
        // The walk climbs ancestors until one also holds btn_convert; that ancestor is the page
        // root FragmentConvertBinding can bind.
        while (root.findViewById<View>(R.id.btn_convert) == null) root = root.parent as View
        return FragmentConvertBinding.bind(root)
    }

    @Test
    fun convertingPlacesAnOrderForApproval() {
        val (driver, fragment) = openConvertTab()
        val page = convertPage(driver)
        // Treasury's first coin against the next one, with what it may sell.
        assertEquals("Treasury", page.tvWalletName.text.toString())
        assertEquals("BTC", page.inputFrom.leftCoinNameView.text.toString())
        assertEquals("ETH", page.inputTo.leftCoinNameView.text.toString())

        // Typing an amount is what triggers the quote, which settling then lets arrive.
        page.inputFrom.amountInputView.setText("0.5")
        driver.settle()
        // The quote at the stand-in's prices: 60000 / 3000 ETH for each BTC.
        assertEquals("10", page.inputTo.amountInputView.text.toString().trimEnd('0').trimEnd('.'))
        assertTrue(page.btnConvert.isEnabled)

        page.btnConvert.performClick()
        driver.settle()
        val review = fragment.childFragmentManager.fragments.filterIsInstance<ConvertInfoCheckBottomDialog>().single()
        // The review sheet's loading button submits the quote, and this raises the two-factor
        // step.
        review.binding.loadingButton.bncBtn.performClick()
        driver.settle()
        enterCodes(driver, "INITIATE_CONVERT", Totp.code(StandInState.SEEDED_AUTHENTICATOR_SECRET))

        // Filtering on initiator 10001 and status "processing" singles out the order this test
        // just created.
        val order = state.approvals.single { it.type == "convert" && it.initiatorId == "10001" && it.status == "processing" }
        assertEquals("processing", order.status)
        assertEquals("approval_processing", order.content["convertStatus"])
        // The order waits on approver 10003, the account used in the next test.
        assertEquals(listOf("10003"), order.approvers.map { it.userId })
        // The order's screen opens: Alice may only cancel her own request.
        assertTrue("ended on ${driver.current}", driver.current is ApprovalConvertActivity)
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("0.50 BTC", "10.00 ETH", "Treasury", "Cancel")))
        // The initiator sees Cancel but no Approve on her own order.
        assertFalse(texts.contains("Approve"))
    }

    @Test
    fun anApproverWhoConvertsAnywayIsToldSheHasNoPermission() {
        val (driver, fragment) = openConvertTab("carol@custody.test")
        val page = convertPage(driver)
        // Carol approves at Northwind: the page says she can't convert, yet quotes and lets her submit.
        assertTrue(page.cannotConvertTip.isShown)
        page.inputFrom.amountInputView.setText("0.5")
        driver.settle()
        page.btnConvert.performClick()
        driver.settle()
        fragment.childFragmentManager.fragments.filterIsInstance<ConvertInfoCheckBottomDialog>().single().binding.loadingButton.bncBtn.performClick()
        driver.settle()
        // She has no authenticator: her emailed code is the one check.
        val dialog = (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<VerificationDialog>().single()
        val sheet = DialogTwofaVerificationBinding.bind(dialog.requireView())
        val row = ItemTwofaVerificationBinding.bind(sheet.recyclerView.getChildAt(0))
        row.tvSendCode.performClick()
        driver.settle()
        // No other two-factor request is made in this test, so single() finds the convert one.
        val request = state.twofaRequests.values.single()
        assertEquals("INITIATE_CONVERT", request.scene)
        row.etCode.setText(state.lastEmailCode("carol@custody.test", request.requestId))
        sheet.btnSubmit.performClick()
        driver.settle()

        // The server refuses the order after verification: a toast shows the no-permission text,
        // no order exists for user 10003, and the app is back on the main screen.
        assertEquals(driver.current!!.getString(R.string.convert_no_permission_tip), ShadowToast.getTextOfLatestToast())
        assertTrue(state.approvals.none { it.type == "convert" && it.initiatorId == "10003" })
        assertTrue("ended on ${driver.current}", driver.current is MainActivity)
    }

    @Test
    fun anAmountBelowTheMinimumOrAboveTheBalanceIsNotConverted() {
        val (driver, _) = openConvertTab()
        val page = convertPage(driver)
        // This counts quote requests the server has received; it is sampled before typing so it
        // can be compared afterwards.
        fun quotes() = StandInServer.get().received.count { it.path.endsWith("convert/price/query") }
        val quoted = quotes()
        page.inputFrom.amountInputView.setText("0.00001")
        driver.settle()
        // 0.00001 is a tenth of the stated minimum of 0.0001.
        assertEquals("Minimum amount 0.0001", page.inputFrom.tvErrorHint.text.toString())
        assertFalse(page.btnConvert.isEnabled)

        // Treasury has 2.4 BTC free: more than that asks for no quote.
        page.inputFrom.amountInputView.setText("3")
        driver.settle()
        assertTrue(page.inputFrom.tvErrorHint.isShown)
        assertFalse(page.btnConvert.isEnabled)
        // An unchanged count shows that an amount over the balance never reaches the quote
        // endpoint.
        assertEquals(quoted, quotes())
    }

    @Test
    fun anAmountToReceiveThatCostsMoreThanTheBalanceIsNotConverted() {
        val (driver, _) = openConvertTab()
        val page = convertPage(driver)
        // 60 ETH costs 3 BTC at the stand-in's prices, more than Treasury's 2.4 BTC free.
        page.inputTo.amountInputView.setText("60")
        driver.settle()
        assertEquals("3", page.inputFrom.amountInputView.text.toString().trimEnd('0').trimEnd('.'))
        assertTrue(page.inputFrom.tvErrorHint.isShown)
        assertFalse(page.btnConvert.isEnabled)
    }

    @Test
    fun pickingTheCoinToReceiveQuotesTheNewPair() {
        val (driver, _) = openConvertTab()
        // The receive side's left click layer opens the coin chooser.
        convertPage(driver).inputTo.vLeftClickLayer.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is ConvertCoinChooseActivity)
        // Every coin but the one Treasury sells.
        assertTrue(driver.texts().containsAll(listOf("ETH", "USDT")))
        assertFalse(driver.texts().contains("BTC"))

        clickText(driver, "USDT")
        assertTrue("ended on ${driver.current}", driver.current is MainActivity)
        val page = convertPage(driver)
        assertEquals("USDT", page.inputTo.leftCoinNameView.text.toString())
        page.inputFrom.amountInputView.setText("0.25")
        driver.settle()
        // The check is 0.25 BTC × 60000 = 15000 USDT, with decimals dropped and grouping commas
        // removed.
        assertEquals("15000", page.inputTo.amountInputView.text.toString().substringBefore('.').replace(",", ""))
        // The fee is the new coin's.
        assertTrue(driver.texts().toString(), driver.texts().any { it.contains("5") && it.contains("USDT") && it.startsWith("Convert feed") })
    }

    @Test
    fun confirmingAnApprovedConvertFromTheHistoryMovesTheCoins() {
        val (driver, _) = openConvertTab()
        // Carol approved Alice's convert of 2 ETH: the page tells her one order waits for her.
        val page = convertPage(driver)
        // The tip is shown because an approved order is waiting for its initiator to confirm the
        // price.
        assertTrue(page.needConfirmTip.isShown)
        page.needConfirmTip.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is ConvertHistoryActivity)
        val history = historyList(driver)
        // Before filtering, the history holds two orders.
        assertEquals(2, history.childCount)
        (0 until history.childCount).map { history.getChildAt(it) }.first { "2.00 ETH -> 6000.00 USDT" in texts(it) }.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is ApprovalConvertActivity)

        // Preview opens the confirmation sheet, and its button confirms the price.
        clickText(driver, "Preview")
        val sheet = (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<ConvertInfoCheckBottomDialog>().single()
        sheet.binding.loadingButton.bncBtn.performClick()
        driver.settle()
        // Approval 50012 is the order confirmed from the history.
        val approval = state.approvals.single { it.approvalId == "50012" }
        assertEquals("receiving_success", approval.content["convertStatus"])
        // Treasury pays 2 ETH and gets 6000 USDT less the 5 USDT network fee.
        val treasury = state.wallets.single { it.walletId == "40001" }
        // The 2 ETH paid has been taken from the wallet's ETH balance.
        assertEquals("38", treasury.balances["ETH"])
        // USDT goes from 125000 to 125000 + 6000 − 5 = 130995.
        assertEquals("130995", treasury.balances["USDT"])

        // Back in the history, the completed filter lists only this order.
        driver.back()
        // Going back returns to the history, where the filter sheet opens from its image_two view.
        val filter = ConvertHistoryFilterBottomDialog::class.java
        driver.current!!.window.decorView.findViewById<View>(R.id.image_two)!!.performClick()
        driver.settle()
        // The filter sheet is a child fragment, so the lookup goes one level below the activity's
        // fragments.
        val fragment = (driver.current as AppCompatActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance(filter).single()
        val chips = fragment.binding.firstChipGroup
        // The chip at index 2 is the completed filter, and labelText applies the choice.
        chips.check(chips.getChildAt(2).id)
        fragment.binding.labelText.performClick()
        driver.settle()
        val completed = historyList(driver)
        assertEquals(1, completed.childCount)
        // The completed row shows 5995.00 USDT, the amount received net of the fee, where the
        // pending row showed 6000.00.
        assertTrue(texts(completed.getChildAt(0)).contains("2.00 ETH -> 5995.00 USDT"))
    }

    private fun historyList(driver: AppDriver): RecyclerView =
        driver.current!!.window.decorView.findViewById<RecyclerView>(R.id.recycler_view)!!

    /** The approvals tab's "view all" lists every pending request; this opens Bob's convert from it. */
    @Test
    fun theApprovalListShowsWhatAConvertReceivesToThatCoinsScale() {
        // Bob's convert pays USDT, kept to 2 decimals, and receives ETH, kept to 8.
        val content = state.approvals.single { it.approvalId == "50011" }.content
        // The content maps are replaced with copies carrying the extra key before the screen
        // opens, so the list reads the altered amounts; the casts are unchecked because content
        // holds untyped values.
        @Suppress("UNCHECKED_CAST")
        content["fromAsset"] = (content["fromAsset"] as Map<String, Any?>) + ("amountScale" to 2)
        // The eight-decimal ETH amount must appear in full, showing the receive side is not cut to
        // USDT's 2 decimals.
        @Suppress("UNCHECKED_CAST")
        content["toAsset"] = (content["toAsset"] as Map<String, Any?>) + ("amount" to "3.98765432")
        val driver = openApprovalsTab()
        tab(driver).tvMyApprovalViewAll.performClick()
        driver.settle()

        // The line is matched by its suffix because it begins with the USDT amount paid.
        assertTrue(driver.texts().toString(), driver.texts().any { it.endsWith("USDT -> 3.98765432 ETH") })
    }

    private fun openBobsConvert(): AppDriver {
        val driver = openApprovalsTab()
        tab(driver).tvMyApprovalViewAll.performClick()
        driver.settle()
        // This collects every RecyclerView in the tree, including lists nested inside other lists.
        fun lists(view: View): List<RecyclerView> = when (view) {
            is ViewGroup -> listOfNotNull(view as? RecyclerView) + (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Rows are taken only from lists that are shown, and the first clickable row with a "USDT
        // -> " text is the order opened.
        val rows = lists(driver.current!!.window.decorView).filter { it.isShown }
            .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        rows.first { it.hasOnClickListeners() && texts(it).any { text -> "USDT -> " in text } }.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is ApprovalConvertActivity)
        return driver
    }

    @Test
    fun approvingAConvertLeavesItToItsInitiatorToConfirm() {
        // The count of requests pending for the seeded user is read before approving, for the
        // badge check at the end.
        val waiting = pendingFor(SEEDED_EMAIL)
        val driver = openBobsConvert()
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("12000.00 USDT", "4.00 ETH", "Treasury")))

        clickText(driver, "Approve")
        enterCodes(driver, "APPROVE_CONVERT", Totp.code(StandInState.SEEDED_AUTHENTICATOR_SECRET))
        val approval = state.approvals.single { it.approvalId == "50011" }
        assertEquals("approved", approval.status)
        // The order moves to trade_confirming after approval rather than completing.
        assertEquals("trade_confirming", approval.content["convertStatus"])
        // Nothing moves until Bob confirms the price.
        assertEquals("125000", state.wallets.single { it.walletId == "40001" }.balances["USDT"])
        // After approving, the Approve button is gone from the order screen.
        assertFalse(driver.texts().contains("Approve"))

        driver.back()
        driver.back()
        // Two steps back reach the main screen, whose approvals badge is now one lower; for
        // example, 3 pending before shows as 2.
        assertEquals((waiting - 1).toString(), MainActivityBinding.bind(driver.contentView()).tvApprovalTip.text.toString())
    }

    @Test
    fun aConvertTakesNoWrongCodeAndRejectingItEndsIt() {
        val driver = openBobsConvert()
        clickText(driver, "Approve")
        // With a wrong code the approval is refused and the order stays "processing".
        enterCodes(driver, "APPROVE_CONVERT", "000000")
        assertEquals("processing", state.approvals.single { it.approvalId == "50011" }.status)

        (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }
        // Dismissing the two-factor sheet and settling frees the order screen, so Reject can be
        // clicked.
        driver.settle()
        clickText(driver, "Reject")
        // The reject dialog's uikit_dialog_btn_ok confirms the rejection.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.uikit_dialog_btn_ok)!!.performClick()
        driver.settle()
        val approval = state.approvals.single { it.approvalId == "50011" }
        assertEquals("rejected", approval.status)
        // Rejection sets both the approval's status and the order's convertStatus.
        assertEquals("approval_rejected", approval.content["convertStatus"])
    }
}
