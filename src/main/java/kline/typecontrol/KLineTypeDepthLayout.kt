/*
 * Binds the compact interval selector that also has a depth entry. initView inflates
 * part_kline_type_with_depth into the controller view and fills the view fields. getTypeOptionItem
 * in KLineTypeItems then maps the five interval texts to list positions 0 to 4, tvMore and tvDepth
 * to their fixed types, and ivOptions to the options callback.
 */
package kline.typecontrol

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.binance.custody.launcher.view.KLineTypeControllerView

/**
 * @description 简单布局(包含深度图)
 * @property tvFirst AppCompatTextView?
 * @property tvSecond AppCompatTextView?
 * @property tvThird AppCompatTextView?
 * @property tvFourth AppCompatTextView?
 * @property tvFifth AppCompatTextView?
 * @property tvSix AppCompatTextView?
 * @property tvSeven AppCompatTextView?
 * @property tvEight AppCompatTextView?
 * @property tvMore AppCompatTextView? 更多
 * @property allTypeItems Array<View?> 所有类型字段
 * @property allTypeItemsWithoutMoreAndOptions List<AppCompatTextView?> 去除更多之后的所有类型字段
 * @property vDivider View?
 * @property ivOptions AppCompatImageView?
 * @property tvDepth AppCompatTextView?
 */
class KLineTypeDepthLayout : KLineTypeItems {
    override var tvFirst: AppCompatTextView? = null
    override var tvSecond: AppCompatTextView? = null
    override var tvThird: AppCompatTextView? = null
    override var tvFourth: AppCompatTextView? = null
    override var tvFifth: AppCompatTextView? = null
    override var vDivider: View? = null
    /**
     * tvSix, tvSeven and tvEight are never assigned here, so they stay null and getTypeOptionItem
     * never returns list positions 5 to 7 for this layout.
     */
    override var tvSix: AppCompatTextView? = null
    override var tvSeven: AppCompatTextView? = null
    override var tvEight: AppCompatTextView? = null
    override var tvMore: AppCompatTextView? = null
    override var ivOptions: AppCompatImageView? = null
    override var tvDepth: AppCompatTextView? = null

    /**
     * This array is built anew on every read, so its entries are null until initView runs.
     * vDivider is not included.
     */
    override val allTypeItems: Array<View?>
        get() = arrayOf(
            tvFirst,
            tvSecond,
            tvThird,
            tvFourth,
            tvFifth,
            tvMore,
            ivOptions,
            tvDepth
        )

    /**
     * The order matches list positions 0 to 4 used by getTypeOptionItem; for example, tvThird
     * selects list[2].
     */
    override val allTypeItemsWithoutMoreAndOptions: List<AppCompatTextView?>
        get() = listOf(tvFirst, tvSecond, tvThird, tvFourth, tvFifth)

    override val allTypeItemsWithoutOptions: Array<AppCompatTextView?>
        get() = arrayOf(tvFirst, tvSecond, tvThird, tvFourth, tvFifth, tvMore, tvDepth)

    override fun initView(kLineTypeControllerView: KLineTypeControllerView) {
        kotlin.run {
            // Given a root, inflate attaches the layout to the controller view and returns that
            // root, so the lookups below search the whole controller view.
            val layout = LayoutInflater.from(kLineTypeControllerView.context)
                .inflate(R.layout.part_kline_type_with_depth, kLineTypeControllerView)
            tvFirst = layout.findViewById(R.id.tvFirst)
            tvSecond = layout.findViewById(R.id.tvSecond)
            tvThird = layout.findViewById(R.id.tvThird)
            tvFourth = layout.findViewById(R.id.tvFourth)
            tvFifth = layout.findViewById(R.id.tvFifth)
            vDivider = layout.findViewById(R.id.vDivider)
            tvMore = layout.findViewById(R.id.tvMore)
            ivOptions = layout.findViewById(R.id.ivOptions)
            tvDepth = layout.findViewById(R.id.tvDepth)
        }
    }
}
