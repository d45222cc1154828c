/*
 * Converts dp and sp to whole pixels with the given context's display metrics.
 */
package util

import android.content.Context

object ActivityUtils {
    /**
     * Uses the given context's density and rounds half up, so 0.5 dp at density 1 gives 1 px.
     */
    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int {
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Follows the user's font scale, unlike dp2px.
     */
    @JvmStatic
    fun sp2px(context: Context, spValue: Float): Int {
        // At scaledDensity 3.3, 14 sp gives 46.2 + 0.5 = 46.7, which is cut to 46 px.
        return (spValue * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }
}
