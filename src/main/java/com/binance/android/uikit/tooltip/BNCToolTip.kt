/*
 * Builds a tooltip bubble from an inflated layout. It has a text view, an optional close icon and
 * six arrow images in an upper and a lower row. The constructor reads the styled attributes for
 * line type, arrow location, close icon and width limit, then applies them through the same public
 * setters that callers use later. Every setter looks up its child view by id on each call. The
 * arrow location chosen last decides which arrow image setArrowOffset moves. Clicks on the close
 * icon and on the text area are recorded for tracking before the given action runs, and the trace
 * is finished afterwards.
 */
package com.binance.android.uikit.tooltip

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.tracing.ClickTrace
import app.tracing.ViewTracker
import app.ui.getDp
import com.binance.binance.uikit.R
import span.TextLinkSpan

/**
 * Needs a non-null AttributeSet, so it is meant to be inflated from XML or given attributes
 * explicitly.
 */
class BNCToolTip(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Lazy lookup of the close icon for closeView; it fails on first access if the layout lacks
     * the id.
     */
    private val closeIconLazy = lazy { findViewById<ImageView>(R.id.uikit_tooltip_close_ic)!! }
    /**
     * Set by setCloseListener; a click on the close icon with no action set does nothing beyond
     * tracking.
     */
    private var closeAction: Function0<Unit>? = null
    /**
     * Holds the constructor context for setFontAndHeight; it is assigned before setFontAndHeight
     * first runs, and while it is null setFontAndHeight changes nothing.
     */
    private var context: Context? = null
    private var showCloseIc = false
    /**
     * Last arrow style applied; setArrowOffset uses it to pick which arrow image to shift.
     */
    private var arrowLocation: Int? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.uikit_tooltip, this)
        // The attribute defaults are line type 0, arrow location 0 (up-left arrow), no close icon
        // and the width limit kept.
        val attributes = context.obtainStyledAttributes(
            attrs, R.styleable.uikit_tooltip
        )
        val lineType = attributes.getInt(R.styleable.uikit_tooltip_lineType, 0)
        val arrowLocation = attributes.getInt(R.styleable.uikit_tooltip_arrowLocation, 0)
        showCloseIc = attributes.getBoolean(R.styleable.uikit_tooltip_showCloseIC, false)
        val clearWidthLimit = attributes.getBoolean(R.styleable.uikit_tooltip_clearWidthLimit, false)
        this.context = context
        setFontAndHeight(lineType)
        // The local arrowLocation shadows the field here, so this is needed to store it.
        this.arrowLocation = arrowLocation
        setArrowLocationAndOffset(arrowLocation)
        // The typed array is recycled once all four values are read; nothing reads it afterwards.
        attributes.recycle()
        initView()
        // Also sets the text max width, so it must run after setFontAndHeight to keep the width it
        // chooses.
        enableCloseIc(showCloseIc)
        resetTextColor()
        // Runs last so that its screen-width limit overrides the max width just set by
        // enableCloseIc.
        if (clearWidthLimit) clearWidthLimit()
    }

    /**
     * Hides both arrow rows and all six arrow images so that only one can be shown afterwards.
     */
    private fun hideAllArrow() {
        findViewById<ConstraintLayout>(R.id.fl_up)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_up_left)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_up_center)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_up_right)!!.visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.fl_down)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_down_left)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_down_center)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_down_right)!!.visibility = View.GONE
    }

    /**
     * The close click is tracked, then closeAction runs, and the trace is finished in finally even
     * if the action throws.
     */
    private fun initView() {
        this.findViewById<ImageView>(R.id.uikit_tooltip_close_ic)!!.setOnClickListener { view ->
            ViewTracker.trackClick(view)
            try {
                closeAction?.invoke()
            } finally {
                ClickTrace.finish(ClickTrace.Event.Clicked)
            }
        }
    }

    /**
     * Styles 0–2 show the upper row with its left, centre or right arrow, and 3–5 show the lower
     * row the same way. Any other value leaves every arrow hidden.
     */
    private fun setArrowLocationAndOffset(locationStyle: Int) {
        hideAllArrow()
        when (locationStyle) {
            0 -> {
                findViewById<ConstraintLayout>(R.id.fl_up)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_up_left)!!.visibility = View.VISIBLE
            }
            1 -> {
                findViewById<ConstraintLayout>(R.id.fl_up)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_up_center)!!.visibility = View.VISIBLE
            }
            2 -> {
                findViewById<ConstraintLayout>(R.id.fl_up)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_up_right)!!.visibility = View.VISIBLE
            }
            3 -> {
                findViewById<ConstraintLayout>(R.id.fl_down)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_down_left)!!.visibility = View.VISIBLE
            }
            4 -> {
                findViewById<ConstraintLayout>(R.id.fl_down)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_down_center)!!.visibility = View.VISIBLE
            }
            5 -> {
                findViewById<ConstraintLayout>(R.id.fl_down)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_down_right)!!.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Adds offset to the current end margin and applies it only if the result is positive. Calls
     * accumulate: a margin of 8 with offset 4 becomes 12, then 16 after a second call.
     */
    private fun setMarginEnd(view: View, offset: Int) {
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        val endMargin = layoutParams.marginEnd + offset
        if (endMargin > 0) {
            layoutParams.marginEnd = endMargin
            view.layoutParams = layoutParams
        }
    }

    /**
     * Same accumulation as setMarginEnd, applied to the start margin.
     */
    private fun setMarginStart(view: View, offset: Int) {
        val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
        val startMargin = layoutParams.marginStart + offset
        if (startMargin > 0) {
            layoutParams.marginStart = startMargin
            view.layoutParams = layoutParams
        }
    }

    /**
     * clear the width limit of the content and the tip text
     */
    fun clearWidthLimit() {
        // Lets the content container and the text grow to the full screen width and fill their
        // parents, in place of the narrower default limit.
        findViewById<ConstraintLayout>(R.id.uikit_tooltip_content)!!.setMaxWidth(getContext().resources.displayMetrics.widthPixels)

        findViewById<ConstraintLayout>(R.id.uikit_tooltip_content)!!.apply {
            val layoutParams = this.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.layoutParams = layoutParams
        }

        findViewById<AppCompatTextView>(R.id.tv_tip)!!.apply {
            this.maxWidth = this@BNCToolTip.getContext().resources.displayMetrics.widthPixels
            val layoutParams = this.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.layoutParams = layoutParams
        }
    }

    /**
     * Toggles the close icon and sets the text max width to getDp(295) while the icon is visible
     * and getDp(325) without it; a later clearWidthLimit overrides this width.
     */
    fun enableCloseIc(flag: Boolean) {
        if (flag) {
            findViewById<AppCompatTextView>(R.id.tv_tip)!!.maxWidth = getDp(295)
            findViewById<ImageView>(R.id.uikit_tooltip_close_ic)!!.visibility = View.VISIBLE
        } else {
            findViewById<AppCompatTextView>(R.id.tv_tip)!!.maxWidth = getDp(325)
            findViewById<ImageView>(R.id.uikit_tooltip_close_ic)!!.visibility = View.GONE
        }
    }


    /**
     * Returns the same text view as tipView.
     */
    val contentView: TextView
        get() = findViewById<TextView>(R.id.tv_tip)!!

    val rootContentView: ConstraintLayout
        get() = findViewById<ConstraintLayout>(R.id.uikit_tooltip_content)!!

    val tipView: TextView
        get() = findViewById<TextView>(R.id.tv_tip)!!

    val closeView: ImageView
        get() = closeIconLazy.value

    /**
     * Resets the tip text to the kit's text-on-gray colour, overriding any colour set by the text
     * appearance.
     */
    fun resetTextColor() {
        findViewById<AppCompatTextView>(R.id.tv_tip)!!.setTextColor(
            ContextCompat.getColor(getContext(), com.binance.binance.uikit.R.color.Color_TextOnGray)
        )
    }

    /**
     * Stores the style so that a later setArrowOffset moves the matching arrow.
     */
    fun setArrow(locationStyle: Int) {
        this.arrowLocation = locationStyle
        setArrowLocationAndOffset(locationStyle)
    }

    /**
     * Zero and negative offsets are ignored. Only the four side arrows move; centre styles 1 and 4
     * ignore the offset.
     */
    fun setArrowOffset(offset: Int) {
        if (arrowLocation != null) {
            if (offset > 0) {
                setArrowOffset(arrowLocation!!, offset)
            }
        } else {
            Log.e("BNCToolTip", "mArrowLocation is null")
        }
    }

    /**
     * Replaces any earlier close action; only the latest one runs.
     */
    fun setCloseListener(action: () -> Unit) {
        closeAction = action
    }

    /**
     * Type 0 gives a single ellipsized line in the Subtitle3 appearance. Type 1 gives Body2 with
     * up to 1024 lines and leaves ellipsize as it was. Any other value gives Subtitle3 with up to
     * 1024 lines and end ellipsizing.
     */
    fun setFontAndHeight(lineType: Int) {
        when (lineType) {

            // Applying the text appearance resets size and colour from the style, so callers may
            // need resetTextColor afterwards.
            0 -> {
                context?.apply {
                    findViewById<AppCompatTextView>(R.id.tv_tip)!!.setTextAppearance(this, R.style.Text_Subtitle3)
                    findViewById<AppCompatTextView>(R.id.tv_tip)!!.maxLines = 1
                    findViewById<AppCompatTextView>(R.id.tv_tip)!!.ellipsize = TextUtils.TruncateAt.END
                }
            }
            1 -> {
                context?.apply {
                    findViewById<AppCompatTextView>(R.id.tv_tip)!!.setTextAppearance(this, R.style.Text_Body2)
                    findViewById<AppCompatTextView>(R.id.tv_tip)!!.maxLines = 1024
                }
            }
            else ->
                context?.apply {
                    findViewById<AppCompatTextView>(R.id.tv_tip)!!.setTextAppearance(this, R.style.Text_Subtitle3)
                    findViewById<AppCompatTextView>(R.id.tv_tip)!!.maxLines = 1024
                    findViewById<AppCompatTextView>(R.id.tv_tip)!!.ellipsize = TextUtils.TruncateAt.END
                }
        }
    }

    fun setLineType(lineType: Int) {
        setFontAndHeight(lineType)
    }

    /**
     * Turns characters start until end of the current text into a clickable link in the primary
     * yellow colour. The range is ignored unless 0 < start < end <= length. Example: for text of
     * length 20, start 5 and end 10 cover characters 5 to 9, while start 0 is always rejected.
     */
    fun setPartClick(start: Int, end: Int, action: () -> Unit) {
        val content = findViewById<AppCompatTextView>(R.id.tv_tip)!!.text.toString()

        if (content.length > start && content.length >= end && end > start && start > 0) {
            // Built from the text's string form, so any spans already on the text are dropped and
            // replaced by this one link.
            val spannableString = SpannableString(content)
            //set click and color
            spannableString.setSpan(
                TextLinkSpan(
                    ContextCompat.getColor(getContext(), R.color.Color_PrimaryYellow),
                    false,
                    action
                ), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // A later setTip replaces this text and removes the link.
            findViewById<AppCompatTextView>(R.id.tv_tip)!!.text = spannableString
            // LinkMovementMethod routes touches to the clickable span, and the transparent
            // highlight keeps a pressed link from being tinted.
            findViewById<AppCompatTextView>(R.id.tv_tip)!!.movementMethod = LinkMovementMethod.getInstance()
            findViewById<AppCompatTextView>(R.id.tv_tip)!!.highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Makes the whole text view clickable through ActionClickListener, so each click is tracked as
     * well.
     */
    fun setTextAreaClick(action: () -> Unit) {
        findViewById<AppCompatTextView>(R.id.tv_tip)!!.setOnClickListener(ActionClickListener(action))
    }

    /**
     * Replaces the text, including any link set by setPartClick.
     */
    fun setTip(tipText: CharSequence) {
        this.findViewById<AppCompatTextView>(R.id.tv_tip)!!.text = tipText
    }

    /**
     * Centre styles 1 and 4 and unknown styles are left unchanged.
     */
    private fun setArrowOffset(locationStyle: Int, offset: Int) {
        when (locationStyle) {
            0 -> setMarginStart(findViewById<ImageView>(R.id.iv_up_left)!!, offset)
            2 -> setMarginEnd(findViewById<ImageView>(R.id.iv_up_right)!!, offset)
            3 -> setMarginStart(findViewById<ImageView>(R.id.iv_down_left)!!, offset)
            5 -> setMarginEnd(findViewById<ImageView>(R.id.iv_down_right)!!, offset)
            else -> {
                // do nothing
            }
        }
    }

  /**
   * Runs the given action on click; tracking happens before it, and the trace is finished in
   * finally even if the action throws.
   */
  class ActionClickListener(
        private val action: () -> Unit
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            ViewTracker.trackClick(view)
            try {
                action.invoke()
            } finally {
                ClickTrace.finish(ClickTrace.Event.Clicked)
            }
        }
    }

}
