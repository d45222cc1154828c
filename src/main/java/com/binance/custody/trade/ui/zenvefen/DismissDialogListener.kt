/*
 * Button handler that dismisses the given OkDialog on both cancel and OK and takes no other
 * action.
 */
package com.binance.custody.trade.ui.zenvefen

import android.view.View
import app.alert.OkDialog

class DismissDialogListener(private val dialog: OkDialog): OkDialog.ButtonClickListener {
    override fun onCancelClick(view: View) {
        dialog.dismiss()
    }

    override fun onOkClick(view: View) {
        dialog.dismiss()
    }
}
