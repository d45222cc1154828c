/*
 * Wraps a BNCButton in a frame with a Lottie loading animation and switches between a normal and a
 * loading state through enableLoading. The inner button is built from the same XML attributes and
 * added first. The loading layout is then inflated into the frame above it. Text, size, type and
 * clicks are forwarded to the inner button, and cornerRadius keeps its own copy so it can be
 * reapplied when loading ends.
 */
package com.binance.android.uikit.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.binance.binance.uikit.R

/**
 * if click , please call enableLoading to refresh the view state
 * ```$xslt
 * btnSend.enableLoading(enabledLoading = true)
 * ```
 * **/
class BNCLoadingButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
)
    : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var bncBtn: BNCButton
    private lateinit var view: View
    /**
     * Setting this stores the value and pushes it to the inner button; the stored copy is what
     * enableLoading(false) writes back.
     */
    var cornerRadius: Float = 0f
        set(value) {
            field = value
            bncBtn.cornerRadius = value
        }
    var text: String = ""
        set(value) {
            bncBtn.text = value
        }

    init {
        init(context, attrs, defStyleAttr)
    }

    private fun init(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) {

        bncBtn = BNCButton(context = context, attrs = attrs, defStyleAttr = defStyleAttr)
        addView(bncBtn)

        // With a non-null parent, inflate attaches the layout here and returns this frame, so view
        // is the container itself and lookups search all its children.
        view = LayoutInflater.from(context).inflate(R.layout.uikit_loading_btn, this)
        cornerRadius = bncBtn.cornerRadius
    }

    /**
     * loading = true disable button and show loading view
     * loading = false close loading view and active button
     * **/
    fun enableLoading(enabledLoading: Boolean) {
        if (enabledLoading) {
            view.findViewById<LottieAnimationView>(R.id.uikit_btn_loading_lt)!!
                .visibility = View.VISIBLE
            view.findViewById<LottieAnimationView>(R.id.uikit_btn_loading_lt)!!.repeatCount =
                LottieDrawable.INFINITE
            bncBtn.inactive(true)
            val btnTitle = bncBtn.text.toString()
            // The text is made transparent instead of cleared, so the label keeps its space and
            // the button keeps its size while the animation plays.
            bncBtn.setTextColor(
                ContextCompat.getColorStateList(
                    context,
                    android.R.color.transparent
                )
            )
            view.findViewById<LottieAnimationView>(R.id.uikit_btn_loading_lt)!!.playAnimation()
        } else {
            view.findViewById<LottieAnimationView>(R.id.uikit_btn_loading_lt)!!.visibility = View.GONE
            view.findViewById<LottieAnimationView>(R.id.uikit_btn_loading_lt)!!.pauseAnimation()
            bncBtn.inactive(false)
            bncBtn.cornerRadius = cornerRadius
            bncBtn.refreshDrawableState()
            // The text color is set to the fixed Color_TextOnYellow list, not to whatever color
            // the button had before loading started.
            bncBtn.setTextColor(
                ContextCompat.getColorStateList(
                    context,
                    R.color.Color_TextOnYellow
                )
            )
        }

    }

    fun getBNCButton(): BNCButton {
        return bncBtn
    }

    fun setTextSize(unit: Int, size: Float) {
        bncBtn.setTextSize(unit, size)
    }

    fun text(text: String) {
        bncBtn.text = text
    }

    fun updateType(newType: BNCButton.ButtonType) {
        bncBtn.updateType(newType)
    }

    /**
     * The listener sits on this container and is also invoked from bncBtn, which receives the touch.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener(l)
        // Until init creates bncBtn, only the frame receives the listener. The wrapper reports
        // this frame as the clicked view, and a null listener clears both.
        if (::bncBtn.isInitialized) {
            bncBtn.setOnClickListener(l?.let { listener -> View.OnClickListener { listener.onClick(this) } })
        }
    }

}
