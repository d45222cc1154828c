/*
 * Fills one whitelist row with its label, symbol, icon and address, plus an optional network and
 * tag, and routes taps on the container to the callback.
 */
package app.holder2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.status.safetyLoad
import app.ui.binding.WhitelistItemBinding as TokenItemBinding
import whitelist.WhiteListInfo

class TokenItemViewHolder(val binding: TokenItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindView(data: WhiteListInfo, onItemClick: ((WhiteListInfo) -> Unit)?) {
        binding.label.text = data.label
        binding.symbol.text = data.symbol
        binding.icon.safetyLoad(data.iconUrl)
        // The network and tag views are hidden when their value is null or empty, so the layout
        // leaves no blank space for them.
        binding.tvNetwork.visibility = if (data.network.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvNetwork.text = data.network
        binding.address.text = data.address
        binding.tvUserTags.visibility = if (data.tag.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvUserTags.text = data.tag
        binding.container.setOnClickListener { onItemClick?.invoke(data) }
    }
}
