package com.binance.android.uikit.input

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import app.edittext.moveSelectionToEnd
import app.edittext.setSelectionSafe
import com.binance.android.uikit.common.BNCLongClickImageButton
import com.binance.binance.uikit.R
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * A long click input container of numbers
 */
class BNCInputNum : FrameLayout {
    /**
     * Each formatter uses English symbols, so it always writes '.' as the decimal separator and
     * never a grouping comma. The pattern allows up to N fraction digits and drops trailing zeros,
     * so "###.##" formats 3.1 as "3.1" and 3.14159 as "3.14".
     */
    private val integerFormat = getDecimalFormat("#")
    private val decimalFormat1 = getDecimalFormat("###.#")
    private val decimalFormat2 = getDecimalFormat("###.##")
    private val decimalFormat3 = getDecimalFormat("###.###")
    private val decimalFormat4 = getDecimalFormat("###.####")
    private val decimalFormat5 = getDecimalFormat("###.#####")
    private val decimalFormat6 = getDecimalFormat("###.######")
    private val decimalFormat7 = getDecimalFormat("###.#######")
    private val decimalFormat8 = getDecimalFormat("###.########")
    private val decimalFormat9 = getDecimalFormat("###.#########")
    /**
     * Mirrors the EditText's text after each change, with commas turned into dots and any
     * truncation applied. add() and sub() read it as their starting value.
     */
    var inputText = ""
    private var minValue = "0"
    /**
     * Amount one tap of the add or sub button changes the value by, as a decimal string for
     * BigDecimal.
     */
    private var step = "0.1"
    /**
     * Number of fraction digits. It is used when stepped values are formatted and when typed input
     * is truncated.
     */
    private var scale = 1
    /**
     * Null means add() has no upper bound.
     */
    private var maxValue: String? = null
    /**
     * Set by the TextWatcher whenever the text holds '%'. It switches add() and sub() to
     * whole-percent steps of 1 within 0..100.
     */
    private var containPercent = false
    private var hideLongClick = false
    private var hintSize = 0
    /**
     * The animators are lazy singletons reused by every refreshInput call, so this flag keeps
     * their update listeners from being added more than once.
     */
    private var animListenersAdded = false
    private val zeroText = "0"
    private val decimalPoint = "."
    private val commaSeparator = ","
    /**
     * parseDouble treats this text like a blank value and returns its default.
     */
    private val dashPlaceholder = "--"

