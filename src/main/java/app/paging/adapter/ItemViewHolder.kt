/*
 * Holds a row view inflated from a layout id into its parent without attaching it, since
 * RecyclerView attaches it; resources come from that view.
 */
package app.paging.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ItemViewHolder(
    val parent: ViewGroup,
    layoutId: Int
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layoutId, parent, false)
) {

    val resources: Resources
        get() = itemView.resources

}
