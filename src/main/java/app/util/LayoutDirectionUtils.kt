/*
 * Answers whether the default locale reads right to left, without needing a view or a context.
 */
package app.util

import android.text.TextUtils
import android.view.View
import java.util.Locale

object LayoutDirectionUtils {
    /**
     * Follows the default locale, not a view's resolved direction, so it needs no context; an
     * app-wide language switch must update the default locale for this to follow it.
     */
    @JvmStatic
    fun isRtl(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}
