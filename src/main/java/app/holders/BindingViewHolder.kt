/*
 * Holds a CoinEndBinding so an adapter can reach the row's views.
 */
package app.holders

import androidx.recyclerview.widget.RecyclerView

import databinding.CoinEndBinding

class BindingViewHolder(val binding: CoinEndBinding) : RecyclerView.ViewHolder(binding.root) {
}
