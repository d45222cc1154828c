package kline.typecontrol

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binance.KLineInterval
import com.binance.custody.launcher.view.KLineTypeControllerView

/**
 * @property tvFirst AppCompatTextView?
 * @property tvSecond AppCompatTextView?
 * @property tvThird AppCompatTextView?
 * @property tvFourth AppCompatTextView?
 * @property tvFifth AppCompatTextView?
 * @property vDivider View?
 * @property tvSix AppCompatTextView?
 * @property tvSeven AppCompatTextView?
 * @property tvEight AppCompatTextView?
 * @property tvMore AppCompatTextView?
 * @property ivOptions AppCompatImageView?
 * @property tvDepth AppCompatTextView?
 * @property allTypeItems Array<View?>
 * @property allTypeItemsWithoutMoreAndOptions List<AppCompatTextView?>
 * @property allTypeItemsWithoutOptions Array<AppCompatTextView?>
 */
 sealed interface KLineTypeItems {
    /**
     * Views stay null until initView binds them, and layouts that lack a view leave it null. A
     * null id never equals a real click id, so unbound views never match.
     */
    var tvFirst: AppCompatTextView?
    var tvSecond: AppCompatTextView?
    var tvThird: AppCompatTextView?
    var tvFourth: AppCompatTextView?
    var tvFifth: AppCompatTextView?
    var vDivider: View?
    var tvSix: AppCompatTextView?
    var tvSeven: AppCompatTextView?
    var tvEight: AppCompatTextView?
    var tvMore: AppCompatTextView?
    var ivOptions: AppCompatImageView?
    var tvDepth: AppCompatTextView?

    val allTypeItems: Array<View?>
    /**
     * The order must match the list indexes used in getTypeOptionItem.
     */
    val allTypeItemsWithoutMoreAndOptions: List<AppCompatTextView?>
    val allTypeItemsWithoutOptions: Array<AppCompatTextView?>

    /**
     * 根据点击的控件 id 返回对应的类型；点击选项按钮时回调 [onOptionsClick] 并返回 null
     */
    fun getTypeOptionItem(
        id: Int,
        list: List<KLineInterval>?,
        onOptionsClick: (() -> Unit)?
    ): KLineInterval? =
        when {
            // Options is checked first; it returns null after the callback, so a click on it never
            // selects an interval.
            id == ivOptions?.id -> {
                onOptionsClick?.invoke()
                null
            }

            // Position in the list maps to the view order. A short or null list gives null instead
            // of throwing, e.g. a three-item list makes clicks from tvFourth onward return null.
            id == tvFirst?.id -> list?.getOrNull(0)
            id == tvSecond?.id -> list?.getOrNull(1)
            id == tvThird?.id -> list?.getOrNull(2)
            id == tvFourth?.id -> list?.getOrNull(3)
            id == tvFifth?.id -> list?.getOrNull(4)
            id == tvSix?.id -> list?.getOrNull(5)
            id == tvSeven?.id -> list?.getOrNull(6)
            id == tvEight?.id -> list?.getOrNull(7)
            // More and Depth map to fixed types rather than to list entries.
            id == tvMore?.id -> KLineInterval.TypeMore
            id == tvDepth?.id -> KLineInterval.TypeDepth
            else -> null
        }

    /**
     * 初始化视图：将布局加载到 [kLineTypeControllerView] 中并绑定各控件
     */
    fun initView(kLineTypeControllerView: KLineTypeControllerView)
}
