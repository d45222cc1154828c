/*
 * Shows a wallet row with its name, an optional edit image and a type marker for main or shared
 * wallets.
 */
package app.holder

import android.view.View
import app.R
import app.adapter.BaseViewHolder
import app.model2.WalletType
import app.ui.binding.TwoImageTitleBinding
import com.veldetix.base.model.BaseWallet

class WalletViewHolder(val binding: TwoImageTitleBinding) : BaseViewHolder<BaseWallet>(binding) {

    fun bindView(wallet: BaseWallet, showEdit:Boolean, onEditClick: ((BaseWallet) -> Unit)? = null) {
        binding.titleText.text = wallet.name
        binding.firstImage.visibility = if (showEdit) View.VISIBLE else View.GONE
        // The click listener is set even when the edit image is hidden. It captures this wallet,
        // so a recycled row reports the wallet it was last bound to, and a null onEditClick makes
        // the click do nothing.
        binding.firstImage.setOnClickListener  {
            onEditClick?.invoke(wallet)
        }
        // Types other than the two listed leave the second image unchanged.
        when (wallet.type) {
            WalletType.QUALIFY_MAIN_WALLET -> binding.secondImage.setImageResource(R.drawable.shape_wallet_type_main)
            WalletType.CUSTODY_SHARED_MAIN_WALLET -> binding.secondImage.setImageResource(R.drawable.shape_wallet_type_shared)
            else -> {
                // do nothing
            }
        }
    }
}
