/*
 * Drives the app under Robolectric from sign-in to the convert tab's mirror page and checks four
 * things against the server state: what the page lists, the form that binds an exchange UID, the
 * mirror flow and both settle flows. Most tests start from openMirrorPage; the settle tests start
 * from openSettleScreen, which builds on it. Each click is followed by driver.settle() so the next
 * screen and its requests finish before any view is read. Approvals go through
 * ApprovalDriving.enterCodes with a TOTP computed from the seeded authenticator secret. Assertions
 * then read wallet balances, borrowed and held amounts and mirror records from the shared state,
 * so a test that must change that state does it before opening the screen.
 */
package com.binance.custody.launcher

import java.math.BigDecimal
import com.binance.custody.launcher.activity.SettleActivity

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.start.AppDriver
import app.ui.binding.DualListBinding
import app.ui.binding.MainActivityBinding
import com.binance.custody.R
import com.binance.custody.launcher.fragment.BinanceMirrorFragment
import app.ui.binding.ComplexFormBinding
import com.binance.custody.launcher.activity.BinanceMirrorCoinListActivity
import com.binance.custody.launcher.activity.ConnectBinanceActivity
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.launcher.activity.MirrorActivity
import com.binance.custody.launcher.activity.MirroredCoinInfoActivity
import databinding.ActivityMirroredCoinInfoBinding
import com.veldetix.base.widget.actionButton.ActionButtonView
import com.veldetix.base.widget.input.KitInputAmount
import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout
import com.binance.custody.launcher.fragment.ConnectBinanceFragment
import com.veldetix.launcher.dialog.SelectBinanceUIDBottomDialog
import databinding.BinanceMirrorBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit
import standin.StandInServer
import standin.StandInState.Companion.SEEDED_AUTHENTICATOR_SECRET
import standin.StandInState.Companion.SEEDED_EMAIL
import standin.Totp
import com.veldetix.twofa.dialog.VerificationDialog

