/*
 * Keeps the title, right-button icon, click listener and content view in fields, so they can be
 * set at any time. Before the view exists they wait for onViewCreated to bind them into the
 * inflated layout; once it exists, each setter rebinds at once. The dim amount is applied to the
 * dialog window on every start.
 */
package com.binance.android.uikit.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.binance.binance.uikit.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet with a title bar (a centred title and an optional button on the right) above a
 * caller-supplied content view. Everything can be set before the sheet is shown; it is applied
 * when the view is created.
 */
open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Read in onStart, so it must be set before the sheet is shown.
     */
    var dimAmount = 0.5f

    private var title: CharSequence? = null

    private var rightTitleButtonDrawable: Drawable? = null

    private var rightTitleButtonClickListener: View.OnClickListener? = null

    private var content: View? = null

    /**
     * The view given to setCustomView, available at once so callers can look up its children
     * before showing the sheet.
     */
    val customView: View?
        get() = content

    fun setTitle(title: CharSequence?) {
        this.title = title
        // view is null before onCreateView and after the view is destroyed. In that case only the
        // field changes, and onViewCreated applies it later.
        view?.let { bindTitleBar(it) }
    }

    fun setRightTitleButtonDrawable(drawable: Drawable?) {
        rightTitleButtonDrawable = drawable
        view?.let { bindTitleBar(it) }
    }

    fun setRightTitleButtonClickListener(listener: View.OnClickListener) {
        rightTitleButtonClickListener = listener
        view?.let { bindTitleBar(it) }
    }

    fun setCustomView(view: View) {
        content = view
        // this.view is the fragment's root, not the view being set.
        this.view?.let { attachContent(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is expected to hold the title, right-button and content ids. A missing one is
        // skipped by the lookups below rather than failing.
        return inflater.inflate(R.layout.uikit_dialog_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTitleBar(view)
        attachContent(view)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setDimAmount(dimAmount)
    }

    private fun bindTitleBar(root: View) {
        root.findViewById<TextView>(R.id.uikit_bottom_sheet_title)?.text = title
        root.findViewById<ImageView>(R.id.uikit_bottom_sheet_right_btn)?.apply {
            // The button shows only once it has an icon; a listener alone keeps it hidden.
            setImageDrawable(rightTitleButtonDrawable)
            visibility = if (rightTitleButtonDrawable != null) View.VISIBLE else View.GONE
            // A null listener clears any listener set earlier.
            setOnClickListener(rightTitleButtonClickListener)
        }
    }

    private fun attachContent(root: View) {
        val container = root.findViewById<FrameLayout>(R.id.uikit_bottom_sheet_content) ?: return
        // Cleared first so that rebinding never leaves two content views stacked.
        container.removeAllViews()
        content?.let {
            // A view kept across a recreated sheet still hangs on the old container.
            (it.parent as? ViewGroup)?.removeView(it)
            container.addView(it)
        }
    }
}
