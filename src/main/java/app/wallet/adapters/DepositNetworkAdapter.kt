/*
 * Shows DepositNetworkBean items as simple text rows: create inflates SimpleTextBinding into a
 * DepositNetworkViewHolder, and onBindViewHolder passes the item at each position, read from the
 * inherited itemDataList, to that holder.
 */
package app.wallet.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.DepositNetworkViewHolder
import app.ui.binding.SimpleTextBinding
import com.veldetix.base.beans.DepositNetworkBean
import ui.recycler.DataListAdapter

class DepositNetworkAdapter : DataListAdapter<DepositNetworkBean>() {

    override fun create(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SimpleTextBinding.inflate(LayoutInflater.from(group.context), group, false)
        return DepositNetworkViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Holders of other types get only the base-class binding above.
        if (holder !is DepositNetworkViewHolder) {
            return
        }
        val bean = itemDataList[position]
        holder.bind(bean)
    }
}
