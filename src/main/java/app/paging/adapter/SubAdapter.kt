/*
 * Base for one section of a CompositeAdapter: item count, view type (the layout id by default) and
 * create and bind hooks.
 */
package app.paging.adapter

import android.content.Context
import androidx.annotation.LayoutRes

abstract class SubAdapter(@LayoutRes val layoutId: Int) {

    /**
     * Set when a holder is created; reading it before then throws.
     */
    lateinit var context: Context

    abstract fun getItemCount(): Int

    open fun getViewType(): Int {
        return layoutId
    }

    open fun onViewHolderCreated(viewHolder: ItemViewHolder) {

    }

    open fun onBindViewHolder(
        viewHolder: ItemViewHolder,
        position: Int
    ) {

    }

}
