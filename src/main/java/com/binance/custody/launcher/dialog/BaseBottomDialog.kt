/*
 * Provides the shared bottom-sheet shell for dialog fragments: a transparent window pinned to the
 * bottom with a slide-up animation and the full-screen flag, and a root view as wide as the
 * display. It also holds a loading dialog that subclasses can show and hide. Subclasses supply the
 * view binding, and onCreateView returns its root, so the binding must be able to inflate once a
 * context exists. The progressShown flag and the isAdded checks keep one loading dialog up at a
 * time.
 */
package com.binance.custody.launcher.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.viewbinding.ViewBinding
import com.binance.android.uikit.dialog.BNCLoadingDialog
import com.binance.custody.launcher.R
import app.ui.showAllowStateLossAsync

abstract class BaseBottomDialog<T : ViewBinding> : AppCompatDialogFragment() {
    /**
     * Built on first use. The callback given to setLickCallback clears progressShown and makes the
     * loading dialog transparent, so a later showProgressDialog call can go through.
     */
    private val progressDialogLazy by lazy {
        BNCLoadingDialog(false).also {
            it.setLickCallback {
                progressShown = false
                it.setTransparent(true)
            }
        }
    }

    abstract val binding: T

    private var progressShown = false

    private val progressDialog: BNCLoadingDialog get() = progressDialogLazy

    fun hideProgressDialog() {
        try {
            // Both fragments must be attached. Reading progressDialog here creates it if it never
            // existed, and any exception from dismissal is swallowed.
            if (this.isAdded && progressDialog.isAdded) {
                progressDialog.dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
        }
    }

    fun showProgressDialog(transparent: Boolean) {
        // progressShown blocks a second request made before the async show has added the dialog,
        // while isAdded is still false.
        if (!progressDialog.isAdded && !progressShown) {
            progressShown = true
            progressDialog.setTransparent(transparent)
            progressDialog.showAllowStateLossAsync(childFragmentManager, "loading")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                // A fresh LayoutParams replaces the window's existing attributes instead of
                // editing them.
                val lp = WindowManager.LayoutParams()
                lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                lp.windowAnimations = R.style.Animation_FromBottom
                attributes = lp
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root.apply {
            // The root was inflated with a null parent, so it may have no layout params and a
            // placeholder is made. Width is then set to the display's pixel width, and height
            // wraps the content.
            val lp = this.layoutParams ?: ViewGroup.LayoutParams(0, 0)
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.width = this.resources.displayMetrics.widthPixels
            this.layoutParams = lp
        }
    }
}
