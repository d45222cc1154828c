/*
 * Builds and immediately shows a confirmation dialog with a message, ok and cancel buttons, an
 * optional tip image and an optional header. The constructor shows the dialog. That runs onCreate,
 * which inflates the layout, routes both buttons to onClick and applies the initial text and
 * image. The public setters then edit the inflated views. Most setters first check noLeak, so
 * calls made while the host activity is finishing are ignored. Button clicks pass through onClick
 * to the registered ButtonClickListener, and each click is reported to ViewTracker and closed
 * through ClickTrace.
 */
package app.alert

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.binance.android.uikit.button.BNCButton
import com.binance.android.uikit.button.BNCButton.ButtonType
import com.binance.binance.uikit.R
import app.tracing.ClickTrace
import app.tracing.ViewTracker
import utils.DensityUtils
import app.util.LayoutDirectionUtils
import span.TextLinkSpan

/**
 * Takes the message text, a tip image resource (-1 for none) and a tip size (NONE for none). It
 * shows itself during construction, so callers never need to call show().
 */
@Suppress("DEPRECATION")
class OkDialog(context: Context, dialogTxt: String, tipImageRes: Int, customTipImgSize: DialogSize) : AppCompatDialog(context),
    View.OnClickListener {

    /**
     * Both buttons are looked up lazily on first access, so they must not be read before the
     * layout is inflated. The found view is cast to BNCButton.
     */
    val confirmButton: Button by lazy { findViewById<Button>(R.id.uikit_dialog_btn_ok) as BNCButton }
    val cancelButton: Button by lazy { findViewById<Button>(R.id.uikit_dialog_btn_cancel) as BNCButton }
    /**
     * Stays null until setDialogBtnClickListener succeeds. While it is null, onClick does nothing
     * for either button.
     */
    private var listener: ButtonClickListener? = null
    private val dialogText: String = dialogTxt
    private val tipImageRes: Int = tipImageRes
    private val tipSize: DialogSize = customTipImgSize
    /**
     * Assigned at the end of setUpViews, after any initial tip image has already been applied.
     */
    var tipImageView: ImageView? = null

    /**
     * Shows the dialog at construction only when the host activity is alive. Any exception while
     * showing is logged and swallowed, which leaves the dialog unshown.
     */
    init {
        if (noLeak()) {
            try {
                showDialog()
            } catch (e: Exception) {
                Log.i("BNCOkDialog show", e.message ?: "show dialog error")
            }
        }
    }

    /**
     * True only when the activity found through scanForActivity exists and is not finishing. It
     * gates most setters so they never touch the views of a window whose activity is going away.
     */
    private fun noLeak(): Boolean {
        return context != null && context.scanForActivity()?.isFinishing == false && context.scanForActivity() is Activity
    }

    /**
     * Left empty so outside calls to show() have no effect. The dialog is shown only by showDialog
     * from init, which calls super.show().
     */
    override fun show() {
    }

    /**
     * Called from onCreate after the content is set, and assigns the scale animation style to the
     * window.
     */
    private fun setAnim() {
        window!!.attributes.windowAnimations = R.style.DialogScaleStyle
    }

    /**
     * Runs once from onCreate after setContentView, so the ids it looks up exist. Both buttons
     * route their clicks to this dialog's onClick.
     */
    private fun setUpViews() {
        val view = findViewById<TextView>(R.id.uikit_ok_dialog_txt)!!
        view.movementMethod = ScrollingMovementMethod()
        findViewById<BNCButton>(R.id.uikit_dialog_btn_ok)!!.setOnClickListener(this)
        findViewById<BNCButton>(R.id.uikit_dialog_btn_cancel)!!.setOnClickListener(this)
        setText(dialogText)
        // The initial image is applied only when both a resource and a real size are given. For
        // example, (-1, SMALL) or (res, NONE) skip this step and keep the layout's default image.
        if (tipImageRes != -1 && tipSize != DialogSize.NONE) {
            setTipImage(tipImageRes, tipSize)
        }
        tipImageView = findViewById<View>(R.id.uikit_ok_dialog_ti_img) as AppCompatImageView?
    }

    /**
     * super.show() triggers onCreate, so the window attributes below are set only after the layout
     * exists. The isShowing check stops a second show.
     */
    private fun showDialog() {
        if (isShowing) {
            return
        }
        super.show()
        val lp = window?.attributes
        if (lp != null) {
            // A fixed width of 295dp converted to pixels. At density 3.0 this is 885 px, and the
            // height wraps the content.
            lp.width = (295 * context.resources.displayMetrics.density).toInt()
        }
        if (lp != null) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        window?.attributes = lp
        // Replaces the default window background with a transparent one, so only the inflated
        // layout is drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    @Suppress("unused")
    fun getContentView(): TextView? {
        // Returns null when the host activity is finishing or gone, so callers must handle a
        // missing view.
        return if (noLeak()) {
            findViewById<TextView>(R.id.uikit_ok_dialog_txt)
        } else {
            null
        }
    }

    /**
     * GONE removes the cancel button from the layout instead of only hiding it. VISIBLE brings it
     * back.
     */
    fun hideCancelBtn(hide: Boolean) {
        if (noLeak()) {
            if (hide) {
                (findViewById<Button>(R.id.uikit_dialog_btn_cancel) as BNCButton?)?.visibility = View.GONE
            } else {
                (findViewById<Button>(R.id.uikit_dialog_btn_cancel) as BNCButton?)?.visibility = View.VISIBLE
            }
        }
    }

    @Suppress("unused")
    fun hideTipIcon(hide: Boolean) {
        if (noLeak()) {
            if (hide) {
                (findViewById<View>(R.id.uikit_ok_dialog_ti_img) as AppCompatImageView?)?.visibility = View.GONE
            } else {
                (findViewById<View>(R.id.uikit_ok_dialog_ti_img) as AppCompatImageView?)?.visibility = View.VISIBLE
            }
        }
    }

    interface ButtonClickListener {
        fun onOkClick(view: View)
        fun onCancelClick(view: View)
    }

    /**
     * Tracks the click before dispatch, and the finally block closes the click event even if the
     * listener throws. Clicks on any other id are tracked but not dispatched.
     */
    override fun onClick(v: View) {
        // Report the click to the tracker; the click event is closed even if the handler throws
        ViewTracker.trackClick(v)
        try {
            when (v.id) {
                R.id.uikit_dialog_btn_ok -> if (listener != null) {
                    listener!!.onOkClick(v)
                }
                R.id.uikit_dialog_btn_cancel -> if (listener != null) {
                    listener!!.onCancelClick(v)
                }
            }
        } finally {
            ClickTrace.endEvent(ClickTrace.TraceEvent.Clicked)
        }
    }

    /**
     * The title feature is requested before setContentView, which the window requires. The views
     * are then wired and the animation is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.uikit_ok_dialog)
        setUpViews()
        setAnim()
    }

    /**
     * Sets both button labels in one call. Nothing changes when the host activity is finishing.
     */
    fun setBtnTexts(okBtnTxt: String, cancelBtnTxt: String) {
        if (noLeak()) {
            (findViewById<Button>(R.id.uikit_dialog_btn_ok) as BNCButton?)?.text = okBtnTxt
            (findViewById<Button>(R.id.uikit_dialog_btn_cancel) as BNCButton?)?.text = cancelBtnTxt
        }
    }

    @Suppress("unused")
    fun setButtonCorners(radius: Float) {
        if (noLeak()) {
            (findViewById<Button>(R.id.uikit_dialog_btn_ok) as BNCButton).cornerRadius = radius
            (findViewById<Button>(R.id.uikit_dialog_btn_cancel) as BNCButton).cornerRadius = radius
        }
    }

    /**
     * HORIZONTAL places cancel at the start and ok at the end, side by side. Each is 119dp by 42dp
     * with a 5dp gap on its inner side, mirrored for right-to-left layouts. Any other value makes
     * both buttons full width and gives cancel a 10dp top margin.
     */
    @Suppress("unused")
    fun setButtonOrientation(orientation: Orientation) {
        when (orientation) {
            Orientation.HORIZONTAL -> {
                if (noLeak()) {
                    val h = DensityUtils.dp2px(context, 42f)
                    val w = DensityUtils.dp2px(context, 119f)
                    (findViewById<Button>(R.id.uikit_dialog_btn_cancel) as BNCButton).updateType(ButtonType.button_black)
                    var lpc: RelativeLayout.LayoutParams =
                        (findViewById<Button>(R.id.uikit_dialog_btn_cancel) as BNCButton).layoutParams as RelativeLayout.LayoutParams
                    lpc.height = h
                    lpc.width = w
                    lpc.addRule(RelativeLayout.ALIGN_PARENT_START)
                    // Removing BELOW lets cancel sit on the same row as ok instead of under it.
                    lpc.removeRule(RelativeLayout.BELOW)
                    // In right-to-left layouts, the start side is on the right, so the inner 5dp
                    // margin moves to the left edge.
                    if (LayoutDirectionUtils.isRtl()) {
                        lpc.setMargins(DensityUtils.dp2px(context, 5f), 0, 0, 0)
                    } else {
                        lpc.setMargins(0, 0, DensityUtils.dp2px(context, 5f), 0)
                    }
                    (findViewById<Button>(R.id.uikit_dialog_btn_cancel) as BNCButton).layoutParams = lpc
                    val lpo: RelativeLayout.LayoutParams =
                        (findViewById<Button>(R.id.uikit_dialog_btn_ok) as BNCButton).layoutParams as RelativeLayout.LayoutParams
                    if (LayoutDirectionUtils.isRtl()) {
                        lpo.setMargins(0, 0, DensityUtils.dp2px(context, 5f), 0)
                    } else {
                        lpo.setMargins(DensityUtils.dp2px(context, 5f), 0, 0, 0)
                    }
                    lpo.height = h
                    lpo.width = w
                    lpo.addRule(RelativeLayout.ALIGN_PARENT_END)
                    (findViewById<Button>(R.id.uikit_dialog_btn_ok) as BNCButton).layoutParams = lpo
                }
            }
            else -> {
                if (noLeak()) {
                    val lpo: RelativeLayout.LayoutParams =
                        (findViewById<Button>(R.id.uikit_dialog_btn_ok) as BNCButton).layoutParams as RelativeLayout.LayoutParams
                    lpo.height = WindowManager.LayoutParams.WRAP_CONTENT
                    lpo.width = ViewGroup.LayoutParams.MATCH_PARENT
                    val lpc: RelativeLayout.LayoutParams =
                        (findViewById<Button>(R.id.uikit_dialog_btn_cancel) as BNCButton).layoutParams as RelativeLayout.LayoutParams
                    lpc.height = WindowManager.LayoutParams.WRAP_CONTENT
                    lpc.width = ViewGroup.LayoutParams.MATCH_PARENT
                    lpc.setMargins(0, DensityUtils.dp2px(context, 10f), 0, 0)
                }
            }
        }
    }

    /**
     * Takes effect only while the dialog is shown and the activity is alive. Because the
     * constructor shows the dialog, calls made right after construction apply unless showing
     * failed.
     */
    override fun setCancelable(flag: Boolean) {
        if (noLeak() && isShowing) {
            super.setCancelable(flag)
        }
    }

    /**
     * Swaps in a built-in tip drawable for MEDIUM or SMALL without resizing the view. NONE leaves
     * the image unchanged.
     */
    fun setDefaultTipSize(tipSize: DialogSize) {
        when (tipSize) {
            DialogSize.MEDIUM -> {
                if (noLeak()) {
                    findViewById<AppCompatImageView>(R.id.uikit_ok_dialog_ti_img)!!
                        .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.uikit_ok_dialog_tip_medium_img))
                }
            }
            DialogSize.SMALL -> {
                if (noLeak()) {
                    findViewById<AppCompatImageView>(R.id.uikit_ok_dialog_ti_img)!!
                        .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bnc_ui_ic_ok_dialog_tip_small))
                }
            }
            DialogSize.NONE -> {
            }
        }
    }

    /**
     * The listener is stored only when the host activity is alive. Otherwise the previous
     * listener, or none, stays in place.
     */
    fun setDialogBtnClickListener(dialogBtnClickListener: ButtonClickListener) {
        if (noLeak()) {
            listener = dialogBtnClickListener
        }
    }

    /**
     * Makes the header view visible and sets its text. Nothing changes if the host activity is
     * finishing.
     */
    @Suppress("unused")
    fun setHeader(headerTxt: String) {
        if (noLeak()) {
            val view = findViewById<TextView>(R.id.uikit_ok_dialog_header_tv)!!
            view.visibility = View.VISIBLE
            view.text = headerTxt
        }
    }

    /**
     * Resizes the tip image to a 40dp square for SMALL or a 60dp square for MEDIUM. Any other size
     * leaves the dimensions unchanged.
     */
    @Suppress("unused")
    fun setImageSize(tipSize: DialogSize) {
        if (noLeak()) {
            when (tipSize) {
                DialogSize.SMALL -> {
                    val view = findViewById<AppCompatImageView>(R.id.uikit_ok_dialog_ti_img)!!
                    view.layoutParams.height = DensityUtils.dp2px(context, 40f)
                    view.layoutParams.width = DensityUtils.dp2px(context, 40f)
                }
                DialogSize.MEDIUM -> {
                    val view = findViewById<AppCompatImageView>(R.id.uikit_ok_dialog_ti_img)!!
                    view.layoutParams.height = DensityUtils.dp2px(context, 60f)
                    view.layoutParams.width = DensityUtils.dp2px(context, 60f)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Turns the characters from fromPos up to, but not including, toPos into a bold clickable link
     * that runs action. For example, with text of length 10, (2, 6) links characters 2 to 5. The
     * call changes nothing unless fromPos is at least 1 and below the length, and toPos is above
     * fromPos and no more than the length.
     */
    @Suppress("unused")
    fun setPartClick(fromPos: Int, toPos: Int, action: () -> Unit) {
        val textView = findViewById<TextView>(R.id.uikit_ok_dialog_txt)!!
        val text = textView.text.toString()

        if (text.length > fromPos && text.length >= toPos && toPos > fromPos && fromPos > 0) {
            val builder = SpannableString(text)
            builder.setSpan(
                TextLinkSpan(ContextCompat.getColor(context, R.color.Color_TextLink), false, action),
                fromPos,
                toPos,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            builder.setSpan(StyleSpan(Typeface.BOLD), fromPos, toPos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            textView.text = builder
            // LinkMovementMethod lets the span receive taps and replaces the scrolling method set
            // in setUpViews. The transparent highlight color hides the tap highlight.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Empty text is ignored, so the existing text in the layout stays.
     */
    fun setText(text: CharSequence) {
        if (noLeak() && text.isNotEmpty()) {
            (findViewById<TextView>(R.id.uikit_ok_dialog_txt))?.text = text
        }
    }

    /**
     * Only START, END and CENTER change the gravity, and CENTER centers the text horizontally
     * only.
     */
    @Suppress("unused")
    fun setTextAlignment(alignment: TextAlignment) {
        if (noLeak()) {
            val view = findViewById<TextView>(R.id.uikit_ok_dialog_txt)
            when (alignment) {
                TextAlignment.START -> {
                    view!!.gravity = Gravity.START
                }
                TextAlignment.END -> {
                    view!!.gravity = Gravity.END
                }
                TextAlignment.CENTER -> {
                    view!!.gravity = Gravity.CENTER_HORIZONTAL
                }
                else -> {

                }
            }
        }
    }

    /**
     * Makes the whole message area clickable. Each tap is tracked, and the click event is closed
     * even when action throws.
     */
    @Suppress("unused")
    fun setTextAreaClick(action: () -> Unit) {
        if (noLeak()) {
            findViewById<TextView>(R.id.uikit_ok_dialog_txt)!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    ViewTracker.trackClick(v)
                    try {
                        action.invoke()
                    } finally {
                        ClickTrace.endEvent(ClickTrace.TraceEvent.Clicked)
                    }
                }
            })
        }
    }

    /**
     * Sets the image, then its size: 40dp for SMALL or 60dp for MEDIUM. Other sizes keep the
     * current dimensions.
     */
    @Suppress("unused")
    fun setTipImage(resId: Int, tipSize: DialogSize) {
        if (noLeak()) {
            val view = findViewById<AppCompatImageView>(R.id.uikit_ok_dialog_ti_img)!!
            view.setImageResource(resId)
            when (tipSize) {
                DialogSize.SMALL -> {
                    view.layoutParams.height = DensityUtils.dp2px(context, 40f)
                    view.layoutParams.width = DensityUtils.dp2px(context, 40f)
                }
                DialogSize.MEDIUM -> {
                    view.layoutParams.height = DensityUtils.dp2px(context, 60f)
                    view.layoutParams.width = DensityUtils.dp2px(context, 60f)
                }
                else -> {
                }
            }
        }
    }
}
