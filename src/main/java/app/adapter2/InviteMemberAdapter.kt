/*
 * Lists invited members followed by one add-member row, using three view types. When the list is
 * null or empty it shows two rows: a blank row, then the add row. Otherwise, each member row binds
 * its InviteUserInfo and the last position is the add row. Both member rows and the add row report
 * to onClickListener.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.recycler.DataListAdapter
import app.ui.binding.EmptyBinding
import app.ui.binding.IconTextBinding2
import app.ui.binding.TwoTextBinding
import app.viewholder.BlankViewHolder
import app.viewholder.InviteMemberClickViewHolder
import app.viewholder.InviteMemberViewHolder
import com.binance.custody.launcher.model.InviteUserInfo

class InviteMemberAdapter : DataListAdapter<InviteUserInfo>() {

    // 对外接口
    interface InviteMemberListener {
        abstract  fun onAddMemberClick(    )
        abstract  fun deleteInviteMember(data: InviteUserInfo)
    }

    var onClickListener: InviteMemberListener? = null


    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> BlankViewHolder( EmptyBinding.inflate(inflater, parent, false))
            1 -> InviteMemberClickViewHolder(IconTextBinding2.inflate(inflater, parent, false))
            else -> InviteMemberViewHolder(TwoTextBinding.inflate(inflater, parent, false))
        }

    }

    override fun getItemCount(): Int {
        // For example, three members give 4 rows: indices 0 to 2 are members and 3 is the add row.
        // An empty or null list gives 2 rows.
        return if (itemDataList.isNullOrEmpty()) 2 else itemDataList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (itemDataList.isNullOrEmpty()) {
            // With an empty list, position 0 maps to type 0 (blank) and position 1 to type 1
            // (add), which matches the count of 2.
            position
        } else if (itemDataList.size == position) 1 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        if (holder is InviteMemberClickViewHolder) {
            holder.setOnClickCallback(onClickListener)
        } else if (holder is InviteMemberViewHolder) {
            val data = itemDataList[position]
            holder.bindView(data, onClickListener)
        }

        super.onBindViewHolder(holder, position)
    }

}
