/*
 * Builds a row of equal-width tab cells inside the inflated content layout and keeps exactly one
 * of them marked selected. setTabWidgets clears the old tabs, creates one
 * FinanceMarketDetailTabWidget per title and selects the first one. A click on a tab goes to
 * selectTab, which moves the selected flag and then calls selectionListener. selectedIndex is the
 * state these two methods share, so it must always point at an existing child.
 */
package com.binance.custody.launcher.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.LinearFooterBinding
import com.binance.custody.launcher.R
import app.util.ScreenUtils

class FinanceMarketDetailTabItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: LinearFooterBinding? = null
    /**
     * Receives the clicked view and its tab index after each real change; the default does
     * nothing, so callers need not set one.
     */
    var selectionListener: (View, Int) -> Unit = NoOpSelectionListener
    /**
     * setTabWidgets resets this to 0, so it matches the first tab, which starts selected.
     */
    private var selectedIndex = 0
    /**
     * Gives 5dp in pixels, truncated to an Int, used as each tab's left and right margin.
     */
    private val tabSpacing = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        5f,
        context.resources.displayMetrics
    ).toInt()

    private fun selectTab(view: View, id: Int) {
        val binding = binding ?: return
        val contentLayout = binding.contentLayout ?: return
        // Stops on an index past the last child and on a click on the tab already selected, so the
        // listener fires only when the selection changes.
        id.takeIf { it < contentLayout.childCount && it != selectedIndex } ?: return
        // Clears the old tab before selectedIndex is overwritten, or two tabs would stay
        // highlighted.
        contentLayout.getChildAt(selectedIndex).isSelected = false
        contentLayout.getChildAt(id).isSelected = true
        selectedIndex = id
        selectionListener.invoke(view, id)
    }

    init {
        orientation = VERTICAL
        inflate(context, R.layout.app_view_price_detail_tab_layout, this)
        val contentLayout = ViewBindings.findChildViewById<LinearLayout>(this, R.id.content_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.content_layout)
            )
        binding = LinearFooterBinding(this, contentLayout)
    }

    fun setTabWidgets(widgets: List<String>) {
        val binding = binding ?: return
        val contentLayout = binding.contentLayout ?: return
        selectedIndex = 0
        contentLayout.removeAllViews()
        // An empty list leaves the layout with no tabs and skips the width division, which would
        // divide by zero.
        val tabs = if (widgets.isNotEmpty()) widgets else null
        if (tabs != null) {
            // Share the free width evenly, leaving room for each tab's side margins
            val width = (ScreenUtils.getScreenWidth(contentLayout.context) -
                contentLayout.paddingLeft -
                contentLayout.paddingRight -
                tabs.size * (tabSpacing * 2)) / tabs.size
            widgets.forEachIndexed { index, value ->
                val widget = FinanceMarketDetailTabWidget(contentLayout.context)
                // For example, a 1080px screen with no padding, 3 tabs and 15px spacing gives
                // (1080 - 90) / 3 = 330px per tab, plus 15px margin on each side.
                val params = LayoutParams(width, LayoutParams.WRAP_CONTENT).apply {
                    setMargins(tabSpacing, 0, tabSpacing, 0)
                }
                widget.layoutParams = params
                widget.setWidgetTitle(value)
                // Only index 0 starts selected, which matches the reset of selectedIndex.
                widget.isSelected = index == 0
                // Each listener keeps its own index, so a click reports that tab's position.
                widget.setOnClickListener { selectTab(it, index) }
                contentLayout.addView(widget)
            }
        }
    }

    private object NoOpSelectionListener : (View, Int) -> Unit {
        override fun invoke(view: View, id: Int) = Unit
    }
}
