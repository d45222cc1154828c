/*
 * Builds and shows the toast at once; isLong picks LENGTH_LONG, otherwise LENGTH_SHORT.
 */
package toast

import android.content.Context
import android.widget.Toast

/** Plain text toasts; a missing context or a blank message shows nothing. */
class ToastUtils {
    companion object {
        fun showToast(context: Context?, message: String?, isLong: Boolean = false) {
            // A message of only whitespace counts as blank.
            if (context == null || message.isNullOrBlank()) return
            Toast.makeText(context, message, if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
        }
    }
}
