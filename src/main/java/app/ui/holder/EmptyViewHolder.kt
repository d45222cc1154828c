/*
 * Wraps an empty-state layout root as a RecyclerView holder without keeping its binding.
 */
package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptyStateBinding

class EmptyViewHolder(binding: EmptyStateBinding) : RecyclerView.ViewHolder(binding.root)
