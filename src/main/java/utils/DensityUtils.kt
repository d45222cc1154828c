/*
 * Converts dp to whole pixels; at density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
 */
package utils

import android.content.Context

object DensityUtils {
    /**
     * Uses the given context's density, so a per-context density override is honoured. Adding
     * 0.5f rounds half up for non-negative input.
     */
    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
