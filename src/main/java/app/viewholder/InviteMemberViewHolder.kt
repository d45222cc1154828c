/*
 * Shows one invited member as an email plus a role label from RoleLabels. A long press anywhere on
 * the row asks the listener to delete that member. Returning true consumes the press, so no normal
 * click follows.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.adapter2.InviteMemberAdapter
import app.status.RoleLabels
import app.ui.binding.TwoTextBinding
import com.binance.custody.launcher.model.InviteUserInfo

class InviteMemberViewHolder(private val binding: TwoTextBinding) :
    RecyclerView.ViewHolder(binding.rootView) {

    fun bindView(data: InviteUserInfo, listener: InviteMemberAdapter.InviteMemberListener?) {
        binding.firstText.text = data.email
        binding.secondText.text = RoleLabels.getString(data.role, itemView.context)
        itemView.setOnLongClickListener {
            listener?.deleteInviteMember(data)
            true
        }
    }

}
