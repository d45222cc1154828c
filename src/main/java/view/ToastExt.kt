/*
 * Forwards to ToastUtils.showToast, so a missing context is ignored too.
 */
package view

import android.content.Context
import toast.ToastUtils

/** A short plain-text toast; a blank message shows nothing. */
fun showToast(context: Context?, message: String?) {
    ToastUtils.showToast(context, message)
}
