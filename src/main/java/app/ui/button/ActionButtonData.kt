/*
 * Describes one button: its label, style, enabled flag and click handler, which defaults to an
 * enabled ButtonType.button.
 */
package app.ui.button

import android.view.View
import com.binance.android.uikit.button.BNCButton

data class ActionButtonData(
    val text: String,
    val type: BNCButton.ButtonType = BNCButton.ButtonType.button,
    val isEnabled: Boolean = true,
    val callback: (View) -> Unit,
)
