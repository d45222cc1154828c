/*
 * Scans one QR code and returns it to the launching screen through the activity result. The layout
 * is inflated into a view binding, and the barcode view takes its settings from the launching
 * intent and decodes a single code. The callback then packs the code's text and format into a
 * result intent and finishes. The camera preview follows the activity's resume and pause, and the
 * cancel button ends the screen with a cancelled result.
 */
package com.binance.custody.launcher.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.hilt.WalletConnectScanQRCodeBaseActivity
import app.ui.binding.ScannerBinding
import com.binance.custody.R
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.google.zxing.client.android.Intents

/**
 * The camera screen the wallet tab opens to scan a WalletConnect QR code. It decodes one code with
 * the formats the scan options name and hands its text back to the caller as the scan contract
 * reads a result; cancel goes back with nothing.
 */
class WalletConnectScanQRCodeActivity : WalletConnectScanQRCodeBaseActivity() {

    override var layoutResId = R.layout.scanner
    /**
     * Assigned in createViewDelegate; setUpViews, onResume and onPause throw
     * UninitializedPropertyAccessException if they touch it before that.
     */
    private lateinit var binding: ScannerBinding

    /** Called with the first code the camera decodes. */
    val barcodeCallback = BarcodeCallback { result: BarcodeResult ->
        val data = Intent(Intents.Scan.ACTION)
            .putExtra(Intents.Scan.RESULT, result.text)
            .putExtra(Intents.Scan.RESULT_FORMAT, result.barcodeFormat.toString())
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun createViewDelegate(): View {
        binding = ScannerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        binding.barcodeView.initializeFromIntent(intent)
        binding.cancelButton.setOnClickListener { onBackClicked(this, it) }
        // Decoding is single-shot, so the callback fires at most once and the result is set and
        // finish called only one time.
        binding.barcodeView.decodeSingle(barcodeCallback)
    }

    override fun onResume() {
        super.onResume()
        binding.barcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.barcodeView.pause()
    }

    companion object {
        @JvmStatic
        fun onBackClicked(activity: WalletConnectScanQRCodeActivity, view: View) {
            // No data intent goes with the cancel, so the caller gets an empty cancelled result.
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
    }
}
