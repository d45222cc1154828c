/*
 * Clears only the underline flag on the paint; colour and the rest of the draw state stay as other
 * spans set them.
 */
package com.veldetix.base.widget

import android.text.TextPaint
import android.text.style.UnderlineSpan

/**
 * Set over a ClickableSpan's range to take away the underline that ClickableSpan draws, while the
 * link stays clickable.
 */
class NoUnderlineSpan : UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
