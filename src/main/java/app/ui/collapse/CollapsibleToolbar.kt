package app.ui.collapse

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import scaffold.CollapseScaffold

/**
 * A toolbar whose content, footer and action items can be set from either a plain View or a
 * ViewBinding.
 */
interface CollapsibleToolbar {
    fun setOnBackButtonClickListener(listener: ((View) -> Unit))

    fun setTitle(title: String)

    fun setDescription(description: String)

    /**
     * Margins are in the order top, right, bottom, left and all default to zero.
     */
    fun setToolbarContent(inflateLayout: View, contentMarginTop: Int = 0, contentMarginRight: Int = 0, contentMarginBottom: Int = 0, contentMarginLeft: Int = 0)

    fun setToolbarContent(inflateLayout: ViewBinding, contentMarginTop: Int = 0, contentMarginRight: Int = 0, contentMarginBottom: Int = 0, contentMarginLeft: Int = 0)

    fun setFooter(inflateLayout: ViewBinding)

    fun setFooter(inflateLayout: View)

    fun addActionItem(inflateLayout: ViewBinding)

    fun addActionItem(inflateLayout: View)

    /**
     * Each overload either switches collapsing on or off, or ties it to the given scroll view,
     * list or layout.
     */
    fun setCollapsible(collapsible: Boolean)

    fun setCollapsible(contentScrollView: NestedScrollView)

    fun setCollapsible(contentRecyclerView: RecyclerView)

    fun setCollapsible(layout: View)

    /**
     * Wraps the layout in the scaffold; the scaffold's root is what the screen shows.
     */
    fun getCollapseScaffold(inflateLayout: ViewBinding): CollapseScaffold

    fun getCollapseScaffold(inflateLayout: View): CollapseScaffold
}
