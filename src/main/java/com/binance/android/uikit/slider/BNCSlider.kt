/*
 * Copies every setting from a SliderBuilder into read-only fields at construction, so after that
 * only progress changes. Drawing and touch share one mapping between a value in min..max and an x
 * inside the padded track. A programmatic progress set notifies the listener with fromUser false.
 * A drag instead goes through moveTo, which silences that call and reports fromUser true, between
 * onStartTrackingTouch and onStopTrackingTouch.
 */
package com.binance.android.uikit.slider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import seekbar.OnSeekChangeListener
import seekbar.SeekParams
import slider.SliderBuilder
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A horizontal slider with a track, the swept part of the track, optional tick marks and a round
 * thumb. It is built from XML with defaults or from a SliderBuilder.
 */
class BNCSlider private constructor(context: Context, attrs: AttributeSet?, builder: SliderBuilder) :
    View(context, attrs) {

    /**
     * The XML constructor uses a SliderBuilder with its defaults; attrs is passed only to View.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, SliderBuilder(context))

    constructor(builder: SliderBuilder) : this(builder.context, null, builder)

    private val min = builder.min
    private val max = builder.max
    private val r2l = builder.r2l
    private val progressValueFloat = builder.progressValueFloat
    private val seekSmoothly = builder.seekSmoothly
    private val userSeekable = builder.userSeekable
    private val onlyThumbDraggable = builder.onlyThumbDraggable
    private val trackBackgroundSize = builder.trackBackgroundSize.toFloat()
    private val trackProgressSize = builder.trackProgressSize.toFloat()
    private val trackBackgroundColor = builder.trackBackgroundColor
    private val trackProgressColor = builder.trackProgressColor
    private val trackRoundedCorners = builder.trackRoundedCorners
    private val thumbSize = builder.thumbSize.toFloat()
    private val thumbColor = builder.thumbColor
    private val thumbDrawable: Drawable? = builder.thumbDrawable
    private val tickCount = builder.tickCount
    private val tickMarksSize = builder.tickMarksSize.toFloat()
    private val tickMarksColor = builder.tickMarksColor
    private val tickMarksDrawable: Drawable? = builder.tickMarksDrawable
    private val tickMarksEndsHide = builder.tickMarksEndsHide
    private val tickMarksSweptHide = builder.tickMarksSweptHide

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var listener: OnSeekChangeListener? = null

    /**
     * True from an accepted ACTION_DOWN until UP or CANCEL. Moves outside that span are ignored,
     * and the thumb drawable shows the pressed state during it.
     */
    private var dragging = false

    /**
     * Clamped to min..max. Without seekSmoothly a set value snaps to the nearest tick.
     */
    var progress: Float = builder.progress.coerceIn(min, max)
        set(value) {
            val clamped = value.coerceIn(min, max)
            // An unchanged value returns early, so neither the listener nor a redraw is triggered.
            if (clamped == field) return
            field = clamped
            notifySeeking(false)
            invalidate()
        }

    fun setOnSeekChangeListener(listener: OnSeekChangeListener?) {
        this.listener = listener
    }

    /**
     * The progress rounded to one decimal place when progressValueFloat is set, else to a whole
     * number.
     */
    fun getProgressFloat(): Float =
        if (progressValueFloat) (progress * 10).roundToInt() / 10f else progress.roundToInt().toFloat()

    /**
     * Half a thumb is reserved at each end, so the thumb stays inside the padding at min and at
     * max.
     */
    private fun trackStart(): Float = paddingLeft + thumbSize / 2

    private fun trackEnd(): Float = width - paddingRight - thumbSize / 2

    // Horizontal position of a value; r2l mirrors the track so min sits on the right.
    private fun xOf(value: Float): Float {
        // A zero or reversed range maps every value to the start. With min 0, max 100 and a track
        // from 20 to 220, the value 25 sits at 70, or at 170 with r2l.
        val fraction = if (max > min) (value - min) / (max - min) else 0f
        val f = if (r2l) 1 - fraction else fraction
        return trackStart() + (trackEnd() - trackStart()) * f
    }

    private fun valueAt(x: Float): Float {
        val length = trackEnd() - trackStart()
        // Touches beyond the ends clamp to the nearest end. A track with no length gives min, or
        // max with r2l.
        var fraction = if (length > 0) ((x - trackStart()) / length).coerceIn(0f, 1f) else 0f
        if (r2l) fraction = 1 - fraction
        var value = min + (max - min) * fraction
        // Between ticks the value jumps to the nearest tick unless the slider moves smoothly.
        if (!seekSmoothly && tickCount > 1) {
            val step = (max - min) / (tickCount - 1)
            // With 5 ticks over 0..100 the step is 25, so a raw 37 becomes round(1.48) × 25 = 25.
            value = min + ((value - min) / step).roundToInt() * step
        }
        return value
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val content = maxOf(thumbSize, trackProgressSize, trackBackgroundSize, tickMarksSize)
        val desiredHeight = content.roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val thumbX = xOf(progress)
        val minX = xOf(min)
        paint.strokeCap = if (trackRoundedCorners) Paint.Cap.ROUND else Paint.Cap.BUTT

        // One paint serves every part, so each part sets the colour and width it needs before
        // drawing.
        paint.color = trackBackgroundColor
        paint.strokeWidth = trackBackgroundSize
        canvas.drawLine(trackStart(), centerY, trackEnd(), centerY, paint)
        paint.color = trackProgressColor
        paint.strokeWidth = trackProgressSize
        // The swept part runs from min's x to the thumb, so with r2l it grows from the right.
        canvas.drawLine(minX, centerY, thumbX, centerY, paint)

        if (tickCount > 1) {
            val step = (max - min) / (tickCount - 1)
            for (i in 0 until tickCount) {
                if (tickMarksEndsHide && (i == 0 || i == tickCount - 1)) continue
                // Ticks sit at min + step × i, the same points that valueAt snaps to.
                val value = min + step * i
                // Ticks at or below progress count as reached: they are hidden with
                // tickMarksSweptHide, and otherwise drawn in the progress colour or with the
                // selected state.
                if (tickMarksSweptHide && value <= progress) continue
                val x = xOf(value)
                val half = tickMarksSize / 2
                val drawable = tickMarksDrawable
                if (drawable != null) {
                    drawable.setBounds((x - half).toInt(), (centerY - half).toInt(), (x + half).toInt(), (centerY + half).toInt())
                    drawable.state = if (value <= progress) SELECTED_STATE_SET else EMPTY_STATE_SET
                    drawable.draw(canvas)
                } else {
                    paint.color = if (value <= progress) trackProgressColor else tickMarksColor
                    canvas.drawCircle(x, centerY, half, paint)
                }
            }
        }

        val half = thumbSize / 2
        val drawable = thumbDrawable
        if (drawable != null) {
            drawable.setBounds((thumbX - half).toInt(), (centerY - half).toInt(), (thumbX + half).toInt(), (centerY + half).toInt())
            // The drawable shows pressed only while dragging; the release redraws, so it returns
            // to plain enabled.
            drawable.state = if (dragging) PRESSED_ENABLED_STATE_SET else ENABLED_STATE_SET
            drawable.draw(canvas)
        } else {
            paint.color = thumbColor
            canvas.drawCircle(thumbX, centerY, half, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!userSeekable || !isEnabled) {
            // Returning false here leaves the whole gesture to the parent.
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // With onlyThumbDraggable a touch away from the thumb is not taken.
                if (onlyThumbDraggable && abs(event.x - xOf(progress)) > thumbSize) {
                    return false
                }
                dragging = true
                // Stops a scrolling parent from taking the gesture once the drag has started.
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this)
                moveTo(event.x)
            }
            MotionEvent.ACTION_MOVE -> if (dragging) moveTo(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                // The release point is applied before onStopTrackingTouch, so the listener reads
                // the final value.
                moveTo(event.x)
                listener?.onStopTrackingTouch(this)
                invalidate()
            }
        }
        return true
    }

    private fun moveTo(x: Float) {
        val value = valueAt(x).coerceIn(min, max)
        if (value != progress) {
            // The field is set directly so the listener hears fromUser = true once.
            progressField(value)
            notifySeeking(true)
            invalidate()
        }
    }

    private fun progressField(value: Float) {
        // The setter still clamps and skips equal values; clearing listener for the call only
        // silences its own callback.
        val listenerSaved = listener
        listener = null
        progress = value
        listener = listenerSaved
    }

    private fun notifySeeking(fromUser: Boolean) {
        // For a progress of 3.46, the listener gets 3 and 3.5 with progressValueFloat, or 3 and
        // 3.0 without it.
        listener?.onSeeking(SeekParams(this, progress.roundToInt(), getProgressFloat(), fromUser))
    }
}
