// Stand-in for the KeyboardVisibilityEvent library (net.yslibrary.android:keyboardvisibilityevent),
// which the registry does not serve; it keeps the library's call shape and its detection rule.
package net.yslibrary.android.keyboardvisibilityevent

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

fun interface KeyboardVisibilityEventListener {
    fun onVisibilityChanged(isOpen: Boolean)
}

object KeyboardVisibilityEvent {

    // The keyboard counts as open when it hides more than this share of the content height.
    private const val KEYBOARD_MIN_HEIGHT_RATIO = 0.15

    /**
     * Reports each change of keyboard visibility to the listener until the owner is destroyed.
     * The current state is reported once at registration.
     */
    fun setEventListener(activity: Activity, lifecycleOwner: LifecycleOwner, listener: KeyboardVisibilityEventListener) {
        // Unlike the library, nothing here rejects an activity whose soft input mode is
        // adjust-nothing; under that mode the window never resizes, so a change is never seen.
        val root = activity.findViewById<View>(android.R.id.content) ?: return
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            private var wasOpened = isKeyboardVisible(activity)

            override fun onGlobalLayout() {
                val isOpen = isKeyboardVisible(activity)
                if (isOpen != wasOpened) {
                    wasOpened = isOpen
                    listener.onVisibilityChanged(isOpen)
                }
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        listener.onVisibilityChanged(isKeyboardVisible(activity))
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })
    }

    fun isKeyboardVisible(activity: Activity): Boolean {
        val root = activity.findViewById<View>(android.R.id.content)?.rootView ?: return false
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        val hidden = root.height - visible.height()
        return root.height > 0 && hidden > root.height * KEYBOARD_MIN_HEIGHT_RATIO
    }
}
