/*
 * Lays out a horizontal strip of tab views supplied by an Adapter, lets the strip scroll, and
 * keeps its selection, an optional indicator and the scroll position in step with a bound
 * ViewPager or ViewPager2. Setting the adapter or notifying it runs init(), which rebuilds the tab
 * container by placing tabs among Space fillers according to the adapter's LayoutDescriber. In
 * smart mode, measuring may re-weight those fillers or tabs and measure again. Layout then records
 * each tab's bounds in tabPositions, hands them to the indicator and re-announces the current
 * item. Pager callbacks arrive through a weakly held PageChangeListener and fan out to the scroll
 * helper, the indicator, the tab views and OnTabChangeListener, while tab clicks go through
 * setCurrentItem to the pager, or to the click helper when no pager is bound.
 */
package com.veldetix.base.widget.tablayout

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.Space
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.veldetix.base.R
import java.lang.ref.WeakReference
import layout.TabIndicator
import evdador.TabPositionListener
import app.logging.Logger
import app.logging.TabClickHelper
import app.logging.TabScrollHelper
import indicator.PositionData
import app.pager.ViewPagerBinder
import app.tracing.ClickTrace
import app.tracing.ViewTracker
import app.util.LayoutDirectionUtils
import wheel.ContentRegionListener
import wheel.ItemStateListener

/**
 * 基于Adapter的横向Tab布局，可绑定ViewPager或ViewPager2
 */
class XTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), TabPositionListener, ViewPagerBinder {
    /**
     * Width from the previous onLayout; in RTL it is used to shift the scroll offset when the view
     * becomes narrower.
     */
    var lastWidth = 0

    /**
     * Both pager kinds can be bound at once: setCurrentItem drives both, and init() takes the
     * current item from whichever is set, with ViewPager2 applied last.
     */
    private var viewPager: ViewPager? = null
    private var viewPager2: ViewPager2? = null

    var onTabChangeListener: OnTabChangeListener? = null

    /**
     * A value that is a View replaces whatever is in indicatorContainer and is stretched to fill
     * it; a non-View indicator only receives callbacks. init() assigns the indicator to itself to
     * re-run this setter.
     */
    var indicator: TabIndicator? = null
        set(value) {
            field = value
            if (value is View) {
                indicatorContainer.removeAllViews()
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                indicatorContainer.addView(value, layoutParams)
            }
        }

    /**
     * Assigning the same adapter does nothing. A new adapter gets a back-reference to this layout
     * and the observer, and its notifyDataSetChanged makes the observer run init(). Clearing to
     * null calls init() directly, because no observer is left to fire.
     */
    var adapter: Adapter? = null
        set(value) {
            if (adapter == value) return
            adapter?.unregisterDataSetObserver(dataSetObserver)
            field = value
            if (value != null) {
                value.tabLayout = this
                value.registerDataSetObserver(dataSetObserver)
                value.notifyDataSetChanged()
            } else {
                init()
            }
        }

    /**
     * Copies the three settings onto tabContainer; assigning null leaves the container with
     * whatever divider settings it already had.
     */
    var divider: Divider? = null
        set(value) {
            field = value
            if (value != null) {
                tabContainer.showDividers = value.dividerMode
                tabContainer.dividerPadding = value.dividerPadding
                tabContainer.dividerDrawable = value.dividerDrawable
            }
        }

    /**
     * Index of the selected tab; only init() and onPageSelected change it.
     */
    var currentItem: Int = 0
        private set
    /**
     * Both paddings are applied to tabContainer in init(), so a change takes effect at the next
     * rebuild.
     */
    var rightPadding = 0  //the width between the Right Edge of Tab and Tab Container.
    var leftPadding = 0   //the width between the Left Edge of Tab and Tab Container
    /**
     * Without an adapter this falls back to scrollable mode, so the mode checks in measure and
     * scroll code always have a value.
     */
    private val layoutDescriber: LayoutDescriber
        get() = adapter?.layoutDescriber ?: LayoutDescriber.scrollableLayoutDesc()
    /**
     * Entries are added only for tabs that are Views and not Space, so list indices match tab
     * indices only when every tab is such a View. resetToDefault clears the list and onLayout
     * refills it.
     */
    private val tabPositions = mutableListOf<PositionData>()    //记录每个tab的Left和宽度信息
    /**
     * Read only in init(): when true, the indicator container is brought to the front of its
     * parent's children at the next rebuild.
     */
    var isIndicatorOnTop = false
    var isSkimOver = false
        set(value) {
            field = value
            // Forwards the value to the scroll helper, creating the helper if it does not exist
            // yet.
            scrollHelper.skimOver = isSkimOver
        }

