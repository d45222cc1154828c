/*
 * Shows each MirroredCoinBean in the adapter's itemDataList as one CoinItemBinding row. create
 * inflates the row without attaching it and wraps it in a CoinViewHolder. onBindViewHolder then
 * fills that row from the bean at the same position, after the base class has run its own binding.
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

/**
 * The coins the mirror and settle screens pick from: icon, symbol, name, protocol tag and the
 * amount the list came with.
 */
class CoinListAdapter : DataListAdapter<MirroredCoinBean>() {

    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CoinViewHolder(CoinItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Holders of any other type keep only what the base class bound.
        if (holder !is CoinViewHolder) return
        val bean = itemDataList[position]
        with(holder.binding) {
            icon.safetyLoad(bean.iconUrl)
            symbol.text = bean.symbol
            fullName.text = bean.fullName
            // A null amount sets null text, so the row shows no amount; otherwise the value is
            // formatted with the bean's own amountScale.
            tvAssetAmount.text = bean.amount?.let { FormatUtils.formatMinMaxScale(it, bean.amountScale) }
            tvAssetEqual.visibility = View.GONE
            protocol.visibility = if (bean.protocol.isNotEmpty()) View.VISIBLE else View.GONE
            protocol.text = bean.protocol
        }
    }
}
