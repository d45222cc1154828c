/*
 * Unit conversions that use the system display density, not a given context's, and round half up.
 */
package app.captcha2

import android.content.Context
import android.content.res.Resources

class DisplayUtils {
  companion object {
    fun px2dp(pxValue: Float): Int {
      val scale = Resources.getSystem().displayMetrics.density
      // For example, with density 2.75, 100 px gives 36.36 + 0.5, truncated to 36.
      return (pxValue / scale + 0.5f).toInt()
    }

    fun dp2px(dipValue: Float): Int {
      val scale = Resources.getSystem().displayMetrics.density
      // For example, with density 2.75, 16 dp gives 44 + 0.5, truncated to 44.
      return (dipValue * scale + 0.5f).toInt()
    }

    fun getScreenWidth(context: Context): Int {
      return context.resources.displayMetrics.widthPixels
    }
  }
}
