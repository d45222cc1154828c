/*
 * Callback pair for an alert's cancel and OK buttons, each receiving the clicked view.
 */
package app.alert

import android.view.View

interface AlertClickListener {
    fun onCancelClick(v: View)
    fun onOkClick(v: View)
}
