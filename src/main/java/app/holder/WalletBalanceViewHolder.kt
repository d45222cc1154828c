/*
 * Binds a WalletListBean to a three-text row with wallet name, currency symbol and formatted total
 * balance. The row is highlighted when its id appears in the caller's list of selected ids, so
 * several rows can be highlighted at once.
 */
package app.holder

import androidx.recyclerview.widget.RecyclerView
import app.format.FormatUtils
import app.model.WalletListBean
import app.ui.binding.TripleTextBinding

class WalletBalanceViewHolder(val binding: TripleTextBinding) :
    RecyclerView.ViewHolder(binding.rootView) {

    /**
     * 绑定钱包列表项数据
     */
    fun bind(
        item: WalletListBean,
        list: List<String>
    ) {
        binding.thirdText.text = item.walletName
        //默认法币符号
        item.currencySymbol?.let {
            // A null symbol leaves secondText unchanged.
            binding.secondText.text = it
        }

        // 钱包余额
        binding.firstText.text = FormatUtils.format(item.totalBalance ?: "", item.totalBalanceScale)
        // 已选中的钱包
        if (list.contains(item.id)) {
            // 高亮显示
            binding.contentLayout.setBackgroundResource(R.drawable.shape_13)
        } else {
            // 普通状态
            binding.contentLayout.setBackgroundResource(R.drawable.shape_15)
        }

    }
}
