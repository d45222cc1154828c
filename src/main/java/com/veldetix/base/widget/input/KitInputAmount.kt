/*
 * An amount-entry widget. The constructor inflates the layout, finds each child view, reads the
 * hint, title and error attributes, and applies them. A text watcher switches the field between
 * two text appearances depending on whether it is empty. Because setTextAppearance also sets
 * color, the watcher calls resetTextColor after each switch, which picks colors from the field's
 * enabled state. That same enabled state blocks the Max button. The nested SentenceBuilder chains
 * styled pieces into tvSentence and only replaces its text when build is called.
 */
package com.veldetix.base.widget.input

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.veldetix.base.R
import app.util.ScreenUtils
import app.edittext.setSelectionEnd
import app.ui.visible

class KitInputAmount : FrameLayout {


    /**
     * Starts true to match an empty field. It becomes false only on non-blank text and true again
     * only on empty text, so typing just spaces into an empty field keeps the hint style. Text
     * that changes from "5" to " " keeps the value style.
     */
    private var hintShown = true

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.input_amount, this)
        val attr = context.obtainStyledAttributes(attrs, R.styleable.uikit_input_text)
        val hint = attr.getString(R.styleable.uikit_input_text_inputHint)
        val title = attr.getString(R.styleable.uikit_input_text_inputTitle)
        val errorTips = attr.getString(R.styleable.uikit_input_text_inputErrorTip)
        // The !! makes construction fail at once if the layout lacks any of these ids.
        tvErrorHint = view.findViewById(R.id.tv_error_hint)!!
        tvCoinName = view.findViewById(R.id.tvCoinName)!!
        vInputBg = view.findViewById(R.id.vInputBg)!!
        ivCoin = view.findViewById(R.id.ivCoin)!!
        tvMax = view.findViewById(R.id.tvMax)!!
        etAmount = view.findViewById(R.id.etAmount)!!
        tvInputSymbol = view.findViewById(R.id.tvInputSymbol)!!
        vLeftClickLayer = view.findViewById(R.id.vLeftClickLayer)!!
        glTop = view.findViewById(R.id.glTop)!!
        glBottom = view.findViewById(R.id.glBottom)!!
        groupLeft = view.findViewById(R.id.groupLeft)!!
        tvInputTitle = view.findViewById(R.id.tvInputTitle)!!
        tvProtocol = view.findViewById(R.id.tv_coin_protocol)!!
        tvAvailableLabel = view.findViewById(R.id.tv_available_label)!!
        tvSentence = view.findViewById(R.id.tvSentence)!!
        setTitle(title)

        setErrorTips(errorTips)
        // A missing hint attribute becomes an empty hint rather than null.
        setHint(hint ?: "")
        initView()
        resetTextColor()
        attr.recycle()
    }


    /**
     * 用于构建富文本
     * */
    class SentenceBuilder(val textView: TextView) {
        /**
         * Each add method reads the current length as its start offset before appending. Its spans
         * therefore cover exactly the piece it added.
         */
        private val spannable = SpannableStringBuilder()
        private val context: Context

        init {
            // 此处必须设置 //由于 ClickableSpan 不能响应事件，需要使用 LinkMovementMethod 控件。
            textView.movementMethod = LinkMovementMethod.getInstance()
            // The view becomes visible as soon as the builder is made, before build() sets any
            // text.
            textView.visible()
            context = textView.context
        }

        /**
         * 添加普通的句子
         * */
        fun addSentence(sentence: String, @ColorRes textColor: Int = R.color.Color_SecondaryText): SentenceBuilder {
            // 获取当前的起始位置
            val start = spannable.length
            spannable.append(sentence)
            // 设置ForegroundColorSpan
            val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, textColor))
            // Example: if the buffer holds "Available " (length 10), adding "5 BTC" colors offsets
            // 10 to 15.
            spannable.setSpan(foregroundColorSpan, start, start + sentence.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        /**
         * 添加带图标的句子
         * */
        fun addIcon(@DrawableRes drawableRes: Int, l: View.OnClickListener): SentenceBuilder {
            val drawable: Drawable? = ContextCompat.getDrawable(context, drawableRes)
            if (drawable == null) {
                // If the drawable cannot be loaded, nothing is appended and the chain continues.
                return this;
            }

            // 获取当前的起始位置
            val start = spannable.length
            // The four placeholder characters are drawn as the image, so with start 10 the icon
            // occupies offsets 10 to 14.
            spannable.append("icon")
            val end = spannable.length
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val span = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
            spannable.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            //此处为了响应效果
            spannable.setSpan(IconClickSpan(l), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        /**
         * 添加高亮的文字
         * */
        fun addHighLight(hightLightText: String, @ColorRes textColor: Int = R.color.Color_PrimaryText): SentenceBuilder {
            // 获取当前的起始位置
            val start = spannable.length
            spannable.append(hightLightText)
            // 设置ForegroundColorSpan
            val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, textColor))
            spannable.setSpan(foregroundColorSpan, start, start + hightLightText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        /**
         * 添加带链接的文字
         * */
        fun addLink(link: String,@ColorRes textColor: Int = R.color.Color_TextLink,underline:Boolean = false, l: View.OnClickListener): SentenceBuilder {
            // 获取当前的起始位置
            val start = spannable.length
            val end = start + link.length
            spannable.append(link)
            // end is computed from link.length before the append. Both the click span and the
            // color span cover the same range.
            spannable.setSpan(LinkClickSpan(underline,l), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // 设置ForegroundColorSpan
            val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, textColor))
            spannable.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }

        /**
         * 必须调用该方法文字才会改变！！！
         * */
        fun build() {
            // Until this runs, the added pieces are held only in the builder and tvSentence keeps
            // its old text.
            textView.text = spannable
        }

        /**
         * 点击链接的回调
         * */
        class LinkClickSpan(private val underline: Boolean, private val listener: View.OnClickListener) : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Colors the text with the paint's link color and underlines it only when the
                // builder asked for it.
                ds.color = ds.linkColor
                ds.isUnderlineText = underline
            }
        }

        /**
         * 点击图标的回调
         * */
        class IconClickSpan(private val listener: View.OnClickListener) : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Leaves the color untouched and only turns underline off.
                ds.isUnderlineText = false
            }
        }
    }


    private fun initView() {
        etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Styles change only on a transition of hintShown, so ordinary typing does not
                // reapply the appearance on every edit.
                if (!hintShown && (s == null || s.isEmpty())) {
                    hintShown = true
                    // setTextAppearance can override the color, so resetTextColor must follow it.
                    TextViewCompat.setTextAppearance(etAmount, R.style.Text_Body1)
                    resetTextColor()
                } else if (hintShown && s != null && !s.isBlank()) {
                    hintShown = false
                    TextViewCompat.setTextAppearance(etAmount, R.style.Text_Subtitle1)
                    resetTextColor()
                }
            }
        })
    }

    private fun resetTextColor() {
        // A disabled field uses the disabled color for both text and hint.
        if (etAmount.isEnabled) {
            etAmount.setTextColor(ContextCompat.getColor(context, R.color.Color_PrimaryText))
            etAmount.setHintTextColor(ContextCompat.getColor(context, R.color.Color_PlaceHolder))
        } else {
            etAmount.setTextColor(ContextCompat.getColor(context, R.color.Color_DisableText))
            etAmount.setHintTextColor(ContextCompat.getColor(context, R.color.Color_DisableText))
        }
    }

    /**
     * Each call starts an empty buffer, so the next build() replaces all of tvSentence's text.
     */
    fun newSentenceBuilder(): SentenceBuilder {
        return SentenceBuilder(tvSentence)
    }


    fun setOnMaxClickListener(l: OnClickListener?) {
        tvMax.setOnClickListener { v: View ->
            if (!etAmount.isEnabled) {
                return@setOnClickListener
            }
            l?.onClick(v)
            // After the callback, focus moves to the field and the cursor goes to the end, even
            // when l is null.
            etAmount.requestFocus()
            etAmount.setSelectionEnd()
        }
    }


    fun setAmount(price: String) {
        // Setting text goes through the text watcher, so the field's style switches as if the user
        // had typed.
        etAmount.setText(price)
    }

    fun setHint(hint: String) {
        etAmount.hint = hint
    }

    fun activateInput() {
        vInputBg.isEnabled = true
        etAmount.isEnabled = true
        // Only the hint color changes here. The text color follows resetTextColor at the next
        // empty or non-empty switch.
        etAmount.setHintTextColor(resources.getColor(R.color.Color_PlaceHolder))
    }

    fun disableInput() {
        vInputBg.isEnabled = false
        etAmount.isEnabled = false
        etAmount.setHintTextColor(resources.getColor(R.color.Color_DisableText))
    }

    fun setShowLeft(show: Boolean) {
        // The left group and the input symbol are never shown together.
        groupLeft.visibility = if (show) View.VISIBLE else View.GONE
        tvInputSymbol.visibility = if (show) View.GONE else View.VISIBLE
    }

    fun setOnLeftClickListener(l: OnClickListener?) {
        vLeftClickLayer.setOnClickListener(l)
    }

    fun setTitle(title: String?) {
        // Both layouts keep a 50dp band for the input. With no title it spans 0 to 50dp, and with
        // a title it moves down to 27 to 77dp. A blank title leaves the old title text in place.
        if (title == null || title.isBlank()) {
            glTop.setGuidelineBegin(0)
            glBottom.setGuidelineBegin(ScreenUtils.dpToPx(context, 50.0f))
        } else {
            tvInputTitle.text = title
            glTop.setGuidelineBegin(ScreenUtils.dpToPx(context, 27.0f))
            glBottom.setGuidelineBegin(ScreenUtils.dpToPx(context, 77.0f))
        }

    }


    val amountInputView: AppCompatEditText
        get() = etAmount

    val availableLableView: TextView
        get() = tvAvailableLabel

    val inputSymbolView: AppCompatTextView
        get() = tvInputSymbol

    val leftCoinNameView: TextView
        get() = tvCoinName

    val leftIconView: ImageView
        get() = ivCoin

    val maxVew: AppCompatTextView
        get() = tvMax

    val protocolView: TextView
        get() = tvProtocol


    fun setAvailableLable(lablePair: String?){
        // Null or empty hides the label and leaves its old text unchanged.
        if (lablePair.isNullOrEmpty()){
            tvAvailableLabel.visibility = View.GONE
        }else{
            tvAvailableLabel.visibility = View.VISIBLE
            tvAvailableLabel.text = lablePair
        }
    }

    fun setErrorTips(errorTips: String?){
        // Only null hides the error. An empty string keeps an empty error view visible, unlike
        // setProtocol and setAvailableLable.
        tvErrorHint.visibility = if (errorTips == null) View.GONE else View.VISIBLE
        tvErrorHint.text = errorTips
    }


    fun setProtocol(protocol: String?){
        if (protocol.isNullOrEmpty()){
            tvProtocol.visibility = View.GONE
        }else{
            tvProtocol.text = protocol
            tvProtocol.visibility = View.VISIBLE
        }
    }

    /**
     * These have no initializers and are assigned only in the constructor, which must set every
     * one of them.
     */
    val tvErrorHint: TextView
    val tvCoinName : TextView
    val vInputBg : View
    val ivCoin : ImageView
    val tvMax : AppCompatTextView
    val etAmount : AppCompatEditText
    val tvInputSymbol : AppCompatTextView
    val vLeftClickLayer : View
    val glTop : Guideline
    val glBottom : Guideline
    val groupLeft : Group
    val tvInputTitle : TextView
    val tvSentence : AppCompatTextView
    val tvProtocol : TextView
    val tvAvailableLabel : TextView


}
