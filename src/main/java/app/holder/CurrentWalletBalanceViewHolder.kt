/*
 * Binds a WalletRow to a three-text row showing wallet name, currency symbol and formatted total
 * balance. The row is highlighted when its walletId equals the currentWalletId the caller passes.
 */
package app.holder

import androidx.recyclerview.widget.RecyclerView
import app.format.FormatUtils
import app.order.WalletRow
import app.ui.binding.TripleTextBinding

class CurrentWalletBalanceViewHolder(val binding: TripleTextBinding) :
    RecyclerView.ViewHolder(binding.rootView) {

    /**
     * 绑定钱包列表项数据
     */
    fun bind(
        item: WalletRow,
        currentWalletId: String
    ) {
        binding.thirdText.text = item.walletName
        //默认法币符号
        item.currencySymbol?.let {
            // Only a non-null symbol is written; with a null symbol secondText keeps the text
            // already in the view.
            binding.secondText.text = it
        }
        // 钱包余额
        binding.firstText.text = FormatUtils.format(item.totalBalance ?: "", item.totalBalanceScale)
        // 当前钱包
        if (item.walletId == currentWalletId) {
            // 高亮显示
            binding.contentLayout.setBackgroundResource(R.drawable.shape_13)
        } else {
            // 普通状态
            binding.contentLayout.setBackgroundResource(R.drawable.shape_15)
        }
    }
}
