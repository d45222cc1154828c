/*
 * Lists PaymentWalletBean items where at most one position is selected, and redraws only the rows
 * whose selection changes.
 */
package app.wallet.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.BillingViewHolder
import app.ui.binding.PairBinding
import app.wallet.model.PaymentWalletBean
import ui.recycler.DataListAdapter

class SingleSelectAdapter : DataListAdapter<PaymentWalletBean>() {
    /**
     * -1 means no row is selected. Changing it from 2 to 5 notifies rows 2 and 5, so row 2 loses
     * its mark and row 5 gains it.
     */
    var selectPosition = -1
        set(value) {
            val lastPos = field
            field = value
            notifyItemChanged(lastPos)
            notifyItemChanged(value)
        }

    override fun create(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PairBinding.inflate(LayoutInflater.from(group.context), group, false)
        return BillingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder !is BillingViewHolder) {
            return
        }
        val bean = itemDataList[position]
        // Selection is by position, so it stays on the same index even if the list content
        // changes.
        val selected = selectPosition == position
        holder.bindView(bean, selected)
    }
}
