/*
 * Ties a PopupWindow to the lifecycle found behind its context. At construction it registers an
 * observer, and when that lifecycle reaches ON_DESTROY the observer unregisters itself and
 * dismisses the popup if it is still showing.
 */
package com.binance.android.uikit.common

import android.content.Context
import android.content.ContextWrapper
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A PopupWindow that dismisses itself when the screen it was created for is destroyed, so a
 * popup still showing then does not leak its window.
 */
open class BNCLifecyclePopupWindow(context: Context) : PopupWindow(context) {

    private val lifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Removed first so the observer runs only once and the owner's registry no longer
                // refers to this popup.
                source.lifecycle.removeObserver(this)
                if (isShowing) {
                    dismiss()
                }
            }
        }
    }

    init {
        // A context that is no LifecycleOwner, such as the application, gives a popup that the
        // caller has to dismiss itself.
        findLifecycleOwner(context)?.lifecycle?.addObserver(lifecycleObserver)
    }

    /**
     * Unwraps ContextWrapper layers, such as a theme wrapper around an activity, until it meets a
     * LifecycleOwner or a context that wraps nothing.
     */
    private fun findLifecycleOwner(context: Context): LifecycleOwner? {
        var current: Context? = context
        while (current != null) {
            if (current is LifecycleOwner) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
}
