/*
 * A bottom-sheet dialog fragment that holds a WheelView picker between cancel and confirm text
 * views. onCreateView inflates the layout at full width and starts a sheet animation.
 * onViewCreated passes the three views to an optional listener. onStart, which the fragment
 * lifecycle runs after onViewCreated, then sets the window's dim, gravity, animation and size and
 * styles the wheel. That styling overrides any text size, colours or visible count set earlier by
 * the listener. The setters reach views through the fragment's view, so they need onCreateView to
 * have run; otherwise their !! throws.
 */
package com.binance.android.uikit.selector

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.binance.binance.uikit.R
import com.contrarywind.view.WheelView

import ui.select.SelectListAdapter

import anim.SheetAnimations

import app.tracing.ClickTrace
import app.tracing.ViewTracker

class BNCSelectorDialog : AppCompatDialogFragment() {
    /**
     * Stored here and fired once in onViewCreated, so it has to be set before the dialog's view is
     * created.
     */
    private var viewCreateListener: ((cancel: View, wheel: View, confirm: View) -> Unit)? =
        null

    /**
     * Each access looks the view up again, so these return null before onCreateView and after the
     * view is destroyed.
     */
    val cancelView: AppCompatTextView?
        get() = view?.findViewById(R.id.uikit_selector_cancel)
    val confirmView: AppCompatTextView?
        get() = view?.findViewById(R.id.uikit_selector_confirm)
    val wheelView: WheelView?
        get() = view?.findViewById(R.id.uikit_selector_wheel_view)

    /**
     * Read only in onStart, so a change takes effect on the next start.
     */
    var dimAmount = 0.5F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.BNCLoadingDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.uikit_layout_selector, container, false)
        // With attachToRoot false and no parent params, layoutParams can be null. The 0 by 0
        // fallback is overwritten just below.
        val layoutParams =
            view.layoutParams ?: ViewGroup.LayoutParams(0, 0)
        layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        view.layoutParams = layoutParams
        view.startAnimation(SheetAnimations.getSheetAnimation(view.context))
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        val windowAttributes = dialogWindow?.attributes
        windowAttributes?.dimAmount = dimAmount
        windowAttributes?.gravity = Gravity.BOTTOM or Gravity.CENTER
        windowAttributes?.windowAnimations = R.style.UIKitBottomDialog
        windowAttributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowAttributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Assigning the attributes back is what pushes the changed values to the window.
        dialog?.window?.attributes = windowAttributes
        // Runs on every onStart, so this wheel styling is re-applied whenever the dialog becomes
        // visible again.
        wheelView!!.run {
            val funTypeFace = ResourcesCompat.getFont(this.context, R.font.plex_regular)
            funTypeFace?.let { setTypeface(it) }
            val textColorOut = "#848E9C"

            setGravity(Gravity.CENTER)
            setCyclic(false)
            setTextSize(16f)
            setTextColorCenter(
                ContextCompat.getColor(
                    this.context,
                    R.color.Color_PrimaryText
                )
            )
            setTextColorOut(Color.parseColor(textColorOut))
            setLineSpacingMultiplier(2.2f)
            setItemsVisibleCount(6)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener fires only while the fragment is attached to a context.
        if (context != null) {
            viewCreateListener?.invoke(cancelView!!, wheelView!!, confirmView!!)
        }
    }

    fun setCancel(cancelText: String, listener: View.OnClickListener) {
        cancelView!!.text = cancelText
        // Replaces any earlier click listener. Unlike confirm, no tracking calls wrap it.
        cancelView!!.setOnClickListener(listener)
    }

    fun setConfirm(confirmText: String, listener: (position: Int) -> Unit) {
        confirmView!!.text = confirmText
        // currentItem is read at tap time, so the listener gets the position shown when the user
        // taps. ClickTrace.end runs even if the listener throws.
        confirmView!!.setOnClickListener {
            ViewTracker.track(it)
            try {
                val position = wheelView!!.currentItem
                listener.invoke(position)
            } finally {
                ClickTrace.end(ClickTrace.Action.Clicked)
            }
        }
    }

    fun setCurrentItem(index: Int) {
        wheelView!!.currentItem = index
    }

    fun setData(list: List<String>, index: Int = 0) {
        // The adapter is set before the index so that the index applies to the new list. The
        // default of 0 selects the first entry.
        wheelView!!.adapter = SelectListAdapter(list)
        wheelView!!.currentItem = index
    }

    fun setViewCreateListener(listener: (cancel: View, wheel: View, confirm: View) -> Unit) {
        viewCreateListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
