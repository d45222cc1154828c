/*
 * Extension and helper functions for views, units, colours, vibration and dialogs. Unit helpers
 * convert dp with the system display metrics rather than a given context. The two dialog helpers
 * add a DialogFragment through a transaction that allows state loss. They differ only in whether
 * that commit runs immediately or is queued.
 */
package app.ui

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.annotation.DimenRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun View.gone() { visibility = View.GONE }

fun View.invisible() { visibility = View.INVISIBLE }

fun View.visible() { visibility = View.VISIBLE }

fun dimensionPixelOffset(context: Context, @DimenRes id : Int) : Float {
    // The offset is returned as a Float, truncated to whole pixels first by
    // getDimensionPixelOffset.
    return context.resources.getDimensionPixelOffset(id).toFloat()
}

fun Resources.isRtl() : Boolean {
    return configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}

/**
 * 震动，dur震动持续时间ms
 */
fun makeVibrate(context: Context, dur: Long) {
    val mVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // From API 26 a one-shot effect with a fixed amplitude of 150 (on the 1 to 255 scale) is
        // used. Older versions use the plain duration call.
        mVibrator.vibrate(VibrationEffect.createOneShot(dur, 150))
    } else {
        mVibrator.vibrate(dur)
    }
}

/**
 * The Int is used as a dp count, not looked up as a resource. With density 2, getDp(16) gives 32.
 */
fun getDp(rId: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rId.toFloat(), Resources.getSystem().displayMetrics).toInt()
fun getDp(dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()

fun setAlpha(color: Int, alpha: Float): Int {
    // Alpha is clamped to 0 to 255 and moved into the top byte, so 0.5 gives 127, which is
    // 0x7F000000.
    val a = Math.min(255, Math.max(0, (alpha * 255).toInt())) shl 24
    val rgb = 0x00ffffff and color
    // Addition acts as a bitwise OR here because alpha and rgb share no bits. For example, color
    // 0xFF112233 with alpha 0.5 gives 0x7F112233.
    return a + rgb
}

fun DialogFragment.showAllowStateLoss(manager: FragmentManager, tag: String) {
    try {
        // mDismissed and mShownByMe are set to match what DialogFragment.show sets before adding
        // the fragment. The commit then allows state loss, so it still goes through after the host
        // has saved its state.
        val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
        dismissed.isAccessible = true
        dismissed[this] = false
        val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
        shownByMe.isAccessible = true
        shownByMe[this] = true
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // commitNow runs the transaction synchronously, so the dialog is attached when this
        // returns.
        ft.commitNowAllowingStateLoss()
    } catch (e: Exception) {
        // Reflection can fail when the fragment library renames those fields. This retry adds the
        // dialog under the caller's tag.
        try {
            val ft2 = manager.beginTransaction()
            ft2.add(this, tag)
            ft2.commitNowAllowingStateLoss()
        } catch (ee: Exception) {
            Log.i("DialogFragment", "showAllowStateLoss error")
        }
        Log.i("DialogFragment", "reflect showAllowStateLoss error")
    }

}

fun DialogFragment.showAllowStateLossAsync(manager: FragmentManager, tag: String) {
    try {
        val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
        dismissed.isAccessible = true
        dismissed[this] = false
        val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
        shownByMe.isAccessible = true
        shownByMe[this] = true
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Unlike showAllowStateLoss, this commit is queued and runs later on the main thread.
        ft.commitAllowingStateLoss()
    } catch (e: Exception) {
        try {
            val ft2 = manager.beginTransaction()
            ft2.add(this, tag)
            ft2.commitAllowingStateLoss()
        } catch (ee: Exception) {
            Log.i("DialogFragment", "showAllowStateLoss error")
        }
        Log.i("DialogFragment", "reflect showAllowStateLoss error")
    }

}

fun LinearLayoutManager.vertical() {
    orientation = LinearLayoutManager.VERTICAL
}

fun RecyclerView.vertical(context: Context?): RecyclerView {
    // With a null context the view is returned unchanged and no layout manager is set.
    if (context == null) {
        return this
    }
    layoutManager = LinearLayoutManager(context).apply { vertical() }
    return this
}

fun getSuggestDialogH(context: Context, margin: Int = 80) : Int {
    // The margin is in dp and scaled by density. For example, 2000 px tall at density 2.5 with
    // margin 80 gives 2000 − 200 = 1800.
    return (context.resources.displayMetrics.heightPixels - (context.resources.displayMetrics.density * margin)).toInt()
}