/** The convert tab's mirror page, binding an exchange UID, and mirroring and settling coins. */
// A tall screen, so that the mirror page's coin list gets room below the account header.
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class MirrorTest {

    /**
     * A getter, not a stored value: each use re-reads StandInServer.get().state, so assertions
     * after a flow see the state the flow left behind.
     */
    private val state get() = StandInServer.get().state

    /** Alice enters Northwind, opens the convert tab and its mirror page. */
    private fun openMirrorPage(): AppDriver {
        // Every flow starts signed in as the seeded user.
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        // The enter button on the first company row picks the company whose tabs the rest of the
        // test uses; settle lets the main screen come up before its binding is read.
        DualListBinding.bind(driver.contentView()).firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
        driver.settle()
        MainActivityBinding.bind(driver.contentView()).convertTabIcon.performClick()
        driver.settle()
        // The page is found by its localized title, so the text comes from the app's resources
        // rather than a literal.
        ApprovalDriving.clickText(driver, driver.current!!.getString(R.string.binance_mirror))
        return driver
    }

    /**
     * The mirror fragment may sit directly in the activity or one level down in a host fragment's
     * child manager, so each top-level fragment is searched along with its children; single()
     * fails the test if none or several match.
     */
    private fun mirrorFragment(driver: AppDriver): BinanceMirrorFragment =
        (driver.current as AppCompatActivity).supportFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<BinanceMirrorFragment>().single()

    /**
     * Binds again on each call rather than caching, so the binding always wraps the fragment's
     * current view after a settle.
     */
    private fun mirrorPage(driver: AppDriver): BinanceMirrorBinding = BinanceMirrorBinding.bind(mirrorFragment(driver).requireView())

    /** From the mirror page, the account switcher's add button opens the form that binds a UID. */
    private fun openConnectForm(driver: AppDriver): ComplexFormBinding {
        // The account switcher's sheet is added to the mirror fragment's child manager, not the
        // activity's, which is why the next line looks there.
        mirrorPage(driver).btnSwitchAccount.performClick()
        driver.settle()
        // The sheet's title text acts as its add button and opens the connect screen.
        mirrorFragment(driver).childFragmentManager.fragments.filterIsInstance<SelectBinanceUIDBottomDialog>().single().binding.titleText.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is ConnectBinanceActivity)
        val fragment = (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<ConnectBinanceFragment>().single()
        return fragment.binding
    }

    /**
     * As the tests use it, each row comes back as its texts in order, symbol first, so
     * rows(...)[1] is the second row's text list.
     */
    private fun rows(list: ViewGroup) = ApprovalDriving.rows(list)

    @Test
    fun theMirrorPageShowsTheBoundAccountAndItsMirroredCoins() {
        val driver = openMirrorPage()
        val page = mirrorPage(driver)
        // The header shows the bound UID and wallet name through their format strings, so the
        // expected text is built with the same resources.
        assertEquals(driver.current!!.getString(R.string.s_uid, "35867412"), page.tvUid.text.toString())
        assertEquals(driver.current!!.getString(R.string.s_wallet_name, "Treasury"), page.tvWalletName.text.toString())
        // The mirror button is enabled while an account is bound.
        assertTrue(page.btnMirror.isEnabled)
        // The list holds every coin the wallet supports, in this order, whether or not any of it
        // has been mirrored.
        assertEquals(listOf("BTC", "ETH", "USDT"), rows(page.rvCoinList).map { it.first() })
        // The 5 ETH Treasury mirrored from the account and has not settled.
        assertEquals(listOf("ETH", "Ethereum", "5.00"), rows(page.rvCoinList)[1])

        // Hide-zero leaves only ETH, so BTC and USDT have nothing mirrored in the seeded data.
        page.tvHideZero.performClick()
        driver.settle()
        assertEquals(listOf("ETH"), rows(page.rvCoinList).map { it.first() })
    }

    @Test
    fun theEthRowOpensItsMirroredAmountAndHistory() {
        val driver = openMirrorPage()
        // Child 1 is the ETH row, per the order asserted in the previous test.
        mirrorPage(driver).rvCoinList.getChildAt(1).performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is MirroredCoinInfoActivity)
        val screen = ActivityMirroredCoinInfoBinding.bind(driver.contentView())
        assertEquals("ETH", screen.tvSymbol.text.toString())
        assertEquals("5.00", screen.tvAmount.text.toString())
        // Its worth at the stand-in's ETH price, and the seeded mirror record in the history.
        assertEquals("≈ $ 15000.00", screen.tvFiatAmount.text.toString())
        // driver.texts() gathers the screen's visible texts; the list is passed as the message so
        // a failure shows what was on screen.
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Collateral obligation", "Collateral deposit status success")))

        // The three history tabs, and a tap on the last switches to its page.
        val titles = listOf(R.string.mirror_coin_mirror_details, R.string.mirror_coin_settle_records, R.string.mirror_coin_return_records)
        assertTrue(driver.texts().toString(), driver.texts().containsAll(titles.map { driver.current!!.getString(it) }))
        (screen.tbType.tabs[2] as View).performClick()
        driver.settle()
        // The pager moves to the same index as the tapped tab.
        assertEquals(2, screen.vpHistory.currentItem)
    }

    @Test
    fun bindingAnExchangeUidToTheWalletAddsTheAccount() {
        val driver = openMirrorPage()
        val form = openConnectForm(driver)
        // Eight digits, the length the form accepts; see the digits test below.
        form.editText.setText("48213377")
        form.actionButton.performClick()
        driver.settle()
        // The approval needs the current TOTP for the add-UID action; a correct code ends on the
        // main screen.
        ApprovalDriving.enterCodes(driver, "ADD_BINANCE_UID", Totp.code(SEEDED_AUTHENTICATOR_SECRET))

        assertTrue("ended on ${driver.current}", driver.current is MainActivity)
        val account = state.boundAccounts.single { it.thirdUserId == "48213377" }
        // The new account is tied to the institution and wallet that were open, with status 1.
        assertEquals(listOf("20001", "40001", 1), listOf(account.institutionId, account.walletId, account.status))
    }

    @Test
    fun theConnectScreenComesBackAfterTheSystemRecreatesIt() {
        val driver = openMirrorPage()
        openConnectForm(driver)
        // A rotation rebuilds the screen, and the fragment manager rebuilds the form it held.
        val screen = Robolectric.buildActivity(ConnectBinanceActivity::class.java, driver.current!!.intent).setup()
        screen.recreate()
        driver.settle()
        // Passing only if the fragment manager restored the form fragment on its own.
        assertTrue(screen.get().supportFragmentManager.fragments.filterIsInstance<ConnectBinanceFragment>().isNotEmpty())
    }

    @Test
    fun theConnectFormTakesOnlyDigitsAndTheRightCodes() {
        val driver = openMirrorPage()
        val form = openConnectForm(driver)
        form.editText.setText("4821ab")
        // Text with any letter is rejected whole rather than stripped to its digits: "4821ab"
        // leaves the field empty, not "4821".
        assertEquals("", form.editText.text.toString())
        form.editText.setText("4821337")
        // Seven digits keep the button off; eight, on the next lines, turn it on.
        assertFalse("seven digits are too few", form.actionButton.isEnabled)
        form.editText.setText("48213377")
        assertTrue(form.actionButton.isEnabled)

        form.actionButton.performClick()
        driver.settle()
        // Picks a code that cannot equal the current TOTP: 111111 if the real code happens to be
        // 000000, otherwise 000000.
        ApprovalDriving.enterCodes(driver, "ADD_BINANCE_UID", if (Totp.code(SEEDED_AUTHENTICATOR_SECRET) == "000000") "111111" else "000000")
        // A wrong code leaves the user on the connect screen and binds nothing.
        assertTrue("ended on ${driver.current}", driver.current is ConnectBinanceActivity)
        assertTrue(state.boundAccounts.none { it.thirdUserId == "48213377" })
    }

    @Test
    fun theMirrorButtonListsTheWalletsCoinsToPickFrom() {
        val driver = openMirrorPage()
        mirrorPage(driver).btnMirror.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is BinanceMirrorCoinListActivity)
        val list = (driver.current as BinanceMirrorCoinListActivity).binding
        // Each coin Treasury may mirror, with its balance there.
        assertEquals(listOf("BTC", "Bitcoin", "2.50"), rows(list.recyclerView)[0])
        assertEquals(listOf("BTC", "ETH", "USDT"), rows(list.recyclerView).map { it.first() })

        list.searchBar.searchInputEditView.setText("bit")
        // The list filters once typing has paused for a second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        driver.settle()
        assertEquals(listOf("BTC"), rows(list.recyclerView).map { it.first() })
    }

    @Test
    fun mirroringEthAddsItToTheWalletAndTheLoan() {
        val driver = openMirrorPage()
        mirrorPage(driver).btnMirror.performClick()
        driver.settle()
        (driver.current as BinanceMirrorCoinListActivity).binding.recyclerView.getChildAt(1).performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is MirrorActivity)
        val window = driver.current!!.window.decorView
        // The mirror screen has exactly one action button view, and its positive button is the
        // submit; single() fails if the layout ever holds two.
        val button = window.findViewsOf(ActionButtonView::class.java).single().findViewById<View>(R.id.btn_positive)!!
        val amount = window.findViewsOf(KitInputAmount::class.java).single().amountInputView
        amount.setText("0.1")
        // 0.1 ETH keeps submit disabled, while 2 ETH enables it.
        assertFalse("0.1 ETH is below the least one may mirror", button.isEnabled)
        amount.setText("2")
        assertTrue(button.isEnabled)
        button.performClick()
        driver.settle()
        ApprovalDriving.enterCodes(driver, "BORROW_ASSET", Totp.code(SEEDED_AUTHENTICATOR_SECRET))

        // ETH was mirrored into wallet 40001, raising its balance to 42.
        assertEquals("42", state.wallets.single { it.walletId == "40001" }.balances["ETH"])
        // Borrowed ETH goes from the 5 already mirrored to 7 after the 2 just mirrored.
        assertEquals("7", state.boundAccounts.single { it.bindId == "80001" }.borrowed["ETH"])
        // Type 1 marks a mirror record; the new 2 ETH record must be among them.
        assertTrue(state.mirrorRecords.any { it.type == 1 && it.amount == "2" && it.symbol == "ETH" })
    }

    /** The mirror page's settle button, then the ETH row of the coin picker, open the settle screen. */
    private fun openSettleScreen(): AppDriver {
        val driver = openMirrorPage()
        // The settle button opens the same coin picker as mirror, and child 1 is again ETH.
        mirrorPage(driver).btnSettle.performClick()
        driver.settle()
        (driver.current as BinanceMirrorCoinListActivity).binding.recyclerView.getChildAt(1).performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is SettleActivity)
        return driver
    }

    /**
     * Both helpers search the current window's view tree and expect exactly one match.
     */
    private fun AppDriver.amountInput() = current!!.window.decorView.findViewsOf(KitInputAmount::class.java).single()

    private fun AppDriver.settleButton() =
        current!!.window.decorView.findViewsOf(ActionButtonView::class.java).single().findViewById<View>(R.id.btn_positive)!!

    @Test
    fun settlingEthFromTheWalletTakesItAndTheFeeFromTreasuryAndClearsTheLoan() {
        // The balance is read before the flow so the expected result does not depend on the seeded
        // number.
        val before = BigDecimal(state.wallets.single { it.walletId == "40001" }.balances["ETH"])
        val driver = openSettleScreen()
        // iv_custody switches the paying source from the exchange account, the default, to the
        // wallet.
        driver.current!!.window.decorView.findViewById<View>(R.id.iv_custody)!!.performClick()
        driver.amountInput().amountInputView.setText("2")
        driver.settleButton().performClick()
        driver.settle()
        // Paying from the wallet uses its own approval action, distinct from the exchange-account
        // one below.
        ApprovalDriving.enterCodes(driver, "REPAY_FROM_CUSTODY", Totp.code(SEEDED_AUTHENTICATOR_SECRET))

        // 2 ETH and the stand-in's 0.002 ETH network fee.
        assertEquals(0, (before - BigDecimal("2.002")).compareTo(BigDecimal(state.wallets.single { it.walletId == "40001" }.balances["ETH"])))
        // The loan drops from 5 to 3 after 2 ETH are settled.
        assertEquals(0, BigDecimal(3).compareTo(BigDecimal(state.boundAccounts.single { it.bindId == "80001" }.borrowed["ETH"])))
    }

    @Test
    fun pullingTheSettleScreenDownKeepsOneAmountCheck() {
        val driver = openSettleScreen()
        val input = driver.amountInput().amountInputView
        // Reads the input's listener list by reflection under the field name "mListeners"; the
        // count is the number of text watchers attached to the amount field.
        fun watchers() = ReflectionHelpers.getField<java.util.ArrayList<*>>(input, "mListeners").size
        val before = watchers()
        // Starts the refresh as a pull-down would, and the count must match the one taken before
        // it.
        driver.current!!.window.decorView.findViewsOf(BNCRefreshLayout::class.java).single().bncStartRefreshDirectly(true)
        driver.settle()
        assertEquals(before, watchers())
    }

    @Test
    fun settlingEthFromTheExchangeAccountPaysWithWhatItHoldsThere() {
        val treasury = state.wallets.single { it.walletId == "40001" }.balances["ETH"]
        val driver = openSettleScreen()
        // The exchange account is the screen's first choice, and no network fee is paid from it.
        assertFalse(driver.current!!.window.decorView.findViewById<View>(R.id.tv_fee)!!.isShown)
        driver.amountInput().amountInputView.setText("2")
        driver.settleButton().performClick()
        driver.settle()
        ApprovalDriving.enterCodes(driver, "REPAY_FROM_BINANCE", Totp.code(SEEDED_AUTHENTICATOR_SECRET))

        val account = state.boundAccounts.single { it.bindId == "80001" }
        // Settling 2 ETH from the exchange account cuts the loan from 5 to 3 and leaves 1 ETH held
        // there.
        assertEquals(0, BigDecimal(3).compareTo(BigDecimal(account.borrowed["ETH"])))
        assertEquals(0, BigDecimal(1).compareTo(BigDecimal(account.held["ETH"])))
        // The wallet's balance is unchanged, since nothing was paid from it.
        assertEquals(treasury, state.wallets.single { it.walletId == "40001" }.balances["ETH"])
        // The settle record is type 2 with channel VENDOR and an amount of 2 at any scale.
        assertTrue(state.mirrorRecords.any { it.type == 2 && it.channel == "VENDOR" && BigDecimal(it.amount).compareTo(BigDecimal(2)) == 0 })
    }

    @Test
    fun aWalletThatCannotAlsoPayTheNetworkFeeIsNotSettledFrom() {
        // Treasury has sent all but the 5 ETH it owes away.
        state.wallets.single { it.walletId == "40001" }.balances["ETH"] = "5"
        val driver = openSettleScreen()
        val screen = driver.current!!
        // Choosing the wallet as source shows the network fee.
        screen.window.decorView.findViewById<View>(R.id.iv_custody)!!.performClick()
        assertEquals("0.002 ETH", screen.window.decorView.findViewById<android.widget.TextView>(R.id.tv_fee)!!.text.toString())
        driver.amountInput().amountInputView.setText("5")
        // Paying 5 ETH needs 5 + 0.002 = 5.002 ETH, and the wallet holds exactly 5, so the submit
        // is refused.
        driver.settleButton().performClick()
        driver.settle()

        // The refusal shows the fee error under the amount and opens no verification dialog, so
        // nothing reaches the server.
        assertEquals(screen.getString(R.string.insufficient_network_fee), driver.amountInput().tvErrorHint.text.toString())
        assertTrue((screen as AppCompatActivity).supportFragmentManager.fragments.none { it is VerificationDialog })
        // The loan stays at the 5 ETH owed.
        assertEquals("5", state.boundAccounts.single { it.bindId == "80001" }.borrowed["ETH"])
    }

    /**
     * Depth-first, the root first and then each child's subtree in order, so it includes hidden
     * views and the view it starts from.
     */
    private fun <T : View> View.findViewsOf(type: Class<T>): List<T> =
        (if (type.isInstance(this)) listOf(type.cast(this)!!) else emptyList()) +
            ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).findViewsOf(type) } } ?: emptyList())
}
