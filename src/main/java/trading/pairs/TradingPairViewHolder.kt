/*
 * Binds one trading pair row and colors it by movement. bind shows the assets and the formatted
 * last price, and colors the price against the pair this holder showed before. It then formats the
 * change percent and tints its badge. After each bind the pair is saved in tradingPair, so the
 * price color depends on call order and on what this recycled holder last displayed.
 */
package trading.pairs

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ui.recycler.BaseViewHolder
import app.device.AppStyle
import app.format.FormatUtils
import app.ui.binding.TradingPairBinding
import com.binance.custody.market.model.TradingPair
import java.math.RoundingMode
import java.text.DecimalFormat

class TradingPairViewHolder(
    private val binding: TradingPairBinding
) : BaseViewHolder(binding) {

    private var tradingPair: TradingPair? = null
    private val colorSet = AppStyle()
    private val decimalFormat = DecimalFormat("0.00").apply {
        roundingMode = RoundingMode.HALF_UP
    }

    /**
     * Positive values give green and negative red. Zero falls back to the given color resource, so
     * each caller picks its own neutral color.
     */
    private fun getColorByNumber(mDouble: Double, @ColorRes color: Int = R.color.desc_txt_color): Int {
        return when {
            mDouble > 0 -> colorSet.greenColor
            mDouble < 0 -> colorSet.redColor
            else -> ContextCompat.getColor(context, color)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(data: TradingPair) {
        binding.tvBaseAsset.text = data.baseAsset
        binding.tvQuoteAsset.text = data.quoteAsset
        binding.tvLastPrice.text = FormatUtils.formatCurrency(data.lastPrice, data.quoteAssetPrecision)
        binding.tvLastPrice.setTextColor(
            getColorByNumber(
                // Without a previous price there is no change to color
                if (tradingPair != null) {
                    (data.lastPrice.toDoubleOrNull() ?: 0.0) -
                        (tradingPair?.lastPrice?.toDoubleOrNull() ?: 0.0)
                } else {
                    0.0
                }
            )
        )
        binding.tvChangePercent.text = getChangePercentText(data.changePercent)
        binding.tvChangePercent.setTextColor(
            getCHGColorByNumber(data.changePercent)
        )
        binding.tvChangePercent.backgroundTintList = ColorStateList.valueOf(
            getColorByNumber(
                data.changePercent,
                R.color.color_n24
            )
        )
        tradingPair = data
    }

    /**
     * Unlike getColorByNumber, zero counts as green here, so a 0.0 change shows green text on a
     * neutral badge.
     */
    private fun getCHGColorByNumber(mChangePercent: Double): Int {
        return when (mChangePercent >= 0) {
            true -> colorSet.greenColor
            else -> colorSet.redColor
        }
    }

    /**
     * Treats the value as a fraction with HALF_UP rounding: 0.01234 gives "+1.23%", -0.005 gives
     * "-0.50%", and 0 gives "0.00%" with no sign.
     */
    private fun getChangePercentText(mChangePercent: Double): String {
        val sb = StringBuilder()
        if (mChangePercent > 0) sb.append("+")
        sb.append(decimalFormat.format(mChangePercent * 100)).append("%")
        return sb.toString()
    }
}
