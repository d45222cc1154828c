/*
 * Binds a DappInfo entry to a row with its name, URL and an icon loaded from iconUrl through
 * ImageLoader.
 */
package app.holder

import androidx.recyclerview.widget.RecyclerView
import app.imageloader.ImageLoader
import app.ui.binding.ItemWalletSummaryBinding
import bean.DappInfoBean as DappInfo

/**
 * Open so subclasses can override bindView.
 */
open class UrlItemViewHolder(val binding: ItemWalletSummaryBinding) : RecyclerView.ViewHolder(binding.rootView) {

    open fun bindView(data: DappInfo) {
        binding.title.text = data.name
        binding.url.text = data.url

        ImageLoader.load(binding.icon, data.iconUrl)
    }

}
