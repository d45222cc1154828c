/*
 * Shows Tap items in a list, inflating one approval-rule row per item and binding that row's Tap
 * to it.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ApprovalRuleViewHolder
import ui.recycler.DataListAdapter
import app.ui.binding.ApprovalRuleBinding
import app.wallet.beans.Tap
import whitelist.WhiteListInfo

class TaskListAdapter : DataListAdapter<Tap>() {

    var deleteCallback :((WhiteListInfo)->Unit)? = null

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself, and parent is still
     * passed so the layout params resolve.
     */
    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ApprovalRuleViewHolder(
            ApprovalRuleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * The base class binds first. The item is then passed on only when the holder is the row type
     * this adapter creates.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ApprovalRuleViewHolder) {
            holder.bindView(itemDataList[position])
        }
    }
}
