/*
 * Binds the full interval selector. initView inflates part_kline_type into the controller view and
 * fills eight interval texts plus tvMore, and the list getters rebuild their arrays from those
 * fields on each read. getTypeOptionItem in KLineTypeItems maps the eight texts to list positions
 * 0 to 7 and tvMore to TypeMore.
 */
package kline.typecontrol

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.binance.custody.launcher.view.KLineTypeControllerView

/**
 * @description 完整布局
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
 * @property allTypeItemsWithoutMoreAndOptions List<AppCompatTextView?> 去除更多和选项之后的所有类型字段
 * @property vDivider View?
 * @property ivOptions AppCompatImageView?
 * @property tvDepth AppCompatTextView?
 */
class KLineTypeFullLayout : KLineTypeItems {
    override var tvFirst: AppCompatTextView? = null
    override var tvSecond: AppCompatTextView? = null
    override var tvThird: AppCompatTextView? = null
    override var tvFourth: AppCompatTextView? = null
    override var tvFifth: AppCompatTextView? = null
    /**
     * vDivider, ivOptions and tvDepth are never assigned here and stay null, so for this layout
     * getTypeOptionItem never calls the options callback or returns TypeDepth.
     */
    override var vDivider: View? = null
    override var tvSix: AppCompatTextView? = null
    override var tvSeven: AppCompatTextView? = null
    override var tvEight: AppCompatTextView? = null
    override var tvMore: AppCompatTextView? = null
    override var ivOptions: AppCompatImageView? = null
    override var tvDepth: AppCompatTextView? = null

    /**
     * Nine views: the eight interval texts, then tvMore. These are the same members as
     * allTypeItemsWithoutOptions, only typed as View.
     */
    override val allTypeItems: Array<View?>
        get() = arrayOf(
            tvFirst,
            tvSecond,
            tvThird,
            tvFourth,
            tvFifth,
            tvSix,
            tvSeven,
            tvEight,
            tvMore
        )

    /**
     * The order fixes the mapping to list positions. A tap on tvSeven with an eight-item list
     * returns list[6], while with a five-item list getOrNull(6) yields null.
     */
    override val allTypeItemsWithoutMoreAndOptions: List<AppCompatTextView?>
        get() = listOf(
            tvFirst,
            tvSecond,
            tvThird,
            tvFourth,
            tvFifth,
            tvSix,
            tvSeven,
            tvEight
        )

    override val allTypeItemsWithoutOptions: Array<AppCompatTextView?>
        get() = arrayOf(
            tvFirst,
            tvSecond,
            tvThird,
            tvFourth,
            tvFifth,
            tvSix,
            tvSeven,
            tvEight,
            tvMore
        )

    override fun initView(kLineTypeControllerView: KLineTypeControllerView) {
        kotlin.run {
            // Attaching to the controller view returns that view, so findViewById below searches
            // it; an id missing from the layout leaves its field null.
            val layout = LayoutInflater.from(kLineTypeControllerView.context)
                .inflate(R.layout.part_kline_type, kLineTypeControllerView)
            tvFirst = layout.findViewById(R.id.tvFirst)
            tvSecond = layout.findViewById(R.id.tvSecond)
            tvThird = layout.findViewById(R.id.tvThird)
            tvFourth = layout.findViewById(R.id.tvFourth)
            tvFifth = layout.findViewById(R.id.tvFifth)
            tvSix = layout.findViewById(R.id.tvSix)
            tvSeven = layout.findViewById(R.id.tvSeven)
            tvEight = layout.findViewById(R.id.tvEight)
            tvMore = layout.findViewById(R.id.tvMore)
        }
    }

}