    /*内部状态控制 */
    private var pendingPosition = -1
    /**
     * Stays true from init() or attach until the next onLayout finishes, and while true
     * onPageSelected fires its callbacks even for the already current item. pendingPosition above
     * uses -1 for unset and holds a restored position until an adapter with tabs exists.
     */
    private var layoutPending = true
    /**
     * Always true, so every layout that happens while the pager is idle re-selects currentItem.
     */
    private val reselectOnLayout = true

    /* scroll control */
    var isEnablePivotScroll = true
    /**
     * Fraction of the view width at which the followed tab's center is placed: 0.5 centers it, and
     * 0 puts it at the left edge.
     */
    var scrollPivotX = 0.5f
    /**
     * When true, the strip scrolls continuously with pager drags in onPageScrolled; when false, it
     * scrolls once per selection in onSelected.
     */
    var isFollowTouch = true
    /**
     * Read only by onSelected; the scrolling in onPageScrolled always jumps directly.
     */
    var isSmoothScroll = true

    /**
     * Set in tryUpdateLayoutParams when the tabs' measured total reaches the layout's measured
     * width; in smart mode this makes isScrollable() return true.
     */
    private var tabsFit = false   //用于控制smartMode场景的适配

    /**
     * Only onChanged is overridden, so notifyDataSetInvalidated on the adapter does not rebuild
     * the tabs.
     */
    private val dataSetObserver = object : DataSetObserver() {
        override fun onChanged() {
            init()
        }
    }

    /**
     * tabContainer and indicatorContainer are looked up in the inflated layout by the init block;
     * a layout missing either id throws there.
     */
    val tabContainer: LinearLayout

    private val indicatorContainer: ViewGroup

    /**
     * Holds one entry per adapter index, in order, including tabs that are not Views and so never
     * enter tabContainer.
     */
    val tabs = arrayListOf<ItemStateListener>()
    /* 用于Tab的点击处理*/
    val tabClickHelper = TabClickHelper(this)

    /**
     * Lazy, but the first init() call from the init block already sets totalCount on it, so the
     * helper exists once construction ends.
     */
    private val scrollHelper by lazy {
        TabScrollHelper(this)
    }

    /**
     * One listener instance is registered with both pager kinds, so re-binding can remove the
     * exact object added before.
     */
    private val pageListener by lazy {
        PageChangeListener(this)
    }

    init {
        // Inflating with this view as root adds the layout's views directly as children of the
        // scroll view.
        LayoutInflater.from(context).inflate(R.layout.layout_x_tab, this)
        tabContainer = findViewById<LinearLayout>(R.id.title_container)!!
        indicatorContainer = findViewById<ViewGroup>(R.id.indicator_container)!!
        // Makes the scroll view stretch its content to at least the viewport width, which gives
        // the weighted fillers room to grow in fixed and smart modes.
        isFillViewport = true
        // No adapter exists yet, so this only clears the container and sets currentItem to 0.
        init()
    }

