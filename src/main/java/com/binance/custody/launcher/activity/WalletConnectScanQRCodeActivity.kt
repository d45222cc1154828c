package com.binance.custody.launcher.activity

import com.journeyapps.barcodescanner.CaptureActivity

/**
 * The camera screen the wallet tab opens to scan a WalletConnect QR code; the scanned text goes
 * back to the caller through the scan contract's result.
 */
class WalletConnectScanQRCodeActivity : CaptureActivity()
