/*
 * Shows a group title string in the message text of the text-only row layout.
 */
package wallet.assets

import ui.recycler.BaseViewHolder
import app.ui.binding.TextOnlyBinding

class TitleViewHolder(
        val binding: TextOnlyBinding
) : BaseViewHolder(binding) {

    fun bind(title: String) {
        binding.messageText.text = title
    }

}
