/*
 * Clips drawing to a circle that onSizeChanged builds from the view's size, leaving the image's
 * own scaling to ImageView.
 */
package com.binance.android.uikit.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView whose content is clipped to the largest circle that fits the view, so square
 * icons show round.
 */
class BNCRoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    private val clipRect = RectF()

    fun setImage(drawable: Drawable?) {
        setImageDrawable(drawable)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For a 200 by 100 view, the radius is 50 and the circle's bounds run from (50, 0) to
        // (150, 100), centred in the view.
        val radius = Math.min(w, h) / 2f
        clipRect.set(w / 2f - radius, h / 2f - radius, w / 2f + radius, h / 2f + radius)
        clipPath.reset()
        clipPath.addOval(clipRect, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        // Before the first layout the path is empty; drawing unclipped then avoids a blank frame.
        if (clipPath.isEmpty) {
            super.onDraw(canvas)
            return
        }
        // Saving and restoring keeps the clip from reaching anything drawn after this view.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
