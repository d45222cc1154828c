/*
 * Keeps one activity's bar settings in a mutable Params and writes them to the window only when
 * commit runs. of creates the config, setStatusBar or direct edits to params prepare it, and
 * commit or applyConfig applies it. Nothing is read back from the window.
 */
package statusbar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.graphics.ColorUtils

/**
 * How one activity's status and navigation bars look. Changes to [params] take effect on
 * [commit] (or [applyConfig]).
 */
class StatusBarConfig private constructor(private val activity: Activity) {

    class Params {
        var enabled = false
        var color = Color.TRANSPARENT
        /**
         * Another name for color, so the status and navigation bars both blend from this one
         * colour.
         */
        var statusBarColor: Int
            get() = color
            set(value) {
                color = value
            }
        var isStatusBarEnabled = true
        var statusBarAlpha = 0f
        var isNavigationBarEnabled = false
        var navigationBarAlpha = 0f
        var darkStatusBarIcons = false
    }

    val params = Params()

    val context: Context get() = activity

    /** How the content lays out against the bars; 0 until a caller picks one. */
    var screenMode = 0

    /** Dark icons suit a light bar; [alpha] darkens the bar colour by that share of black. */
    fun setStatusBar(darkIcons: Boolean, alpha: Float) = apply {
        params.darkStatusBarIcons = darkIcons
        params.statusBarAlpha = alpha
    }

    fun commit() {
        val window = activity.window
        if (params.isStatusBarEnabled) {
            // blendARGB mixes every channel, alpha included: a ratio of 0 keeps color, 1 gives
            // opaque black, and transparent at 0.5 gives half-opaque black.
            window.statusBarColor = ColorUtils.blendARGB(params.color, Color.BLACK, params.statusBarAlpha)
        }
        if (params.isNavigationBarEnabled) {
            window.navigationBarColor = ColorUtils.blendARGB(params.color, Color.BLACK, params.navigationBarAlpha)
        }
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = if (params.darkStatusBarIcons) {
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun applyConfig() = commit()

    companion object {
        fun of(activity: Activity) = StatusBarConfig(activity)
    }
}
