/*
 * Immutable settings for one tab: label, text sizes, optional tips text, selected and normal
 * colors as ARGB ints, and flags.
 */
package app.tabs

import androidx.annotation.ColorInt

data class TabItem(
        val text: String,
        val textSize: Float,
        val tipsText: String?,
        @ColorInt val selectedColor: Int,
        @ColorInt val normalColor: Int,
        val tipsShowAways: Boolean,
        val selectedTextSize: Float = 0f,
        val textGravityCenterAways: Boolean = true
) {
    /**
     * Prints the name BNCTab instead of TabItem, while equals, hashCode and copy still use all
     * eight fields.
     */
    override fun toString(): String {
        return "BNCTab(text=$text, textSize=$textSize, tipsText=$tipsText, selectedColor=$selectedColor, " +
                "normalColor=$normalColor, tipsShowAways=$tipsShowAways, selectedTextSize=$selectedTextSize, " +
                "textGravityCenterAways=$textGravityCenterAways)"
    }
}
