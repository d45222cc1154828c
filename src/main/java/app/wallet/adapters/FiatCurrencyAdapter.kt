/*
 * Lists FiatCurrency items and marks the one whose symbol equals the chosen currency as selected;
 * setting a new currency rebinds all rows so the old mark clears.
 */
package app.wallet.adapters

import ui.recycler.DataListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model4.FiatCurrency
import app.ui.binding.FiatCurrencyItemBinding
import app.viewholder.CurrencyViewHolder

class FiatCurrencyAdapter : DataListAdapter<FiatCurrency>() {

    private var selectedFiatCurrency: String? = null

    override fun create(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FiatCurrencyItemBinding.inflate(LayoutInflater.from(group.context), group, false)
        return CurrencyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder !is CurrencyViewHolder) {
            return
        }
        val bean = itemDataList[position]
        // While no currency has been chosen, no row is marked, even one whose symbol is null.
        holder.onBind(bean, selectedFiatCurrency != null && bean.symbol == selectedFiatCurrency)
    }

    fun updateSelectedFiatCurrency(currency: String) {
        selectedFiatCurrency = currency
        // Refreshes every row, since the position of the previous selection is not stored.
        notifyItemRangeChanged(0, itemCount)
    }
}
