/*
 * Fills one asset row from a WalletAssetBean with its icon, display name, symbol, formatted amount
 * and currency-prefixed balance.
 */
package wallet.assets

import ui.recycler.BaseViewHolder
import app.bean.WalletAssetBean
import app.format.FormatUtils
import app.status.safetyLoad
import app.ui.binding.AssetItemBinding

class AssetViewHolder(
        val binding: AssetItemBinding
) : BaseViewHolder(binding) {

    fun bind(asset: WalletAssetBean) {
        with(binding) {
            iconImage.safetyLoad(asset.iconURL ?: "")

            // A null or empty full name falls back to the symbol, so the name line shows the
            // symbol rather than staying blank.
            if (asset.fullName.isNullOrEmpty()) {
                nameText.text = asset.symbol
            } else {
                nameText.text = asset.fullName
            }

            symbolText.text = asset.symbol

            amountText.text = FormatUtils.formatD(asset.amount, asset.amountScale.toInt())
            // The currency symbol is put directly in front of the formatted balance, with no
            // separator.
            balanceText.text = asset.currencySymbol + FormatUtils.formatCurrency(asset.balanceAmount)
        }
    }

}
