/*
 * Shows a centred ProgressBar in a frameless dialog fragment. On every start, its window
 * background is made transparent and dimming is switched on or off from transparent. isCancelable
 * is fixed at construction, and every dismissal runs lickCallback after the fragment's own dismiss
 * handling.
 */
package com.binance.android.uikit.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialogFragment
import com.binance.binance.uikit.R

/**
 * A spinner shown over the screen while work runs. Hosts keep one instance and show and dismiss
 * it repeatedly; the callback tells them when it has gone so they may show it again.
 */
class BNCLoadingDialog(private val cancelable: Boolean = true) : AppCompatDialogFragment() {

    /**
     * True leaves the screen behind undimmed; false dims it. Read each time the dialog starts.
     */
    private var transparent = true

    fun setTransparent(transparent: Boolean) {
        this.transparent = transparent
    }

    private var lickCallback: (() -> Unit)? = null

    init {
        // Set in init, so back presses and outside taps close the dialog only when the instance
        // was built cancelable.
        isCancelable = cancelable
    }

    /**
     * Called every time the dialog is dismissed, whether by the host or, when cancelable, by the
     * user.
     */
    fun setLickCallback(callback: () -> Unit) {
        lickCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog exists, so the no-frame style and its theme apply to
        // it.
        setStyle(STYLE_NO_FRAME, R.style.BNCLoadingDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return FrameLayout(context).apply {
            addView(
                ProgressBar(context),
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a setTransparent call takes effect the next time the dialog is
        // shown or returns to the foreground.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (transparent) {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // Half dimming, applied only when transparent is false.
                setDimAmount(0.5f)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs after super, once the fragment has started its own removal.
        super.onDismiss(dialog)
        lickCallback?.invoke()
    }
}
