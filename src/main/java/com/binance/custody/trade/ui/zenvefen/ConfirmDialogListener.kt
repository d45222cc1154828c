/*
 * Button handler for an OkDialog: cancel only dismisses, while OK first calls the fragment's
 * showConfirmDialog and then dismisses.
 */
package com.binance.custody.trade.ui.zenvefen

import android.view.View
import app.alert.OkDialog

class ConfirmDialogListener(private val dialog: OkDialog, private val fragment: ZenveFenFragment) : OkDialog.ButtonClickListener {
    override fun onCancelClick(view: View) {
        dialog.dismiss()
    }

    override fun onOkClick(view: View) {
        fragment.showConfirmDialog()
        dialog.dismiss()
    }
}
