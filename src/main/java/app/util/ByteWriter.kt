/*
 * Decodes an image file in two passes: one pass reads only the size, and the second decodes at a
 * reduced sample size. If the decoded bitmap is still larger than the bounds, it is scaled once
 * more, and an unreadable file is reported as an IOException.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.IOException

/**
 * Reads an image file into a bitmap no larger than the bounds ImageCompressor asks for.
 */
object ByteWriter {

    /**
     * Decodes with the largest power-of-two sample size that keeps both sides at or above the
     * bounds, then scales down to fit them, keeping the aspect ratio.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun decodeSampled(file: File, maxWidth: Int, maxHeight: Int): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        var sample = 1
        // Example: a 4000x3000 file with 1000x1000 bounds gives sample 2, because a sample of 4
        // would leave a height of 750, below 1000.
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2
        }
        val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IOException("not an image: ${file.name}")
        val scale = minOf(1f, maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        // Continuing the example: about 2000x1500 is decoded, the scale is min(1, 0.5, 0.67) =
        // 0.5, and the result is 1000x750.
        if (scale >= 1f) return bitmap
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
    }
}