    /**
     * The only constructor is the XML one, so attrs must be non-null.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    private fun getDecimalFormat(fmt: String): DecimalFormat {
        val de = DecimalFormat(fmt, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
        de.applyPattern(fmt)
        return de
    }

    /**
     * Inflates the layout into this view, then reads the XML attributes. hintSize must be read
     * before initHintWithSize, and the EditText must already be inflated. minValue is never read
     * from XML and stays "0" unless the public init overload changes it.
     */
    fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.uikit_input_num, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.uikit_longclick_edittext)

        val hint = typedArray.getString(R.styleable.uikit_longclick_edittext_hint)
        hintSize = typedArray.getInt(R.styleable.uikit_longclick_edittext_hintSize, 0)

        step = typedArray.getString(R.styleable.uikit_longclick_edittext_unit) ?: "0.1"
        scale = typedArray.getInt(R.styleable.uikit_longclick_edittext_scale, 1)
        maxValue = typedArray.getString(R.styleable.uikit_longclick_edittext_max)
        hideLongClick = typedArray.getBoolean(R.styleable.uikit_longclick_edittext_hideLongClick, false)
        initHintWithSize(hint ?: "")
        initView()
        initListener()
        typedArray.recycle()

        if (hideLongClick) {
            hideButton()
        }
    }

    private fun initView() {
    }

    /**
     * Parses the whole number before '%', adds 1 and caps the result at 100. For example, "99%"
     * becomes "100%" and "100%" stays "100%". The text is written directly, so scale formatting is
     * skipped.
     */
    private fun addWithPercent() {
        if (inputText.contains("%")) {
            updateEtText((if (parseInt(inputText.replace("%", "")) + 1 > 100) 100 else parseInt(
                inputText.replace("%", "")
            ) + 1).toString() + "%")
        }
    }

    /**
     * Divides the EditText's pixel text size by screen density. The animators work in this unit,
     * and their listeners pass it back through the textSize setter. It is read lazily, so the
     * first refreshInput must run after inflation, or the !! throws.
     */
    private val initValueLazy: Lazy<Float> = lazy {
        findViewById<EditText>(R.id.etLongClick)!!.textSize / context.resources.displayMetrics.density
    }
    val initValue: Float by initValueLazy
    /**
     * Grows the text to 106% of its size, for example 16 to 16.96, and toSmallAnim brings it back.
     */
    private val toBigAnimLazy: Lazy<ValueAnimator> = lazy { ValueAnimator.ofFloat(initValue, initValue * 1.06f) }
    private val toSmallAnimLazy: Lazy<ValueAnimator> = lazy {  ValueAnimator.ofFloat(initValue * 1.06f, initValue) }
    val toBigAnim: ValueAnimator by toBigAnimLazy
    val toSmallAnim: ValueAnimator by toSmallAnimLazy
    private val animSetLazy: Lazy<AnimatorSet> = lazy { AnimatorSet().apply {
            interpolator = DecelerateInterpolator()
        } }
    val animSet: AnimatorSet by animSetLazy


    /**
     * An empty field counts as 0. The sum is computed exactly with BigDecimal, compared against
     * maxValue as doubles, and then formatted to scale. For example, with text "2", step "0.5" and
     * scale 2, the result is "2.50"; with max "2" it is clamped to "2.00". minValue is not checked
     * here.
     */
    private fun add() {
        if (containPercent) {
            addWithPercent()
            return
        }
        if (inputText.isEmpty()) {
            inputText = "0"
        }
        val plusValue = plus(inputText, step)
        val max = maxValue
        // Clamp to the maximum when one is set
        updateInput(if (max != null && parseDouble(plusValue) > parseDouble(max)) max else plusValue)
    }

    /**
     * Steps down by 1 percent with a floor of 0, so "0%" stays "0%".
     */
    private fun subWthPercent() {
        if (inputText.isEmpty()) {
            inputText = step
        }
        if (inputText.contains("%")) {
            updateEtText((if (parseInt(inputText.replace("%", "")) - 1 >= 0) parseInt(
                inputText.replace("%", "")
            ) - 1 else 0).toString() + "%")
        }
    }

    /**
     * An empty field starts from step, so the first tap gives zero: step "0.1" yields "0.0" at
     * scale 1. minusMinZero already floors at zero, so the minValue clamp only takes effect when
     * minValue is positive. For example, min "1" and text "1.05" give "0.95", which is clamped to
     * "1" and shown as "1.0". maxValue is not checked here.
     */
    private fun sub() {
        if (containPercent) {
            subWthPercent()
            return
        }
        if (inputText.isEmpty()) {
            inputText = step
        }
        val minusValue =
            minusMinZero(inputText, step)
        // Clamp to the minimum
        updateInput(if (parseDouble(minusValue) < parseDouble(minValue)) minValue else minusValue)
    }

    /**
     * Subtracts exactly with BigDecimal and replaces any negative result with 0. It returns "0"
     * when the input cannot be parsed, or when the result overflows double to infinity.
     */
    private fun minusMinZero(num1: String, num2: String): String {
        try {
            var res = BigDecimal(num1)
                .subtract(BigDecimal(num2))
            if (res.compareTo(BigDecimal("0")) < 0) {
                res = BigDecimal("0")
            }
            return if (res.toDouble().isNaN() || res.toDouble().isInfinite()) {
                zeroText
            } else res.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "0"
    }

    /**
     * Adds exactly with BigDecimal. Text BigDecimal can't parse, such as "1,5", makes it return
     * "0" without logging anything.
     */
    fun plus(num1: String, num2: String): String {
        try {
            val res = BigDecimal(num1)
                .add(BigDecimal(num2))
            return if (res.toDouble().isNaN() || res.toDouble().isInfinite()) {
                zeroText
            } else res.toString()
        } catch (e: Exception) {
        }
        return "0"
    }

    /**
     * setText fires the TextWatcher again, so inputText and the text itself may be rewritten
     * before the caret moves to the end.
     */
    private fun updateEtText(text: String) {
        findViewById<EditText>(R.id.etLongClick)?.setText(text)
        findViewById<EditText>(R.id.etLongClick)?.moveSelectionToEnd()
    }

    private fun updateInput(text: String) {
        updateEtText(format(text, scale))
    }

    /**
     * DecimalFormat rounds to at most `scale` digits and drops trailing zeros, then setScale pads
     * them back. For example, at scale 2, "3.1" becomes "3.10" and "3.14159" becomes "3.14".
     * Because the formatter has already cut the digits, setScale needs no rounding. On any
     * exception the result is "", which empties the field.
     */
    private fun format(processValue: String, scale: Int): String {
        var valueTemp = ""
        try {
            val format = getNumericFormatter(scale).format(
                filterComma(processValue).toDouble()
            )
            val bigDecimal = toBigDecimal(format)
            valueTemp = bigDecimal.setScale(scale).toPlainString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return valueTemp
    }

    private fun toBigDecimal(value: String): BigDecimal {
        return BigDecimal(filterComma(value))
    }

    /**
     * Scales 0 to 9 each have their own formatter. Null, negative or larger scales fall back to 8
     * digits.
     */
    private fun getNumericFormatter(scale: Int?): DecimalFormat {
        return when (scale) {
            0 -> integerFormat
            1 -> decimalFormat1
            2 -> decimalFormat2
            3 -> decimalFormat3
            4 -> decimalFormat4
            5 -> decimalFormat5
            6 -> decimalFormat6
            7 -> decimalFormat7
            8 -> decimalFormat8
            9 -> decimalFormat9
            else -> decimalFormat8
        }
    }

    /**
     * A null string leaves the text unchanged, but the size pulse still runs. A running pulse is
     * cancelled first so it can restart from the beginning. Any exception is only logged.
     */
    fun refreshInput(s: String?) {
        try {
            if (s != null) {
                findViewById<EditText>(R.id.etLongClick)!!.setText(s)
                if (s.isNotEmpty()) {
                    findViewById<EditText>(R.id.etLongClick)!!.setSelection(s.length)
                }
            }
            if (animSet.isRunning) {
                animSet.cancel()
            }

            // The set is started on every call; the update listeners are added to both animators
            // only once.
            animSet.play(toSmallAnim).after(toBigAnim)

            if (!animListenersAdded) {
                animListenersAdded = true
                toBigAnim.addUpdateListener { animation ->
                    findViewById<EditText>(R.id.etLongClick)!!.textSize = animation.animatedValue as Float
                }
                toSmallAnim.addUpdateListener { animation ->
                    findViewById<EditText>(R.id.etLongClick)!!.textSize = animation.animatedValue as Float
                }
            }
            // AnimatorSet passes this duration to each child animator, so each phase lasts 100 ms.
            animSet.duration = 100
            animSet.start()

        } catch (e: Exception) {
            Log.i("----->", "BNCInputNum refreshInput error")
        }
    }

    /**
     * Replaces the limits, scale and step read from XML. A null min or unit falls back to "0" or
     * "0.1", and a null max removes the upper bound. Text already in the field is not reformatted;
     * the new scale applies on the next edit or step.
     */
    fun init(
        min: String? = "0",
        max: String? = null,
        scale: Int = 1,
        unit: String? = "0.1"
    ) {
        minValue = min ?: "0"
        maxValue = max
        this.scale = scale
        step = unit ?: "0.1"
    }

    /**
     * Hides both step buttons and narrows the EditText's horizontal padding. setPadding takes raw
     * pixels, not dp.
     */
    private fun hideButton(
        padLeft: Int = 10,
        padTop: Int = 0,
        padRight: Int = 10,
        padBottom: Int = 0
    ) {
        findViewById<BNCLongClickImageButton?>(R.id.ibSubLongClick)?.visibility =
            View.GONE
        findViewById<BNCLongClickImageButton?>(R.id.ibAddLongClick)?.visibility =
            View.GONE
        findViewById<EditText?>(R.id.etLongClick)
            ?.setPadding(padLeft, padTop, padRight, padBottom)
    }

    private fun showButton(
        padLeft: Int = 30,
        padTop: Int = 0,
        padRight: Int = 30,
        padBottom: Int = 0
    ) {
        findViewById<BNCLongClickImageButton?>(R.id.ibSubLongClick)?.visibility = View.VISIBLE
        findViewById<BNCLongClickImageButton?>(R.id.ibAddLongClick)?.visibility = View.VISIBLE
        findViewById<EditText?>(R.id.etLongClick)
            ?.setPadding(padLeft, padTop, padRight, padBottom)
    }

    /**
     * Replaces every comma, so "1,5" becomes "1.5". The comma is always read as a decimal
     * separator, never as grouping.
     */
    private fun filterComma(text: String): String {

        return if (text.contains(commaSeparator)) {
            text.replace(commaSeparator, decimalPoint)
        } else {
            text
        }
    }

    private fun initListener() {
        findViewById<EditText>(R.id.etLongClick)?.addTextChangedListener(object :
            TextWatcher {
            // Switches both buttons between their normal and empty-state drawables, depending on
            // whether the field has text.
            override fun afterTextChanged(s: Editable?) {
                if ((s?.toString() ?: "").isNotEmpty()) {
                    findViewById<BNCLongClickImageButton>(R.id.ibSubLongClick)!!
                        .setBackgroundResource(R.drawable.uikit_input_sub)
                    findViewById<BNCLongClickImageButton>(R.id.ibAddLongClick)!!
                        .setBackgroundResource(R.drawable.uikit_input_add)
                } else {
                    findViewById<BNCLongClickImageButton>(R.id.ibSubLongClick)!!
                        .setBackgroundResource(R.drawable.uikit_input_sub_empty)
                    findViewById<BNCLongClickImageButton>(R.id.ibAddLongClick)!!
                        .setBackgroundResource(R.drawable.uikit_input_add_empty)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Each rewrite below calls setText, which runs this callback again on the new text.
            // That is why each branch returns right away. A comma is changed to a dot only in
            // inputText; the visible text is rewritten only when it is truncated.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputText = s?.toString() ?: ""

                if (inputText.contains(",")) {
                    inputText = inputText.replace(",", ".")
                }
                containPercent = inputText.contains("%")
                try {
                    if (inputText.contains("%")) {
                        // Anything after '%' is dropped, so "50%3" becomes "50%".
                        if (inputText.length - 1 != inputText.indexOf("%")) {
                            inputText = inputText.subSequence(0, inputText.indexOf("%") + 1).toString()
                            updateEtText(inputText)
                            return
                        }
                        val value = inputText.replace("%", "")
                        val valueDouble = value.trim().toDouble()
                        if (valueDouble > 100) {
                            // Values above 100 are replaced with "100%". This path uses setText
                            // directly, so the caret is not moved.
                            findViewById<EditText>(R.id.etLongClick)?.setText("100%")
                            return
                        }
                    }
                    // At scale 0 every dot is removed, so "12.5" becomes "125".
                    if (scale == 0 && inputText.contains(".")) {
                        inputText = inputText.replace(".", "")
                        updateEtText(inputText)
                        return
                    }
                    if (inputText.contains(".")) {
                        val percentSuffix = if (inputText.endsWith("%")) "%" else ""
                        // Counts the digits after the dot, not counting a trailing '%'. For
                        // "1.2345" at scale 2 that is 6-0-1-1=4, which is more than 2, so the text
                        // is cut to "1.23". "1.234%" at scale 1 becomes "1.2%".
                        if (inputText.length - percentSuffix.length - 1 - inputText.indexOf(".") > scale) {
                            inputText = inputText.subSequence(
                                0,
                                inputText.indexOf(".") + scale + 1
                            ).toString() + percentSuffix
                            updateEtText(inputText)
                            return
                        }
                    }
                } catch (e: Exception) {
                }
            }
        })

        // A tap applies one step.
        findViewById<BNCLongClickImageButton>(R.id.ibSubLongClick)?.setOnClickListener {
            sub()
        }
        findViewById<BNCLongClickImageButton>(R.id.ibAddLongClick)?.setOnClickListener {
            add()
        }
        findViewById<BNCLongClickImageButton>(R.id.ibSubLongClick)?.setLongClickEventListener(
            object :
                BNCLongClickImageButton.LongClickListener {
                override fun onLongClick() {

                }

                // While a button is held, each timing callback applies one more step, so held
                // presses repeat sub() or add().
                override fun onTiming(timer: Long?) {
                    sub()
                }

                override fun onTimingFinish() {

                }
            })
        findViewById<BNCLongClickImageButton>(R.id.ibAddLongClick)?.setLongClickEventListener(
            object :
                BNCLongClickImageButton.LongClickListener {
                override fun onLongClick() {

                }

                override fun onTiming(timer: Long?) {
                    add()
                }

                override fun onTimingFinish() {

                }
            })
    }

    fun requestEtFocus() {
        findViewById<EditText>(R.id.etLongClick)!!.requestFocus()
    }

    fun setHint(hintText: String) {
        findViewById<EditText>(R.id.etLongClick)!!.hint = hintText
        initHintWithSize(hintText)
    }

    /**
     * Hides the buttons, disables typing and greys the hint. activateInput undoes all three, and
     * showButton uses wider 30-pixel padding.
     */
    fun disableInput() {
        hideButton()
        findViewById<EditText>(R.id.etLongClick)!!.isEnabled = false
        findViewById<EditText>(R.id.etLongClick)!!.setHintTextColor(resources.getColor(R.color.Color_DisableText))
    }

    fun activateInput() {
        showButton()
        findViewById<EditText>(R.id.etLongClick)!!.isEnabled = true
        findViewById<EditText>(R.id.etLongClick)!!.setHintTextColor(resources.getColor(R.color.Color_PlaceHolder))
    }

    private fun parseDouble(input: String?): Double = parseDouble(input, 0.0)

    /**
     * Blank text, a lone separator or dashPlaceholder returns the default, as does any text that
     * fails to parse. Through the one-argument overload, an unparseable maxValue or minValue
     * counts as 0.0 in the clamps.
     */
    private fun parseDouble(input: String?, default: Double): Double {
        if (input.isNullOrBlank()) return default
        if (input == decimalPoint || input == commaSeparator) return default
        if (input == dashPlaceholder) return default
        val normalized = if (input.contains(commaSeparator)) {
            input.replace(commaSeparator, decimalPoint)
        } else {
            input
        }
        return try {
            normalized.toDouble()
        } catch (e: NumberFormatException) {
            default
        }
    }

    /**
     * Empty text and anything that isn't a whole number return 0, so "12.5" gives 0.
     */
    private fun parseInt(input: String?): Int {
        if (input.isNullOrEmpty()) return 0
        return try {
            input.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    fun getEditText(): EditText = findViewById<EditText>(R.id.etLongClick)!!

    /**
     * With a non-zero hintSize, the whole hint is wrapped in an AbsoluteSizeSpan measured in dp,
     * so only the hint shrinks or grows and typed text keeps its size. This hint replaces the one
     * setHint has just set.
     */
    private fun initHintWithSize(hint: String) {
        if (hintSize != 0) {
            val editText = findViewById<EditText>(R.id.etLongClick)!!
            val defultSize: Float = editText.getTextSize()

            val ss = SpannableString(hint)
            ss.setSpan(
                AbsoluteSizeSpan(hintSize, true),
                0,
                ss.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //设置hint

            findViewById<EditText>(R.id.etLongClick)!!.hint = SpannedString(ss)
        } else {
            findViewById<EditText>(R.id.etLongClick)!!.hint = hint
        }
    }

    /**
     * Unlike refreshInput, this sets the text and moves the caret without the size pulse. It still
     * passes through the TextWatcher's truncation.
     */
    fun setText(text: String) {
        findViewById<EditText>(R.id.etLongClick)!!.setText(text)
        findViewById<EditText>(R.id.etLongClick)!!.setSelectionSafe(text.length)
    }
}
