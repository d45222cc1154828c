/*
 * Shows MirroredCoinBean items as coin rows with icon, symbol, full name, formatted amount and an
 * optional protocol label; the equivalent-value field of CoinItemBinding is always hidden.
 */
package app.wallet.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CoinItemBinding
import app.format.FormatUtils
import app.holder.CoinViewHolder
import app.status.safetyLoad
import com.binance.custody.launcher.bean.MirroredCoinBean
import ui.recycler.DataListAdapter

class MirroredCoinAdapter : DataListAdapter<MirroredCoinBean>() {

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CoinItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CoinViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder !is CoinViewHolder) {
            return
        }
        val bean = itemDataList[position]
        val binding = holder.binding
        binding.icon.safetyLoad(bean.iconUrl)
        binding.symbol.text = bean.symbol
        binding.fullName.text = bean.fullName
        // A null amount sets the text to null, clearing the field instead of showing a number;
        // otherwise the amount is formatted with the bean's own amountScale.
        binding.tvAssetAmount.text = bean.amount?.let { FormatUtils.formatMinMaxScale(it, bean.amountScale) }
        binding.tvAssetEqual.visibility = View.GONE
        // The label is hidden when protocol is empty, but its text is still set.
        binding.protocol.visibility = if (bean.protocol.isNotEmpty()) View.VISIBLE else View.GONE
        binding.protocol.text = bean.protocol
    }
}
