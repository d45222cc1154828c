/*
 * Fills a collateral binding card from a CollateralBindAccountBean. The Binance ID and the wallet
 * name go into format strings. The status label, text color and background tint each come from a
 * status2 lookup on data.status. The clickable flag only chooses which card background drawable is
 * applied.
 */
package app.viewholder

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.status2.getBindStatusBackgroundColor
import app.status2.getBindStatusText
import app.status2.getBindStatusTextColor
import app.ui.binding.CollateralBindItemBinding
import com.binance.custody.R
import com.veldetix.launcher.bean.CollateralBindAccountBean

open class CollateralBindViewHolder(val binding: CollateralBindItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    open fun bindView(data: CollateralBindAccountBean, clickable: Boolean) {
        binding.tvBindBinanceId.text = binding.root.context.getString(R.string.common_label_binance_id_colon, data.thirdUserId)
        binding.tvWalletName.text = binding.root.context.getString(R.string.wallet_wallet_name_prefix, data.walletName)
        // Each status lookup may return null. In that case the matching text, color or tint is
        // left as it was, so a recycled holder keeps the previous row's value for that part.
        @StringRes val textId = getBindStatusText(data.status)
        textId?.let {
            binding.tvStatus.text = binding.root.context.getString(it)
        }
        @ColorRes val colorId = getBindStatusTextColor(data.status)
        colorId?.let {
            binding.tvStatus.setTextColor(ContextCompat.getColor(binding.root.context, it))
        }
        @ColorRes val backgroundColorId = getBindStatusBackgroundColor(data.status)
        backgroundColorId?.let {
            binding.tvStatus.backgroundTintList = ContextCompat.getColorStateList(binding.root.context, it)
        }
        // This runs on every bind, so a recycled card switches correctly between the selector and
        // the plain solid background.
        if (clickable) {
            binding.root.setBackgroundResource(R.drawable.selector_card_view_corner_trans)
        } else {
            binding.root.setBackgroundResource(R.drawable.shape_solid_card_view_corner_trans)
        }
    }
}
