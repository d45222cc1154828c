/*
 * Builds each toast, sets its position only when a gravity is given, and shows it at once. Each
 * method returns the shown Toast, so the caller can cancel it. Text toasts use the system layout.
 * Icon toasts get a custom view from iconToast, where the orientation alone decides whether the
 * icon sits left of the text or above it. Java callers reach the methods through
 * TopIconToastCompanion.
 */
package toast

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.veldetix.base.R

/**
 * Shows the app's toasts: plain text, or text with an icon beside or above it. A gravity of 0 keeps
 * the system's position.
 */
class ToastHelper {

    companion object TopIconToastCompanion {

        fun createAndShowText(
            context: Context,
            text: CharSequence,
            gravity: Int = 0,
            xOffset: Int = 0,
            yOffset: Int = 0,
            duration: Int = Toast.LENGTH_SHORT
        ): Toast = Toast.makeText(context, text, duration).also { show(it, gravity, xOffset, yOffset) }

        fun createAndShowTextLeftIcon(
            context: Context,
            text: CharSequence,
            @DrawableRes iconRes: Int,
            gravity: Int = 0,
            xOffset: Int = 0,
            yOffset: Int = 0,
            duration: Int = Toast.LENGTH_SHORT
        ): Toast = iconToast(context, text, iconRes, LinearLayout.HORIZONTAL, duration).also { show(it, gravity, xOffset, yOffset) }

        /** The icon defaults to the success mark. */
        fun createAndShowTextTopIcon(
            context: Context,
            text: CharSequence,
            @DrawableRes iconRes: Int = R.drawable.v3_ic_success,
            duration: Int = Toast.LENGTH_SHORT
        ): Toast = iconToast(context, text, iconRes, LinearLayout.VERTICAL, duration).also { show(it, Gravity.CENTER, 0, 0) }

        private fun iconToast(context: Context, text: CharSequence, iconRes: Int, orientation: Int, duration: Int): Toast {
            // The icon is added before the text, so it comes first in either orientation, and the
            // row or column is centred.
            val content = LinearLayout(context).apply {
                this.orientation = orientation
                gravity = Gravity.CENTER
                setBackgroundResource(R.color.centralToastBackground)
                addView(ImageView(context).apply { setImageResource(iconRes) })
                addView(TextView(context).apply {
                    this.text = text
                    setTextColor(context.getColor(R.color.centralToastTextColor))
                })
            }
            @Suppress("DEPRECATION")
            return Toast(context).apply {
                // A toast with a custom view skips the system's text layout, so the text size and
                // padding are those of a plain TextView.
                view = content
                this.duration = duration
            }
        }

        private fun show(toast: Toast, gravity: Int, xOffset: Int, yOffset: Int) {
            // Offsets are ignored when gravity is 0, because setGravity is then never called.
            if (gravity != 0) {
                toast.setGravity(gravity, xOffset, yOffset)
            }
            toast.show()
        }
    }
}
