/*
 * Scroll view for a K-line chart that leaves a gesture to its children when it is multi-finger,
 * horizontal or a long press, and otherwise falls back to normal NestedScrollView interception.
 * ACTION_DOWN resets the movement totals and records the press time. Each ACTION_MOVE adds to them
 * and checks the three cases in order. setForceInterceptSelfTouchEvent turns off all interception
 * for events that get past those checks.
 */
package com.veldetix.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import kotlin.math.abs

/**
 * K 线专属 VerticalNestedScrollView
 * 按住 K 线时拦截竖直方向滑动
 */
class KlineVerticalNestedScrollView : ShadowScrollView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs)

    /**
     * Total absolute movement since the last ACTION_DOWN. Only the comparison between the two
     * totals is used.
     */
    private var sumDeltaX = 0f;
    private var sumDeltaY = 0f;
    private var lastX = 0f; //用来在onActionMove更新x
    private var lastY = 0f; //用来在onActionMove更新y
    private var forceInterceptSelfTouchEvent = false // 为 true 时不拦截触摸事件
    /**
     * Stays -1 until the first ACTION_DOWN arrives.
     */
    private var lastDownTime = -1L // 上一次按下的时间，用于判断长按
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 初始化
                sumDeltaY = 0f
                sumDeltaX = 0f
                lastX = ev.x
                lastY = ev.y
                lastDownTime = System.currentTimeMillis()
                computeScroll()
            }
            MotionEvent.ACTION_MOVE -> {
                val currentX = ev.x
                val currentY = ev.y
                // The long-press check compares the point with the previous one, together with the
                // 500ms elapsed time since the down.
                sumDeltaX += abs(currentX - lastX)
                sumDeltaY += abs(currentY - lastY)
                val prevX = lastX
                val prevY = lastY
                lastX = currentX
                lastY = currentY
                // 双指操作时不拦截
                if (ev.pointerCount > 1) {
                    return false
                }
                // 长按时不拦截
                if (isLongPressed(prevX, prevY, currentX, currentY, lastDownTime, System.currentTimeMillis(), 500L)) {
                    return false
                }

                // With moves of (5,2) and (4,1), sumDeltaX = 9 > sumDeltaY = 3, so the gesture
                // counts as horizontal and is left to the child.
                if (sumDeltaX > sumDeltaY) {
                    // 滑动的方向是横向的
                    return false
                }
            }
        }
        // Reached by ACTION_DOWN, by moves that pass the checks above and by every other action.
        if (forceInterceptSelfTouchEvent) {
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

    fun setForceInterceptSelfTouchEvent(forceInterceptSelfTouchEvent: Boolean) {
        this.forceInterceptSelfTouchEvent = forceInterceptSelfTouchEvent
    }

    /**
     * 判断是否处于长按状态
     */
    fun isLongPressed(
        lastX: Float, lastY: Float, thisX: Float, thisY: Float,
        lastDownTime: Long, thisEventTime: Long, longPressTime: Long
    ): Boolean {
        // Both axes must have moved at most 10px since the previous point. For example, moving
        // (3,4) 600ms after the down with a 500ms threshold returns true.
        return abs(thisX - lastX) <= 10 && abs(thisY - lastY) <= 10 && thisEventTime - lastDownTime >= longPressTime
    }
}
