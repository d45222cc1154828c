/*
 * Shows one BNCToolTip per anchor view inside a scaffold, and hides a visible one when the touch
 * layer is touched. getToolTipsScaffold must run first: it wraps the content, puts the touch layer
 * on top and stores the scaffold that new tooltips are added to. showTooltips creates or reuses
 * the view's tooltip and sets its y from the view's screen position and the arrow side stored in
 * arrowByTooltip. initTooltips sets the arrow side, x and arrow offset once, waiting for the first
 * layout when sizes are not yet known.
 */
package app.ui.collapse

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Xml
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.status.appContext
import app.util.getStatusBarHeight
import com.binance.android.uikit.tooltip.BNCToolTip
import com.veldetix.base.R
import scaffold.ScaffoldBinding
import app.ui.getDp

/**
 * 在 scaffold 布局上显示 BNCToolTip，点击外部区域时隐藏可见的 tooltip
 */
class TooltipManager : ToolTipHost {

    /**
     * While null, new tooltips are created but added to no parent.
     */
    private var scaffold: ScaffoldBinding? = null

    /**
     * One tooltip per anchor view; the touch layer scans these values.
     */
    private val tooltipsByView = mutableMapOf<View, BNCToolTip>()
    /**
     * Arrow 0 places the tooltip below its view, 3 above it.
     */
    private val arrowByTooltip = mutableMapOf<BNCToolTip, Int>()

    override fun getToolTipsScaffold(binding: ViewBinding): ScaffoldBinding {
        return this.getToolTipsScaffold(binding.root)
    }

