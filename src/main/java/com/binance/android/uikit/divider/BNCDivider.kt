/*
 * A thin divider line, drawn as a FrameLayout filled with a background colour. The init block
 * reads the dividerType and changeHeight attributes and picks the colour by type. On each attach,
 * the stored integer type is mapped to a DividerType. changeType then passes margins and a height
 * to setMargin, which writes them into the view's own layout params. Those params come from the
 * parent, so the layout only changes once the view has been added to a parent with margin-aware
 * params.
 */
package com.binance.android.uikit.divider

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.getDp
import com.binance.binance.uikit.R
import utils.DensityUtils

class BNCDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Raw dividerType attribute value; 0 to 3 match the DividerType ordinals, and any other value
     * leaves the layout untouched at attach.
     */
    var type: Int = 0
    /**
     * When true, setMargin keeps whatever height the layout already gave the view.
     */
    var changeHeight: Boolean = false;

    enum class DividerType {
        FULLBLEED, INSET, MIDDLE, STRONG
    }

    /**
     * The type is compared by ordinal, so only STRONG's ordinal gets the 5dp bar and every other
     * value gets the 0.5dp hairline.
     */
    private fun setMargin(marginStart: Int = 0, marginEnd: Int = 0, type: Int = DividerType.FULLBLEED.ordinal) {
        (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.marginStart = marginStart
            it.marginEnd = marginEnd
            // The height is only adjusted when the caller has not asked to keep it
            if (!changeHeight) {
                if (type == DividerType.STRONG.ordinal) {
                    it.height = DensityUtils.dp2px(this.context, 5F)
                } else {
                    it.height = DensityUtils.dp2px(this.context, 0.5F)
                }
            }
            // Assigning the params back makes the view request a new layout with the changed
            // margins and height.
            this.layoutParams = it
        }
    }

    fun changeType(type: DividerType) {
        when (type) {
            DividerType.FULLBLEED -> {
                setMargin()
            }
            DividerType.INSET -> {
                // INSET indents only the start edge by 15dp, while MIDDLE indents both edges.
                setMargin(getDp(15))
            }
            DividerType.MIDDLE -> {
                setMargin(getDp(15), getDp(15))
            }
            DividerType.STRONG -> {
                // STRONG keeps zero margins and only switches the height to 5dp, unless
                // changeHeight is set.
                setMargin(type = DividerType.STRONG.ordinal)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so a view that is detached and re-added gets its margins and
        // height reapplied.
        when (type) {
            0 -> changeType(DividerType.FULLBLEED)
            1 -> changeType(DividerType.INSET)
            2 -> changeType(DividerType.MIDDLE)
            3 -> changeType(DividerType.STRONG)
        }
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.uikit_dividers).apply {
            type = getInt(R.styleable.uikit_dividers_dividerType, 0)
            changeHeight = getBoolean(R.styleable.uikit_dividers_changeHeight, false)
            // STRONG uses the Color_Bg colour and every other type uses Color_Line.
            if (type == DividerType.STRONG.ordinal) {
                background = ContextCompat.getDrawable(context, R.color.Color_Bg)
            } else {
                background = ContextCompat.getDrawable(context, R.color.Color_Line)
            }
        }
    }
}
