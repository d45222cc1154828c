/*
 * Blends two ARGB colors by moving each channel linearly from its start value to its end value by
 * the given fraction.
 */
package ui.tablayout

object ColorBlender {
    fun eval(fraction: Float, startColor: Int, endColor: Int): Int {
        val startR = 255 and (startColor shr 16)
        val startB = 255 and startColor shr 0
        val startG = 255 and (startColor shr 8)
        val startA = 255 and (startColor shr 24)

        val endR = 255 and (endColor shr 16)
        val endB = 255 and endColor shr 0
        val endG = 255 and (endColor shr 8)
        val endA = 255 and (endColor shr 24)

        return ((startA + ((endA - startA) * fraction).toInt()) shl 24) or
                ((startR + ((endR - startR) * fraction).toInt()) shl 16) or
                ((startG + ((endG - startG) * fraction).toInt()) shl 8) or
                // Each channel is truncated toward zero; blending 0xFF000000 to 0xFFFFFFFF at 0.5
                // gives 0xFF7F7F7F.
                startB + (fraction * (endB - startB)).toInt()
    }
}
