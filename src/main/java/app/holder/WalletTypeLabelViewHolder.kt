/*
 * Binds a label row naming a wallet's category. WalletType.fromInt maps the row's integer
 * walletType. The normal main wallet, or either shared custody type, then picks a matching icon
 * and localized text.
 */
package app.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model2.WalletType
import app.order.WalletRow
import app.ui.binding.IconTextBinding3

// 用于显示特殊钱包类型的视图持有者
class WalletTypeLabelViewHolder(val binding: IconTextBinding3) :
    RecyclerView.ViewHolder(binding.rootView) {

    /**
     * 绑定钱包类型项数据
     */
    fun bind(
        item: WalletRow,
        isFirstItem: Boolean,
    ) {
        // The divider is hidden only for the first item and shown for every later one.
        binding.dividerView.visibility = if (isFirstItem) View.GONE else View.VISIBLE

        // 根据钱包类型匹配翻译资源
        val walletType = WalletType.fromInt(item.walletType)

        when (walletType) {
            WalletType.QUALIFY_MAIN_WALLET -> {
                binding.iconView.setImageResource(R.drawable.icon_normal_wallet)
                binding.textView.text =itemView.context.getString(R.string.normal_wallet)
            }

            // Shared main and shared sub wallets both get the group icon and the multi_sign text.
            WalletType.CUSTODY_SHARED_MAIN_WALLET,
            WalletType.CUSTODY_SHARED_SUB_WALLET -> {
                binding.iconView.setImageResource(R.drawable.icon_group_wallet)
                binding.textView.text = itemView.context.getString(R.string.multi_sign)
            }

            else ->{

            }
        }
    }
}
