/*
 * Builds an alert dialog that shows itself from its constructor, but only when the context
 * resolves to an activity that is not finishing. The show call runs onCreate, which inflates the
 * layout and points both buttons at this dialog's onClick; onClick then forwards each tap to the
 * listener set later. When multiHeaderItems is non-empty the title and text are hidden and a list
 * replaces them; otherwise title and text come from model. Most setters first check noLeak and
 * then look views up by id, so they act only on a created, live dialog.
 */
package app.alert

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tracing.ClickTrace
import app.tracing.ViewTracker
import utils.DensityUtils
import app.util.LayoutDirectionUtils
import span.TextLinkSpan
import com.binance.android.uikit.button.BNCButton
import com.binance.binance.uikit.R

/**
 * 通用类型dialog
 */
class SimpleAlertDialog(
    context: Context,
    private var model: DialogModel?,
    private var multiHeaderItems: List<DialogModel>?
) : AppCompatDialog(context), View.OnClickListener {

    /**
     * Target of onClick; while null, button taps are traced but do nothing else.
     */
    private var clickListener: AlertClickListener? = null

    /**
     * show dialog
     */
    init {
        // Kotlin runs initializers in declaration order, so the lazy button fields declared below
        // are still unset while this runs; the onCreate path reached from here must keep using
        // findViewById rather than confirmButton or cancelButton. If this check fails the dialog
        // is never shown, since show is overridden to do nothing.
        if (noLeak()) {
            showDialog()
        }
    }

    /**
     * the dialog is shown from the constructor, so outside calls do nothing
     */
    override fun show() {}

    /**
     * Reached from super.show() in showDialog; the title feature has to be requested before
     * setContentView, or the window throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.uikit_alert_dialog)
        setUpViews()
    }

    /**
     * confirm and cancel button
     */
    private val confirmButtonLazy: Lazy<BNCButton?> = lazy { findViewById<BNCButton>(com.binance.binance.uikit.R.id.uikit_dialog_btn_alert) }
    /**
     * Lazy caches whatever its first lookup returns, so the first read must come after onCreate,
     * which the constructor's show has normally already run.
     */
    val confirmButton: Button? by confirmButtonLazy
    private val cancelButtonLazy: Lazy<BNCButton?> = lazy { findViewById<BNCButton>(com.binance.binance.uikit.R.id.uikit_dialog_btn_cancel) }
    val cancelButton: Button? by cancelButtonLazy


    /**
     * dialog content textView
     */
    val contentView: TextView?
        get() {
            // Callers must null-check this even after creation, because it turns null once the
            // activity finishes.
            return if (!noLeak()) {
                null
            } else findViewById(R.id.uikit_alert_dialog_txt)
        }


    /**
     * set dialog button click listener
     *
     * @param dialogBtnClickListener dialogBtnClickListener
     */
    fun setAlertDialogBtnClickListener(dialogBtnClickListener: AlertClickListener) {
        // Ignored once the activity is finishing, so any listener already set stays in place.
        if (noLeak()) {
            clickListener = dialogBtnClickListener
        }
    }

    /**
     * set text click action
     */
    fun setTextAreaClick(action: () -> Unit) {
        if (noLeak()) {
            // Replaces any listener already on the text view; the !! throws if the content view
            // was never set.
            findViewById<TextView>(com.binance.binance.uikit.R.id.uikit_alert_dialog_txt)!!
                .setOnClickListener(TextAreaClickListener(action))
        }
    }

    /**
     * runs the given action when clicked, wrapped in click tracing
     */
    class TextAreaClickListener(private val action: () -> Unit) : View.OnClickListener {
        /**
         * The finally ends the click trace even if the action throws.
         */
        override fun onClick(v: View) {
            ViewTracker.traceVoke(v)
            try {
                action()
            } finally {
                ClickTrace.end(ClickTrace.Action.Clicked)
            }
        }
    }


    fun setContentToStart() {
        // Unlike most setters this skips noLeak, and the cast needs the text view to stay inside a
        // LinearLayout in the layout.
        val textView = findViewById<TextView>(com.binance.binance.uikit.R.id.uikit_alert_dialog_txt)!!
        val layoutParams = textView.layoutParams as LinearLayout.LayoutParams
        layoutParams.gravity = Gravity.START
        textView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        textView.layoutParams = layoutParams
    }


    /**
     * hide cancel button
     */
    fun hideCancelBtn(hide: Boolean) {
        if (noLeak()) {
            if (hide) {
                // The !! on the lazy button throws if it was first read before the content view
                // existed.
                cancelButton!!.visibility = View.GONE
            } else {
                cancelButton!!.visibility = View.VISIBLE
            }

        }
    }

    /**
     * set btn text
     *
     * @param okBtnTxt     okBtnTxt
     * @param cancelBtnTxt cancelBtnTxt
     */
    fun setBtnTexts(okBtnTxt: String, cancelBtnTxt: String) {
        if (noLeak()) {
            confirmButton!!.text = okBtnTxt
            cancelButton!!.text = cancelBtnTxt
        }
    }

    /**
     * set text
     *
     * @param text text
     */
    fun setText(text: CharSequence) {
        // Empty text is ignored and the view keeps what it had; setUpViews relies on this when
        // dialogText is empty.
        if (noLeak() && text.isNotEmpty()) {
            findViewById<TextView>(R.id.uikit_alert_dialog_txt)!!.text = text
        }
    }


    override fun setCancelable(flag: Boolean) {
        if (noLeak()) {
            // Calls made while the dialog is hidden are dropped rather than stored for a later
            // show.
            if (isShowing) {
                super.setCancelable(flag)
            }
        }
    }

    /**
     * Hides or shows title and text together; setUpViews hides them to make room for the header
     * list.
     */
    private fun hideSimpleDialogViews(isHide: Boolean) {
        if (noLeak()) {
            if (isHide) {
                findViewById<TextView>(com.binance.binance.uikit.R.id.uikit_alert_dialog_title_tv)!!.visibility = View.GONE
                findViewById<TextView>(com.binance.binance.uikit.R.id.uikit_alert_dialog_txt)!!.visibility = View.GONE
            } else {
                findViewById<TextView>(com.binance.binance.uikit.R.id.uikit_alert_dialog_title_tv)!!.visibility = View.VISIBLE
                findViewById<TextView>(com.binance.binance.uikit.R.id.uikit_alert_dialog_txt)!!.visibility = View.VISIBLE
            }
        }
    }


    /**
     * check activity end
     */
    private fun noLeak(): Boolean {
        // The activity comes from scanForActivity, called twice; only a found activity with
        // isFinishing false gives true.
        if (context != null && context.scanForActivity()?.isFinishing == false && context.scanForActivity() is Activity
        ) {
            return true
        }
        return false
    }

    override fun onClick(v: View) {
        ViewTracker.traceVoke(v)
        try {
            // Both buttons are wired here in setUpViews; a view with any other id is traced and
            // then ignored.
            if (v.id == com.binance.binance.uikit.R.id.uikit_dialog_btn_alert) {
                clickListener?.onOkClick(v)
            } else if (v.id == com.binance.binance.uikit.R.id.uikit_dialog_btn_cancel) {
                clickListener?.onCancelClick(v)
            }
        } finally {
            ClickTrace.end(ClickTrace.Action.Clicked)
        }
    }


    /**
     * The !! on multiHeaderItems holds only because setUpViews calls this after checking the list
     * is non-empty.
     */
    private fun setMultiHeaderAlertAdapter() {
        findViewById<RecyclerView>(com.binance.binance.uikit.R.id.uikit_alert_multi_header_rv)!!
            .setHasFixedSize(true)
        findViewById<RecyclerView>(com.binance.binance.uikit.R.id.uikit_alert_multi_header_rv)!!.layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(com.binance.binance.uikit.R.id.uikit_alert_multi_header_rv)!!.adapter =
            MultiHeaderAlertAdapter(multiHeaderItems!!, context)
    }

    private fun setUpViews() {
        findViewById<BNCButton>(com.binance.binance.uikit.R.id.uikit_dialog_btn_alert)!!.setOnClickListener(this)
        findViewById<BNCButton>(com.binance.binance.uikit.R.id.uikit_dialog_btn_cancel)!!.setOnClickListener(this)
        // An empty or null list falls to the single-text branch, which then needs a non-null model
        // or the !! throws.
        if (multiHeaderItems?.isNotEmpty() == true) {
            hideSimpleDialogViews(true)
            findViewById<RecyclerView>(com.binance.binance.uikit.R.id.uikit_alert_multi_header_rv)!!.visibility =
                View.VISIBLE
            setMultiHeaderAlertAdapter()
        } else {
            // Lets long text scroll inside its view; setPartClick later swaps this for a link
            // method.
            findViewById<TextView>(R.id.uikit_alert_dialog_txt)!!.movementMethod =
                ScrollingMovementMethod()
            setText(model!!.dialogText)
            findViewById<TextView>(com.binance.binance.uikit.R.id.uikit_alert_dialog_title_tv)!!.text =
                model!!.title
        }

        setupAnim()
    }

    private fun setupAnim() {
        val window: Window? = window
        // Edits the live attributes object; showDialog then reads the same object and sets it
        // back, which applies this animation together with the size.
        val params: WindowManager.LayoutParams = window!!.attributes
        params.windowAnimations = R.style.DialogScaleStyle
    }

    private fun showDialog() {
        // Stops a repeat show; the size below is applied after super.show(), once onCreate has
        // built the content.
        if (isShowing) {
            return
        }
        super.show()
        val window: Window? = window
        var params = window?.attributes
        if (params != null) {
            // Width is 298 dp in pixels, truncated; at density 2.75 that is 819.5, stored as 819.
            params.width = (298 * context.resources.displayMetrics.density).toInt()
        }
        if (params != null) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        this.window?.attributes = params
        // A transparent window background means only the inflated layout is drawn.
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * 修改位置
     */
    fun setButtonOrientation(orientation: Orientation) {
        // Only HORIZONTAL is handled as a row; every other value stacks the buttons full width.
        when (orientation) {
            Orientation.HORIZONTAL -> {
                if (noLeak()) {
                    // Both buttons become 40 dp high and 119 dp wide, with a 5 dp gap between
                    // them.
                    val height = DensityUtils.dp2px(context, 40f)
                    val width = DensityUtils.dp2px(context, 119f)
                    // The casts throw if either button is missing or is not a BNCButton.
                    val button2 = cancelButton as BNCButton
                    button2.updateType(BNCButton.ButtonType.button_black)
                    var layoutParams = button2.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.height = height
                    layoutParams.width = width
                    layoutParams.addRule(
                        RelativeLayout.ALIGN_PARENT_START
                    )
                    // Dropping BELOW lets cancel sit on the same row as confirm instead of under
                    // it.
                    layoutParams.removeRule(RelativeLayout.BELOW)
                    // setMargins takes left, top, right, bottom, so in RTL the 5 dp gap moves to
                    // the left side to stay between the two buttons.
                    if (LayoutDirectionUtils.isRtl()) {
                        layoutParams.setMargins(DensityUtils.dp2px(context, 5f), 0, 0, 0)
                    } else {
                        layoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 5f), 0)
                    }
                    button2.layoutParams = layoutParams

                    val button1 = confirmButton as BNCButton
                    layoutParams = button1.layoutParams as RelativeLayout.LayoutParams
                    if (LayoutDirectionUtils.isRtl()) {
                        layoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 5f), 0)
                    } else {
                        layoutParams.setMargins(DensityUtils.dp2px(context, 5f), 0, 0, 0)
                    }
                    layoutParams.height = height
                    layoutParams.width = width
                    // Confirm pins to the end and cancel to the start, putting cancel first in
                    // reading order.
                    layoutParams.addRule(
                        RelativeLayout.ALIGN_PARENT_END
                    )
                    button1.layoutParams = layoutParams
                }
            }
            else -> {
                if (noLeak()) {
                    var layoutParams: RelativeLayout.LayoutParams?
                    val button1 = confirmButton as BNCButton
                    layoutParams = button1.layoutParams as RelativeLayout.LayoutParams
                    // These params are edited in place, and rules added by the horizontal branch
                    // are left as they are.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

                    val button2 = cancelButton as BNCButton
                    layoutParams = button2.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    // Cancel gets a 10 dp top margin, which separates it from the button above it.
                    layoutParams.setMargins(0, DensityUtils.dp2px(context, 10f), 0, 0)
                }
            }
        }
    }

    /**
     * 修改rounds
     */
    fun setButtonCorners(corner: Float) {
        // Applies the same radius to both buttons; the casts throw if either is missing.
        if (noLeak()) {
            (confirmButton as BNCButton).cornerRadius = corner
            (cancelButton as BNCButton).cornerRadius = corner
        }
    }

    fun setPartClick(startIndex: Int, endIndex: Int, action: () -> Unit) {
        val textView = findViewById<TextView>(com.binance.binance.uikit.R.id.uikit_alert_dialog_txt)!!
        // Going through toString drops any spans already on the text, so only the newest range
        // stays styled.
        val text = textView.text.toString()
        // The range is endIndex exclusive and startIndex must be at least 1; for text "Read terms"
        // (length 10), 5 and 10 link "terms", while 0 and 4 return with nothing changed.
        if (text.length <= startIndex || text.length < endIndex || endIndex <= startIndex || startIndex <= 0) {
            return
        } else {
            val linkSpan = SpannableString(text)
            linkSpan.setSpan(
                TextLinkSpan(ContextCompat.getColor(context, R.color.Color_TextLink), false, action),
                startIndex, endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            linkSpan.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            textView.text = linkSpan
            // The span's click only fires with LinkMovementMethod, which replaces the scrolling
            // method from setUpViews.
            textView.movementMethod = LinkMovementMethod.getInstance()
            // An all-zero ARGB value makes the tap highlight fully transparent.
            textView.highlightColor = 0x00000000
        }
    }
}
