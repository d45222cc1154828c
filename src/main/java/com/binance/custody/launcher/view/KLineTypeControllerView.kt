/*
 * A ConstraintLayout that shows a row of K-line interval chips, a depth chip and a "more" chip,
 * with its child views built by a KLineTypeLayoutProvider chosen from an XML attribute.
 * Construction picks the provider, keeps its plain interval views in subTypeViews, resets the
 * "more" chip, applies fonts and routes every item click to this view. Assigning bindTypes then
 * labels the plain chips by position, and getView uses the same positions to find a chip for a
 * selection call. Fonts load asynchronously through cached Maybe sources, so a typeface change
 * takes effect only when its font arrives.
 */
package com.binance.custody.launcher.view

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.FontRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.binance.custody.R
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import app.binance.KLineInterval
import kline.typecontrol.KLineTypeDepthLayout
import kline.typecontrol.KLineTypeFullLayout
import klinelayout.KLineTypeLayoutProvider
import app.tracing.ClickTrace
import app.tracing.ViewTracker

class KLineTypeControllerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    companion object {
        /**
         * Reads the first locale on API 24+ and the older configuration.locale field below that,
         * comparing only the language, so every Chinese regional variant counts as Chinese.
         */
        private fun isChineseEnvironment(context: Context) : Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales.get(0)?.language == Locale.CHINESE.language
            } else{
                context.resources.configuration.locale.language == Locale.CHINESE.language
            }
        }
    }

    private class Fonts(context: Context) {
        enum class FontType {
            Normal,
            Medium
        }

        /**
         * cache() makes the font lookup run once, on first subscription, and replays that typeface
         * (or the empty completion) to every later subscriber.
         */
        val fontNormal = fetchTypeFace(context, R.font.normal).cache()
        val fontMedium = fetchTypeFace(context, R.font.medium).cache()

        // Completes empty when the font cannot be retrieved
        private fun fetchTypeFace(context: Context, @FontRes fontResId: Int): Maybe<Typeface> {
            // Maybe.create defers getFont until something subscribes, so building Fonts starts no
            // retrieval by itself.
            return Maybe.create { emitter ->
                ResourcesCompat.getFont(context, fontResId, object : ResourcesCompat.FontCallback() {
                    override fun onFontRetrievalFailed(reason: Int) {
                        emitter.onComplete()
                    }

                    override fun onFontRetrieved(typeface: Typeface) {
                        emitter.onSuccess(typeface)
                    }
                }, null)
            }
        }
    }

    private val fonts = Fonts(context)
    /**
     * Bounds of 8 by 6 dp are set here because setCompoundDrawablesRelative draws a drawable at
     * the bounds it already has.
     */
    private val drawableArrowUp by lazy {
        val drawable = ContextCompat.getDrawable(context, R.drawable.dw_kline_arrow_up)
        drawable?.setBounds(0, 0, 8.dp2Px().toInt(), 6.dp2Px().toInt())
        return@lazy drawable
    }
    private val drawableArrowDown by lazy {
        val drawable = ContextCompat.getDrawable(context, R.drawable.dw_kline_arrow_down)
        drawable?.setBounds(0, 0, 8.dp2Px().toInt(), 6.dp2Px().toInt())
        return@lazy drawable
    }

    var onFullScreenClickListener: (() -> Unit)? = null

    var onOptionClickListener: (() -> Unit)? = null

    var onItemClickListener: ((item: KLineInterval) -> Unit)? = null
   
    /**
     * Position i holds the chip for bindTypes[i], and it must be assigned in setupView before
     * bindTypes is set or getView looks up a plain interval.
     */
    private lateinit var subTypeViews: List<AppCompatTextView?>

    /**
     * 只有当bindTypes 不为空，然后具体位置item不为空的时候，才会show对应的textItem
     */
    var bindTypes: List<KLineInterval>? = null
        set(value) {
            // The value is stored before relabelling so that getView and the labels agree, and
            // null clears every chip label.
            field = value
            onBindTypesChange(value)
        }

    var layoutProvider: KLineTypeLayoutProvider? = null
        set(value) {
            // A null or identical provider is ignored, while a new one has its old children
            // removed before initView builds into this view; the first assignment from
            // loadViewFromXml always gets past this check.
            if (value != null && value != field) {
                field = value
            } else {
                return
            }
            if (this.childCount > 0) {
                this.removeAllViews()
            }
            field!!.initView(this)
        }

    private fun Int.dp2Px(): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            context.resources.displayMetrics
        )
    }

    /**
     * The order is required because setupView and setupOnClickListeners both read views from the
     * provider that loadViewFromXml installs.
     */
    init {
        loadViewFromXml(context, attrs)
        setupView()
        setupOnClickListeners()
    }

    /**
     * Depth and more are matched by identity to their dedicated views, and any other type is found
     * by its index in bindTypes. For example, with bindTypes [1m, 15m, 1h], 15m gives index 1 and
     * so subTypeViews[1], while a type that is absent gives indexOf -1 and getOrNull returns null.
     */
    private fun getView(itemType: KLineInterval): AppCompatTextView? {
        if (itemType === KLineInterval.TypeDepth) {
            return layoutProvider?.tvDepth
        }
        if (itemType === KLineInterval.TypeMore) {
            return layoutProvider?.tvMore
        }
        return bindTypes?.indexOf(itemType)?.let { subTypeViews.getOrNull(it) }
    }

    private fun loadViewFromXml(context: Context, attrs: AttributeSet?) {
        layoutProvider = if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.KLineTypeControllerView)
            // A value of 1 selects the full layout, and any other value, including the
            // missing-attribute default of 0, selects the depth layout.
            val layoutVal = typeArray.getInt(R.styleable.KLineTypeControllerView_layout, 0)
            when(layoutVal) {
                1-> KLineTypeFullLayout()
                else-> KLineTypeDepthLayout()
            }.also {
                typeArray.recycle()
            }
        } else {
            KLineTypeDepthLayout()
        }
    }

    /**
     * With five chips and three bound types, chips 0 to 2 get display names and chips 3 and 4 get
     * null text.
     */
    private fun onBindTypesChange(bindTypes: List<KLineInterval>?) {
        subTypeViews.forEachIndexed { index, tv ->
            val itemTypeChipName = bindTypes?.getOrNull(index)
            tv?.text = if (bindTypes == null || itemTypeChipName == null) null else itemTypeChipName.toDisplayName(context)
        }
    }

    private fun setupOnClickListeners() {
        layoutProvider?.allTypeItems?.forEach {
            it?.setOnClickListener(this)
        }
    }

    private fun setupTextStyle() {
        // Under a Chinese locale the items keep their default typeface.
        if (isChineseEnvironment(context))
            return
        layoutProvider?.allTypeItemsWithoutOptions?.forEach {
            if (it == null) return@forEach
            setupTypeface(it, Fonts.FontType.Normal)
        }
    }

    private fun setupTypeface(it: AppCompatTextView, fontType: Fonts.FontType) {
        // If the font cannot be loaded the Maybe completes empty, so map never runs and the view
        // keeps its current typeface.
        Single.just(fontType)
            .flatMapMaybe {
                when (fontType) {
                    Fonts.FontType.Normal -> fonts.fontNormal
                    Fonts.FontType.Medium -> fonts.fontMedium
                }
            }
            .map { typeface -> it.typeface = typeface }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    private fun setupView() {
        layoutProvider?.allTypeItemsWithoutMoreAndOptions?.let {
            subTypeViews = it
            // 初始化成不选中
            setMoreViewText(KLineInterval.TypeMore)
            refreshMoreViewArrow(false)
            setupTextStyle()
        }
    }

    override fun onClick(v: View?) {
        ViewTracker.onClickStart(v)
        try {
            v ?: return
            // The provider maps the clicked id to an interval, given bindTypes and the option
            // listener, and a null result means no item callback; the finally block finishes the
            // click trace on every path, including a null view.
            val itemType = layoutProvider?.getTypeOptionItem(v.id, bindTypes, onOptionClickListener)
            if (itemType != null) {
                onItemClickListener?.invoke(itemType)
                return
            }
        } finally {
            ClickTrace.finish(ClickTrace.State.Clicked)
        }
    }

    fun refreshMoreViewArrow(isOpen: Boolean) {
        val drawable = if (isOpen) drawableArrowUp else drawableArrowDown
        // When the drawable resource is missing, the "more" chip keeps its current arrow and
        // padding.
        drawable ?: return
        layoutProvider?.tvMore?.compoundDrawablePadding = 4.dp2Px().toInt()
        layoutProvider?.tvMore?.setCompoundDrawablesRelative(null, null, drawable, null)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        (0 until childCount).map {
            return@map getChildAt(it)
        }.forEach {
            it.isClickable = enabled
        }
    }

    /**
     * The Medium font is applied whether isSelected is true or false, and unSelectAllItems is what
     * restores the Normal font.
     */
    fun setMoreViewSelected(isSelected: Boolean) {
        layoutProvider?.tvMore?.isSelected = isSelected
        layoutProvider?.tvMore?.let {
            setupTypeface(it, Fonts.FontType.Medium)
        }
    }

    fun setMoreViewText(type: KLineInterval) {
        layoutProvider?.tvMore?.text = type.toDisplayName(context)
    }

    fun setDepthViewSelected(isSelected: Boolean) {
        layoutProvider?.tvDepth?.isSelected = isSelected
        layoutProvider?.tvDepth?.let {
            setupTypeface(it, Fonts.FontType.Medium)
        }
    }

    fun setViewSelected(type: KLineInterval?, isSelected: Boolean) {
        type ?: return
        val view = getView(type)
        view?.isSelected = isSelected
        getView(type)?.let { setupTypeface(it, Fonts.FontType.Medium) }
    }

    /**
     * 取消所有item 选中
     */
    fun unSelectAllItems() {
        // The Normal font is applied here even under a Chinese locale, unlike in setupTextStyle.
        setMoreViewText(KLineInterval.TypeMore)
        layoutProvider?.allTypeItemsWithoutOptions?.forEach {
            it?.isSelected = false
            it?.let { view -> setupTypeface(view, Fonts.FontType.Normal) }
        }
    }
}
