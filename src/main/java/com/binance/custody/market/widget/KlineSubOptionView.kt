/*
 * Base for strips of indicator options, where subclasses supply one view per indicator type. On
 * attach it registers itself as the click listener of every mapped view. A click toggles that type
 * in the selection, restyles the views and then passes the new selection to
 * optionViewClickListener. Every change to selectedSubViewType goes through its setter, which
 * keeps at most one of MA, EMA and BOLL and drops FULLSCREEN. Each public mutator refreshes the
 * views after assigning.
 */
package com.binance.custody.market.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import app.binance.IndicatorType
import app.chart.ViewClickListener
import app.tracing.ClickTrace
import app.tracing.ViewTracker

abstract class KlineSubOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr), View.OnClickListener {

    var selectedSubViewType: Set<IndicatorType>? = null
        set(value) {
            // Null stays null, and an empty set stays empty rather than becoming null. For
            // example, setOf(EMA, RSI, MA) becomes {RSI, EMA}, because the first default type
            // found in iteration order is the one kept.
            if (value == null) {
                field = null
            } else {
                // 取集合中第一个默认类型 (MA, EMA, BOLL)
                val clickedDefaultType = value.firstOrNull { it in defaultSubViewTypes }

                // 创建一个新的可变集合用于操作
                val newSet = value.toMutableSet()

                // 从新集合中移除所有默认类型及FULLSCREEN，为应用互斥逻辑做准备
                newSet.removeAll { it in defaultSubViewTypes || it == IndicatorType.FULLSCREEN }

                // 如果存在默认类型，只将第一个添加回去
                if (clickedDefaultType != null) {
                    newSet.add(clickedDefaultType)
                }
                // 最后才赋值给字段
                field = newSet
            }
        }
    val defaultSubViewTypes = arrayOf(IndicatorType.MA, IndicatorType.EMA, IndicatorType.BOLL)
    var optionViewClickListener: ViewClickListener? = null

    abstract val subViewsDic: Map<IndicatorType, View>
    abstract fun hideVol(hide: Boolean)

    /**
     * Loaded once on first use. A failure to load the font yields null instead of propagating.
     */
    private val normalTypeface by lazy {
        try {
            ResourcesCompat.getFont(context, R.font.binancenova_regular)
        } catch (e: Throwable) {
            null // 如果出现异常，返回null
        }
    }

    private val mediumTypeface by lazy {
        try {
            ResourcesCompat.getFont(context, R.font.binancenova_medium)
        } catch (e: Throwable) {
            null // 如果出现异常，返回null
        }
    }

    /**
     * 更新选中状态和字体
     */
    private fun updateViewSelectionState() {
        // A null selection leaves every view unselected. Setting isSelected lets state-based
        // drawables and colors follow the selection.
        subViewsDic.forEach { (indicatorType, view) ->
            val isSelected = selectedSubViewType?.contains(indicatorType) ?: false

            // 只有在View是AppCompatTextView时才设置字体
            if (view is AppCompatTextView) {
                view.typeface = if (isSelected) typefaceMedium else typefaceNormal
            }

            view.isSelected = isSelected
        }
    }

    private val typefaceMedium: Typeface?
        get() = mediumTypeface

    private val typefaceNormal: Typeface?
        get() = normalTypeface

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs on every attach. It assigns the same listener again, so repeated attaches add
        // nothing new.
        subViewsDic.forEach { (_, view) -> view.setOnClickListener(this) }
    }

    override fun onClick(view: View?) {
        ViewTracker.trace(view)
        try {
            // Without a listener the click is ignored entirely, so the selection does not change
            // either. The finally block still ends the click trace.
            optionViewClickListener ?: run {
                return
            }
            view ?: return
            // Views that are not in subViewsDic are ignored. The listener receives the selection
            // after the toggle, or an empty array if it is null.
            subViewsDic.entries.firstOrNull { it.value == view }?.let {
                val indicatorType = it.key
                toggleViewSelected(indicatorType)
                val selected = selectedSubViewType?.toTypedArray() ?: emptyArray()
                optionViewClickListener?.onViewClick(view, indicatorType, selected)
            }
        } finally {
            ClickTrace.finish(ClickTrace.TraceEvent.Clicked)
        }
    }

    fun clearSelectedStates() {
        selectedSubViewType = null
        updateViewSelectionState()
    }

    fun toggleViewSelected(type: IndicatorType) {
        if (type == IndicatorType.FULLSCREEN) {
            return
        }
        val currentSet = selectedSubViewType

        // Removing the last selected type leaves an empty set, not null. For example, toggling MA
        // on {MA} gives an empty set.
        val newSet: Set<IndicatorType>? = when {
            // 情况1：当前集合不为空，且点击项已存在 -> 移除 (取消选择)
            currentSet != null && type in currentSet -> {
                currentSet.toMutableSet().apply {
                    remove(type)
                }
            }

            // 情况2：当前集合不为空，但点击项不存在 -> 添加
            currentSet != null -> {
                val mutableSet = currentSet.toMutableSet()
                val isSelectingNewDefault = type in defaultSubViewTypes
                val alreadyHasOtherDefault = mutableSet.any { it in defaultSubViewTypes }

                // 如果要添加新的默认选项，并且已存在另一个默认选项，则执行互斥替换
                if (alreadyHasOtherDefault && isSelectingNewDefault) {
                    // For example, toggling EMA on {MA, RSI} removes MA and gives {RSI, EMA}.
                    mutableSet.removeAll { it in defaultSubViewTypes }
                }
                mutableSet.add(type)
                mutableSet
            }

            // 情况3：当前集合 (Set) 为 null，且点击项不是FULLSCREEN -> 创建并添加
            // (上面已经处理了FULLSCREEN的情况，所以这里可以安全创建)
            else -> {
                // Toggling a type that is already selected therefore always deselects it again on
                // the next call.
                setOf(type)
            }
        }

        // 最终通过属性的 set 访问器进行赋值，以触发自定义的设置逻辑
        selectedSubViewType = newSet

        updateViewSelectionState()
    }

    fun addViewSelected(vararg types: IndicatorType) {
        val currentSet = selectedSubViewType

        // 如果当前集合为null，直接将传入的数组转换为Set
        val newSet = currentSet?.toMutableSet()?.apply {
            // 将新的指示器类型批量添加
            addAll(types)
        } ?: types.toSet() // 如果是初始状态，直接创建

        // 最后才赋值给字段
        selectedSubViewType = newSet
        updateViewSelectionState()
    }

    fun setViewSelected(vararg types: IndicatorType) {
        // 创建一个新的Set，它将替换掉任何已有的选择
        selectedSubViewType = types.toSet()
        updateViewSelectionState()
    }
}
