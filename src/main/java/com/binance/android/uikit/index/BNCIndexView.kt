/*
 * A vertical side index bar of short labels, one child text view per entry. setIndexData can fold
 * the list and build the children, and it keeps the unfolded list for lookups. The view is its own
 * touch listener. On move and up events it tests the raw touch point against each child's screen
 * bounds, maps a hit back to a position in the unfolded list, reports that position and its value
 * to the click listener, and vibrates. setVisibility slides the bar horizontally by one item
 * width, in the opposite direction under RTL, and a hide takes effect only when the slide-out
 * ends.
 */
package com.binance.android.uikit.index

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.ui.isRtl
import app.ui.makeVibrate
import com.binance.binance.uikit.R

class BNCIndexView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    LinearLayout(mContext, attrs, defStyle), View.OnTouchListener {
    private val bullet = "\u2022"
    private val indexViews: ArrayList<IndexView> = ArrayList()
    /**
     * Unfolded list from setIndexData; clicks are resolved against this list, not against the
     * shown entries.
     */
    private var indexList: List<String>? = null
    private var foldedData = false
    private var indexClickListener: ((Int, String) -> Unit)? = null
    /**
     * 16dp tall and 11dp wide in pixels, e.g. 48 and 33 at density 3. These sizes also form the
     * hit box in handelLocation.
     */
    private var itemHeight = (16 * context.resources.displayMetrics.density).toInt()
    private var itemWidth = (11 * context.resources.displayMetrics.density).toInt()
    /**
     * Positive in LTR, so the bar slides out toward the right edge; negative under RTL, so it
     * slides toward the left.
     */
    private var slideDistance = (if (context.resources.isRtl()) -1F else 1F) * itemWidth

    /**
     * Remembers its position among the shown entries and its shown text, which handelClick maps
     * back to the full list.
     */
    class IndexView(
        var index: Int,
        var value: String,
        var mContext: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) :
        AppCompatTextView(mContext, attrs, defStyle)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        orientation = LinearLayout.VERTICAL
        /**
         * Relies on the parent having set layout params by the time the view is attached.
         */
        layoutParams.width = itemWidth
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Reassign so the new size is applied
        layoutParams = layoutParams
    }

    fun setIndexData(indexList: List<String>, isFolded: Boolean = false) {
        // Folding ["A","B","C","D","E"] gives ["A","•","D","•"]: indices 0 and 3 are kept, 1 and 4
        // become bullets, and 2 is dropped.
        val sideBarList = if (isFolded) {
            foldTask(indexList)
        } else indexList

        this.indexList = indexList
        foldedData = isFolded
        // Clearing both the children and indexViews restarts the positions at zero for the new
        // entries.
        removeAllViews()
        indexViews.clear()
        sideBarList.forEachIndexed { index, s ->
            val indexView = IndexView(index, s, context)
            addView(indexView)
            indexView.text = s
            indexView.includeFontPadding = false
            indexView.gravity = Gravity.CENTER
            indexView.setTextAppearance(context, R.style.Text_Subtitle3)
            indexView.setTextColor(ContextCompat.getColor(context, R.color.Color_TextLink))
            indexViews.add(indexView)
            // The params only exist after addView, so they are edited here and reassigned so the
            // new size takes effect.
            indexView.layoutParams.height = itemHeight
            indexView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            indexView.layoutParams = indexView.layoutParams
        }
    }

    // Of every three entries the first is kept, the second becomes a bullet and the third is dropped
    private fun foldTask(list: List<String>): List<String> {
        val result = mutableListOf<String>()
        list.forEachIndexed { index, s ->
            when (index % 3) {
                1 -> result.add(bullet)
                2 -> {
                }
                else -> result.add(s)
            }
        }
        return result
    }

    private fun visibleAnim(callBack: () -> Unit) {
        // Moves from slideDistance back to the resting position over 200 ms.
        val translate = TranslateAnimation(slideDistance, 0F, 0F, 0F)
        translate.duration = 200L
        translate.interpolator = AccelerateDecelerateInterpolator()
        translate.setAnimationListener(VisibleAnimationListener(callBack))
        startAnimation(translate)
    }

    private fun goneAnim(callBack: () -> Unit) {
        val translate = TranslateAnimation(0F, slideDistance, 0F, 0F)
        translate.duration = 200L
        translate.interpolator = AccelerateDecelerateInterpolator()
        translate.setAnimationListener(GoneAnimationListener(callBack))
        startAnimation(translate)
    }

    override fun startAnimation(animation: Animation?) {
        super.startAnimation(animation)
    }

    override fun setVisibility(visibility: Int) {
        // Showing makes the view visible before the slide-in so the slide can be seen. Hiding
        // defers the real visibility change to the end of the slide-out.
        if (visibility == View.VISIBLE) {
            if (this.visibility != View.VISIBLE) {
                super.setVisibility(visibility)
            }
            visibleAnim(NoOpAction)
        } else {
            goneAnim(callBack = {
                super.setVisibility(visibility)
            })
        }
    }


    /**
     * Both rawX/rawY and getLocationOnScreen use screen coordinates. The bounds are exclusive, so
     * a touch exactly on an edge matches no entry.
     */
    private fun handelLocation(event: MotionEvent, indexView: IndexView) {
        val locations = IntArray(2)
        indexView.getLocationOnScreen(locations)
        val x = locations[0]
        val y = locations[1]
        val rawX = event.rawX
        val rawY = event.rawY

        val viewWidth = itemWidth
        val viewHeight = itemHeight
        if (rawX > x && rawX < x + viewWidth && rawY > y && rawY < y + viewHeight) {
            handelClick(indexView)
        }

    }

    private fun handelClick(indexView: IndexView) {
        // A bullet stands for folded entries, so its position is mapped back into the full list
        val index = if (indexView.value == bullet) {
            // Bullet at folded position 1 maps to 1, position 3 maps to 4, i.e. the entry that
            // follows the kept one.
            indexView.index / 2 * 3 + 1
        } else if (foldedData) {
            // A kept entry at shown position p maps to p / 2 * 3, so 0 maps to 0, 2 to 3 and 4 to
            // 6.
            indexView.index / 2 * 3
        } else {
            indexView.index
        }
        // Nothing is reported before setIndexData has been called.
        indexList?.let {
            val value = it[index]
            indexClickListener?.invoke(index, value)
            // Every reported entry gives a 30 ms vibration.
            makeVibrate(context, 30L)
        }
    }

    fun setIndexClickListener(action: ((Int, String) -> Unit)) {
        indexClickListener = action
    }

    private fun handleTouch(event: MotionEvent?) {
        event?.let {
            // ACTION_DOWN is ignored, so a plain tap reports only on release. Each move event over
            // an entry reports it again.
            when (event.action) {
                (MotionEvent.ACTION_MOVE) -> {
                    handelMove(it)
                }
                (MotionEvent.ACTION_UP) -> {
                    handelMove(it)
                }
            }
        }
    }

    private fun handelMove(it: MotionEvent) {
        indexViews.forEach { indexView ->
            handelLocation(it, indexView)
        }
    }

    /**
     * Consumes every touch by returning true. Exceptions thrown while handling are logged and not
     * rethrown.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        try {
            handleTouch(event)
        } catch (e: Exception) {
            Log.e("UIKit", "BNCIndexView onTouch Error")
        }
        return true
    }

    init {
        setOnTouchListener(this)
    }

}
