/*
 * Handles one clickable run of text: updateDrawState sets the paint's colour and underline each
 * time the text is drawn, and a tap runs the action with no arguments.
 */
package span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A clickable run of text drawn in linkColor, underlined only when asked. The text view needs
 * LinkMovementMethod for the tap to reach onClick.
 */
class TextLinkSpan(
    private val linkColor: Int,
    private val underline: Boolean,
    private val action: () -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) {
        action()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = linkColor
        ds.isUnderlineText = underline
    }
}
