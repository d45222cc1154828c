/*
 * A compound input field built on FrameLayout, inflated from a layout that holds a label, an edit
 * box, a character counter and a clear icon. The constructor reads the styled attributes once in
 * init, applies title, hint, heights, single-line mode and the length limit, then initView wires a
 * text watcher, a focus listener and the clear-click handler. On each edit the watcher refreshes
 * the counter, toggles the clear icon and recomputes padding so text stays clear of the counter
 * and icon. mMaxCount, mShowCount, mShowCancel, singleLine and inputEnable are shared between
 * these listeners and the public setters.
 */
package com.binance.android.uikit.input

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.binance.binance.uikit.R

import utils.DensityUtils

import app.tracing.ClickTrace
import app.tracing.ViewTracker

class BNCMultiLineInputText :FrameLayout {
    
    /**
     * Set only from the attribute in init; setSingleLine() does not change it, so setInputPadding
     * always follows the attribute value when choosing to widen right or bottom padding.
     */
    private var singleLine:Boolean = true
    private var mContext: Context? = null
    /**
     * Serves both as the counter's denominator and as the bound in the watcher; the actual length
     * filter is installed separately by setMaxInputLength.
     */
    private var mMaxCount = 500

    
    private var mShowCancel = false
    private var mShowCount = false

    
    /**
     * Holds a color resource id, not a color value; it is resolved with ContextCompat.getColor
     * when the count span is built, and 0 skips the span.
     */
    private var mCountColor: Int? = 0
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        init(context,attrs)
    }

    private fun init(context: Context, attrs: AttributeSet) {
        mContext = context
        LayoutInflater.from(context)
            .inflate(
                R.layout.uikit_multi_line_input_text,
                this
            )
        // The TypedArray is read completely before ta.recycle() below; no attribute may be read
        // after that call.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.uikit_multi_input_text)
        val title   = ta.getString(R.styleable.uikit_multi_input_text_multiInputTitle)?:""
        val hint    = ta.getString(R.styleable.uikit_multi_input_text_multiInputHint) ?:""
        val showTitle = ta.getBoolean(R.styleable.uikit_multi_input_text_multiShowTitle,false)
        singleLine    = ta.getBoolean(R.styleable.uikit_multi_input_text_multiSingleLine,true)
        // Heights are plain ints taken as dp and converted with DensityUtils.dp2px; 0 keeps
        // whatever the layout defines.
        val minHeight = ta.getInt(R.styleable.uikit_multi_input_text_multiMinHeight,0)
        val maxHeight = ta.getInt(R.styleable.uikit_multi_input_text_multiMaxHeight,0)
        val showInputCount = ta.getBoolean(R.styleable.uikit_multi_input_text_multiShowInputCount,false)
        val maxInputCount  = ta.getInt(R.styleable.uikit_multi_input_text_multiMaxCount,500)
        val isShowCancel   = ta.getBoolean(R.styleable.uikit_multi_input_text_multiShowCancel,false)
        mCountColor = ta.getResourceId(R.styleable.uikit_multi_input_text_multiCountColor, R.color.Color_TextLink)

        setShowTitle(showTitle)
        setTitle(title)
        if (singleLine){
            setSingleLine()
        }
        if (hint.isNotEmpty())
            setInputHint(hint)
        if ( maxHeight != 0){
            etInputContentView.maxHeight =
                DensityUtils.dp2px(context,maxHeight.toFloat())
        }
        if (minHeight.toInt() != 0 ){
            etInputContentView.minHeight =
                DensityUtils.dp2px(context,minHeight.toFloat())
        }

        //set max input char
        mMaxCount = maxInputCount
        mShowCancel = isShowCancel

        mShowCount = showInputCount
        // The length filter is installed only when the counter is shown, so without the counter
        // the text can grow past mMaxCount.
        if (showInputCount){
            setMaxInputLength(maxInputCount)
            inputCountView.visibility = View.VISIBLE
            setInputCount(0)
        }else{
            inputCountView.visibility = View.GONE
        }
        ta.recycle()
        // Must run after the fields above are set, because the listeners read mShowCancel,
        // mShowCount and mMaxCount.
        initView()
        resetInputColor()
    }

    private fun initView() {
        val inputView = findViewById<AppCompatEditText>(R.id.etInputContent)!!

        inputView.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?){
                // A null Editable returns early and leaves the icon, counter and padding
                // untouched.
                val text = s?.toString() ?: return
                if (!text.isNullOrEmpty()&& inputEnable){
                    findViewById<ImageView>(R.id.ivInputCancel)!!.visibility = if(mShowCancel) View.VISIBLE else View.GONE
                }else{
                    findViewById<ImageView>(R.id.ivInputCancel)!!.visibility = View.GONE
                }
                val textLen = text.length

                // Text longer than mMaxCount, possible without a filter or after setMaxCount
                // lowers the bound, leaves the counter and padding as they were.
                if (textLen <= mMaxCount ){
                    if (mShowCount) {
                        mContext?.let {cxt->
                            mCountColor?.let { color->
                                if (textLen > 0 && color!= 0){
                                    // For text "hello" with max 500 this gives "5/500";
                                    // indexOf("/") is 1, so the span covers only "5" and the
                                    // denominator keeps the default color.
                                    val  contentText = "${text.length}/$mMaxCount"
                                    val number = SpannableString(contentText)
                                    number.setSpan(
                                        ForegroundColorSpan(ContextCompat.getColor(cxt,color)),
                                        0,
                                        contentText.indexOf("/"),
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                    inputCountView.setText(number)
                                }else{
                                    // Empty text or a color id of 0 falls back to plain text, e.g.
                                    // "0/500".
                                    setInputCount(text.length)
                                }
                            } ?: run{
                                setInputCount(text.length)
                            }
                        } ?: run{
                            setInputCount(text.length)
                        }

                    }
                    // Recomputed on each accepted edit, since the counter's width or height can
                    // change as the count gains digits.
                    setInputPadding()
                }
            }
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // On blur the icon is hidden and the cursor moves to index 0 so the start of long text is
        // shown; on focus the icon reappears only with text present and mShowCancel set.
        findViewById<AppCompatEditText>(R.id.etInputContent)!!.onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    findViewById<ImageView>(R.id.ivInputCancel)!!.visibility = View.GONE
                    if (findViewById<AppCompatEditText>(R.id.etInputContent)!!.text.toString().isNotEmpty()){
                        findViewById<AppCompatEditText>(R.id.etInputContent)!!.setSelection(0)
                    }
                } else {
                    if (findViewById<AppCompatEditText>(R.id.etInputContent)!!.text.toString().isNotEmpty() && mShowCancel){
                        findViewById<ImageView>(R.id.ivInputCancel)!!.visibility = View.VISIBLE
                    }
                }
            }

        // Clearing the text fires the watcher, which hides the icon and resets the counter to
        // 0/max; ClickTrace.exit sits in finally so it runs even if setText throws.
        findViewById<ImageView>(R.id.ivInputCancel)!!.setOnClickListener {
            // click tracing wraps the clear action
            ViewTracker.track(it)
            try {
                findViewById<AppCompatEditText>(R.id.etInputContent)!!.setText("")
            } finally {
                ClickTrace.exit(ClickTrace.State.Clicked)
            }
        }


    }

    /**
     * Hint color follows the enabled state the same way setInputIsEnable does, so both paths
     * agree.
     */
    private fun resetInputColor(){

        findViewById<AppCompatEditText>(R.id.etInputContent)!!.setTextColor(
            ContextCompat.getColor(context, R.color.Color_PrimaryText)
        )
        if(findViewById<AppCompatEditText>(R.id.etInputContent)!!.isEnabled) {
            findViewById<AppCompatEditText>(R.id.etInputContent)!!.setHintTextColor(
                ContextCompat.getColor(context, R.color.Color_PlaceHolder)
            )
        }else{
            findViewById<AppCompatEditText>(R.id.etInputContent)!!.setHintTextColor(
                ContextCompat.getColor(context, R.color.Color_DisableText)
            )
        }
    }
    fun setShowTitle(isShow:Boolean){
        labelView.visibility = if(isShow)View.VISIBLE else View.GONE
    }

    fun setSingleLine(){
        etInputContentView.setSingleLine()
    }
    
    /**
     * Overwrites the counter directly; the next text change replaces it with the computed count.
     */
    fun setCountText(text: String){
        inputCountView.text = text
    }
    fun setInputCount(count:Int){
        inputCountView.text = "$count/$mMaxCount"
    }
    /**
     * Replaces the whole filters array, dropping any other filters set on the edit box.
     */
    fun setMaxInputLength(length:Int){
        this@BNCMultiLineInputText.etInputContentView.filters=
            arrayOf<InputFilter>(InputFilter.LengthFilter(length))
    }
    
    /**
     * Changes only the bound and the denominator; neither the length filter nor the shown counter
     * changes until the next edit.
     */
    fun setMaxCount(count:Int){
        mMaxCount = count
    }
    /**
     * Each access calls findViewById again; !! throws if the inflated layout lacks the id.
     */
    val etInputContentView: EditText
        get() = findViewById<AppCompatEditText>(R.id.etInputContent)!!
    
    val inputCountView: TextView
        get() = findViewById<TextView>(R.id.tvInputCount)!!

    
    
    val cancelView: ImageView
        get() = findViewById<ImageView>(R.id.ivInputCancel)!!

    val labelView: TextView
        get() = findViewById<TextView>(R.id.tvLabel)!!

    fun setInputHint(hint:String){
        this.etInputContentView.hint = hint
    }

    fun setInputText(text:String){
        findViewById<AppCompatEditText>(R.id.etInputContent)!!.setText(text)
    }
    @SuppressLint("ResourceAsColor")
    private fun setInputIsEnable(isEnable:Boolean){
        findViewById<AppCompatEditText>(R.id.etInputContent)!!.isEnabled = isEnable
        mContext?.let {
            if(isEnable) {
                findViewById<AppCompatEditText>(R.id.etInputContent)!!.setHintTextColor(
                    ContextCompat.getColor(it, R.color.Color_PlaceHolder)
                )
            }else{
                findViewById<AppCompatEditText>(R.id.etInputContent)!!.setHintTextColor(
                    ContextCompat.getColor(it, R.color.Color_DisableText)
                )
            }
        }
    }

    fun setTitle(title:String){
        labelView.text = title
    }
    /**
     * Base padding is 15dp left, top and right and 17dp bottom. In single-line mode, right padding
     * grows by 15dp plus the counter width and/or the icon width; in multi-line mode, bottom
     * padding grows by 15dp plus the counter height. At density 2 with a 60px counter and no
     * cancel, right = 30 + 30 + 60 = 120px.
     */
    private fun setInputPadding() {
        var rightPadding = DensityUtils.dp2px(mContext!!,15f)
        var topPadding  = DensityUtils.dp2px(mContext!!,15f)
        var bottomPadding  = DensityUtils.dp2px(mContext!!,17f)
        if (singleLine) {
            if (mShowCount){
                rightPadding += DensityUtils.dp2px(mContext!!,15f) + inputCountView.width
            }
            if (mShowCancel){
                // The icon width is added whenever mShowCancel is set, whether or not the icon is
                // visible at this moment.
                rightPadding += DensityUtils.dp2px(mContext!!,15f) + cancelView.width
            }
        } else {
            if (mShowCount){
                bottomPadding += DensityUtils.dp2px(mContext!!,15f) + inputCountView.height
            }
        }
        etInputContentView.setPadding(
            DensityUtils.dp2px(mContext!!,15f),
            topPadding ,
            rightPadding ,
            bottomPadding
        )
    }

    /**
     * The setter applies the enabled state and hint color at once; the watcher also reads this
     * flag to decide whether the clear icon may show.
     */
    var inputEnable = true
        set(value) {
            field = value
            setInputIsEnable(field)
        }

}
