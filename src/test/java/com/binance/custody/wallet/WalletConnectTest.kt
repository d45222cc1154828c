package com.binance.custody.wallet

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.start.AppDriver
import app.ui.binding.AvatarRefreshBinding
import app.ui.binding.DualListBinding
import com.binance.custody.R
import com.binance.custody.launcher.activity.WalletConnectScanQRCodeActivity
import com.binance.custody.launcher.fragment.WalletFragment
import com.binance.custody.wallet.activity.WalletConnectDAppActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.DappPeer
import standin.StandInServer
import standin.StandInState.Companion.SEEDED_EMAIL

/** J74 to J77: a DApp pairs with a wallet over WalletConnect, is approved, asks for a transaction and is disconnected. */
@RunWith(RobolectricTestRunner::class)
class WalletConnectTest {

    private val state = StandInServer.get().state

    /** Settles until the condition holds: the DApp's messages come through the bridge on their own threads. */
    private fun AppDriver.settleUntil(what: String, condition: () -> Boolean): AppDriver {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what on $current: ${texts()}" }
            settle(500)
        }
        return this
    }

    private fun openWalletTab(): AppDriver {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        DualListBinding.bind(driver.contentView()).firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
        return driver.settle()
    }

    private fun walletTab(driver: AppDriver) = AvatarRefreshBinding.bind(
        (driver.current as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single().requireView()
    )

    /** Taps the wallet tab's scan button and lets the camera read text. */
    private fun scan(driver: AppDriver, text: String) {
        walletTab(driver).icon.performClick()
        driver.settle()
        val scanner = driver.current as WalletConnectScanQRCodeActivity
        scanner.barcodeCallback.barcodeResult(BarcodeResult(Result(text, null, null, BarcodeFormat.QR_CODE), null))
        driver.settle()
    }

    @Test
    fun scanningADappsCodePairsAndAsksToConnectAWallet() {
        val dapp = DappPeer()
        val driver = openWalletTab()
        scan(driver, dapp.pair())

        driver.settleUntil("the connect screen") { driver.current is WalletConnectDAppActivity }
        driver.settleUntil("the wallet's address") { "0x4E7d2C1b9A0f3e8D5c6B2a1F0e9D8c7B6a5F4e3D" in driver.texts() }
        // The DApp as it introduced itself, the chain's network, and Treasury's address on it.
        assertTrue(driver.texts().toString(), driver.texts().containsAll(listOf("Harbor Swap", "https://swap.harbor.test", "ETH", "Treasury")))
        // The DApp waits for the wallet's answer.
        assertEquals(null, dapp.session.approved)
    }
}
