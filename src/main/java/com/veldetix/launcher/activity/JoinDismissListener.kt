/*
 * Button listener for the join-company notice: both the OK and cancel clicks simply dismiss the
 * dialog passed in.
 */
package com.veldetix.launcher.activity

import android.view.View
import com.base.ui.widget.dialog.AlertDialogBtnClickListener
import com.base.ui.widget.dialog.CommonAlertDialog

class JoinDismissListener(private val dialog: CommonAlertDialog) : AlertDialogBtnClickListener {
    override fun onCancelClick(view: View) {
        dialog.dismiss()
    }

    override fun onOkClick(view: View) {
        dialog.dismiss()
    }
}
