package view

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner

/**
 * The view interface of the MVP architecture.
 * It represents the base operation of most views.
 */
 interface BaseView : LifecycleOwner {
    /**
     * Defaults to null, so callers must handle a missing context unless an implementation
     * overrides it.
     */
    val ctx: Context?
        get() = null
    //region View set operation
    /**
     * Show progress dialog.
     */
    fun showProgressDialog(force: Boolean = true)

    /**
     * Hide progress dialog.
     */
    fun hideProgressDialog(force:Boolean = false)

    /**
     * Show error message.
     */
    fun handleThrowable(throwable: Throwable)

    /**
     * Show success message.
     */
    fun showSuccessToast(resId: Int)

    fun showSnackBar(view: View?, message: String?)

    /**
     * delay is passed through unchanged; isLong selects the longer toast duration.
     */
    fun showToast(message: String?, isLong: Boolean = false, delay: Int = 0)

    /**
     * args is nullable, so implementations must accept a call with no format arguments.
     */
    fun showToast(resId: Int, args: Any?, delay: Int = 0)

    fun exit()
    //endregion

    //region View Action
    fun broadCast(intent: Intent)

    fun broadCast(action: String)
    //endregion
}
