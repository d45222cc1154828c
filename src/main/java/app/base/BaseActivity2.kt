/*
 * Adds shared toast and confirmation-dialog helpers on top of BaseActivity, and overrides its tag,
 * success toast, work and handleThrowable hooks. Both dialog helpers build an OkDialog with the
 * same medium size, 4dp button corners, vertical buttons and centred text, then show it at once.
 * Confirming runs the caller's callback and then dismisses. Cancelling only dismisses, so the
 * callback never runs.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import app.alert.DialogSize
import app.alert.OkDialog
import app.alert.Orientation
import app.alert.TextAlignment
import toast.ToastHelper
import com.veldetix.base.R

abstract class BaseActivity2 : BaseActivity() {
    /**
     * Uses the runtime class, so each subclass reports its own simple name, not BaseActivity2.
     */
    override var tag: String? = this@BaseActivity2.javaClass.simpleName

    /**
     * Passes no icon argument, unlike showFailureToast, which adds the fail drawable.
     */
    override fun showSuccessToast(@StringRes stringResId: Int) {
        ToastHelper.createAndShowTextTopIcon(this, getString(stringResId))
    }

    /**
     * A no-op body, so subclasses that don't override work do nothing with the bundle.
     */
    override fun work(bundle: Bundle?) {

    }

    fun showFailureToast(@StringRes stringResId: Int) {
        ToastHelper.createAndShowTextTopIcon(
            this, getString(stringResId),
            R.drawable.uikit_toast_ic_fail
        )
    }

    /**
     * Empty, so throwables handed here are dropped unless a subclass overrides this.
     */
    override fun handleThrowable(e: Throwable) {
    }

    fun showCancelRequestDialog(
        callback: () -> Unit
    ) {
        val okDialog = OkDialog(
            this@BaseActivity2, this@BaseActivity2.getString(R.string.cancel_request_dialog_des),
            R.drawable.ic_general_warning, DialogSize.MEDIUM
        ).apply {
            setHeader(this@BaseActivity2.getString(R.string.cancel_request))
            setBtnTexts(
                this@BaseActivity2.getString(R.string.confirm),
                this@BaseActivity2.getString(R.string.not_now)
            )
            setButtonCorners(this@BaseActivity2.resources.getDimension(R.dimen.dp_4))
            setButtonOrientation(Orientation.VERTICAL)
            setTextAlignment(TextAlignment.CENTER)
            setDialogBtnClickListener(object : OkDialog.ButtonClickListener {
                override fun onCancelClick(view: View) {
                    dismiss()
                }

                // The callback runs before dismiss, so if it throws, the dialog stays open.
                override fun onOkClick(view: View) {
                    callback()
                    dismiss()
                }
            })
        }
        okDialog.show()
    }

    /**
     * Same setup as showCancelRequestDialog; only the message, icon, header and second button
     * label differ.
     */
    fun showRejectDialog(
        callback: () -> Unit
    ) {
        val okDialog = OkDialog(
            this@BaseActivity2, this@BaseActivity2.getString(R.string.reject_request_dialog_des),
            R.drawable.document_error, DialogSize.MEDIUM
        ).apply {
            setHeader(this@BaseActivity2.getString(R.string.reject_request))
            setBtnTexts(
                this@BaseActivity2.getString(R.string.confirm),
                this@BaseActivity2.getString(R.string.cancel)
            )
            setButtonCorners(this@BaseActivity2.resources.getDimension(R.dimen.dp_4))
            setButtonOrientation(Orientation.VERTICAL)
            setTextAlignment(TextAlignment.CENTER)
            setDialogBtnClickListener(object : OkDialog.ButtonClickListener {
                override fun onCancelClick(view: View) {
                    dismiss()
                }

                override fun onOkClick(view: View) {
                    callback()
                    dismiss()
                }
            })
        }
        okDialog.show()
    }
}
