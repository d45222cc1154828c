/*
 * Gathers appearance and behaviour settings for a slider in mutable properties and hands the
 * builder itself to BNCSlider's constructor from build(). Each fluent setter returns the builder
 * so calls chain, and the size setters pass their argument through ActivityUtils.dp2px or sp2px
 * before storing it, while writing a property directly skips that conversion. The init block is
 * declared last, so it runs after every property initialiser and replaces the literal defaults of
 * the sizes and indicator colours with converted sizes and resource colours.
 */
package slider

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import androidx.annotation.ArrayRes
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import com.binance.android.uikit.slider.BNCSlider
import com.binance.binance.uikit.R
import util.ActivityUtils

class SliderBuilder(val context: Context) {

    /**
     * BNCSlider receives these values as set; no range or ordering check between min, max and
     * progress happens here.
     */
    var max = 100F
    var min = 0f
    var progress = 0f
    var progressValueFloat = false
    var seekSmoothly = false
    var r2l = false
    var onlyThumbDraggable = false
    /**
     * This is the only behaviour flag that defaults to true.
     */
    var userSeekable = true
    var clearPadding = false


    /**
     * Init replaces 4 and 8 with dp2px of 2 and 4; trackNoDragSize keeps its raw 6, since neither
     * init nor any setter writes it.
     */
    var trackBackgroundSize = 4
    var trackProgressSize = 8
    var trackNoDragSize = 6
    var trackRoundedCorners = false

    /**
     * These three colours have no initialiser, which compiles only because init assigns each of
     * them from resources; noDragTrackColor has no fluent setter.
     */
    @ColorInt
    var noDragTrackColor: Int
    @ColorInt
    var trackBackgroundColor: Int
    @ColorInt
    var trackProgressColor: Int


    var showThumbText = false
    @ColorInt
    var thumbTextColor = Color.parseColor("#FF4081")
    /**
     * Init replaces this 0 with dp2px(14).
     */
    var thumbSize = 0
    var thumbDrawable: Drawable? = null

    var thumbColorStateList: ColorStateList? = null
    @ColorInt
    var thumbColor = Color.parseColor("#FF4081")


    /**
     * Private, so only the showTickTexts setter changes it.
     */
    private var showTickTexts = false
    @ColorInt
    var tickTextsColor: Int = Color.parseColor("#FF4081")
    /**
     * No setter covers either unit string, so they can only be assigned directly.
     */
    var tickTextsUnit = ""
    var indicatorTextsUnit = "%"
    var tickTextsSize = 0
    var tickTextsTypeFace = Typeface.DEFAULT

    var tickTextsColorStateList: ColorStateList? = null


    var tickCount = 6
    @ColorInt
    var tickMarksColor: Int = Color.parseColor("#FF4081")
    var tickMarksDrawable: Drawable? = null

    var tickMarksEndsHide = false
    var tickMarksSweptHide = false
    /**
     * Private, and written only by the tickMarksColor overload that takes a ColorStateList.
     */
    private var tickMarksColorStateList: ColorStateList? = null

    var indicatorTextSize: Int = 0
    var tickMarksSize = 0

    /**
     * Both of these zeros are overwritten in init with resource colours.
     */
    @ColorInt
    var indicatorColor =0
    @ColorInt
    var indicatorTextColor = 0
    var indicatorTopContentView: View? = null
    var indicatorContentView: View? = null

    /**
     * Inflates at once with a null parent, so layout attributes on the layout's root are ignored;
     * a later call to either indicatorTopContentView setter replaces the view.
     */
    fun indicatorTopContentViewLayoutId(@LayoutRes indicatorTopContentViewLayoutId: Int) = apply {
        this.indicatorTopContentView = View.inflate(context, indicatorTopContentViewLayoutId, null)
    }
    fun indicatorContentViewLayoutId(@LayoutRes indicatorContentViewLayoutId: Int) = apply {
        this.indicatorContentView = View.inflate(context, indicatorContentViewLayoutId, null)
    }
    /**
     * Accepts null to clear the top view, unlike indicatorContentView, which takes a non-null
     * view.
     */
    fun indicatorTopContentView(indicatorTopContentView: View?) =
        apply { this.indicatorTopContentView = indicatorTopContentView }

    fun indicatorContentView(indicatorContentView: View) =
        apply { this.indicatorContentView = indicatorContentView }

    fun progress(progress: Float) = apply { this.progress = progress }
    fun min(min: Float) = apply { this.min = min }
    fun max(max: Float) = apply { this.max = max }
    fun r2l(r2l: Boolean) = apply { this.r2l = r2l }
    fun showTickTexts(showTickTexts: Boolean) = apply { this.showTickTexts = showTickTexts }
    fun thumbColor(@ColorInt thumbColor: Int) = apply { this.thumbColor = thumbColor }
    fun thumbColorStateList(thumbColorStateList: ColorStateList) =
        apply { this.thumbColorStateList = thumbColorStateList }

    /**
     * The argument goes through dp2px, so thumbSize(14) stores the same value that init sets by
     * default.
     */
    fun thumbSize(thumbSize: Int) = apply { this.thumbSize = ActivityUtils.dp2px(context, thumbSize.toFloat()) }
    fun thumbDrawable(thumbDrawable: Drawable) = apply { this.thumbDrawable = thumbDrawable }
    fun onlyThumbDraggable(onlyThumbDraggable: Boolean) =
        apply { this.onlyThumbDraggable = onlyThumbDraggable }

    /**
     * trackBackgroundSize(2) reproduces the init default, and trackProgressSize(4) does the same
     * for the progress track.
     */
    fun trackBackgroundSize(trackBackgroundSize: Int) =
        apply { this.trackBackgroundSize = ActivityUtils.dp2px(context, trackBackgroundSize.toFloat()) }

