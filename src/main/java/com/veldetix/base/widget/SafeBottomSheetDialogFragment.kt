/*
 * Bottom sheet that calls super.dismiss() only while fragmentManager is non-null, and logs a
 * warning instead of dismissing when the fragment is not attached to one.
 */
package com.veldetix.base.widget

import app.status.isNotNull
import app.logging.Logger
import com.binance.android.uikit.dialog.BaseBottomSheetDialogFragment

class SafeBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    val TAG = "SafeBottomSheetDialogFragment"

    override fun dismiss() {
        if (fragmentManager.isNotNull()) {
            super.dismiss()
        } else {
            Logger.w(TAG, "dismiss: $this not associated with a fragment manager.")
        }
    }
}
