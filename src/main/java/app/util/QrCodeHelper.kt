/*
 * Builds QR code bitmaps with zxing. Both public calls share draw, which encodes the content as
 * UTF-8 with a one-module quiet zone and copies the module matrix into an ARGB bitmap. The logo
 * variant draws over that bitmap afterwards.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/** Draws QR codes for addresses the user shares, with zxing's encoder. */
object QrCodeHelper {

    /** A black-on-white square QR code of [size] pixels for [content]. */
    fun createQRCode(content: String, size: Int): Bitmap = draw(content, size, ErrorCorrectionLevel.M)

    /**
     * The same code with [logo] drawn over its middle fifth; it is encoded at the highest error
     * correction so the covered modules still read.
     */
    fun createQRCodeWithLogo(content: String, size: Int, logo: Bitmap): Bitmap {
        val bitmap = draw(content, size, ErrorCorrectionLevel.H)
        // Example: size 500 gives a 100-pixel logo square from 200 to 300 on both axes. The whole
        // logo is scaled into that square.
        val logoSize = size / 5
        val left = (size - logoSize) / 2
        Canvas(bitmap).drawBitmap(logo, null, Rect(left, left, left + logoSize, left + logoSize), null)
        return bitmap
    }

    private fun draw(content: String, size: Int, level: ErrorCorrectionLevel): Bitmap {
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to "UTF-8",
            EncodeHintType.ERROR_CORRECTION to level,
            EncodeHintType.MARGIN to 1
        )
        // The writer scales the modules to fill the requested size, so the matrix is read below as
        // size by size.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        // The index is laid out row by row: for size 500, i = 501 is column 1 of row 1.
        val pixels = IntArray(size * size) { i -> if (matrix.get(i % size, i / size)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, size, 0, 0, size, size) }
    }
}
