package app.ui.collapse

import android.view.View
import androidx.viewbinding.ViewBinding
import scaffold.ScaffoldBinding
import app.ui.getDp

/**
 * Scaffold methods wrap content in a layer that can catch outside touches; showTooltips places a
 * tip against a view on that scaffold.
 */
interface ToolTipHost {

    /**
     * toolTip start int and end int
     */
    data class PartClick(val startInt: Int, val endIndex: Int, val action: () -> Unit)

    /**
     * 用 binding 的根布局创建 tooltips scaffold
     */
    fun getToolTipsScaffold(binding: ViewBinding): ScaffoldBinding

    /**
     * 把 view 放进 tooltips scaffold 里
     */
    fun getToolTipsScaffold(view: View): ScaffoldBinding

    /**
     * 显示 view 对应的 tooltip
     * note：
     * we use the view's location on screen to get tips x and y
     */
    fun showTooltips(
        view: View, text: String, partClick: PartClick? = null,
        marginStart: Int = getDp(16), marginEnd: Int = getDp(16),
    )
}
