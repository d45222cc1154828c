/*
 * Base dialog fragment that shows a subclass's view binding in a full-width window pinned to the
 * top of the screen, with a transparent background and a white status bar. It also runs a loading
 * dialog as a child fragment. showProgressDialog and hideProgressDialog share loadingShown and
 * hidePending, so a hide that arrives before the asynchronously shown loader is added is deferred,
 * and the callback registered in onCreate dismisses the loader once it resumes.
 */
package com.veldetix.base.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.ui.showAllowStateLossAsync
import com.binance.android.uikit.dialog.BNCLoadingDialog
import com.veldetix.base.R

abstract class BaseTopDialog<T : ViewBinding> : AppCompatDialogFragment() {

    private val progressDialog: BNCLoadingDialog by lazy {
        BNCLoadingDialog(false).apply {
            // Whenever the loader invokes this callback, loadingShown is cleared so a later
            // showProgressDialog can show it again.
            setLickCallback {
                loadingShown = false
                setTransparent(true)
            }
        }
    }
    /**
     * Set as soon as a show is requested. Because the show is async, isAdded can still be false,
     * so this flag blocks a second show in that gap.
     */
    private var loadingShown: Boolean = false
    /**
     * Records a hide that arrived while the loader was requested but not yet added.
     */
    private var hidePending: Boolean = false

    abstract val binding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.top_dialog)
        // The callback is registered non-recursively, so only fragments directly in
        // childFragmentManager are reported, and the identity check below narrows it to the
        // loader.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (hidePending && f === progressDialog) {
                    hidePending = false
                    progressDialog.dismissAllowingStateLoss()
                }
            }
        }, false)
    }

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            attributes = WindowManager.LayoutParams().also {
                it.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                it.flags = it.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                it.windowAnimations = R.style.top_dialog_anim
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.WHITE
            // API 30 and later set the status bar appearance through the insets controller. Older
            // versions use the deprecated systemUiVisibility flag, which the Suppress annotation
            // covers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                decorView.windowInsetsController?.setSystemBarsAppearance(8, 8)
            } else {
                decorView.apply {
                    systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = binding
        return binding.root.apply {
            // A root with no params gets a 0x0 placeholder. Both sizes are then overwritten, for
            // example width 1080 on a display 1080 pixels wide.
            val layoutParams = this.layoutParams ?: ViewGroup.LayoutParams(0, 0)
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = this.resources.displayMetrics.widthPixels
            this.layoutParams = layoutParams
        }
    }

    fun showProgressDialog(transparent: Boolean) {
        // A new show request cancels any deferred hide.
        hidePending = false
        if (progressDialog.isAdded.not() && !loadingShown) {
            loadingShown = true
            progressDialog.setTransparent(transparent)
            progressDialog.showAllowStateLossAsync(childFragmentManager, "loading")
        }
    }

    fun hideProgressDialog() {
        try {
            // The loader is dismissed at once only when both this dialog and the loader are
            // attached. Otherwise a loader that was requested but not yet added gets a deferred
            // hide.
            if (this.isAdded && progressDialog.isAdded) {
                progressDialog.dismissAllowingStateLoss()
            } else if (loadingShown) {
                hidePending = true
            }
        } catch (_: Exception) {
        }
    }
}
