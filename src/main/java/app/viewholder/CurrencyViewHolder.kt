/*
 * Binds one fiat currency row: it loads the icon through safetyLoad, shows the symbol, and shows
 * the check mark only when the caller passes isSelected as true.
 */
package app.viewholder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.model4.FiatCurrency
import app.status.safetyLoad
import app.ui.binding.FiatCurrencyItemBinding

class CurrencyViewHolder(private val binding: FiatCurrencyItemBinding): RecyclerView.ViewHolder(binding.root) {

    fun onBind(fiatCurrency: FiatCurrency, isSelected: Boolean){
        binding.ivIcon.safetyLoad(fiatCurrency.icon)
        binding.tvSymbol.text = fiatCurrency.symbol
        binding.ivSelected.isVisible = isSelected
    }
}
