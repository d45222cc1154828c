/*
 * Inflates uikit_input_text into this FrameLayout, looks up its child views once and keeps them.
 * It then fills the title, hint and error tip from the uikit_input_text attributes. Most setters
 * touch one child view and some also reveal it. Every change to the EditText's text, whatever made
 * it, reaches the single listener through a TextWatcher.
 */
package com.binance.android.uikit.input

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.binance.binance.uikit.R

/**
 * Single-line input with an optional title above it, a text button and an icon at its end, and
 * an error tip below it. Title, hint and error tip can come from XML (uikit_input_text).
 */
class BNCInputText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Exposed so callers can use the field directly; text changes made through it still reach the
     * listener.
     */
    val etInputContentView: EditText

    private val titleView: TextView

    val rightTipView: TextView

    val rightImageView: ImageView

    val errorTipView: TextView

    /** The unit after the text, such as the coin an amount is in. */
    private val rightUnitView: TextView

    /** A line of help under the field, such as the amount available; set by setBottomTip. */
    private val bottomTipView: TextView

    /**
     * Clear button at the end of the field: a tap empties it. Hidden until the owner shows it.
     */
    val cancelView: ImageView

    /**
     * Holds one listener at a time. setListener replaces it, and text changes made before it is
     * set reach no one.
     */
    private var listener: ((String) -> Unit)? = null

    /**
     * The field's current text; setInputText replaces it.
     */
    val inputText: String
        get() = etInputContentView.text?.toString() ?: ""

    /**
     * A null or empty title hides the title line.
     */
    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
            // The visibility follows every set, including the one from XML in init.
            titleView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    /**
     * Text of the button at the end of the field; a null or empty text hides it.
     */
    var rightTip: CharSequence?
        get() = rightTipView.text
        set(value) {
            rightTipView.text = value
            rightTipView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.uikit_input_text, this)
        // Every id must exist in the layout: the !! makes a missing one fail the constructor with
        // a NullPointerException.
        etInputContentView = findViewById<EditText>(R.id.etInputContent)!!
        titleView = findViewById<TextView>(R.id.tvInputTitle)!!
        rightTipView = findViewById<TextView>(R.id.right_text)!!
        rightImageView = findViewById<ImageView>(R.id.right_icon)!!
        errorTipView = findViewById<TextView>(R.id.tv_error_hint)!!
        rightUnitView = findViewById<TextView>(R.id.right_unit)!!
        bottomTipView = findViewById<TextView>(R.id.tv_bottom_tip)!!
        cancelView = findViewById<ImageView>(R.id.ivInputCancel)!!
        // Clearing the text runs the TextWatcher, so the listener hears an empty string.
        cancelView.setOnClickListener { etInputContentView.setText("") }

        val a = context.obtainStyledAttributes(attrs, R.styleable.uikit_input_text)
        // Goes through the title setter, so a view without an inputTitle attribute starts with its
        // title line hidden.
        title = a.getString(R.styleable.uikit_input_text_inputTitle)
        etInputContentView.hint = a.getString(R.styleable.uikit_input_text_inputHint)
        // Only the text is set here; the tip's visibility stays as the layout has it until
        // setShowErrorTip.
        errorTipView.text = a.getString(R.styleable.uikit_input_text_inputErrorTip)
        a.recycle()

        etInputContentView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Fires once per edit with the whole final text. A null Editable is passed on as
                // an empty string.
                listener?.invoke(s?.toString() ?: "")
            }
        })
    }

    fun setInputText(text: String) {
        etInputContentView.setText(text)
    }

    /** A disabled field shows its text but takes no typing, as for a value picked from a list. */
    fun setInputIsEnable(isEnable: Boolean) {
        etInputContentView.isEnabled = isEnable
    }

    /**
     * Called with the whole text after every change, including changes made by setInputText.
     */
    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun setInputEnable(enable: Boolean) {
        etInputContentView.isEnabled = enable
    }

    fun setTextButtonClickLister(listener: View.OnClickListener) {
        rightTipView.setOnClickListener(listener)
    }

    fun setRightIc(@DrawableRes resId: Int) {
        rightImageView.setImageResource(resId)
        // The icon is shown on every call, and nothing in this class hides it again; setRightUnit
        // behaves the same way for the unit.
        rightImageView.visibility = View.VISIBLE
    }

    /**
     * Shows or hides the error tip set by the inputErrorTip attribute.
     */
    fun setShowErrorTip(show: Boolean) {
        errorTipView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Whether the help line under the field (setBottomTip) is shown.
     */
    var showBottomTip: Boolean
        get() = bottomTipView.visibility == View.VISIBLE
        /**
         * JvmName stops this setter from clashing on the JVM with setShowBottomTip, which would
         * otherwise have the same name and signature.
         */
        @JvmName("showBottomTipValue") set(value) = setShowBottomTip(value)

    fun setShowBottomTip(show: Boolean) {
        bottomTipView.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setBottomTip(tip: CharSequence) {
        bottomTipView.text = tip
    }

    fun setRightUnit(unit: String) {
        rightUnitView.text = unit
        rightUnitView.visibility = View.VISIBLE
    }
}