    fun trackProgressSize(trackProgressSize: Int) =
        apply { this.trackProgressSize = ActivityUtils.dp2px(context, trackProgressSize.toFloat()) }

    fun trackBackgroundColor(@ColorInt trackBackgroundColor: Int) =
        apply { this.trackBackgroundColor = trackBackgroundColor }

    fun trackProgressColor(@ColorInt trackProgressColor: Int) =
        apply { this.trackProgressColor = trackProgressColor }

    fun tickCount(tickCount: Int) = apply { this.tickCount = tickCount }
    /**
     * tickMarksSize(6) reproduces the init default.
     */
    fun tickMarksSize(tickMarksSize: Int) =
        apply { this.tickMarksSize = ActivityUtils.dp2px(context, tickMarksSize.toFloat()) }

    fun tickMarksDrawable(tickMarksDrawable: Drawable) =
        apply { this.tickMarksDrawable = tickMarksDrawable }

    fun tickMarksColor(@ColorInt tickMarksColor: Int) = apply { this.tickMarksColor = tickMarksColor }
    fun tickMarksEndsHide(tickMarksEndsHide: Boolean) =
        apply { this.tickMarksEndsHide = tickMarksEndsHide }

    fun tickMarksSweptHide(tickMarksSweptHide: Boolean) =
        apply { this.tickMarksSweptHide = tickMarksSweptHide }

    fun tickTextsColor(@ColorInt tickTextsColor: Int) = apply { this.tickTextsColor = tickTextsColor }
    /**
     * The argument goes through sp2px; tickTextsSize(12) reproduces the init default, and
     * indicatorTextSize(12) below does the same for the indicator text.
     */
    fun tickTextsSize(tickTextsSize: Int) =
        apply { this.tickTextsSize = ActivityUtils.sp2px(context, tickTextsSize.toFloat()) }

    fun tickTextsArray(@ArrayRes tickTextsArrayResId: Int) = apply { context.resources.getStringArray(tickTextsArrayResId) }
    fun tickTextsArray(tickTextsArray: Array<String>?) = apply { }
    fun indicatorColor(@ColorInt indicatorColor: Int) = apply { this.indicatorColor = indicatorColor }
    fun indicatorTextColor(@ColorInt indicatorTextColor: Int) =
        apply { this.indicatorTextColor = indicatorTextColor }

    fun indicatorTextSize(indicatorTextSize: Int) =
        apply { this.indicatorTextSize = ActivityUtils.sp2px(context, indicatorTextSize.toFloat()) }

    fun clearPadding(clearPadding: Boolean) = apply { this.clearPadding = clearPadding }

    fun showThumbText(showThumbText: Boolean) = apply { this.showThumbText = showThumbText }
    fun thumbTextColor(@ColorInt color: Int) = apply { thumbTextColor = color }
    fun trackRoundedCorners(make: Boolean) = apply { trackRoundedCorners = make }
    fun seekSmoothly(smoothly: Boolean) = apply { this.seekSmoothly = smoothly }
    fun progressValueFloat(float: Boolean) = apply { progressValueFloat = float }
    fun userSeekable(b: Boolean) = apply { userSeekable = b }
    fun tickTextsTypeFace(tickTextsTypeFace: Typeface) = apply { this.tickTextsTypeFace = tickTextsTypeFace }
    /**
     * Stores into the same thumbDrawable field as the Drawable overload; the compiler chooses
     * between the two overloads by the argument's static type.
     */
    fun thumbDrawable(thumbStateListDrawable: StateListDrawable) =
        apply { this.thumbDrawable = thumbStateListDrawable }

    fun tickTextsColorStateList(tickTextsColorStateList: ColorStateList) =
        apply { this.tickTextsColorStateList = tickTextsColorStateList }

    /**
     * Shares its name with the Int colour setter but fills the private state-list field, leaving
     * tickMarksColor untouched.
     */
    fun tickMarksColor(tickMarksColorStateList: ColorStateList) =
        apply { this.tickMarksColorStateList = tickMarksColorStateList }

    fun tickMarksDrawable(tickMarksStateListDrawable: StateListDrawable) =
        apply { tickMarksDrawable = tickMarksStateListDrawable }

    /**
     * Call this after the setters; each call constructs a new BNCSlider from this same builder.
     */
    fun build(): BNCSlider {
        return BNCSlider(this)
    }

    init {
        // These values become dp or sp depending on which converter each one is passed to below:
        // dp for the track, progress and tick mark sizes, and sp for the text sizes.
        val progressSize = 4f
        val trackSizeDefault = 2f
        val tickTextsSizeDefault = 12f
        val tickMarksSizeDefault = 6f
        val indicatorTextSizeDefault = 12f
        // getColor throws Resources.NotFoundException if an id does not resolve, so building fails
        // in the constructor.
        noDragTrackColor = context.resources.getColor(R.color.Color_DisableBtn)
        trackBackgroundColor = context.resources.getColor(R.color.Color_Track)
        trackProgressColor = context.resources.getColor(R.color.Color_Process)
        indicatorColor = context.resources.getColor(R.color.Color_Indicator)
        indicatorTextColor = context.resources.getColor(R.color.Color_IndicatorText)

        //step 1:传入默认值
        trackBackgroundSize = ActivityUtils.dp2px(context, trackSizeDefault)
        trackProgressSize =
            ActivityUtils.dp2px(context, progressSize)
        tickMarksSize =
            ActivityUtils.dp2px(context, tickMarksSizeDefault)
        tickTextsSize =
            ActivityUtils.sp2px(context, tickTextsSizeDefault)
        thumbSize = ActivityUtils.dp2px(context, 14F)
        indicatorTextSize =
            ActivityUtils.sp2px(context, indicatorTextSizeDefault)
    }
}
