/*
 * Shows a mixed list of information rows and approver rows in a RecyclerView. getItemViewType maps
 * each ListItem subtype to a ViewType ordinal. create turns that ordinal back into the matching
 * holder with its inflated binding. onBindViewHolder casts the item at the position to that same
 * subtype and passes its fields to the holder.
 */
package app.approval2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.DataListAdapter
import app.ui.binding.ImageTextBinding2
import app.ui.binding.ItemApproverBinding

class ApprovalAdapter : DataListAdapter<ListItem>() {

    enum class ViewType {
        INFORMATION,
        APPROVER
    }

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Indexes values() by the ordinal from getItemViewType, so the two stay in step if the
        // enum is reordered; any other viewType int throws.
        when (ViewType.values()[viewType]) {
            ViewType.INFORMATION -> return InformationViewHolder(
                ImageTextBinding2.inflate(layoutInflater, parent, false)
            )
            ViewType.APPROVER -> return ApproverViewHolder(
                ItemApproverBinding.inflate(layoutInflater, parent, false)
            )
        }
    }

    override fun getItemViewType(index: Int) = when (itemDataList[index]) {
        is ListItem.Information -> ViewType.INFORMATION
        is ListItem.Approver -> ViewType.APPROVER
    }.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder) {
            is InformationViewHolder -> {
                // The cast holds because the holder type was chosen from this same item's subtype.
                val (text, iconId, onActionClick) = itemDataList[position] as ListItem.Information
                holder.bind(text, iconId, onActionClick)
            }
            is ApproverViewHolder -> {
                val (user) = itemDataList[position] as ListItem.Approver
                holder.bind(user)
            }
        }
    }
}
