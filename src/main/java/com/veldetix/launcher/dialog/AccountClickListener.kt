/*
 * Handles a tap on an account row by storing its position as the adapter's selection, then passing
 * that position to the dialog's callback if one is set.
 */
package com.veldetix.launcher.dialog

import android.view.View
import app.adapter2.CollateralAccountAdapter
import ui.recycler.DataListAdapter

class AccountClickListener(
    private val adapter: CollateralAccountAdapter,
    private val dialog: SelectBinanceUIDBottomDialog
): DataListAdapter.ItemClickListener {

    override fun onClicked(
        itemView: View,
        position: Int
    ) {
        adapter.selectedPosition = position
        dialog.onUIDSelectCallback?.invoke(position)
    }
}
