/*
 * Shows a wallet's name with a shape image that marks the main or shared wallet type.
 */
package app.holder

import app.R
import ui.recycler.BaseViewHolder
import app.model2.WalletType
import app.ui.binding.ImageTextBinding
import com.veldetix.base.model.BaseWallet

class SimpleWalletViewHolder(val binding: ImageTextBinding) : BaseViewHolder(binding) {
    fun bindView(wallet: BaseWallet) {
        binding.textView.text = wallet.name
        // Other types set no image, so a recycled view keeps whatever image the layout or the
        // previous row left there.
        when (wallet.type) {
            WalletType.QUALIFY_MAIN_WALLET -> binding.image.setImageResource(R.drawable.shape_wallet_type_main)
            WalletType.CUSTODY_SHARED_MAIN_WALLET -> binding.image.setImageResource(R.drawable.shape_wallet_type_shared)
            else -> {
                // do nothing
            }
        }
    }
}
