/*
 * Shows a mixed list of group titles and assets in a RecyclerView. getItemViewType maps each
 * AssetListItem subtype to a ViewType ordinal, and create inflates the holder for that ordinal.
 * onBindViewHolder then casts the holder back by the item's subtype, so these three mappings must
 * stay in step.
 */
package wallet.assets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.DataListAdapter
import app.ui.binding.AssetItemBinding
import app.ui.binding.TextOnlyBinding

class AssetListAdapter : DataListAdapter<AssetListItem>() {

    enum class ViewType {
        TITLE, ASSET,
    }

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Any ordinal other than TITLE gets an asset row, so a ViewType added later would fall
        // into the else branch.
        return when (viewType) {
            ViewType.TITLE.ordinal -> {
                val binding = TextOnlyBinding.inflate(layoutInflater, parent, false)
                TitleViewHolder(binding)
            }
            else -> {
                val binding = AssetItemBinding.inflate(layoutInflater, parent, false)
                AssetViewHolder(binding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (itemDataList[position]) {
            is AssetListItem.GroupTitle -> ViewType.TITLE.ordinal
            is AssetListItem.Asset -> ViewType.ASSET.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val itemData = itemDataList[position]
        // Each cast assumes that getItemViewType gave this position the matching ordinal; a
        // mismatch throws ClassCastException.
        when (itemData) {
            is AssetListItem.GroupTitle -> (holder as TitleViewHolder).bind(itemData.text)
            is AssetListItem.Asset -> (holder as AssetViewHolder).bind(itemData.asset)
        }
    }

}
