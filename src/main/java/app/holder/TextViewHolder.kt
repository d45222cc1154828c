/*
 * Binds a single text row, with an optional colour resource and an optional semibold font.
 */
package app.holder

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ui.recycler.BaseViewHolder
import app.ui.binding.ConstraintTextBinding

class TextViewHolder(val binding: ConstraintTextBinding): BaseViewHolder(binding) {
    fun bindView(text:String, textColor: Int? = null, bold:Boolean= false) {
        binding.text.text = text

        // textColor is a colour resource id resolved through ContextCompat; null leaves the
        // current colour.
        textColor?.let {
            binding.text.setTextColor(ContextCompat.getColor(context, it))
        }

        // With bold false the typeface is not reset.
        if (bold) {
            binding.text.typeface = ResourcesCompat.getFont(context, R.font.inter_semibold)
        }
    }
}
