/*
 * Binds one depth level into a recycled row. It positions a guideline from the level's percent,
 * shows a caret when the level has an order, and formats price and amount with the scales the
 * caller passes. It then colors the row by side.
 */
package holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.binance.custody.R
import databinding.DepthItemBinding
import depth.DepthLevel
import depth.DepthSide
import app.format.FormatUtils

/**
 * ViewHolder for a single row in the depth chart
 *
 */
class DepthRowViewHolder(val binding: DepthItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindView(
        data: DepthLevel,
        orderType: DepthSide,
        scalePrice: Int,
        scaleAmount: Int
    ) {
        // The guideline goes at 1 minus percent: a percent of 0.25 puts it at 0.75, and a percent
        // of 0 puts it at 1.
        binding.guideline.setGuidelinePercent(1f - data.percent)
        binding.ivCaret.visibility = if (data.hasOrder) View.VISIBLE else View.GONE
        binding.priceText.text = FormatUtils.format(data.price, scalePrice)
        binding.amountText.text = FormatUtils.formatAmount(data.amount, scaleAmount)

        //Buy  and  sell show different color
        if (orderType == DepthSide.SELL) {
            // SELL gets orange text on an orange_10 background, and any other side gets purple.
            // Both branches set both colors, so a reused row keeps nothing from its previous bind.
            binding.priceText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.orange))
            binding.background.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.orange_10
                )
            )
        } else {
            binding.priceText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.purple))
            binding.background.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.purple_10
                )
            )
        }
    }
}
