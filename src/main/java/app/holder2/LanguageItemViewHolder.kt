/*
 * Fills one CardBinding row for a language choice. The badge shows only when LanguageManager
 * reports this language as the current one, the caption shows its display name, and a tap passes
 * the language on.
 */
package app.holder2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.locale.LanguageBean
import app.locale.LanguageManager
import app.ui.binding.CardBinding

class LanguageItemViewHolder(val binding: CardBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindView(data: LanguageBean, onItemClick: ((LanguageBean) -> Unit)?) {
        // Mark the language that is currently selected
        if (LanguageManager.instance.checkCurrentLanguage(data)) {
            binding.badge.visibility = View.VISIBLE
        } else {
            binding.badge.visibility = View.GONE
        }
        binding.caption.text = data.displayName
        // With a null callback, taps do nothing.
        binding.content.setOnClickListener { onItemClick?.invoke(data) }
    }
}
