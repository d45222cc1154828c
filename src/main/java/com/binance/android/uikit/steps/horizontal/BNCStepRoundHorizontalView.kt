/*
 * Draws a row of numbered circles joined by short lines, highlighting every step up to the current
 * one. A State builder sets the count, and its commit clamps the current step and redraws. go then
 * moves the current step and may run an animator that feeds lineProgress to onDraw frame by frame.
 * onMeasure fixes the height to one circle plus padding, and onDraw spaces the circle centres
 * evenly between the horizontal paddings.
 */
package com.binance.android.uikit.steps.horizontal

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.binance.binance.uikit.R

/**
 * A row of numbered round steps joined by lines. Steps before the current one and the current one
 * are highlighted; later steps are grey. Set the count through state, then move with go.
 */
class BNCStepRoundHorizontalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Collects settings; nothing changes on screen until commit.
     */
    inner class State internal constructor() {
        /**
         * Seeded from the committed count, so a commit without a stepsNumber call keeps the count.
         */
        private var pendingStepsNumber = stepsNumber

        fun stepsNumber(number: Int): State {
            pendingStepsNumber = number
            return this
        }

        fun commit() {
            stepsNumber = pendingStepsNumber
            // With 3 steps a current step of 5 becomes 2; with 0 steps the upper bound is raised
            // to 0, so coerceIn never gets an empty range.
            currentStep = currentStep.coerceIn(0, (stepsNumber - 1).coerceAtLeast(0))
            requestLayout()
            invalidate()
        }
    }

    /**
     * Every read makes a new builder, so chain the calls on one instance and end with commit.
     */
    val state: State
        get() = State()

    private var stepsNumber = 0

    private var currentStep = 0

    // 0 to 1: how much of the line into the current step is drawn highlighted.
    private var lineProgress = 1f

    private var animator: ValueAnimator? = null

    private val circleRadius = dp(11f)

    private val lineHeight = dp(2f)

    private val doneColor = ContextCompat.getColor(context, R.color.Color_PrimaryYellow)

    private val todoColor = ContextCompat.getColor(context, R.color.Color_Line)

    private val doneTextColor = ContextCompat.getColor(context, R.color.Color_TextOnYellow)

    private val todoTextColor = ContextCompat.getColor(context, R.color.Color_SecondaryText)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = dp(12f)
    }

    /**
     * Makes step (counted from 0) the current one; a step outside 0 until the step count is
     * ignored. With animate, the line leading to it fills in.
     */
    fun go(step: Int, animate: Boolean) {
        if (step < 0 || step >= stepsNumber) {
            return
        }
        // Stops a fill still running from an earlier move, so two animators never write
        // lineProgress together.
        animator?.cancel()
        // Moving back or to the same step isn't animated; the line into that step shows fully
        // filled.
        val forward = step > currentStep
        currentStep = step
        if (animate && forward) {
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 300
                addUpdateListener {
                    lineProgress = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            lineProgress = 1f
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredHeight = (circleRadius * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        if (stepsNumber <= 0) {
            return
        }
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val left = paddingLeft + circleRadius
        val right = width - paddingRight - circleRadius
        // One step sits in the middle; more steps spread from edge to edge.
        val gap = if (stepsNumber > 1) (right - left) / (stepsNumber - 1) else 0f
        // With no padding, a 300px width and a 33px radius, left is 33 and right is 267; three
        // steps get a gap of 117 and centres at 33, 150 and 267.
        fun centerX(index: Int) = if (stepsNumber > 1) left + gap * index else width / 2f

        paint.strokeWidth = lineHeight
        // Each segment runs from one circle's edge to the next circle's edge. It is drawn grey,
        // then overdrawn in the done colour up to its filled share.
        for (i in 0 until stepsNumber - 1) {
            val startX = centerX(i) + circleRadius
            val endX = centerX(i + 1) - circleRadius
            paint.color = todoColor
            canvas.drawLine(startX, centerY, endX, centerY, paint)
            val filled = when {
                i + 1 < currentStep -> 1f
                i + 1 == currentStep -> lineProgress
                else -> 0f
            }
            if (filled > 0f) {
                paint.color = doneColor
                canvas.drawLine(startX, centerY, startX + (endX - startX) * filled, centerY, paint)
            }
        }
        // (descent + ascent) / 2 is the text's vertical middle relative to the baseline, a
        // negative value; subtracting it from centerY puts that middle on the circle's centre.
        val textOffset = (textPaint.descent() + textPaint.ascent()) / 2
        for (i in 0 until stepsNumber) {
            val done = i <= currentStep
            paint.color = if (done) doneColor else todoColor
            canvas.drawCircle(centerX(i), centerY, circleRadius, paint)
            textPaint.color = if (done) doneTextColor else todoTextColor
            canvas.drawText("${i + 1}", centerX(i), centerY - textOffset, textPaint)
        }
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
