/*
 * Fills a depth row that has no level: the guideline sits at 1, the caret is hidden, price and
 * amount both show the colon string, and the price text is colored by side.
 */
package holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.binance.custody.R
import databinding.DepthItemBinding
import depth.DepthSide

/**
 * Placeholder order holder to represent an empty placeholder order in the depth ladder.
 *
 */
class PlaceholderOrderViewHolder(val binding: DepthItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindView(orderType: DepthSide) {
        binding.guideline.setGuidelinePercent(1f)
        binding.ivCaret.visibility = View.GONE
        binding.priceText.text = binding.root.context.getString(R.string.colon)
        binding.amountText.text = binding.root.context.getString(R.string.colon)
        //Buy or sell color
        if (orderType == DepthSide.SELL) {
            // Unlike a level row, only the price text color changes here. The row background is
            // not set.
            binding.priceText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.orange))
        } else {
            binding.priceText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.purple))
        }
    }
}
