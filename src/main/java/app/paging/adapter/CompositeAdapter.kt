/*
 * Lays the items of several sub adapters end to end, in the order they were added, behind one
 * RecyclerView adapter. A position is mapped to the sub adapter covering it plus an offset, and
 * that adapter's view type later picks it again to create the holder.
 */
package app.paging.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class CompositeAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * Keyed by view type, so types must be unique; re-adding a type replaces the adapter but keeps
     * its original slot.
     */
    private val subAdapters = linkedMapOf<Int, SubAdapter>()

    // Finds the sub adapter that covers the given position and passes it the position relative to its own items.
    private inline fun getAdapterByPosition(
        position: Int,
        block: (Int, SubAdapter) -> Unit
    ) {
        // Example: counts 3, 1, 0 and position 3 pass the first adapter (positions 0..2) and match
        // the second at offset 0; if nothing matches, the block is never called.
        var count = 0
        subAdapters.values.forEach { subAdapter ->
            val itemCount = subAdapter.getItemCount()
            if (position >= count && position < count + itemCount) {
                block(position - count, subAdapter)
                return
            }
            count += itemCount
        }
    }

    fun addAdapter(adapter: SubAdapter) {
        subAdapters[adapter.getViewType()] = adapter
    }

    fun checkTypeAdded(type: Int): Boolean {
        return subAdapters[type] != null
    }

    final override fun getItemCount(): Int {
        var count = 0
        subAdapters.values.forEach {
            count += it.getItemCount()
        }
        return count
    }

    final override fun getItemViewType(position: Int): Int {
        var type = 0
        getAdapterByPosition(position) { _, subAdapter -> type = subAdapter.getViewType() }
        return type
    }

    final override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        getAdapterByPosition(position) { p, subAdapter ->
            subAdapter.onBindViewHolder(holder, p)
        }
    }

    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val adapter = subAdapters[viewType]!!
        val layoutId = adapter.layoutId
        val viewHolder = ItemViewHolder(parent, layoutId)
        // The context is set before the hook so sub adapters can use it there.
        adapter.context = parent.context
        adapter.onViewHolderCreated(viewHolder)
        return viewHolder
    }

}