    /**
     * 根据内容计算tab布局的真是总长度，用于智能模式
     * */
    private fun getTabsTotalWidth(): Int {
        // Sums the measured width and left and right margins of every container child, Space
        // fillers included. Example: tabs measured at 100, 120 and 80 with 8 px margins on each
        // side give 300 + 48 = 348.
        var totalWidth = 0
        for (index in 0 until tabContainer.childCount) {
            val view = tabContainer.getChildAt(index)
            totalWidth += view.measuredWidth + ((view.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) +
                    ((view.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
        }
        return totalWidth
    }

    private fun getViewTag(): String {
        return "XTabLayout($id)"
    }

    private fun init() {
        // Must come first: it sets the helper's totalCount from the adapter, and
        // prepareTabContainer loops over that count.
        resetToDefault()
        tabContainer.apply {
            removeAllViews()
            setPadding(leftPadding, 0, rightPadding, 0)
        }
        indicatorContainer.apply {
            if (isIndicatorOnTop) {
                parent.bringChildToFront(this)
            }
        }
        // Re-runs the setter so a View indicator is removed and re-added to indicatorContainer.
        indicator = indicator
        prepareTabContainer()
        // Clamps into the new tab range. With no tabs, lastIndex is -1 and the chain yields 0.
        // Example: currentItem 5 with three tabs becomes 2.
        currentItem = currentItem.coerceAtMost(tabs.lastIndex).coerceAtLeast(0)
        // A bound pager's current page overrides the clamped value and is not clamped itself.
        viewPager?.let {
            currentItem = it.currentItem
        }
        viewPager2?.let {
            currentItem = it.currentItem
        }
        // A position saved before any adapter was set wins over both. It is copied into the click
        // helper's last index and consumed once by resetting to -1.
        if (adapter != null && pendingPosition >= 0) {
            Logger.d(getViewTag(), "restoreSavedState setCurrentItem $pendingPosition")
            currentItem = pendingPosition
            tabClickHelper.mLastSelectedIndex = currentItem
            pendingPosition = -1
        }
    }

    /**
     * Routes through the adapter's observable, so the rebuild happens in dataSetObserver; with no
     * adapter this does nothing.
     */
    override fun notifyDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * 通过layout阶段，记录每个Tab位置信息
     * */
    private fun preparePositionData() {
        Logger.d(getViewTag(), "preparePositionData")
        // Bounds come from each view's left, top, right and bottom, relative to tabContainer. The
        // content region comes from ContentRegionListener when the tab implements it, and
        // otherwise equals the full bounds. The bounds are only meaningful after layout.
        tabPositions.clear()
        for (i in 0 until scrollHelper.totalCount) {
            val view = tabs[i] as? View
            if (view != null && view !is Space) {
                tabPositions.add(PositionData().apply {
                    left = view.left
                    top = view.top
                    right = view.right
                    bottom = view.bottom
                    if (view is ContentRegionListener) {
                        contentLeft = view.contentLeft
                        contentTop = view.contentTop
                        contentRight = view.contentRight
                        contentBottom = view.contentBottom
                    } else {
                        contentLeft = left
                        contentTop = top
                        contentRight = right
                        contentBottom = bottom
                    }
                })
            }
        }
    }

    private fun prepareTabContainer() {
        // Rebuilds the list from scratch; init() has already removed the container's old children.
        tabs.clear()
        if (adapter == null) {
            return
        }
        for (index in 0 until scrollHelper.totalCount) {
            // Every tab goes into tabs with its click listener wired, but only Views are added to
            // the container.
            adapter!!.getTabViewInternal(context, index).let { t ->
                tabs.add(t)
                if (t is View) {
                    when (layoutDescriber.mode) {
                        // Smart mode adds zero-width Spaces with no weight, so the tabs start out
                        // packed. tryUpdateLayoutParams gives the Spaces or tabs weights if the
                        // tabs do not fill the width.
                        LayoutDescriber.MODE_SMART -> {
                            when (layoutDescriber.chainStyle) {
                                // Produces tab, space, tab, space, tab: n tabs get n-1 fillers
                                // between them and none at the ends.
                                LayoutDescriber.CHAIN_STYLE_SPREAD_INSIDE -> {
                                    tabContainer.addView(t, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT))
                                    if (index != scrollHelper.totalCount - 1) {
                                        //最后一个不增加
                                        tabContainer.addView(Space(context),
                                            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT))
                                    }
                                }
                                // Adds a filler before every tab and one after the last, so n tabs
                                // get n+1 fillers. Once weighted, the gaps at the ends equal the
                                // gaps between tabs.
                                LayoutDescriber.CHAIN_STYLE_SPREAD -> {
                                    tabContainer.addView(Space(context),
                                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT))
                                    tabContainer.addView(t, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT))
                                    if (index == scrollHelper.totalCount - 1) {
                                        tabContainer.addView(Space(context),
                                            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT))
                                    }
                                }
                                // Only two fillers are added, before the first tab and after the
                                // last, so the tabs stay packed together and bias splits the free
                                // space between the two ends.
                                LayoutDescriber.CHAIN_STYLE_BIAS -> {
                                    if (index == 0) {
                                        tabContainer.addView(Space(context),
                                            LinearLayout.LayoutParams(0,
                                                ViewGroup.LayoutParams.MATCH_PARENT))
                                    }
                                    tabContainer.addView(t, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT))
                                    if (index == scrollHelper.totalCount - 1) {
                                        tabContainer.addView(Space(context),
                                            LinearLayout.LayoutParams(0,
                                                ViewGroup.LayoutParams.MATCH_PARENT))
                                    }
                                }
                                // Tabs wrap their content here; they get weights only in
                                // tryUpdateLayoutParams.
                                LayoutDescriber.CHAIN_STYLE_WEIGHT -> {
                                    tabContainer.addView(t, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT))
                                }
                            }
                        }
                        // Fixed mode builds the same structures but sets the weights at once, so
                        // free width is shared from the first measure.
                        LayoutDescriber.MODE_FIXED -> {
                            when (layoutDescriber.chainStyle) {
                                LayoutDescriber.CHAIN_STYLE_SPREAD_INSIDE -> {
                                    tabContainer.addView(t, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT))
                                    if (index != scrollHelper.totalCount - 1) {
                                        tabContainer.addView(Space(context),
                                            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                                                weight = 1f
                                            })
                                    }
                                }
                                LayoutDescriber.CHAIN_STYLE_SPREAD -> {
                                    tabContainer.addView(Space(context),
                                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                                            weight = 1f
                                        })
                                    tabContainer.addView(t, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT))
                                    if (index == scrollHelper.totalCount - 1) {
                                        tabContainer.addView(Space(context),
                                            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                                                weight = 1f
                                            })
                                    }
                                }
                                // The leading filler gets bias and the trailing one 1 - bias, so
                                // bias is the leading share of the free space. Example: bias 0.2
                                // with 300 px free puts 60 px before the tabs and 240 px after.
                                LayoutDescriber.CHAIN_STYLE_BIAS -> {
                                    if (index == 0) {
                                        tabContainer.addView(Space(context),
                                            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                                                weight = layoutDescriber.bias
                                            })
                                    }
                                    tabContainer.addView(t, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT))
                                    if (index == scrollHelper.totalCount - 1) {
                                        tabContainer.addView(Space(context),
                                            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                                                weight = 1 - layoutDescriber.bias
                                            })
                                    }
                                }
                                // Zero width plus weight makes each tab's width proportional to
                                // getTabWeight alone, whatever its content; equal weights give
                                // equal widths.
                                LayoutDescriber.CHAIN_STYLE_WEIGHT -> {
                                    tabContainer.addView(t,
                                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                                            weight = layoutDescriber.getTabWeight(context, index)
                                        })
                                }
                            }
                        }
                        else -> {
                            // Scrollable mode, and any other mode value, packs wrap-content tabs
                            // from the start edge with no fillers.
                            tabContainer.addView(t, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT))
                        }
                    }
                }
            }
        }
    }

    private fun resetToDefault() {
        // Marks layout as pending so the next onPageSelected fires even for an unchanged item, and
        // drops stale positions until the next layout.
        layoutPending = true
        scrollHelper.totalCount = adapter?.count ?: 0
        tabPositions.clear()
    }

    override fun setupWithViewPager(viewPager: ViewPager) {
        //清除之前的
        this.viewPager?.removeOnPageChangeListener(pageListener)
        viewPager.addOnPageChangeListener(pageListener)
        this.viewPager = viewPager
    }

    override fun setupWithViewPager(viewPager2: ViewPager2) {
        // Does the same re-binding for ViewPager2; binding one pager kind does not unbind the
        // other.
        this.viewPager2?.unregisterOnPageChangeCallback(pageListener)
        viewPager2.registerOnPageChangeCallback(pageListener)
        this.viewPager2 = viewPager2
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After re-attachment, the next layout re-announces the current item through
        // onPageSelected.
        layoutPending = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        Logger.d(getViewTag(), "onMeasure")
        // Only in smart mode: if the first measure finds that the tabs do not fill the width,
        // fillers or tabs get weights and the view is measured a second time so the weights take
        // effect.
        if (tryUpdateLayoutParams()) {
            Logger.d(getViewTag(), "reMeasure")
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // With no adapter or no items, this returns early and also skips updating layoutPending
        // and lastWidth.
        if (adapter == null || (adapter?.count ?: 0) <= 0) {
            return
        }
        Logger.d(getViewTag(), "onLayout changed=$changed")
        // Positions are recomputed only when the bounds changed or none are stored. resetToDefault
        // empties the list, which forces a refresh after every rebuild.
        if (changed || tabPositions.isEmpty()) {
            preparePositionData()
        }
        // The indicator receives the list on every layout, even when it is unchanged.
        indicator?.onPositionDataProvide(tabPositions)
        // While the pager is idle, this re-selects currentItem and scrolls to it with zero offset,
        // so the indicator, tab states and scroll offset match the new layout. On the first layout
        // after init() or attach, layoutPending is still true, so the callbacks fire.
        if (reselectOnLayout && scrollHelper.scrollState == ViewPager.SCROLL_STATE_IDLE) {
            onPageSelected(currentItem)
            onPageScrolled(currentItem, 0f, 0)
        }
        layoutPending = false
        val width = r - l
        // In RTL, when a changed layout is narrower than before, the scroll offset grows by the
        // difference. Example: going from width 1000 to 800 adds 200 to scrollX.
        if (LayoutDirectionUtils.isRtl() && changed && width < lastWidth) {
            scrollTo(scrollX - (width - lastWidth), scrollY)
        }
        lastWidth = width
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // The cast throws ClassCastException for any state not produced by onSaveInstanceState.
        // With items present, the position is applied at once; otherwise it waits in
        // pendingPosition for init().
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        Logger.d(getViewTag(), "onRestoreInstanceState position:${savedState.position}")
        if (adapter != null && ((adapter?.count ?: 0) > 0)) {
            setCurrentItem(savedState.position, false)
        } else {
            pendingPosition = savedState.position
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val ss = SavedState(superState)
        // Only the selected index is saved; the tabs themselves are rebuilt from the adapter.
        ss.position = currentItem
        Logger.d(getViewTag(), "onSaveInstanceState position:${ss.position}")
        return ss
    }

    fun getTabView(index: Int): ItemStateListener? {
        // Returns null for any index outside tabs, which lets the forwarding callbacks below
        // ignore out-of-range indices.
        return if (index in tabs.indices) tabs[index] else null
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Dispatch order is scroll helper, then indicator, then the external listener; all three
        // are skipped while there are no items.
        if (adapter == null || (adapter?.count ?: 0) <= 0) return
        scrollHelper.onPageScrollStateChanged(state)
        indicator?.onPageScrollStateChanged(state)
        onTabChangeListener?.onTabScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (adapter == null || (adapter?.count ?: 0) <= 0) return
        scrollHelper.onPageScrolled(position, positionOffset, positionOffsetPixels)
        indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // Follows the drag only when the strip is scrollable, follow-touch is on, positions exist
        // and position has an entry.
        if (isScrollable() && isFollowTouch && tabPositions.isNotEmpty() && position in 0..tabPositions.lastIndex) {
            if (isEnablePivotScroll) {
                // The target is the current tab's center moved toward the next tab's center by the
                // page offset, minus the pivot share of the width. The next index is clamped, so
                // the last page uses its own center. Example: centers 500 and 700, offset 0.5,
                // width 400 and pivot 0.5 give 500 + 100 - 200 = 400.
                val currentContentX =
                    tabPositions[position.coerceAtMost(tabPositions.lastIndex)].centerX()
                val nextTabContentX =
                    tabPositions[(position + 1).coerceAtMost(tabPositions.lastIndex)].centerX()
                val scrollTo =
                    currentContentX + positionOffset * (nextTabContentX - currentContentX) - width * scrollPivotX
                // HorizontalScrollView.scrollTo clamps the value into its scroll range, so targets
                // past either end stop at the edge.
                scrollTo(scrollTo.toInt(), 0)
            }
        }
        onTabChangeListener?.onTabScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        if (adapter == null || (adapter?.count ?: 0) <= 0) return

        // The helper and indicator hear every selection; the listener and adapter hook fire only
        // when the index changes or a layout is pending.
        scrollHelper.onPageSelected(position)
        indicator?.onPageSelected(position)
        if (layoutPending || position != currentItem) {
            Logger.d(getViewTag(), "onTabSelected $position")
            currentItem = position
            onTabChangeListener?.onTabSelected(position)
            // inner callBack
            adapter?.onTabSelected(position, tabs[position])
        }
    }

    /**
     * These TabPositionListener callbacks forward to the tab at the given index, and getTabView
     * drops indices outside tabs.
     */
    override fun onEnter(index: Int, total: Int, enterPercent: Float, leftToRight: Boolean) {
        getTabView(index)?.onEnter(index, total, enterPercent, leftToRight)
    }

    override fun onLeave(index: Int, total: Int, leavePercent: Float, leftToRight: Boolean) {
        getTabView(index)?.onLeave(index, total, leavePercent, leftToRight)
    }

    override fun onSelected(index: Int, total: Int) {
        getTabView(index)?.onSelected(index, total)

        // The one-time scroll on selection runs only when follow-touch is off, because otherwise
        // onPageScrolled already moves the strip.
        if (!isScrollable() || isFollowTouch || tabPositions.isEmpty()) return

        val data = tabPositions[index.coerceAtMost(tabPositions.lastIndex)]
        // Pivot mode places the tab's center at scrollPivotX of the width. Example: center 600,
        // width 400 and pivot 0.5 scroll to 400.
        if (isEnablePivotScroll) {
            val left = data.centerX() - width * scrollPivotX
            if (isSmoothScroll) smoothScrollTo(left.toInt(), 0) else scrollTo(left.toInt(), 0)
        } else {
            // Otherwise the strip scrolls the least amount needed to reveal the whole tab.
            // Example: with scrollX 300 and width 400, a tab spanning 250 to 350 scrolls to 250, a
            // tab spanning 600 to 800 scrolls to 400, and a fully visible tab causes no scroll.
            if (scrollX > data.left) {
                if (isSmoothScroll) smoothScrollTo(data.left, 0) else scrollTo(data.left, 0)
            } else if (scrollX + width < data.right) {
                if (isSmoothScroll) smoothScrollTo(data.right - width, 0) else scrollTo(
                    data.right - width,
                    0
                )
            }
        }
    }

    override fun onUnselected(index: Int, total: Int) {
        getTabView(index)?.onUnselected(index, total)
    }

    fun setCurrentItem(index: Int, smoothScroll: Boolean = false) {
        Logger.d(getViewTag(), "setCurrentItem $index")
        // Indices are checked against tabs, so this does nothing before the tabs are built;
        // onRestoreInstanceState uses pendingPosition for that case.
        if (index !in tabs.indices) {
            Logger.e("XTabLayout", "setCurrentItem: indexOutOfBounds index=$index, size=${tabs.size}!")
            return
        }
        // With a pager bound, the tab state changes only when the pager reports back through
        // PageChangeListener. Without a pager, the click helper handles the selection.
        viewPager?.setCurrentItem(index, smoothScroll)
        viewPager2?.setCurrentItem(index, smoothScroll)
        if (viewPager == null && viewPager2 == null) {
            tabClickHelper.handlePageSelected(index, smoothScroll)
        }
    }

    fun isScrollable(): Boolean {
        // Scrollable mode always counts as scrollable; smart mode counts only after a measure
        // found the tabs at least as wide as the view.
        return layoutDescriber.mode == LayoutDescriber.MODE_SCROLLABLE || (layoutDescriber.mode == LayoutDescriber.MODE_SMART && tabsFit)
    }

    /**
     *  尝试进行smartMode场景的布局参数刷新
     * */
    private fun tryUpdateLayoutParams(): Boolean {
        // Returns true only when it has changed weights, which tells onMeasure to measure again.
        if (layoutDescriber.mode != LayoutDescriber.MODE_SMART) return false
        //计算的是MeasuredWidth
        val tabsTotalWidth = getTabsTotalWidth()
        // Example: tabs totalling 1100 px in a 1000 px view set tabsFit and keep the packed,
        // scrolling layout; tabs totalling 700 px fall through to re-weighting.
        tabsFit = tabsTotalWidth >= measuredWidth
        if (tabsFit) {
            return false
        }
        Logger.d(getViewTag(),
            "smartMode UpdateLayoutParams tabsTotalWidth=${tabsTotalWidth}, measuredWidth=${measuredWidth}")
        //需要重新对Tab布局进行调整
        when (layoutDescriber.chainStyle) {
            // Every Space gets weight 1, so the free width is split equally among the fillers.
            LayoutDescriber.CHAIN_STYLE_SPREAD, LayoutDescriber.CHAIN_STYLE_SPREAD_INSIDE -> {
                for (index in 0 until tabContainer.childCount) {
                    (tabContainer.getChildAt(index) as? Space)?.layoutParams?.let { p ->
                        (p as? LinearLayout.LayoutParams)?.weight = 1f
                    }
                }
            }
            // Treats the first and last children as the fillers added for this style; the safe
            // casts leave any other kind of child untouched.
            LayoutDescriber.CHAIN_STYLE_BIAS -> {
                (tabContainer.getChildAt(0) as? Space)?.layoutParams?.let { p ->
                    (p as? LinearLayout.LayoutParams)?.weight = layoutDescriber.bias
                }
                (tabContainer.getChildAt(tabContainer.childCount - 1) as? Space)?.layoutParams?.let { p ->
                    (p as? LinearLayout.LayoutParams)?.weight = 1 - layoutDescriber.bias
                }
            }
            // Tabs keep their wrap-content widths, so the weights share only the leftover width.
            // Example: a 1000 px view with tabs totalling 700 px and three weights of 1 adds 100
            // px to each tab.
            LayoutDescriber.CHAIN_STYLE_WEIGHT -> {
                for (index in 0 until tabs.count()) {
                    (tabs[index] as? View)?.layoutParams?.let { p ->
                        (p as? LinearLayout.LayoutParams)?.weight =
                            layoutDescriber.getTabWeight(context, index)
                    }
                }
            }
        }
        return true
    }

    /**
     * Supplies the tab count and tab views, describes their arrangement, and notifies the layout
     * through a DataSetObservable. The layout sets tabLayout when the adapter is assigned.
     */
    abstract class Adapter {
        open val layoutDescriber = LayoutDescriber.scrollableLayoutDesc()
        internal var tabLayout: XTabLayout? = null
        private val dataSetObservable: DataSetObservable = DataSetObservable()
        /**
         * Read by resetToDefault on every rebuild; the layout builds exactly this many tabs.
         */
        abstract val count: Int

        fun notifyDataSetChanged() {
            // Runs every registered observer synchronously; for the attached layout, that means a
            // full rebuild through init().
            dataSetObservable.notifyChanged()
        }

        fun notifyDataSetInvalidated() {
            dataSetObservable.notifyInvalidated()
        }

        fun registerDataSetObserver(observer: DataSetObserver) {
            dataSetObservable.registerObserver(observer)
        }

        fun unregisterDataSetObserver(observer: DataSetObserver) {
            dataSetObservable.unregisterObserver(observer)
        }

        /**
         * Replaces any click listener the subclass set on the tab view. ClickTrace.end runs in
         * finally, so the trace event is closed even if onTabClick throws.
         */
        internal fun getTabViewInternal(context: Context, index: Int): ItemStateListener {
            val t = getTabView(context, index)
            (t as? View)?.let { v ->
                v.setOnClickListener {
                    val traceEvent = ClickTrace.TraceEvent.Clicked
                    ViewTracker.track(it)
                    try {
                        onTabClick(index, t)
                    } finally {
                        ClickTrace.end(traceEvent)
                    }
                }
            }
            return t
        }

        /**
         * Called once per index on every rebuild. The result is added to the container only if it
         * is also a View.
         */
        abstract fun getTabView(context: Context, index: Int): ItemStateListener

        /**
         * By default, selects the clicked tab with smooth scrolling; does nothing while no layout
         * is attached.
         */
        open fun onTabClick(index: Int, tab: ItemStateListener) {
            tabLayout?.setCurrentItem(index, true)
        }

        /**
         * Hook called from onPageSelected after OnTabChangeListener, when the selected index
         * changes or a layout is pending.
         */
        open fun onTabSelected(index: Int, tab: ItemStateListener) {

        }
    }

    /**
     * dividerMode takes LinearLayout SHOW_DIVIDER_ flags. Values are copied when the Divider is
     * assigned to XTabLayout.divider, so later changes to its fields are not applied.
     */
    public class Divider {
        var dividerMode: Int = LinearLayout.SHOW_DIVIDER_NONE
        var dividerPadding: Int = 0
        var dividerDrawable: Drawable? = null
    }

    /**
     * mode selects scrollable, fixed or smart behavior, and chainStyle selects how free width is
     * split. bias is read only by CHAIN_STYLE_BIAS, as the leading filler's weight.
     */
    open class LayoutDescriber(val mode: Int, val chainStyle: Int = CHAIN_STYLE_SPREAD_INSIDE,
        val bias: Float = 0f) {
        companion object {
            /**
             * 滚动模式，进行Tab左侧贴边，右侧scrollable
             */
            const val MODE_SCROLLABLE = 0

            /**
             * 平分模式，将view平分，不可scrollable
             */
            const val MODE_FIXED = 1

            /**
             * 智能模式，尝试平分模式，放不下时转为scrollable
             */
            const val MODE_SMART = 2

            /**
             * 分割在子view两边
             */
            const val CHAIN_STYLE_SPREAD = 0

            /**
             * 分割在子view间
             */
            const val CHAIN_STYLE_SPREAD_INSIDE = 1

            /**
             * 偏向于两端
             */
            const val CHAIN_STYLE_BIAS = 2

            /**
             * 根据weight计算每个item的尺寸
             */
            const val CHAIN_STYLE_WEIGHT = 3

            /**
             * Used when an adapter does not override layoutDescriber; the chain style has no
             * effect in scrollable mode.
             */
            fun scrollableLayoutDesc(): LayoutDescriber =
                LayoutDescriber(MODE_SCROLLABLE)

            /**
             *  平滑填满模式，如测量内容超长，则fallback为scrollable
             * */
            fun spreadLayoutDesc(mode: Int = MODE_FIXED): LayoutDescriber {
                return LayoutDescriber(mode, CHAIN_STYLE_SPREAD)
            }

            /**
             *  平滑填满模式并且只分割到子view之间，如测量内容超长，则fallback为scrollable
             * */
            fun spreadInsideLayoutDesc(mode: Int = MODE_FIXED): LayoutDescriber {
                return LayoutDescriber(mode, CHAIN_STYLE_SPREAD_INSIDE)
            }

            /**
             *  内容打包居中显示
             * */
            fun centerPackedLayoutDesc(mode: Int = MODE_FIXED): LayoutDescriber {
                // A bias of 0.5 gives equal fillers at both ends, which centers the packed tabs.
                return LayoutDescriber(mode, CHAIN_STYLE_BIAS, 0.5f)
            }

            /**
             *  平均权重模式，如测量内容超长，则fallback为scrollable
             * */
            fun avgWeightedLayoutDesc(mode: Int = MODE_FIXED): LayoutDescriber {
                return UniformWeightTab(mode)
            }

            /**
             * Keeps the base weight of 1 for every tab; a subclass can override getTabWeight for
             * unequal widths.
             */
            open class UniformWeightTab(mode: Int) : LayoutDescriber(mode, CHAIN_STYLE_WEIGHT)
        }

        /**
         * Weight for a tab under CHAIN_STYLE_WEIGHT, read by prepareTabContainer in fixed mode and
         * by tryUpdateLayoutParams in smart mode.
         */
        open fun getTabWeight(context: Context, index: Int): Float {
            return 1f
        }
    }

    /**
     * Called from the pager callbacks after the scroll helper and indicator; onTabSelected fires
     * only when the selection changes or a layout is pending.
     */
    public interface OnTabChangeListener {
        fun onTabScrollStateChanged(scrollState: Int)
        fun onTabScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
        fun onTabSelected(position: Int)
    }

    /**
     * Stores only the selected position alongside the superclass state.
     */
    class SavedState : BaseSavedState {
        var position = 0

        constructor(superState: Parcelable?) : super(superState)

        private constructor(source: Parcel) : super(source) {
            // Fields are read in the same order writeToParcel writes them: superclass state first,
            // then position.
            position = source.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(position)
        }

        /**
         * Named CREATOR so the Parcelable machinery can find it when rebuilding the state.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

    }

    companion object {
    }

    /**
     * 同时作为ViewPager和ViewPager2的监听，通过弱引用持有TabLayout
     * */
    class PageChangeListener(tabLayout: XTabLayout) : ViewPager2.OnPageChangeCallback(),
        ViewPager.OnPageChangeListener {
        /**
         * The weak reference keeps the pagers from holding the tab layout alive; once the layout
         * is collected, every callback does nothing.
         */
        private val tabLayoutRef = WeakReference(tabLayout)

        override fun onPageScrollStateChanged(state: Int) {
            tabLayoutRef.get()?.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            tabLayoutRef.get()?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            val traceEvent = ClickTrace.TraceEvent.PageSelected
            // Brackets the selection dispatch with a trace begin and an end in finally, so the end
            // runs even if the layout throws.
            ViewTracker.begin()
            try {
                tabLayoutRef.get()?.onPageSelected(position)
            } finally {
                ClickTrace.end(traceEvent)
            }
        }
    }
}
