/*
 * Fills one coin row in a list from either a CoinBean or a MirroredCoinBean, setting the icon,
 * symbol, name, an optional protocol tag and the amount area. The CoinBean path runs as a chain of
 * early exits. A withdraw block or a congested network replaces the amounts with an error tip and
 * stops. Otherwise amounts are filled only for SEND and CONVERT_FROM, and are then hidden again
 * when the amount is absent or zero. Because rows are recycled, each exit path sets the visibility
 * of all three amount views itself.
 */
package app.holder

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.edittext.isZero
import app.format.FormatUtils
import app.model.CoinBean
import app.model2.WalletType
import app.status.AssetAction
import app.status.safetyLoad
import app.binding.CoinItemBinding
import com.binance.custody.launcher.bean.MirroredCoinBean
import java.math.BigDecimal

class CoinViewHolder(val binding: CoinItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(coin: CoinBean, walletType: WalletType, destination: AssetAction) {
        binding.icon.safetyLoad(coin.iconUrl)
        binding.symbol.text = coin.symbol
        binding.fullName.text = coin.fullName
        // The protocol tag appears only in main-wallet lists and only with a non-empty protocol,
        // so a coin with a protocol in any other wallet type still hides it.
        if (coin.protocol.isNullOrEmpty() || walletType != WalletType.QUALIFY_MAIN_WALLET) {
            binding.protocol.visibility = GONE
        } else {
            binding.protocol.visibility = VISIBLE
            binding.protocol.text = coin.protocol
        }
        // CONVERT_TO skips the withdraw check, so a coin that cannot be withdrawn still shows as a
        // valid target there.
        if (destination != AssetAction.CONVERT_TO  && !coin.canWithdraw) {
            binding.tvErrorTips.visibility = VISIBLE
            binding.tvAssetAmount.visibility = GONE
            binding.tvAssetEqual.visibility = GONE
            binding.tvErrorTips.text = binding.root.context.getString(R.string.action_invalid)
            return

        }
        // This runs after the withdraw rule, so a coin that is both blocked and congested shows
        // the invalid-action text and not the congestion text.
        if (coin.congested) {
            binding.tvErrorTips.visibility = VISIBLE
            binding.tvAssetAmount.visibility = GONE
            binding.tvAssetEqual.visibility = GONE
            binding.tvErrorTips.text = binding.root.context.getString(R.string.network_congested)
            return
        }

        binding.tvAssetAmount.visibility = VISIBLE
        binding.tvAssetEqual.visibility = VISIBLE
        binding.tvErrorTips.visibility = GONE

        // Any other destination blanks both texts, and the zero check below then decides their
        // visibility.
        if (destination == AssetAction.SEND || destination == AssetAction.CONVERT_FROM) {
            binding.tvAssetAmount.setTextColor(binding.root.context.resources.getColor(R.color.colorGray900))
            binding.tvAssetAmount.text = FormatUtils.format(
                coin.amount?: "",
                coin.amountScale
            )
            binding.tvAssetEqual.text = "${coin.currencySymbol} " +
                    "${
                        (FormatUtils.format(coin.balanceAmount ?: "0",
                            coin.balanceScale))
                    }"
        } else {
            // Blanking is needed because a recycled row may still hold amounts from a SEND or
            // CONVERT_FROM coin.
            binding.tvAssetAmount.text = ""
            binding.tvAssetEqual.text = ""
        }

        // Hides both amount views when the amount is null or parses to zero, for example "0.00".
        // BigDecimal throws NumberFormatException on a string that is not a number.
        val amount = coin.amount
        amount?.let { BigDecimal(it).isZero() }
        binding.tvAssetAmount.visibility = if (amount == null || BigDecimal(amount).isZero()) GONE else VISIBLE
        binding.tvAssetEqual.visibility = if (amount == null || BigDecimal(amount).isZero()) GONE else VISIBLE
    }

    /**
     * No withdraw, congestion or amount data is read here, so the amount views are made visible
     * but left empty.
     */
    fun bind(coin: MirroredCoinBean) {
        binding.icon.safetyLoad(coin.iconUrl)
        binding.symbol.text = coin.symbol
        binding.fullName.text = coin.fullName

        if (coin.protocol.isEmpty()) {
            binding.protocol.visibility = GONE
        } else {
            binding.protocol.visibility = VISIBLE
            binding.protocol.text = coin.protocol
        }

        binding.tvAssetAmount.visibility = VISIBLE
        binding.tvAssetEqual.visibility = VISIBLE
        binding.tvErrorTips.visibility = GONE

        binding.tvAssetAmount.text = ""
        binding.tvAssetEqual.text = ""
    }
}
