/*
 * Shows approval items as rows: the base DataListAdapter holds the list and its generic binding,
 * create makes one ApprovalItemViewHolder per row, and each bind hands the item, the adapter type
 * and the current click callback to that holder.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.ApprovalItemViewHolder
import app.order.ApprovalItem
import app.ui.binding.ApprovalItemBinding
import ui.recycler.DataListAdapter

/**
 * Rows of approval items. The adapter type is "approval" for items waiting on me (the row then
 * names the initiator) or "request" for my own requests.
 */
class ApprovalAdapter(private val adapterType: String) : DataListAdapter<ApprovalItem>() {

    /**
     * Starts as a no-op, so a row tapped before setItemClickCallback does nothing.
     */
    private var itemClickCallback: (ApprovalItem) -> Unit = {}

    /**
     * Takes effect on rows bound afterwards; rows already on screen keep the callback they were
     * bound with.
     */
    fun setItemClickCallback(callback: (ApprovalItem) -> Unit) {
        itemClickCallback = callback
    }

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ApprovalItemViewHolder(ApprovalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Bound after the base class so the row's own click listener replaces the generic one.
        (holder as ApprovalItemViewHolder).bindView(itemDataList[position], adapterType, itemClickCallback)
    }
}
