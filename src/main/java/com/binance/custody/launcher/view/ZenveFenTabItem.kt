/*
 * Builds a row of selectable tabs from a list of titles inside an inflated container and tracks
 * which one is selected. setTabWidgets clears and rebuilds every child, either as equal-width tabs
 * sized from the screen width or as unsized tabs, and marks the chosen position. Each tab's click
 * goes to selectTab, which moves the selected flag from the old child to the new one and reports
 * the clicked view and index to selectionListener. The binding is created in init, after the field
 * initializers, so both methods work once construction ends.
 */
package com.binance.custody.launcher.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.LinearContainerBinding
import app.util.ScreenUtils

/**
 * 由标题列表生成的可选 tab 栏
 */
class ZenveFenTabItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Margin on each side of an equal-width tab: 5 dp in pixels, set in init.
     */
    private var tabMargin: Int = 0

    /**
     * Child that currently carries the selected flag; selectTab clears it before marking the new
     * one.
     */
    private var selectedIndex = 0

    private var binding: LinearContainerBinding? = null

    /**
     * Fires only for selections carrying a view, which in this class means a tab click.
     */
    var selectionListener: (View, Int) -> Unit = { _, _ -> }


    /**
     * An index at or past the child count, or equal to the current one, changes nothing; calls
     * without selectView move the highlight silently.
     */
    fun selectTab(index: Int, selectView: View? = null) {
        binding?.contentLayout?.let { contentLayout ->
            if (index < contentLayout.childCount && selectedIndex != index) {
                contentLayout.getChildAt(selectedIndex).isSelected = false
                contentLayout.getChildAt(index).isSelected = true
                selectedIndex = index
                if (selectView != null) {
                    selectionListener.invoke(selectView, index)
                }
            }
        }
    }


    /**
     * @param widgets 标题列表
     * @param equalWidth 是否按屏幕宽度均分每个 tab
     * @param selectedPosition 默认选中的位置
     */
    fun setTabWidgets(
        widgets: List<String>,
        equalWidth: Boolean = false,
        selectedPosition: Int = 0,
    ) {
        // Reset to index 0 and no children first, which is also the final state for an empty list.
        binding?.contentLayout?.let { contentLayout ->
            selectedIndex = 0
            contentLayout.removeAllViews()
            widgets.takeIf { it.isNotEmpty() }?.let { tabTitles ->
                selectedIndex = selectedPosition
                if (equalWidth) {
                    // Screen width minus the container's own padding; margins of enclosing views
                    // are not subtracted.
                    val totalWidth = ScreenUtils.getScreenWidth(contentLayout.context) - contentLayout.paddingLeft - contentLayout.paddingRight
                    // Example: 1080 px available, 3 titles, margin 10 px gives (1080 - 60) / 3 =
                    // 340 px per tab; integer division drops any remainder.
                    val itemWidth = (totalWidth - tabMargin * 2 * tabTitles.size) / tabTitles.size
                    tabTitles.forEachIndexed { index, title ->
                        val tabWidget = FinanceMarketDetailTabWidget(contentLayout.context).apply {
                            layoutParams = LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT).apply {
                                setMargins(tabMargin, 0, tabMargin, 0)
                            }
                            setWidgetTitle(title)
                            // The initial highlight is set directly, so no listener call happens
                            // here.
                            isSelected = selectedPosition == index
                            setOnClickListener {
                                selectTab(index, selectView = it)
                            }
                        }
                        contentLayout.addView(tabWidget)
                    }
                } else {
                    // These tabs get no explicit layout params or tab margin.
                    tabTitles.forEachIndexed { index, title ->
                        val tabWidget = ZenveFenTabWidget(contentLayout.context).apply {
                            setWidgetTitle(title)
                            isSelected = selectedPosition == index
                            setOnClickListener {
                                selectTab(index, selectView = it)
                            }
                        }
                        contentLayout.addView(tabWidget)
                    }
                }
            }
        }
    }

    init {
        tabMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 5f, context.resources.displayMetrics
        ).toInt()
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.linear_container, this)
        // A layout without content_layout fails at construction with the resource name in the
        // message.
        val contentLayout = ViewBindings.findChildViewById<LinearLayout>(this, R.id.content_layout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.content_layout)
            )
        binding = LinearContainerBinding(this, contentLayout)
    }

}
