/*
 * Binds one approval-process step into a row: its title, a text colour and icon chosen from its
 * StatusColor, a divider unless it is the last step, and a nested list of sub-items shown through
 * ApprovalAdapter. Sub-items marked isCollapsible start hidden. The leftImage toggle is shown only
 * when such items exist; it switches between the full and filtered lists and rotates itself.
 */
package com.binance.custody.launcher.process

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.approval2.ApprovalAdapter
import ui.recycler.BaseViewHolder
import com.binance.elasticexecutor.R
import app.ui.binding.ImagesListBinding
import approval.process.ApprovalProcessItem
import approval.process.ProcessItemDecoration
import app.adapter2.StatusColor as ProcessType

class ApprovalProcessViewHolder(private val binding: ImagesListBinding) :
    BaseViewHolder(binding) {

    private val adapter = ApprovalAdapter()
    private val itemDecoration = ProcessItemDecoration(adapter)
    /**
     * Tells what the next toggle click does: true means the click shows every item. bind leaves it
     * as it is.
     */
    private var expanded = true

    /**
     * From true, a click shows the full list, rotates the icon to 180 and sets false. The next
     * click filters again, rotates back to 0 and sets true.
     */
    private fun onBindClick(holder: ApprovalProcessViewHolder, processItem: ApprovalProcessItem, itemView: View) {
        if (holder.expanded) {
            holder.adapter.update(processItem.itemList)
        } else {
            holder.adapter.update(processItem.itemList.filter { !it.isCollapsible })
        }
        itemView.rotation = if (holder.expanded) 180f else 0f
        holder.expanded = !holder.expanded
    }

    fun bind(processItem: ApprovalProcessItem) {
        binding.emptyText.text = processItem.title
        binding.divider.isVisible = !processItem.isLast
        // For any other StatusColor, the colour and icon left by a previous bind stay.
        when (processItem.processType) {
            ProcessType.GREEN -> {
                binding.emptyText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_100))
                binding.rightImage.setImageResource(R.drawable.ic_approval_complete)
            }
            ProcessType.YELLOW -> {
                binding.emptyText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_600))
                binding.rightImage.setImageResource(R.drawable.ic_approval_waiting)
            }
            ProcessType.RED -> {
                binding.emptyText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_600))
                binding.rightImage.setImageResource(R.drawable.ic_approval_rejected)
            }
            ProcessType.GRAY -> {
                binding.emptyText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.text_400))
                binding.rightImage.setImageResource(R.drawable.ic_approval_unknown)
            }
            else -> {
            }
        }
        binding.leftImage.isVisible = processItem.itemList.any { it.isCollapsible }
        // The listener is replaced on every bind, so it always acts on the current item.
        binding.leftImage.setOnClickListener {
            onBindClick(this, processItem, it)
        }
        // The nested list is laid out in full inside the outer list, so it must not scroll itself.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(binding.root.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.recyclerView.adapter = adapter
        // The decoration is removed before it is added, so a recycled holder keeps only one.
        binding.recyclerView.removeItemDecoration(itemDecoration)
        binding.recyclerView.addItemDecoration(itemDecoration)
        // Each bind starts from the filtered list.
        adapter.update(processItem.itemList.filter { !it.isCollapsible })
    }
}
