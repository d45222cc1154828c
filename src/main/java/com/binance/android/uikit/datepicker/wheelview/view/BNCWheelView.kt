/*
 * Draws rows from a PickerAdapter stacked around a centre band, placed by totalScrollY measured
 * from initPosition. Touch moves change totalScrollY directly. scrollBy schedules FlingTask, and a
 * release the gesture detector did not handle schedules ItemSnapTask, both on one single-thread
 * executor holding one task at a time through future. Every onDraw recomputes selectedItem from
 * the scroll, and onItemSelected later reports currentItem. The executor is shut down on detach
 * and rebuilt on the next attach.
 */
package com.binance.android.uikit.datepicker.wheelview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import app.wheel.ItemSelectedListener
import app.wheel.WheelFlingListener
import app.wheelview.FlingTask
import app.wheelview.ItemSnapTask
import app.wheelview.ScrollHandler
import picker.PickerAdapter
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * A vertical wheel picker: the items scroll past a centre band and the item that rests in it is
 * the selected one. Flings and snapping run on a timer that posts redraws through handler.
 */
class BNCWheelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    enum class ScrollType {
        CLICK, FLING, DAGGLE
    }

    private val scrollHandler = ScrollHandler(this)

    private val gestureDetector = GestureDetector(context, WheelFlingListener(this)).apply {
        setIsLongpressEnabled(false)
    }

    private var executor = Executors.newSingleThreadScheduledExecutor()

    /**
     * The one scroll task scheduled now. scrollBy and smoothScrollBy cancel it before scheduling
     * another, so a fling and a snap never overlap.
     */
    private var future: ScheduledFuture<*>? = null

    private val paintOuterText = Paint(Paint.ANTI_ALIAS_FLAG)

    private val paintCenterText = Paint(Paint.ANTI_ALIAS_FLAG)

    private val paintDivider = Paint(Paint.ANTI_ALIAS_FLAG)

    private var onItemSelectedListener: ItemSelectedListener? = null

    var isLoop = true
        private set

    /**
     * Scroll distance from initPosition, in pixels; one item is itemHeight.
     */
    @Volatile
    var totalScrollY = 0f

    var initPosition = 0
        private set

    /**
     * Row pitch in pixels, set by remeasure. While it is zero, onDraw draws nothing and snapOffset
     * returns 0.
     */
    var itemHeight = 0f
        private set

    /**
     * Written by every onDraw. After a currentItem set and before the next draw, it holds the raw
     * value, which may be out of range.
     */
    private var selectedItem = 0

    private var itemsVisible = 11

    private var lineSpacingMultiplier = 1.6f

    private var textGravity = Gravity.CENTER

    private var maxTextHeight = 0

    private var previousY = 0f

    private var startTime = 0L

    init {
        val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, resources.displayMetrics)
        paintOuterText.textSize = textSize
        paintOuterText.color = Color.parseColor("#FFA8A8A8")
        paintCenterText.textSize = textSize
        paintCenterText.color = Color.parseColor("#FF2A2A2A")
        paintDivider.color = Color.parseColor("#FFD5D5D5")
    }

    val itemsCount: Int
        get() = adapter?.getItemsCount() ?: 0

    /**
     * Anything asking this view for its handler gets scrollHandler, never null, whether or not the
     * view is attached.
     */
    override fun getHandler(): Handler = scrollHandler

    var adapter: PickerAdapter<*>? = null
        set(value) {
            field = value
            remeasure()
            invalidate()
        }

    fun setOnItemSelectedListener(listener: ItemSelectedListener) {
        onItemSelectedListener = listener
    }

    fun setCyclic(cyclic: Boolean) {
        isLoop = cyclic
    }

    fun setTextSize(size: Float) {
        if (size > 0f) {
            val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics)
            paintOuterText.textSize = px
            paintCenterText.textSize = px
            remeasure()
        }
    }

    fun setTypeface(typeface: Typeface) {
        paintOuterText.typeface = typeface
        paintCenterText.typeface = typeface
        remeasure()
    }

    /**
     * The colour setters change only the paints and do not invalidate, so a new colour shows on
     * the next redraw.
     */
    fun setTextColorOut(color: Int) {
        paintOuterText.color = color
    }

    fun setTextColorCenter(color: Int) {
        paintCenterText.color = color
    }

    fun setDividerColor(color: Int) {
        paintDivider.color = color
    }

    fun setGravity(gravity: Int) {
        textGravity = gravity
    }

    fun setLineSpacingMultiplier(multiplier: Float) {
        if (multiplier != 0f) {
            lineSpacingMultiplier = multiplier
            remeasure()
        }
    }

    /**
     * An even count is raised by one so a single item sits in the middle.
     */
    fun setItemsVisibleCount(count: Int) {
        itemsVisible = if (count % 2 == 0) count + 1 else count
        remeasure()
    }

    /**
     * Setting it moves the wheel there at once, without animation or a selection callback.
     */
    var currentItem: Int
        get() {
            val count = itemsCount
            if (count == 0) return 0
            // With looping, an out-of-range value is folded back before clamping: count 10 and
            // selectedItem 12 give abs(12 - 10) = 2, and -3 gives abs(3 - 10) = 7.
            return if (isLoop && (selectedItem < 0 || selectedItem >= count)) {
                max(0, min(abs(abs(selectedItem) - count), count - 1))
            } else {
                max(0, min(selectedItem, count - 1))
            }
        }
        set(value) {
            selectedItem = value
            initPosition = value
            totalScrollY = 0f
            invalidate()
        }

    private fun remeasure() {
        val bounds = Rect()
        // A fixed two-character sample is measured with the centre paint, so row height follows
        // text size and typeface rather than the adapter's items.
        paintCenterText.getTextBounds("\u661F\u671F", 0, 2, bounds)
        maxTextHeight = bounds.height() + 2
        // Bounds 20 px tall give maxTextHeight 22 and, with the default 1.6, an itemHeight of
        // 35.2.
        itemHeight = lineSpacingMultiplier * maxTextHeight
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (itemHeight == 0f) remeasure()
        // Room for itemsVisible - 1 rows: 11 visible rows at 35.2 px give 352 px plus padding.
        val desiredHeight = (itemHeight * (itemsVisible - 1)).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    fun cancelFuture() {
        future?.let {
            if (!it.isCancelled) it.cancel(true)
        }
        future = null
    }

    /**
     * Snaps to the nearest item after a fling or a drag; a click scrolls the tapped item to the
     * centre, which onTouchEvent has worked out.
     */
    fun smoothScroll(type: ScrollType) {
        smoothScrollBy(snapOffset(), type)
    }

    private fun snapOffset(): Int {
        if (itemHeight == 0f) return 0
        // The double modulo makes the remainder non-negative even when totalScrollY is negative.
        // With itemHeight 40, a totalScrollY of 130 gives remainder 10 and offset -10 (back to
        // 120); 150 gives 30 and offset 10 (on to 160); -50 gives 30 and offset 10 (to -40).
        var offset = ((totalScrollY % itemHeight + itemHeight) % itemHeight).toInt()
        offset = if (offset > itemHeight / 2f) (itemHeight - offset).toInt() else -offset
        return offset
    }

    private fun smoothScrollBy(offset: Int, @Suppress("UNUSED_PARAMETER") type: ScrollType) {
        cancelFuture()
        // A snap posted by a fling can arrive after detaching has shut the executor down.
        if (executor.isShutdown) return
        // ItemSnapTask gets the whole offset at once and reruns every 10 ms until it is cancelled.
        future = executor.scheduleWithFixedDelay(ItemSnapTask(this, offset), 0, 10, TimeUnit.MILLISECONDS)
    }

    /**
     * Starts a fling; the wheel slows by itself and then snaps.
     */
    fun scrollBy(velocityY: Float) {
        cancelFuture()
        // FlingTask gets the release velocity and reruns every 5 ms until it is cancelled.
        future = executor.scheduleWithFixedDelay(FlingTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS)
    }

    /**
     * Reports the item now in the centre. The short delay lets the last redraw land first.
     */
    fun onItemSelected() {
        onItemSelectedListener?.let { listener ->
            postDelayed({ listener.onItemSelected(currentItem) }, 200L)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The executor was shut down on detach, so a view attached again needs a new one before it
        // can scroll.
        if (executor.isShutdown) {
            executor = Executors.newSingleThreadScheduledExecutor()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelFuture()
        executor.shutdown()
    }

    override fun onDraw(canvas: Canvas) {
        val count = itemsCount
        if (count == 0 || itemHeight == 0f) return

        // Keep the start position inside the list.
        initPosition = min(max(0, initPosition), count - 1)
        // Counts whole rows scrolled, truncated toward zero: with itemHeight 40, a totalScrollY of
        // 130 gives 3 and -50 gives -1.
        val change = (totalScrollY / itemHeight).toInt()
        // The modulo keeps this within one turn of the list: count 10, initPosition 8 and change 3
        // give 11, which is clamped to 9 without looping.
        var preCurrentIndex = initPosition + change % count
        if (!isLoop) {
            preCurrentIndex = max(0, min(preCurrentIndex, count - 1))
        } else {
            // After the modulo, a single wrap is enough: 11 becomes 1 and -2 becomes 8.
            if (preCurrentIndex < 0) preCurrentIndex += count
            if (preCurrentIndex > count - 1) preCurrentIndex -= count
        }
        selectedItem = preCurrentIndex
        // The leftover part-row, signed like totalScrollY. A scroll of 130 over rows of 40 lifts
        // every row by 10 px.
        val itemOffset = totalScrollY % itemHeight

        val centerY = height / 2f
        val firstLineY = centerY - itemHeight / 2f
        val secondLineY = centerY + itemHeight / 2f
        canvas.drawLine(0f, firstLineY, width.toFloat(), firstLineY, paintDivider)
        canvas.drawLine(0f, secondLineY, width.toFloat(), secondLineY, paintDivider)

        val half = itemsVisible / 2
        // Drawing one row past half on each side covers rows entering at the edges: 11 visible
        // rows give i from -6 to 6.
        for (i in -half - 1..half + 1) {
            var index = preCurrentIndex + i
            if (isLoop) {
                index = ((index % count) + count) % count
            } else if (index < 0 || index > count - 1) {
                continue
            }
            val text = adapter?.getItem(index)?.toString() ?: ""
            val itemCenterY = centerY + i * itemHeight - itemOffset
            // At most one row centre lies strictly inside the band, and only that row gets the
            // centre paint. A row switches paint as it crosses a divider.
            val inCentre = itemCenterY > firstLineY && itemCenterY < secondLineY
            val paint = if (inCentre) paintCenterText else paintOuterText
            val textWidth = paint.measureText(text)
            val x = when (textGravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.LEFT, Gravity.START -> paddingLeft.toFloat()
                Gravity.RIGHT, Gravity.END -> width - paddingRight - textWidth
                else -> (width - textWidth) / 2f
            }
            // Moving by half of descent plus ascent, with ascent negative, centres the glyphs on
            // itemCenterY.
            val baseline = itemCenterY - (paint.descent() + paint.ascent()) / 2f
            canvas.drawText(text, x, baseline, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val flung = gestureDetector.onTouchEvent(event)
        val count = itemsCount
        // Limits are relative to initPosition: with initPosition 3, itemHeight 40 and 10 items,
        // top is -120 (item 0) and bottom is 240 (item 9).
        val top = -initPosition * itemHeight
        val bottom = (count - 1 - initPosition) * itemHeight
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startTime = System.currentTimeMillis()
                cancelFuture()
                previousY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = previousY - event.rawY
                previousY = event.rawY
                totalScrollY += dy
                // Without looping the wheel can be pulled a quarter item past either end.
                if (!isLoop) {
                    val ratio = 0.25f
                    // The whole step is reverted when it leaves the position within a quarter row
                    // of a limit while heading toward it. With top 0 and itemHeight 40, a downward
                    // move ending below 10 is undone.
                    if ((totalScrollY - itemHeight * ratio < top && dy < 0) ||
                        (totalScrollY + itemHeight * ratio > bottom && dy > 0)
                    ) {
                        totalScrollY -= dy
                    }
                }
            }
            else -> if (!flung) {
                if (System.currentTimeMillis() - startTime > 120) {
                    smoothScroll(ScrollType.DAGGLE)
                } else {
                    // A tap scrolls the tapped row to the centre.
                    val rows = ((event.y - height / 2f) / itemHeight + if (event.y >= height / 2f) 0.5f else -0.5f).toInt()
                    // Rows from the centre round to the nearest whole row. With height 400 and
                    // itemHeight 40, a tap at y 290 gives 2.25 + 0.5 = 2.75, so 2 rows. The offset
                    // is then 80 plus the snap to the current row boundary.
                    val offset = rows * itemHeight.toInt() + snapOffset()
                    smoothScrollBy(offset, ScrollType.CLICK)
                }
            }
        }
        if (event.action != MotionEvent.ACTION_DOWN) {
            invalidate()
        }
        return true
    }
}
