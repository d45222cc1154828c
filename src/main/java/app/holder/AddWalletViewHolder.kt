/*
 * Binds the header row of a wallet list that offers adding a wallet: the title is shown and
 * clickable only when show is true, and the subtitle switches between the add-wallet text and the
 * limit-exceeded hint.
 */
package app.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextPairBinding

// 添加钱包视图持有者，表头，用于添加新钱包
class AddWalletViewHolder(val binding: TextPairBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    /**
     * 绑定添加钱包按钮数据
     * @param show 是否显示添加钱包入口
     */
    fun bind(show: Boolean, addWalletCallback: () -> Unit) {
        // 根据是否可添加显示添加入口
        binding.titleText.visibility = if (show) View.VISIBLE else View.GONE
        // The click listener is attached even when show is false, but a GONE title cannot receive
        // clicks.
        binding.titleText.setOnClickListener {
            addWalletCallback()
        }

        // 根据是否可添加切换提示文案
        if(show){
            binding.subtitleText.text = itemView.context.getString(R.string.add_new_wallet)
        }else{
            binding.subtitleText.text = itemView.context.getString(R.string.single_wallet_exceed_hint)
        }
    }
}
