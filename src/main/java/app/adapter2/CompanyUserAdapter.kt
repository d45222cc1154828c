/*
 * Shows company users in ItemDetailBinding rows, each bound by a CompanyUserViewHolder from
 * itemDataList after the base class binding. Clicks in a row reach the caller through the
 * OnItemClickListener field, whose two callbacks are declared here.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.DataListAdapter
import app.ui.binding.ItemDetailBinding
import app.viewholder.CompanyUserViewHolder
import com.binance.custody.launcher.model.CompanyUserInfo

class CompanyUserAdapter : DataListAdapter<CompanyUserInfo>() {
    /**
     * Read each time a row is bound, so it must be set before binding for rows to receive it.
     */
    var onItemClickListener: OnItemClickListener? = null

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return CompanyUserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is CompanyUserViewHolder) {
            val data: CompanyUserInfo = itemDataList[position]
            holder.bindView(data, onItemClickListener)
        }
    }

    /**
     * Both callbacks get the row's user.
     */
    interface OnItemClickListener {
        fun onEditVectorClick(info: CompanyUserInfo)
        fun onInvitationStatusClick(info: CompanyUserInfo)
    }
}
