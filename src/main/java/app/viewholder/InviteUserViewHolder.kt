/*
 * Shows one invitee row with an email, a role label and a status marker. data.success picks either
 * the success icon and text or the pending invitation look. The icon and the status text both
 * report taps to the listener with the row's data.
 */
package app.viewholder

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.InviteStatusAdapter
import app.status.RoleLabels
import app.ui.binding.InviteUserItemBinding
import com.binance.custody.R
import com.binance.custody.launcher.model.InviteUserInfo
import androidx.core.content.ContextCompat

class InviteUserViewHolder(private val binding: InviteUserItemBinding) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("ClickableViewAccessibility")
    fun bindView(data: InviteUserInfo, listener: InviteStatusAdapter.StatusClickListener?) {
        binding.tvEmail.text = data.email
        binding.tvRole.text = RoleLabels.getString(data.role, itemView.context)
        if (data.success) {
            binding.ivStatus.setImageResource(R.mipmap.icon_wallet_item_success)
            binding.tvStatus.setText(R.string.address_list_filter_success_text_label)
            binding.tvStatus.setTextColor(ContextCompat.getColor(binding.root.context, R.color.textColorPrimary))
            // Clearing the background removes the yellow stroke that a recycled holder may carry
            // over from a pending row, since only the pending branch sets one.
            binding.tvStatus.background = null
        } else {
            binding.ivStatus.setImageResource(R.mipmap.icon_wallet_item_ongoing)
            binding.tvStatus.setText(R.string.common_and_label_invitation)
            binding.tvStatus.setTextColor(ContextCompat.getColor(binding.root.context, R.color.yellow_light))
            binding.tvStatus.setBackgroundResource(R.drawable.shape_four_corner_stroke_yellow)
        }
        // Listeners are set again on each bind so that taps refer to the current data, not to a
        // recycled row's data.
        binding.ivStatus.setOnClickListener {
            listener?.onStatusClick(data)
        }
        binding.tvStatus.setOnClickListener {
            listener?.onStatusClick(data)
        }
    }

}
