/*
 * Row holder for the add-member entry of the invite list. setOnClickCallback makes both the icon
 * and the title forward taps to onAddMemberClick. With a null listener the taps do nothing, and
 * each call replaces the earlier listeners.
 */
package app.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.InviteMemberAdapter
import app.ui.binding.IconTextBinding2

class InviteMemberClickViewHolder(private val binding: IconTextBinding2) :
    RecyclerView.ViewHolder(binding.rootLayout) {

    fun setOnClickCallback(listener: InviteMemberAdapter.InviteMemberListener?) {
        binding.iconImage.setOnClickListener(View.OnClickListener {
            listener?.onAddMemberClick()
        })
        binding.titleText.setOnClickListener(View.OnClickListener {
            listener?.onAddMemberClick()
        })
    }

}
