/*
 * Forwards to ToastUtils.showToast with a short duration, so its null and blank rules apply.
 */
package toast

import android.content.Context

/** Toasts as Context extensions, for use inside with(ToastUtil) { ... }. */
object ToastUtil {
    fun Context.showToast(message: String?) {
        ToastUtils.showToast(this, message)
    }
}
