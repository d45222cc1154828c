/*
 * Adds a typed bind hook on top of the shared recycler view holder, which receives the binding.
 */
package app.adapter

import androidx.viewbinding.ViewBinding

/** A row made from a binding that shows one item of type T; rows bound another way ignore bind. */
abstract class BaseViewHolder<T>(binding: ViewBinding) : ui.recycler.BaseViewHolder(binding) {
    open fun bind(item: T) {}
}
