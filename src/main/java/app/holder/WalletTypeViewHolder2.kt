/*
 * Binds a WalletRow to a row with its name and a type icon. It highlights the row when its
 * walletId equals the caller's currentWalletId.
 */
package app.holder

import androidx.recyclerview.widget.RecyclerView
import app.model2.WalletType
import app.order.WalletRow
import app.ui.binding.DualLayoutImageTextBinding

// 用于显示钱包名称及类型图标的视图持有者
class WalletTypeViewHolder2(val binding: DualLayoutImageTextBinding) :
    RecyclerView.ViewHolder(binding.rootView) {

    /**
     * 绑定钱包类型项数据
     */
    fun bind(
        item: WalletRow,
        currentWalletId: String,
    ) {
        binding.title.text = item.walletName
        when{
            // The normal main wallet is matched by comparing the raw integer with
            // WalletType.QUALIFY_MAIN_WALLET.id. Shared types are checked through
            // WalletType.isShareWallet after fromInt.
            item.walletType == WalletType.QUALIFY_MAIN_WALLET.id -> {
                binding.image.setImageResource(R.drawable.icon_normal_wallet)
            }

            WalletType.isShareWallet(WalletType.fromInt(item.walletType)) -> {
                binding.image.setImageResource(R.drawable.icon_group_wallet)
            }
        }

        if (item.walletId == currentWalletId) {
            // 高亮显示当前选中钱包
            binding.contentLayout.setBackgroundResource(R.drawable.shape_13)
        }else{
            binding.contentLayout.setBackgroundResource(R.drawable.shape_15)
        }

    }
}
