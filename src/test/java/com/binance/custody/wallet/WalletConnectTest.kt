/*
 * Drives the wallet tab's WalletConnect flow under Robolectric against a DappPeer. The peer makes
 * a pairing string, and the test hands it to the scanner's barcode callback as if the camera had
 * read it. The peer's messages reach the app on other threads, so every wait goes through
 * settleUntil, which polls both the app's screen and the peer's session. connect chains
 * openWalletTab, scan and the approve tap, so the later tests start from an approved session. The
 * assertions read the app's visible texts, the peer's session, and what StandInServer's state
 * recorded.
 */
package com.binance.custody.wallet

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.start.AppDriver
import app.ui.binding.AvatarRefreshBinding
import app.ui.binding.DualListBinding
import app.ui.binding.DetailBinding
import app.ui.binding.MainActivityBinding
import app.ui.binding.StepButtonBinding
import app.ui.binding.WalletConnectDAppDetailBinding
import binding.WalletConnectDAppTxDetailBinding
import com.binance.custody.launcher.ApprovalDriving
import com.binance.custody.launcher.ApprovalDriving.enterCodes
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.launcher.activity.OrderDetailActivity
import com.binance.custody.launcher.activity.WalletConnectConnectingActivity
import com.binance.custody.launcher.activity.WalletConnectTXSubmitStatusActivity
import com.binance.custody.wallet.activity.WalletConnectDAppDetailActivity
import com.binance.custody.wallet.activity.WalletConnectDAppTXDetailActivity
import com.binance.custody.R
import com.binance.custody.launcher.activity.WalletConnectScanQRCodeActivity
import com.binance.custody.launcher.fragment.WalletFragment
import com.binance.custody.wallet.activity.WalletConnectDAppActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.DappPeer
import standin.StandInServer
import standin.StandInState
import standin.StandInState.Companion.SEEDED_EMAIL
import standin.Totp

/** A DApp pairs with a wallet over WalletConnect, is approved, asks for a transaction and is disconnected. */
@RunWith(RobolectricTestRunner::class)
class WalletConnectTest {

    /**
     * StandInServer's shared state: read after a flow to see what the app sent, and added to
     * before launch in the role test.
     */
    private val state = StandInServer.get().state

    /**
     * The wallet's address as the screens must show it; texts are compared exactly, so its mixed
     * case matters, and the peer's session must list it as its only account.
     */
    private val treasuryEthAddress = "0x4E7d2C1b9A0f3e8D5c6B2a1F0e9D8c7B6a5F4e3D"

