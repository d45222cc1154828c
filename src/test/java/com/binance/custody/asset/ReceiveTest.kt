package com.binance.custody.asset

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.start.AppDriver
import app.ui.binding.DualListBinding
import com.binance.custody.R
import com.binance.custody.asset.activity.CoinChooseActivity
import com.binance.custody.asset.activity.ReceiveAssetActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import standin.StandInState.Companion.SEEDED_EMAIL

/** The wallet tab's Receive opens the coin picker, and the picked coin's deposit address with its QR code. */
@RunWith(RobolectricTestRunner::class)
class ReceiveTest {

    @Test
    fun pickingACoinToReceiveShowsTheWalletsDepositAddressAsTextAndQrCode() {
        val driver = AppDriver().signedInAs(SEEDED_EMAIL).launch()
        // Enters the first company listed on the start screen. Each settle lets the activity that
        // a tap opens start and load before the next lookup.
        DualListBinding.bind(driver.contentView()).firstList.getChildAt(0).findViewById<View>(R.id.bt_company_info_enter)!!.performClick()
        driver.settle()
        // The wallet card's Receive.
        driver.current!!.findViewById<View>(R.id.title_text)!!.performClick()
        driver.settle()
        assertTrue("ended on ${driver.current}", driver.current is CoinChooseActivity)
        val coins = driver.current!!.findViewById<RecyclerView>(R.id.recycler_view_3)!!
        // Only the list's attached children are read, so all three expected coins must be laid out
        // at once for this to see them.
        val rows = (0 until coins.childCount).map { coins.getChildAt(it) }
        // Each row's first text, in view order, is taken as its symbol.
        assertEquals(listOf("BTC", "ETH", "USDT"), rows.map { it.texts().first() })

        rows.single { it.texts().first() == "ETH" }.performClick()
        driver.settle()

        assertTrue("ended on ${driver.current}", driver.current is ReceiveAssetActivity)
        // single fails if the state holds no ETH address for wallet "40001", or more than one, so
        // the seed must keep exactly one.
        val address = StandInServer.get().state.depositAddresses.single { it.walletId == "40001" && it.symbol == "ETH" }.address
        assertEquals(address, driver.current!!.findViewById<TextView>(R.id.tv_address)!!.text.toString())
        val qr = (driver.current!!.findViewById<ImageView>(R.id.iv_qr_code)!!.drawable as BitmapDrawable).bitmap
        // getPixels fills the array row by row, with a stride equal to the width, which is the
        // ARGB layout RGBLuminanceSource reads.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // HybridBinarizer turns the luminance into black and white for the reader. decode throws
        // when it finds no QR code, which fails the test.
        val scanned = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))))
        assertEquals(address, scanned.text)
    }

    /**
     * Unlike SendTest's helper, this one keeps hidden and blank TextViews. A view that is neither
     * a TextView nor a ViewGroup yields an empty list.
     */
    private fun View.texts(): List<String> =
        if (this is TextView) listOf(text.toString())
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } }.orEmpty()
}
