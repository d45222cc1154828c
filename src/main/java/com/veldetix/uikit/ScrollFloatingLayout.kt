/*
 * A FrameLayout that the user can drag inside its parent and that snaps to the left or right
 * screen edge on release. Touch handling records the down point and starts moving once the offset
 * passes the touch slop. Each move lays the view out at new bounds, which are kept in
 * left/top/right/bottom. A layout-change listener on the parent reapplies those bounds after later
 * parent layouts, so a dragged position survives relayout. Parent size comes from onSizeChanged
 * and screen width from the WindowManager at snap time.
 */
package com.veldetix.uikit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import kotlin.math.abs

open class ScrollFloatingLayout : FrameLayout {

    constructor(context: Context) : super(context) {

    }

    /**
     * Touch point at ACTION_DOWN, in the view's own coordinates.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Set only in onSizeChanged; while still 0, the bounds check in ACTION_MOVE reverts every move
     * of a view with nonzero size.
     */
    private var parentWidth = 0
    private var parentHeight = 0
    private var draggable = true
    /**
     * Last bounds passed to layout. Inside this class these names refer to these fields, not to
     * View's own position getters.
     */
    private var left: Int = 0
    private var top: Int = 0
    private var right: Int = 0
    private var bottom: Int = 0
    /**
     * Becomes true on the first drag step and stays true; only then does the parent listener
     * restore the stored bounds.
     */
    private var dragged: Boolean = false
    /**
     * True from the moment the slop is passed until UP or CANCEL.
     */
    private var moving = false
    /**
     * When false, release leaves the view where the drag stopped.
     */
    var isAdsorb = true

    /**
     * Set only by the AttributeSet constructor; otherwise both stay null and snapping keeps the
     * current background.
     */
    private var leftDrawable: Drawable? = null
    private var rightDrawable: Drawable? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context, attributeSet
    ) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ScrollFloatinigView)
        leftDrawable = typedArray.getDrawable(R.styleable.ScrollFloatinigView_floating_left_drawable)
        rightDrawable = typedArray.getDrawable(R.styleable.ScrollFloatinigView_floating_right_drawable)
        typedArray.recycle()


    }

    /**
     * Queried on each access and used for snapping instead of parentWidth, so the snap edges line
     * up with the parent's only when it spans the screen from x 0.
     */
    private val screenWidth: Int
        get() {
            val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val outMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(outMetrics)
            return outMetrics.widthPixels
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (parent is ViewGroup) {
            val parent = parent as ViewGroup
            parent.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // 父布局重新布局后恢复拖动后的位置
                    if (dragged && this@ScrollFloatingLayout.right != 0 && this@ScrollFloatingLayout.bottom != 0) {
                        // Overrides the position the parent's layout just gave this view, as long
                        // as a drag has happened and right and bottom are nonzero.
                        layout(
                            this@ScrollFloatingLayout.left,
                            this@ScrollFloatingLayout.top,
                            this@ScrollFloatingLayout.right,
                            this@ScrollFloatingLayout.bottom
                        )
                    }
                }
            })
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (parent is ViewGroup) {
            val parent = parent as ViewGroup
            parentWidth = parent.width

            parentHeight = parent.height
        }

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!draggable) {

            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.getX()
                downY = event.getY()
                super.onTouchEvent(event)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // The view is relaid to follow the finger, so getX stays near downX and each
                // offset is the step since the last layout. Example: slop 8, offsetX 5 and offsetY
                // 10 give 10 > 8, so moving starts.
                val moveSlop = ViewConfiguration.get(context).scaledTouchSlop
                //触摸位置
                val x: Float = event.getX()
                val y: Float = event.getY()
                //触摸偏移量
                val offsetX: Float = x - downX
                val offsetY: Float = y - downY
                // X轴或Y轴偏移量超过阈值时开始拖动
                if (abs(moveSlop) < abs(offsetX) || abs(moveSlop) < abs(offsetY)) {
                    moving = true
                }
                if (moving) {
                    // Each axis is checked on its own. Example: x 100, width 50, offsetX 20 gives
                    // left 120 and right 170; with parentWidth 160, 170 > 160, so left and right
                    // revert to 100 and 150 while the vertical step still applies.
                    left = (this.x + offsetX).toInt()
                    top = (this.y + offsetY).toInt()
                    right = (this.x + width + offsetX).toInt()
                    bottom = (this.y + height + offsetY).toInt()
                    // 不能移出父布局处理
                    if (left < 0 || right > parentWidth) {
                        left = this.x.toInt()
                        right = width + this.x.toInt()
                    }
                    if (top < 0 || bottom > parentHeight) {
                        top = this.y.toInt()
                        bottom = height + this.y.toInt()
                    }
                    layout(left, top, right, bottom)
                    dragged = true
                    return true
                }
            }
            // Taken only after a drag. A tap without a drag falls through to super.onTouchEvent,
            // so click handling still works.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> if (moving) {
                moving = false
                isPressed = false
                // 计算中心点，用于吸边
                if (isAdsorb) {
                    // Example: screenWidth 1080 gives middleX 540; width 200 and left 500 give
                    // centerX 600 > 540, so the view snaps to left 880, right 1080. Top and bottom
                    // keep their last drag values.
                    val middleX: Int = screenWidth / 2
                    val centerX = left + width / 2
                    // 视图中心点x轴在屏幕中心左边或者右边
                    if (centerX > middleX) { // 终点x坐标
                        right = screenWidth
                        left = screenWidth - width

                        // 吸附右侧
                        if (null !== rightDrawable) {
                            background = rightDrawable
                        }
                    } else {
                        right = width
                        left = 0

                        // 吸附左侧
                        if (null !== leftDrawable) {
                            background = leftDrawable
                        }
                    }
                    // 更新
                    layout(left, top, right, bottom)
                }
                // Consumes the release so super.onTouchEvent never gets UP after a drag.
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
