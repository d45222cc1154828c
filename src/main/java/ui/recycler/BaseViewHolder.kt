/*
 * Base holder built from a layout id or a ViewBinding root, caching the item view's Context.
 */
package ui.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder : RecyclerView.ViewHolder {
    val context: Context

    /**
     * Inflates without attaching, since RecyclerView adds the item view to the parent itself.
     */
    constructor(layoutId: Int, parent: ViewGroup) : super(
        LayoutInflater.from(parent.context).inflate(
            layoutId,
            parent,
            false
        )
    ) {
        context = itemView.context
    }

    constructor(binding: ViewBinding) : super(binding.root) {
        context = itemView.context
    }
}
