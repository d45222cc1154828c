/*
 * Shows a start label, a to label and an end label from uikit_period_view, each clickable, and
 * reports which part was tapped to a single PeriodClickListener. The label texts come from the
 * startText, toText and endText XML attributes. They are kept in string properties whose setters
 * copy them into the views. Child views are looked up lazily from the inflated root, so the
 * constructor must inflate before anything touches them. activeStartText and activeEndText recolor
 * the labels to mark the selected end.
 */
package com.binance.android.uikit.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.binance.binance.uikit.R

open class BNCPeriodView : LinearLayout {

    private lateinit var root: View

    /**
     * Each lookup runs on first access and fails with a NullPointerException if the layout lacks
     * the id.
     */
    internal val rootLayout: LinearLayout by lazy {
        root.findViewById<LinearLayout>(R.id.layoutPeriod)!!
    }
    internal val tvStart: TextView by lazy {
        root.findViewById<TextView>(R.id.tvStart)!!
    }
    internal val tvTo: TextView by lazy {
        root.findViewById<TextView>(R.id.tvTo)!!
    }
    internal val tvEnd: TextView by lazy {
        root.findViewById<TextView>(R.id.tvEnd)!!
    }

    var tvEndText: String = ""
        set(value) {
            field = value
            tvEnd.text = value
        }

    var tvToText: String = ""
        set(value) {
            field = value
            tvTo.text = value
        }

    var tvStartText: String = ""
        set(value) {
            field = value
            tvStart.text = value
        }

    /**
     * Null until setOnPeriodClickListener is called; taps before then are ignored by the safe
     * calls below.
     */
    private var mListener: PeriodClickListener? = null

    interface PeriodClickListener {
        fun onRootClicked()
        fun onStartClicked()
        fun onEndClicked()
        fun onToLabelClicked()
    }

    fun setOnPeriodClickListener(listener: PeriodClickListener) {
        mListener = listener
    }

    fun getRootPeriodView(): LinearLayout {
        return rootLayout
    }

    fun getStartTextView(): TextView {
        return tvStart
    }

    fun getEndTextView(): TextView {
        return tvEnd
    }

    fun getToTextView(): TextView {
        return tvTo
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        root = LayoutInflater.from(context).inflate(R.layout.uikit_period_view, this, true)
        // This must follow the inflate, because init assigns the text properties and their setters
        // read the lazy views, which need root.
        init(context, attrs, defStyleAttr)

        tvStart.setOnClickListener {
            mListener?.onStartClicked()
        }

        tvEnd.setOnClickListener {
            mListener?.onEndClicked()
        }

        rootLayout.setOnClickListener {
            mListener?.onRootClicked()
        }

        tvTo.setOnClickListener {
            mListener?.onToLabelClicked()
        }
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BNCPeriodView)
        // Missing attributes become empty strings, and the array is recycled once the three values
        // are read.
        tvStartText = typedArray.getString(R.styleable.BNCPeriodView_startText) ?: ""
        tvToText = (typedArray.getString(R.styleable.BNCPeriodView_toText) ?: "")
        tvEndText = (typedArray.getString(R.styleable.BNCPeriodView_endText) ?: "")
        typedArray.recycle()

    }

    private fun setActiveColor(component: TextView, isEnabled: Boolean) {
        component.setTextColor(
            if (isEnabled) ContextCompat.getColor(context, R.color.Color_TextLink)
            else ContextCompat.getColor(context, R.color.Color_PrimaryText)
        )
    }

    /**
     * Passing true colors the end label with Color_TextLink and resets the start label to
     * Color_PrimaryText. Passing false only resets the end label and leaves the start color as it
     * was.
     */
    fun activeEndText(active: Boolean) {
        setActiveColor(tvEnd, active)
        if (active) {
            setActiveColor(tvStart, !active)
        }
    }

    fun activeStartText(active: Boolean) {
        setActiveColor(tvStart, active)
        if (active) {
            setActiveColor(tvEnd, !active)
        }
    }

}
