/*
 * Row holder that wraps an EmptyBinding root layout and binds no data.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptyBinding

class BlankViewHolder(binding: EmptyBinding) : RecyclerView.ViewHolder(binding.rootLayout)
