/*
 * Labels a card with a wallet type name: main wallet for QUALIFY_MAIN_WALLET and shared wallet for
 * every other type, including CUSTODY_SHARED_MAIN_WALLET.
 */
package app.holder

import app.R
import app.adapter.BaseViewHolder
import app.model2.WalletType
import app.ui.binding.CardTextBinding

class WalletTypeViewHolder(val binding: CardTextBinding) : BaseViewHolder<WalletType>(binding) {
    override fun bind(walletType: WalletType) {
        binding.label.text = when (walletType) {
            WalletType.QUALIFY_MAIN_WALLET -> context.getString(R.string.main_wallet)
            else -> context.getString(R.string.shared_wallet)
        }
    }
}
