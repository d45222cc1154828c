/*
 * Wraps the root view of a CoinEmptyBinding as a row that keeps no binding reference.
 */
package app.holders

import androidx.recyclerview.widget.RecyclerView

import databinding.CoinEmptyBinding

class RootViewHolder(binding: CoinEmptyBinding) : RecyclerView.ViewHolder(binding.root) {}