    override fun showTooltips(
        view: View, text: String, partClick: ToolTipHost.PartClick?,
        marginStart: Int, marginEnd: Int,
    ) {
        // Without tooltip attributes nothing is shown.
        val attributeSet = getAttributeSet(view.context) ?: return
        val location = intArrayOf(0, 0)
        view.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        val rect = Rect(x, y, x + view.width, y + view.height)

        // 每个 view 只创建一次 tooltip
        val toolTip = tooltipsByView.getOrPut(view) {
            // Runs only on a view's first call; text, partClick and margins passed later are
            // ignored.
            initTooltips(attributeSet, view, rect, text, partClick, marginStart, marginEnd)
        }

        // set y
        if (ViewCompat.isLaidOut(toolTip) && !toolTip.isLayoutRequested) {
            // Example: view at y 500, height 100, status bar 60: arrow 0 gives 540; arrow 3 with
            // tooltip height 120 gives 320.
            arrowByTooltip[toolTip]?.let { arrow ->
                val statusBarHeight = toolTip.context.getStatusBarHeight()
                if (arrow == 0) {
                    toolTip.y = (view.height + y - statusBarHeight).toFloat()
                } else {
                    toolTip.y = (y - toolTip.height - statusBarHeight).toFloat()
                }
            }
        } else {
            // Height is unknown before layout; this listener runs after the one added in
            // initTooltips, whose stored arrow it reads.
            toolTip.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int,
                ) {
                    // Removed first so only the first layout repositions the tooltip.
                    v.removeOnLayoutChangeListener(this)
                    val arrow = arrowByTooltip[toolTip] ?: return
                    val statusBarHeight = toolTip.context.getStatusBarHeight()
                    if (arrow == 0) {
                        toolTip.y = (view.height + y - statusBarHeight).toFloat()
                    } else {
                        toolTip.y = (y - toolTip.height - statusBarHeight).toFloat()
                    }
                }
            })
        }

        // invisible > visible
        toolTip.visibility = View.VISIBLE
    }

    private fun getAttributeSet(context: Context): AttributeSet? {
        return try {
            // Moves the parser onto the first start tag so the attribute set holds that element's
            // attributes.
            val parser = context.resources.getXml(R.xml.widget_bnc_tooltips).apply {
                next()
                nextTag()
            }
            val attributeSet = Xml.asAttributeSet(parser)
            // No attributes or any parse failure yields null.
            attributeSet.takeIf { it.attributeCount > 0 }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 实例化一个tooltips
     * - 设置文本
     * - 点击回调
     * - Layout 更换监听器 如果未完成，布局之后再计算箭头和位置
     */
    private fun initTooltips(
        set: AttributeSet, view: View, rect: Rect, text: String,
        partClick: ToolTipHost.PartClick?, marginStart: Int, marginEnd: Int,
    ): BNCToolTip {
        val toolTip = BNCToolTip(view.context, set).apply {
            setTip(text)
            setLineType(2)
            clearWidthLimit()
        }
        if (partClick != null) {
            // Tapping this character range hides the tooltip, then runs the action.
            toolTip.setPartClick(partClick.startInt, partClick.endIndex) {
                toolTip.visibility = View.GONE
                partClick.action.invoke()
            }
        }
        // 加入父容器
        scaffold?.container?.let { parent ->
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(marginStart, 0, marginEnd, 0)
            parent.addView(toolTip, params)
        }

        // View top 300, tooltip height 120: 300 > 120, so arrow 3 and the tooltip sits above.
        if (ViewCompat.isLaidOut(toolTip) && !toolTip.isLayoutRequested) {
            val arrow = if (rect.top > toolTip.height) 3 else 0
            toolTip.setArrow(arrow)
            arrowByTooltip[toolTip] = arrow
            // The tooltip's right edge overhangs the view's right edge by min(space left before
            // marginEnd, half the tooltip width plus marginEnd minus half the view width), floored
            // at 0. Example: screen 1080, view left 100, width 200, marginEnd 48, tooltip 400:
            // min(732, 148) = 148, tx = 300 + 148 - 400 = 48.
            val tx = Math.min(
                appContext.resources.displayMetrics.widthPixels - (rect.left + rect.width()) - marginEnd,
                (toolTip.width / 2) + marginEnd - (rect.width() / 2)
            ).let { if (it > 0) it else 0 }.let { offset -> (rect.left + rect.width()) + offset - toolTip.width }
            // Zero or negative keeps the current x.
            if (tx > 0) {
                toolTip.x = tx.toFloat()
            }
            // 箭头位置
            val padding = getDp(6)
            // Aims a fifth of the way into the view, relative to x: 100 + 40 - 48 = 92, kept while
            // padding is at most 92 and at most 400 - (92 + 200) = 108.
            var arrowOffset = (rect.left + rect.width() / 5 - toolTip.x).toInt()
            if (arrowOffset < padding) {
                arrowOffset += padding
            }
            if (toolTip.width - (arrowOffset + rect.width()) < padding) {
                arrowOffset -= padding
            }
            toolTip.setArrowOffset(arrowOffset)
        } else {
            // Same steps, run once the first layout gives real sizes.
            toolTip.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    val arrow = if (rect.top > toolTip.height) 3 else 0
                    toolTip.setArrow(arrow)
                    arrowByTooltip[toolTip] = arrow
                    val tx = Math.min(
                        appContext.resources.displayMetrics.widthPixels - (rect.left + rect.width()) - marginEnd,
                        (toolTip.width / 2) + marginEnd - (rect.width() / 2)
                    ).let { if (it > 0) it else 0 }.let { offset -> (rect.left + rect.width()) + offset - toolTip.width }
                    if (tx > 0) {
                        toolTip.x = tx.toFloat()
                    }
                    // 箭头位置
                    val padding = getDp(6)
                    var arrowOffset = (rect.left + rect.width() / 5 - toolTip.x).toInt()
                    if (arrowOffset < padding) {
                        arrowOffset += padding
                    }
                    if (toolTip.width - (arrowOffset + rect.width()) < padding) {
                        arrowOffset -= padding
                    }
                    toolTip.setArrowOffset(arrowOffset)
                }
            })
        }
        return toolTip
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun getToolTipsScaffold(view: View): ScaffoldBinding {
        // 自定义一个带有点击监听器的布局，以便在外部可以在任意位置点击，以取消toolTips
        val inflate = LayoutInflater.from(view.context).inflate(R.layout.tooltips_scaffold, null, false)
        val layout = inflate as FrameLayout
        val touchLayerId = R.id.v_touch_layer
        val touchLayer = ViewBindings.findChildViewById<View>(inflate, touchLayerId)
            ?: throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(touchLayerId)))
        val scaffoldBinding = ScaffoldBinding(layout, layout, touchLayer)
        // The content view must not already have a parent.
        layout.addView(view)
        // 触摸层置于最前面，以便外部可点击
        scaffoldBinding.vTouchLayer.bringToFront()
        // Hides the first visible tooltip and consumes the touch; with none visible the listener
        // returns false.
        scaffoldBinding.vTouchLayer.setOnTouchListener { _, _ ->
            val toolTip = tooltipsByView.values.find { it.visibility == View.VISIBLE }
            if (toolTip != null) {
                toolTip.visibility = View.GONE
                true
            } else {
                false
            }
        }
        // Replaces any earlier scaffold for tooltips created later.
        this.scaffold = scaffoldBinding
        return scaffoldBinding
    }

}
