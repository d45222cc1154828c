/*
 * Shows one InviteUserInfo per row with a single view type. Binding hands the row data and
 * onClickListener to InviteUserViewHolder.bindView. Because the listener is passed at bind time, a
 * listener set after rows are bound reaches only rows bound later.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.DataListAdapter
import app.ui.binding.InviteUserItemBinding
import app.viewholder.InviteUserViewHolder
import com.binance.custody.launcher.model.InviteUserInfo

class InviteStatusAdapter : DataListAdapter<InviteUserInfo>() {

    // 对外接口
    interface StatusClickListener {
        abstract  fun onStatusClick(    data: InviteUserInfo)
    }

    var onClickListener: StatusClickListener? = null


    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = InviteUserItemBinding.inflate(inflater, parent, false)
        return InviteUserViewHolder(binding)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is InviteUserViewHolder) {
            val data = itemDataList[position]
            holder.bindView(data, onClickListener)
        }

        // The base class binding runs after this row's own binding.
        super.onBindViewHolder(holder, position)
    }

}
