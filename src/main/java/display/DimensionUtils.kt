/*
 * Divides by the system density, so on a 2.0 display 30 px is 15 dp.
 */
package display

import android.content.res.Resources

/** Converts screen pixels to density-independent pixels at the system's density. */
object DimensionUtils {
    fun getPxToDp(px: Float): Float = px / Resources.getSystem().displayMetrics.density
}