    /** Settles until the condition holds: the DApp's messages come through the bridge on their own threads. */
    private fun AppDriver.settleUntil(what: String, condition: () -> Boolean): AppDriver {
        // The deadline comes from the wall clock, not the looper. The failure message names the
        // current screen and its texts, to show where the flow stopped.
        val end = System.currentTimeMillis() + 15000
        // The condition is tested before the first settle, so a condition that already holds
        // returns at once without settling.
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what on $current: ${texts()}" }
            settle(500)
        }
        return this
    }

    private fun openWalletTab(): AppDriver {
        // Signs in as the seeded user, then taps the enter button on the first row of the first
        // list to reach the screen holding the wallet tab; the !! throws if that row has no such
        // button.
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        DualListBinding.bind(driver.contentView()).firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
        return driver.settle()
    }

    /**
     * single() throws unless exactly one WalletFragment is attached, and the cast throws if the
     * current screen is not an AppCompatActivity.
     */
    private fun walletTab(driver: AppDriver) = AvatarRefreshBinding.bind(
        (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single().requireView()
    )

    /** Taps the wallet tab's scan button and lets the camera read text. */
    private fun scan(driver: AppDriver, text: String) {
        // The tab's icon is the scan button. After the settle the scanner must be on top, or the
        // cast below throws.
        walletTab(driver).icon.performClick()
        driver.settle()
        val scanner = driver.current as WalletConnectScanQRCodeActivity
        // Calls the scanner's callback directly with a QR result holding only the text. The raw
        // bytes, points and source image are null, so no camera is involved.
        scanner.barcodeCallback.barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))
        driver.settle()
    }

    @Test
    fun scanningADappsCodePairsAndAsksToConnectAWallet() {
        val dapp = DappPeer()
        val driver = openWalletTab()
        scan(driver, dapp.pair())

        driver.settleUntil("the connect screen") { driver.current is WalletConnectDAppActivity }
        // A second, separate wait: the connect screen can be up before the address is filled in.
        driver.settleUntil("the wallet's address") { treasuryEthAddress in driver.texts() }
        // The DApp as it introduced itself, the chain's network, and Treasury's address on it.
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Harbor Swap", "https://swap.harbor.test", "ETH", "Treasury")))
        // The DApp waits for the wallet's answer.
        assertEquals(null, dapp.session.approved)
    }

    /** Pairs with the DApp from the wallet tab and approves it with Treasury, ending on the connected DApp's detail. */
    private fun connect(dapp: DappPeer): AppDriver {
        val driver = openWalletTab()
        scan(driver, dapp.pair())
        // Both conditions sit in one wait, so the tap lands only once the address is on the
        // connect screen.
        driver.settleUntil("the wallet's address") { driver.current is WalletConnectDAppActivity && treasuryEthAddress in driver.texts() }
        // The primary button approves; the wait after it ends on the connected DApp's detail
        // screen.
        DetailBinding.bind(driver.contentView()).primaryButton.performClick()
        return driver.settleUntil("the connected DApp") { driver.current is WalletConnectDAppDetailActivity }
    }

    @Test
    fun approvingTheSessionSharesTheWalletsAddressWithTheDapp() {
        val dapp = DappPeer()
        val driver = connect(dapp)
        // connect returns once the app shows the detail, but the approval reaches the peer through
        // the bridge later, so its session is awaited on its own.
        driver.settleUntil("the DApp's session") { dapp.session.approved != null }

        assertEquals(true, dapp.session.approved)
        assertEquals(listOf(treasuryEthAddress), dapp.session.accounts)
        assertEquals(1L, dapp.session.chainId)
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Harbor Swap", "Treasury", treasuryEthAddress, "ETH")))
    }

    @Test
    fun disconnectingFromTheMainScreensButtonEndsTheSession() {
        val dapp = DappPeer()
        val driver = connect(dapp)
        // Going back keeps the session open; the main screen then offers a button for the
        // connected DApp.
        driver.back()
        assertTrue(driver.current is MainActivity)
        val main = MainActivityBinding.bind(driver.contentView())
        assertTrue(main.sflWalletConnectBtn.isShown)

        // The button reopens the DApp's detail, where disconnecting must reach the peer and set
        // its session's closed flag.
        main.sflWalletConnectBtn.performClick()
        driver.settle()
        assertTrue(driver.texts().containsAll(listOf("Harbor Swap", "Treasury", treasuryEthAddress)))
        WalletConnectDAppDetailBinding.bind(driver.contentView()).disconnectButton.performClick()
        driver.settleUntil("the DApp to hear of it") { dapp.session.closed }

        // Back on the main screen the button is hidden again, since no DApp is connected.
        assertTrue(driver.current is MainActivity)
        assertFalse(MainActivityBinding.bind(driver.contentView()).sflWalletConnectBtn.isShown)
    }

    @Test
    fun aDappsTransactionIsSubmittedForApproval() {
        val dapp = DappPeer()
        val driver = connect(dapp)
        // Waits for true rather than non-null, so nothing is sent on a session the wallet refused.
        driver.settleUntil("the DApp's session") { dapp.session.approved == true }
        // Counted before the request, so the check below sees exactly one new approval whatever
        // the state already held.
        val approvals = state.approvals.size

        // 0.5 ETH to the DApp's pool.
        dapp.sendTransaction("0x66f820a414680B5bcda5eECA5dea238543F42054", "0x8388071ae9a9cb2", gas = "0x5208", gasPrice = "0x3b9aca00")
        driver.settleUntil("the transaction request") { driver.current is WalletConnectDAppTXDetailActivity }
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Harbor Swap", "Treasury", treasuryEthAddress, "0x66f820a414680B5bcda5eECA5dea238543F42054")))

        WalletConnectDAppTxDetailBinding.bind(driver.contentView()).approveButton.performClick()
        driver.settle()
        // The approve tap leads to code entry for the REQUEST_TX_FROM_DAPP step; the TOTP code is
        // computed from the seeded secret at the moment of entry.
        enterCodes(driver, "REQUEST_TX_FROM_DAPP", Totp.code(StandInState.SEEDED_AUTHENTICATOR_SECRET))
        driver.settleUntil("the submitted status") { driver.current is WalletConnectTXSubmitStatusActivity }

        // A request of Northwind that Carol, its approver, decides on.
        assertEquals(approvals + 1, state.approvals.size)
        // The newest approval is the one just added. Type, status, initiator, amount and the
        // DApp's name from dappInfo are compared as one list, so a failure shows all five at once.
        val request = state.approvals.last()
        assertEquals(listOf("defi", "processing", "10001", "0.5", "Harbor Swap"),
            listOf(request.type, request.status, request.initiatorId, request.content["amount"], (request.content["dappInfo"] as Map<*, *>)["dappName"]))
        assertEquals(listOf("10003"), request.approvers.map { it.userId })
        // single() also proves the flow made exactly one DApp order, and the status screen must
        // carry that order's view id.
        val order = state.dappOrders.single()
        assertEquals(order.orderViewId, (driver.current as WalletConnectTXSubmitStatusActivity).orderViewId)
        assertEquals("40001", order.walletId)

        // Order details opens that order as the stand-in holds it.
        StepButtonBinding.bind(driver.contentView()).actionButton.performClick()
        // Waiting on the DApp's name as well as the screen type keeps the texts from being read
        // before the order is shown.
        driver.settleUntil("the order's detail") { driver.current is OrderDetailActivity && "Harbor Swap" in driver.texts() }
        // The fee works out as 21,000 × 10^9 wei = 2.1 × 10^13 wei, which over 10^18 wei per ETH
        // is 0.000021. The labels come from resources, so the check follows the app's strings.
        val detail = driver.texts()
        val screen = driver.current!!
        // Its amount and coin, the network fee (21,000 gas at 1 gwei), its status and Alice's cancel, as she raised it.
        assertTrue(detail.toString(), detail.containsAll(listOf("0.50", "ETH", "0.000021", "Treasury", "swap.harbor.test",
            screen.getString(R.string.approval_in_progress), screen.getString(R.string.cancel_request))))
    }

    @Test
    fun aTransactionOfMoreWeiThanALongHoldsShowsItsAmount() {
        val dapp = DappPeer()
        val driver = connect(dapp)
        driver.settleUntil("the DApp's session") { dapp.session.approved == true }

        // 12 ETH is 12 * 10^18 wei, past the largest Long.
        dapp.sendTransaction("0x66f820a414680B5bcda5eECA5dea238543F42054", "0xe724efa22482d89d", gas = "0x5208", gasPrice = "0x3b9aca00")
        driver.settleUntil("the transaction request") { driver.current is WalletConnectDAppTXDetailActivity }
        // Long.MAX_VALUE is about 9.22 × 10^18, so the amount overflows Long; the detail must
        // still show the whole value, as 12 with no decimals.
        assertEquals("12", WalletConnectDAppTxDetailBinding.bind(driver.contentView()).amount.text.toString())
    }

    @Test
    fun aCodeThatIsNoPairingAndADappOffTheListGoNoFurther() {
        val driver = openWalletTab()
        // A plain URL is no pairing string: the scan is refused with the invalid-code toast, and
        // the app stays on the main screen, so the same driver can scan again.
        scan(driver, "https://swap.harbor.test/pool")
        assertEquals(driver.current!!.getString(R.string.dialog_toast_scan_invalid_qr_code), ShadowToast.getTextOfLatestToast())
        assertTrue(driver.current is MainActivity)

        val dapp = DappPeer(name = "Tide Lend", url = "https://lend.tide.test")
        scan(driver, dapp.pair())
        // A peer off the supported list reaches the connecting screen, which lists the supported
        // DApps, including the default peer's name.
        driver.settleUntil("the unsupported DApp") {
            driver.current is WalletConnectConnectingActivity && "Harbor Swap" in driver.texts()
        }
        // The supported DApps are listed; the wallet never answers the DApp.
        assertTrue(driver.texts().containsAll(listOf(driver.current!!.getString(R.string.walletconnected_unsupported_dapp_title), "Tide Lend")))
        // approved stays null: the wallet neither approves nor rejects this pairing.
        assertEquals(null, dapp.session.approved)
    }

    @Test
    fun theScanButtonIsHiddenFromARoleThatMayNotConnect() {
        // Alice audits Harbor Trust, and an auditor may not connect DApps.
        state.invitations += StandInState.Invitation("30009", "20002", "10001", "accepted", "auditor")
        state.wallets += StandInState.Wallet("40009", "20002", "Reserve", false, mutableMapOf("ETH" to "1"))
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        val lists = DualListBinding.bind(driver.contentView())
        // Searches both lists for the row naming the company. It takes the company button or,
        // failing that, the invitation button, and clicks the first one that is visible.
        listOf(lists.firstList, lists.secondList).flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .filter { "Harbor Trust LLC" in ApprovalDriving.texts(it) }
            .mapNotNull { it.findViewById<View>(R.id.bt_company_info_enter) ?: it.findViewById(R.id.btnInviteEnter) }
            .first { it.visibility == View.VISIBLE }.performClick()
        driver.settle()
        // GONE, not just INVISIBLE: the scan button takes no room on the tab.
        assertEquals(View.GONE, walletTab(driver).icon.visibility)
    }
}
