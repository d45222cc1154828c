/*
 * Binds one collateral loan entry. SETTLE entries show the obligation icon; with a repay channel
 * they show a repay title and the channel name, and without one they show the collateral value
 * title. All other types show the inflow icon and the obligation title. Time, formatted amount and
 * an optional status icon and label follow.
 */
package app.holder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.format.FormatUtils
import com.binance.custody.R
import app.status.toDateFormat
import app.status2.getStatusIcon
import app.status2.getStatusText
import app.status2.getText
import app.ui.binding.CollateralLoanBinding
import com.veldetix.launcher.model.CollateralLoanInfo
import com.veldetix.launcher.model.CollateralType

class CollateralLoanViewHolder(val binding: CollateralLoanBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(data: CollateralLoanInfo) {


        if (data.type == CollateralType.SETTLE) {
            binding.ivType.setImageResource(R.mipmap.ic_obligation)
            val repayChannel = data.channel
            if (repayChannel != null) {
                binding.tvTitle.text = binding.root.context.getString(R.string.repay_collateral)
                binding.tvChannel.text = binding.root.context.getString(repayChannel.getText())
            } else {
                binding.tvTitle.text = binding.root.context.getString(R.string.collateral_value)
                // The empty string here and in the non-SETTLE branch clears any channel left by an
                // earlier item bound to this holder.
                binding.tvChannel.text = ""
            }
        } else {
            binding.ivType.setImageResource(R.mipmap.ic_inflow)
            binding.tvTitle.text =
                binding.root.context.resources.getString(R.string.collateral_obligation)
            binding.tvChannel.text = ""
        }

        binding.tvTime.text = toDateFormat(data.createTimeInMillis)
        // The amount is formatted together with the item's own amountScale.
        binding.tvAmount.text = FormatUtils.formatAmount(data.amount, data.amountScale)

        data.status?.also { status ->
            val resId = status.getStatusIcon()
            binding.ivStatus.setImageResource(resId)
        }

        data.status?.also { status ->
            val text = status.getStatusText()
            binding.tvStatus.text = binding.root.context.getString(text)
        }

        // With a null status the two blocks above set nothing, so both status views are hidden
        // instead.
        binding.ivStatus.isVisible = data.status!= null
        binding.tvStatus.isVisible = data.status!= null

    }

}
