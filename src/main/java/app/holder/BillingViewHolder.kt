/*
 * Binds one payment wallet row in a billing list. It shows the name and a balance line, greys out
 * both texts when the wallet is unavailable, and swaps the background between a selected and a
 * normal shape.
 */
package app.holder

import androidx.recyclerview.widget.RecyclerView
import app.format.FormatUtils
import app.ui.binding.PairBinding
import app.wallet.model.PaymentWalletBean
import androidx.core.content.ContextCompat

// 账单列表项视图持有者
class BillingViewHolder(val binding: PairBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    // 绑定账单列表项数据
    fun bindView(billingListItem: PaymentWalletBean, selected: Boolean) {
        binding.secondText.text = billingListItem.name
        // The balance line is built as the localized balance label, ": ", the amount formatted by
        // FormatUtils.formatD with assetAmountScale, a space, then assetName.
        binding.firstText.text = binding.rootLayout.context.getString(R.string.balance) + ": " + FormatUtils.formatD(billingListItem.assetAmount, billingListItem.assetAmountScale) + " " + billingListItem.assetName

        // 不可用时文字置灰
        if (billingListItem.available) {
            binding.secondText.setTextColor(ContextCompat.getColor(binding.rootLayout.context, R.color.common_text_1))
            binding.firstText.setTextColor(ContextCompat.getColor(binding.rootLayout.context, R.color.common_text_3))
        } else {
            // Unavailable rows put both lines in common_text_a. Available rows give the name and
            // balance two different colours.
            binding.secondText.setTextColor(ContextCompat.getColor(binding.rootLayout.context, R.color.common_text_a))
            binding.firstText.setTextColor(ContextCompat.getColor(binding.rootLayout.context, R.color.common_text_a))
        }

        // 选中状态高亮显示
        if (selected) {
            // Both branches set a background, so a reused row never keeps the previous item's
            // selection look.
            itemView.setBackgroundResource(R.drawable.shape_14)
        } else {
            // 设置普通状态背景
            itemView.setBackgroundResource(R.drawable.shape_15)
        }
    }
}
