/*
 * Sets the two column titles of a list header from an integer header type.
 */
package app.holder

import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.binding.TwoTextBinding2

class HeaderViewHolder(val binding: TwoTextBinding2) : RecyclerView.ViewHolder(binding.root) {
    fun bindView(headerType: Int) {
        // Types 0 and 1 both label the first column as processing, with the transaction hash or
        // the status second, and type 2 is the succeeded header. Any other value leaves the
        // previous texts, which on a recycled view may belong to another header.
        when (headerType) {
            0 -> {
                binding.first.setText(R.string.order_processing)
                binding.second.setText(R.string.order_transaction_hash)
            }
            1 -> {
                binding.first.setText(R.string.order_processing)
                binding.second.setText(R.string.order_status)
            }
            2 -> {
                binding.first.setText(R.string.order_succeeded)
                binding.second.setText(R.string.order_transaction_hash)
            }
        }
    }

}
