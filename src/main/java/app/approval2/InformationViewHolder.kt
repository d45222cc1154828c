/*
 * Binds an information row: its text, an optional icon, and a tap action on that icon.
 */
package app.approval2

import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import ui.recycler.BaseViewHolder
import app.ui.binding.ImageTextBinding2

class InformationViewHolder(
    private val binding: ImageTextBinding2
) : BaseViewHolder(binding) {
    fun bind(
        text: String,
        @DrawableRes iconId: Int? = null,
        onActionClick: (() -> Unit)? = null
    ) = binding.run {
        this.text.text = text
        if (iconId != null) {
            image.setImageResource(iconId)
        }
        // The image shows only when an action is given, so an icon without an action stays hidden.
        // When iconId is null, the image keeps whatever resource it already had.
        image.isGone = onActionClick == null
        if (onActionClick != null) {
            image.setOnClickListener {
                onActionClick()
            }
        }
    }
}
