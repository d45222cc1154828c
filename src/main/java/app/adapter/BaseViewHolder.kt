package app.adapter

import androidx.viewbinding.ViewBinding

/** A row holder that shows one item of type T: its adapter hands the item to [bind]. */
abstract class BaseViewHolder<T>(binding: ViewBinding) : ui.recycler.BaseViewHolder(binding) {

    abstract fun bind(item: T)
}
