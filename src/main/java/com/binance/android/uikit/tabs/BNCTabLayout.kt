/*
 * Renders a horizontally scrolling strip of tabs built by a pluggable adapter, and keeps the
 * selection and scroll position in step with a bound ViewPager or ViewPager2, or with its own
 * click handling when no pager is bound. Data flows from the adapter through init() and
 * prepareTabContainer(), which rebuild the tab views and spacer Space views inside tabContainer.
 * On each layout pass, preparePositionData() records the bounds of every tab for the indicator.
 * Pager events reach the layout through PageChangeForwarder and are fanned out to the scroll
 * helper, the indicator and onTabChangeListener. The Smart style decides after each measure
 * whether the tabs overflow, and either scrolls or spreads the tabs with weights.
 */
package com.binance.android.uikit.tabs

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
import com.binance.binance.uikit.R
import layout.TabIndicator
import ui.tablayout.TabLayoutLogger
import app.pager.ViewPagerBinder
import app.tabs.TabView
import app.tabs.TabLayoutDescriber
import app.tabs.TabContentListener
import app.logging.TabScrollHelper
import app.logging.TabClickHelper
import indicator.PositionData
import evdador.TabPositionListener
import app.tabs.TabStyle
import java.lang.ref.WeakReference
import app.tracing.ClickTrace
import app.tracing.ViewTracker

/**
 * HorizontalScrollView that is also a ViewPagerBinder and a TabPositionListener, so a pager can
 * drive it and its scroll helper can call back per tab; the constructor inflates the layout and
 * builds the tabs once.
 */
class BNCTabLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    HorizontalScrollView(
        context,
        attrs,
        defStyle
    ), ViewPagerBinder,
    TabPositionListener {

    companion object {
        private const val TAG = "BNCTabLayout"
    }

    // Callbacks to outside code: onTabSelected fires only when the selection really changes or the
    // layout was rebuilt, while scroll and scroll-state events are passed through on every call.
    interface OnTabChangeListener {
        fun onTabSelected(position: Int)
        fun onTabScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
        fun onTabScrollStateChanged(i: Int)
    }

    // Saved view state that adds only the selected tab position to the parent's state.
    class SavedState : BaseSavedState {
        var position: Int = 0

        constructor(superState: Parcelable?) : super(superState)

        /**
         * Reads position in the same order writeToParcel wrote it, after the superclass fields.
         */
        private constructor(`in`: Parcel) : super(`in`) {
            position = `in`.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(position)
        }

        /**
         * The companion is named CREATOR so that the Parcelable machinery can rebuild SavedState
         * from a parcel.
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

    // Supplies the tab count, the tab views and the layout style, and notifies the tab layout
    // through a DataSetObservable when its data changes. tabLayout is the back-reference that the
    // BNCTabLayout adapter setter assigns.
    abstract class TabAdapter {

        /**
         * Wraps getTabView so that every tab that is a View gets a click listener carrying its
         * index; a tab that is not a View gets no click handling.
         */
        internal fun getTabViewInternal(context: Context, index: Int): TabView {
            val tabView = getTabView(context, index)
            if (tabView is View) {
                tabView.setOnClickListener(TabClickListener(tabView, this, index))
            }
            return tabView
        }

        fun registerDataSetObserver(observer: DataSetObserver) {
            dataSetObservable.registerObserver(observer)
        }

        fun unregisterDataSetObserver(observer: DataSetObserver) {
            dataSetObservable.unregisterObserver(observer)
        }

        abstract fun getTabView(context: Context, index: Int): TabView

        /**
         * Read on every rebuild by prepareTabContainer and by resetToDefault, so it must match the
         * number of indices getTabView can serve.
         */
        abstract val count: Int

        /**
         * Default layout style when a subclass does not override it; the tab layout falls back to
         * the same scrollable description when no adapter is set.
         */
        open val layoutDescriber: TabLayoutDescriber = TabLayoutDescriber.scrollableLayoutDesc()

        fun notifyDataSetChanged() {
            dataSetObservable.notifyChanged()
        }

        fun notifyDataSetInvalidated() {
            dataSetObservable.notifyInvalidated()
        }

        /**
         * By default, a click selects the tab with fromTabClick = true, which BNCTabLayout passes
         * on as the pager's smooth-scroll flag.
         */
        open fun onTabClick(tabIndex: Int, tabView: TabView) {
            tabLayout?.setCurrentItem(tabIndex, true)
        }

        /**
         * Hook called by BNCTabLayout.onPageSelected only when the selection changes or after a
         * rebuild, never on a repeated selection of the current tab.
         */
        open fun onTabSelected(tabIndex: Int, tabView: TabView) {
        }

        internal var tabLayout: BNCTabLayout? = null
        private val dataSetObservable = DataSetObservable()
    }

    /**
     * 通过弱引用把 ViewPager / ViewPager2 的翻页回调转发给 tabLayout
     */
    class PageChangeForwarder(tabLayout: BNCTabLayout) :
        ViewPager2.OnPageChangeCallback(), ViewPager.OnPageChangeListener {

        /**
         * A weak reference means the pager that holds this callback does not keep the tab layout
         * alive; once the layout is collected, every event is dropped.
         */
        private val tabLayoutRef: WeakReference<BNCTabLayout> = WeakReference(tabLayout)

        /**
         * Implements both the ViewPager listener and the ViewPager2 callback, so one lazy instance
         * in the tab layout serves whichever pager type is bound.
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            tabLayoutRef.get()?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        /**
         * The try/finally makes sure the trace event is ended even if the tab layout throws while
         * handling the selection.
         */
        override fun onPageSelected(position: Int) {
            val event = ClickTrace.TraceEvent.PageSelected
            ViewTracker.begin()
            try {
                tabLayoutRef.get()?.onPageSelected(position)
            } finally {
                ClickTrace.end(event)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            tabLayoutRef.get()?.onPageScrollStateChanged(state)
        }
    }

    // Click listener that only forwards the click to adapter.onTabClick with the index it was
    // created for.
    private class TabClickListener(
        private val tabView: TabView,
        private val adapter: TabAdapter,
        private val index: Int
    ) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            adapter.onTabClick(index, tabView)
        }
    }

    // Values copied into tabContainer's LinearLayout divider settings by the divider setter;
    // dividerMode goes to showDividers, where 0 means no dividers.
    class TabDivider {
        var dividerMode: Int = 0
        var dividerPadding: Int = 0
        var dividerDrawable: Drawable? = null
    }

    /* #############################  自定义属性   #################################*/

    var onTabChangeListener: OnTabChangeListener? = null

    // Lazy so that it is created on first use, which is inside init() during construction; it owns
    // the current index, the total count and the scroll state.
    private val mTabScrollHelper by lazy { TabScrollHelper(this) }
    val tabClickHelper = TabClickHelper(this)
    // One entry per adapter index, in order, including tabs that are not Views; it is cleared and
    // refilled on every rebuild.
    private val tabs = ArrayList<TabView>()

    private var viewPager: ViewPager? = null
    private var viewPager2: ViewPager2? = null

    // Read from the scroll helper, so it reflects the last index the helper was given, not the
    // pager's own current item.
    val currentItem: Int
        get() = mTabScrollHelper.currentIndex

    // When true, scrolling centres the tab at scrollPivotX of the view width. When false,
    // onSelected scrolls only far enough to bring the tab fully into view.
    var isEnablePivotScroll = true

    /**
     * TabLayout 内部触发滚动时，以Tab中心对齐scrollPivotX 坐标点
     */
    var scrollPivotX = 0.5f

    // Chooses between two scroll modes: true makes onPageScrolled follow the pager offset
    // continuously, and false makes onSelected scroll once per selection.
    var isFollowTouch = true

    /**
     * Tab 越界时，是否使用动画回弹
     */
    var isSmoothScroll = true

    // Forces a second selection replay in onLayout after the first clean layout; it is cleared
    // once a layout runs with layoutDirty already false.
    private var pendingSelection = true

    // The setter mirrors the value into the scroll helper, which is where it takes effect.
    var isSkimOver = false
        set(value) {
            field = value
            mTabScrollHelper.skimOver = value
        }

    var isIndicatorOnTop = false

    // Set by every rebuild and by attaching to a window. While true, onLayout replays the current
    // selection and onPageSelected fires callbacks even when the index is unchanged.
    private var layoutDirty = true

    // The setter ignores reassignment of the same adapter and unregisters the observer from the
    // previous adapter. Setting null rebuilds directly into an empty strip.
    var adapter: TabAdapter? = null
        set(value) {
            if (field == value) return

            field?.unregisterDataSetObserver(dataSetObserver)
            field = value

            if (value != null) {
                value.tabLayout = this
                value.registerDataSetObserver(dataSetObserver)
                // Triggers the observer, which calls init(), so a new adapter is built through the
                // same path as a data change.
                value.notifyDataSetChanged()
            } else {
                init()
            }
        }

    // Position restored from saved state before any tabs existed; -1 means none. init() applies it
    // once the rebuilt tab list covers that index.
    private var pendingRestorePosition = -1

    // When the indicator is a View, it replaces whatever the indicator container held and fills
    // it. A non-View indicator only receives callbacks and is never shown by this class.
    var indicator: TabIndicator? = null
        set(value) {
            field = value
            if (value is View) {
                indicatorContainer.removeAllViews()
                val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                indicatorContainer.addView(value, layoutParams)
            }
        }

    // A null divider leaves the container's current divider settings untouched.
    var divider: TabDivider? = null
        set(value) {
            field = value
            value?.let {
                tabContainer.showDividers = it.dividerMode
                tabContainer.dividerPadding = it.dividerPadding
                tabContainer.dividerDrawable = it.dividerDrawable
            }
        }

    /* #############################  内部属性   #################################*/

    private val layoutDescriber: TabLayoutDescriber
        get() = adapter?.layoutDescriber ?: TabLayoutDescriber.scrollableLayoutDesc()

    // Holds the tab views and any spacer Space views, so its child indices differ from tab indices
    // whenever spacers are present.
    val tabContainer: LinearLayout
    private val indicatorContainer: ViewGroup
    private val baseline: View

    // Bounds of each tab that is a View and not a Space, in tab order, rebuilt on every layout and
    // handed to the indicator.
    private val positionDataList = ArrayList<PositionData>()

    // adapter 数据变化时重建 tabs
    private val dataSetObserver = object : DataSetObserver() {
        // Any data change rebuilds all tabs from scratch; invalidation is ignored.
        override fun onChanged() {
            init()
        }

        override fun onInvalidated() {
        }
    }

    private val pageChangeListener: PageChangeForwarder by lazy { PageChangeForwarder(this) }

    // Scrollable style always scrolls, and Smart scrolls only when the last measure found the tabs
    // at least as wide as the view.
    private val isScrollable: Boolean
        get() {
            /**
             * 自动转化为 Scrollable 的本质情况：
             * 1. card尺寸不够
             */
            val describer = layoutDescriber
            return describer.tabStyle == TabStyle.Scrollable ||
                (describer.tabStyle == TabStyle.Smart && smartScrollable)
        }

    /**
     * 自动生效，反映content是否足够可以滚动
     */
    private var smartScrollable: Boolean = false

    private val viewTag: String
        get() = "BNCTabLayout($id)"

    // Inflates the container layout into this view and looks up its three children. The lookups
    // fail fast if the layout lacks any id. isFillViewport lets the content stretch to the view
    // width so that weighted spacers have room.
    init {
        LayoutInflater.from(context).inflate(R.layout.uikit_tablayout, this)
        tabContainer = findViewById<LinearLayout>(R.id.title_container)!!
        indicatorContainer = findViewById<ViewGroup>(R.id.indicator_container)!!
        baseline = findViewById<View>(R.id.baseline)!!

        isFillViewport = true

        init()
    }

    // Full rebuild, used at construction, on adapter change and on every data change. It resets
    // counters, drops all child views, recreates the tabs and restores the selected index.
    private fun init() {
        resetToDefault()

        // 清理重绘
        tabContainer.removeAllViews()
        // leftPadding and rightPadding are applied only here, so changing them takes effect on the
        // next rebuild.
        tabContainer.setPadding(leftPadding, 0, rightPadding, 0)

        // bringChildToFront moves the indicator container to the end of its parent's child order,
        // so it draws above the tabs.
        if (isIndicatorOnTop) indicatorContainer.parent.bringChildToFront(
            indicatorContainer
        )
        // Running the indicator setter again re-adds the indicator View to its container.
        this.indicator = indicator

        prepareTabContainer()

        // 重建后复原position状态
        viewPager?.run { mTabScrollHelper.currentIndex = currentItem }
        // A bound pager's current item wins over the helper's old index; a pending restored
        // position applied just below overrides both.
        viewPager2?.run { mTabScrollHelper.currentIndex = currentItem }
        adapter?.let {
            // The position is applied only when it is a valid index of the rebuilt tabs, and it is
            // cleared so that it is used once. Example: a saved 3 with 5 tabs applies, but with 2
            // tabs it stays pending.
            if (pendingRestorePosition in 0 until tabs.size) {
                TabLayoutLogger.d(
                    viewTag,
                    "restoreSavedState setCurrentItem $pendingRestorePosition"
                )
                mTabScrollHelper.currentIndex = pendingRestorePosition
                pendingRestorePosition = -1
            }
        }
    }

    // Builds the tab views and spacers for the current style and chain style; a tab that is not a
    // View is kept in tabs but gets no child view.
    private fun prepareTabContainer() {
        // recreate tabs every time
        this.tabs.clear()

        val adapter = this.adapter ?: return
        val tabCount = adapter.count
        for (i in 0 until tabCount) {
            val tabView = adapter.getTabViewInternal(context, i)
            tabs.add(tabView)
            if (tabView is View) {
                // The layout description is read again on every iteration, so it must not change
                // while the tabs are built.
                when (layoutDescriber.tabStyle) {
                    TabStyle.Fix -> {
                        val chainMode = layoutDescriber.chainStyle
                        when (chainMode) {
                            // Puts a weighted Space before each tab and one after the last, all
                            // with weight 1. For 3 tabs that is S T S T S T S, and the 4 Spaces
                            // split the free width equally.
                            0 -> {
                                val spaceParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                                    .apply {
                                        weight = 1.0f
                                    }
                                // dummy appears first
                                tabContainer.addView(Space(context), spaceParams)
                                // insert the tab
                                tabContainer.addView(
                                    tabView, LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                )
                                // deal with space at edge
                                if (i == tabCount - 1) {
                                    tabContainer.addView(Space(context), spaceParams)
                                }
                            }
                            // Puts weight-1 Spaces only between tabs, so the first and last tabs
                            // touch the edges and the gaps share the free width.
                            1 -> {
                                tabContainer.addView(
                                    tabView, LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                )
                                // dummy appears between
                                if (i != tabCount - 1) {
                                    tabContainer.addView(Space(context), LinearLayout.LayoutParams(
                                            0, ViewGroup.LayoutParams.MATCH_PARENT
                                        ).apply {
                                            weight = 1.0f
                                        })
                                }
                            }
                            // Puts one Space before the first tab with weight bias and one after
                            // the last with 1 - bias. Example: bias 0.3 gives 30% of the free
                            // width to the left and 70% to the right.
                            2 -> {
                                // dummy appears first
                                if (i == 0) {
                                    tabContainer.addView(
                                        Space(context),
                                        LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT
                                        ).apply {
                                            weight = layoutDescriber.bias
                                        })
                                }
                                // insert the tab
                                tabContainer.addView(tabView, LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                                    ))
                                // deal with space at edge
                                if (i == tabCount - 1) {
                                    tabContainer.addView(
                                        Space(context),
                                        LinearLayout.LayoutParams(
                                            0,
                                            ViewGroup.LayoutParams.MATCH_PARENT
                                        ).apply {
                                            weight = 1 - layoutDescriber.bias
                                        })
                                }
                            }
                            // The tab widths come entirely from getTabWeight, with no spacers.
                            3 -> {
                                tabContainer.addView(
                                    tabView,
                                    LinearLayout.LayoutParams(
                                        0,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    ).apply {
                                        weight = layoutDescriber.getTabWeight(context, i)
                                    })
                            }
                        }
                    }
                    // Same child order as Fix but with weight 0, so the Spaces take no room until
                    // tryUpdateLayoutParams gives them weights after measuring.
                    TabStyle.Smart -> {
                        val chainMode = layoutDescriber.chainStyle
                        when (chainMode) {
                            0 -> {
                                val spaceParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                                // dummy appears first
                                tabContainer.addView(Space(context), spaceParams)
                                // insert the tab
                                tabContainer.addView(tabView, LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                                ))
                                // deal with space at edge
                                if (i == tabCount - 1) {
                                    tabContainer.addView(Space(context), spaceParams)
                                }
                            }
                            1 -> {
                                tabContainer.addView(tabView, LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                                ))
                                // dummy appears between
                                if (i != tabCount - 1) {
                                    tabContainer.addView(Space(context), LinearLayout.LayoutParams(
                                        0, ViewGroup.LayoutParams.MATCH_PARENT
                                    ))
                                }
                            }
                            2 -> {
                                if (i == 0) {
                                    tabContainer.addView(Space(context), LinearLayout.LayoutParams(
                                        0, ViewGroup.LayoutParams.MATCH_PARENT
                                    ))
                                }
                                tabContainer.addView(tabView, LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                                ))
                                if (i == tabCount - 1) {
                                    tabContainer.addView(Space(context), LinearLayout.LayoutParams(
                                        0, ViewGroup.LayoutParams.MATCH_PARENT
                                    ))
                                }
                            }
                            // Unlike Fix, these tabs keep their content width;
                            // tryUpdateLayoutParams assigns getTabWeight later only if the tabs
                            // fit.
                            3 -> {
                                tabContainer.addView(tabView, LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                                ))
                            }
                        }
                    }
                    else -> {
                        // Scrollable and any other style: tabs keep their content width.
                        tabContainer.addView(tabView, LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                            ))

                        // With chain style 1 and a nonzero spacing, a fixed-width Space of spacing
                        // pixels goes between neighbouring tabs, never after the last.
                        if (layoutDescriber.chainStyle == 1 && layoutDescriber.spacing != 0 && i != tabCount - 1) {
                            tabContainer.addView(
                                Space(context),
                                LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                ).apply {
                                    width = layoutDescriber.spacing
                                })
                        }
                    }
                }
            }
        }
    }

    // Marks the layout dirty so that the next onLayout replays the selection. It also syncs the
    // helper's count with the adapter (0 without one) and drops stale tab bounds.
    private fun resetToDefault() {
        layoutDirty = true
        mTabScrollHelper.totalCount = adapter?.let { it.count } ?: 0
        positionDataList.clear()
    }

    /**
     * Smart 样式下根据 tab 测量宽度判断是否需要滚动，不需要时重新设置 Space / tab 的 weight
     */
    private fun tryUpdateLayoutParams() {
        // Smart style only. Works on the children as last measured, so it runs after
        // super.onMeasure.
        val describer = layoutDescriber
        if (describer.tabStyle != TabStyle.Smart) {
            return
        }

        // Sums each View tab's measured width plus its horizontal margins; tabs that are not Views
        // count as 0.
        val tabsTotalWidth = tabs.sumBy {
            val itemView = it as? View ?: return@sumBy 0
            (itemView.measuredWidth
                    + ((itemView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
                    + ((itemView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0))
        }
        TabLayoutLogger.d(
            viewTag,
            "tryUpdateLayoutParams tabsTotalWidth=$tabsTotalWidth, measuredWidth=$measuredWidth"
        )
        // Example: tabs of 120, 130 and 100 px total 350; in a 360 px view the strip does not
        // scroll and the weights below spread the tabs, while at 350 px it scrolls.
        smartScrollable = tabsTotalWidth >= measuredWidth
        if (smartScrollable) {
            return
        }

        when (describer.chainStyle) {
            // Chain styles 0 and 1 turn every spacer into an equal share of the free width.
            0, 1 -> {
                for (index in 0 until tabContainer.childCount) {
                    var child = tabContainer.getChildAt(index)
                    if (child is Space) {
                        (child.layoutParams as? LinearLayout.LayoutParams)?.apply {
                            weight = 1.0f
                        }
                    }
                }
            }
            // Only the first and last children are touched, and each only if it is a Space,
            // splitting the free width by bias and 1 - bias.
            2 -> {
                // left
                tabContainer.getChildAt(0).let { child ->
                    (child as? Space)?.let {
                        (it.layoutParams as? LinearLayout.LayoutParams)?.apply {
                            weight = describer.bias
                        }
                    }
                }
                // right
                tabContainer.getChildAt(tabContainer.childCount - 1).let { child ->
                    (child as? Space)?.let {
                        (if (it.layoutParams is LinearLayout.LayoutParams) it.layoutParams else null)?.let {
                            (it as? LinearLayout.LayoutParams)?.apply {
                                weight = 1 - describer.bias
                            }
                        }
                    }
                }
            }
            // Chain style 3 weights each View tab by getTabWeight; its child index equals its tab
            // index because no spacers were added.
            3 -> {
                tabs.forEachIndexed { index, view ->
                    if (view is View)
                        (view.layoutParams as? LinearLayout.LayoutParams)?.apply {
                            weight = describer.getTabWeight(context, index)
                        }
                }
            }
        }
    }

    // Rebuilds by notifying the adapter's observers; with no adapter it does nothing.
    override fun notifyDataSetChanged() {
        adapter?.let {
            it.notifyDataSetChanged()
        }
    }

    // Re-attaching marks the layout dirty so the next layout re-sends the selection to the
    // indicator and the helper.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        layoutDirty = true
    }

    // After layout, refreshes the tab bounds and hands them to the indicator. It then replays the
    // current selection as a select plus a zero-offset scroll. The first layout after a rebuild
    // replays because layoutDirty is set. The next idle layout replays again through
    // pendingSelection, and later layouts replay only after the layout is marked dirty again.
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        adapter?.let {
            // Nothing is computed for an empty or missing adapter, so layoutDirty stays set until
            // tabs exist.
            if (it.count <= 0) {
                return
            }

            preparePositionData()
            // The list can be empty when no tab is a View, and the width is 0 in that case.
            val tabsTotalWidth = if (positionDataList.isEmpty()) 0 else positionDataList.last().right - positionDataList.first().left
            // tabsTotalWidth is used only for this log line.
            TabLayoutLogger.d(viewTag, "onLayout tabsTotalWidth=$tabsTotalWidth, width=$width")
            indicator?.onPositionDataProvide(positionDataList)

            if (layoutDirty || (pendingSelection && mTabScrollHelper.scrollState == ViewPager.SCROLL_STATE_IDLE)) {
                onPageSelected(mTabScrollHelper.currentIndex)
                onPageScrolled(mTabScrollHelper.currentIndex, 0.0f, 0)
            }
            // pendingSelection is cleared only on a pass that started clean, which is why the
            // replay above happens on two consecutive layouts.
            if (!layoutDirty && pendingSelection) {
                pendingSelection = false
            }

            layoutDirty = false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        tryUpdateLayoutParams()
    }

    // Ignores events for an empty adapter or a position beyond the built tabs, then feeds the
    // helper, the indicator and, in follow-touch mode, the scroll position.
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        adapter?.let {
            if (it.count <= 0) {
                return
            }
            if (position >= tabs.size) {
                return
            }

            mTabScrollHelper.onPageScrolled(position, positionOffset, positionOffsetPixels)

            indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)

            if (isScrollable && isFollowTouch && positionDataList.isNotEmpty()) {
                // Needs the position to index positionDataList, which holds one entry per View
                // tab. The guard skips pivot scrolling when the list is shorter than the position.
                if (position >= 0 && positionDataList.lastIndex >= position && isEnablePivotScroll) {
                    // Interpolates between the centre of this tab and the next one; at the last
                    // tab, min clamps both to the same entry. Example: centres 300 and 500 at
                    // offset 0.5 give 400.
                    val tabCenterX = {
                        val from =
                            positionDataList[positionDataList.lastIndex.min(position)].centerX()
                        val to =
                            positionDataList[positionDataList.lastIndex.min(position + 1)].centerX()
                        from + (to - from) * positionOffset
                    }()
                    // Places the interpolated centre at scrollPivotX of the width. Example: centre
                    // 400, width 400, pivot 0.5 gives scrollX 200; HorizontalScrollView.scrollTo
                    // clamps values outside the scroll range.
                    val scrollTo = (tabCenterX - width * scrollPivotX).toInt()
                    scrollTo(scrollTo, 0)
                }
            }
            // Called even when no scrolling was done, as long as the adapter has tabs and the
            // position is in range.
            onTabChangeListener?.onTabScrolled(position, positionOffset, positionOffsetPixels)
        }
    }

    // Invalid positions are dropped, as in onPageScrolled.
    override fun onPageSelected(position: Int) {
        adapter?.let {
            if (it.count <= 0) {
                return
            }
            if (position >= tabs.size) {
                return
            }

            // Compares against the helper's index before the helper is told about the new
            // position, so a reselection of the same tab fires listeners only after a rebuild.
            if (layoutDirty || position != currentItem) {
                TabLayoutLogger.d(viewTag, "onTabSelected $position")
                onTabChangeListener?.onTabSelected(position)
                adapter?.onTabSelected(position, tabs[position])
            }
            mTabScrollHelper.onPageSelected(position)
            indicator?.onPageSelected(position)
        }
    }

    // Scroll state is forwarded even if no tabs have been built yet, as long as the adapter
    // reports a nonzero count.
    override fun onPageScrollStateChanged(state: Int) {
        adapter?.let {
            if (it.count <= 0) {
                return
            }

            mTabScrollHelper.onPageScrollStateChanged(state)
            indicator?.onPageScrollStateChanged(state)
            onTabChangeListener?.onTabScrollStateChanged(state)
        }
    }

    // Forwards enter progress to the tab at index; an index outside the built tabs is ignored.
    override fun onEnter(index: Int, totalTabs: Int, enterPercent: Float, leftToRight: Boolean) {
        getTabView(index)?.onEnter(index, totalTabs, enterPercent, leftToRight)
    }

    override fun onLeave(index: Int, totalTabs: Int, leavePercent: Float, leftToRight: Boolean) {
        getTabView(index)?.onLeave(index, totalTabs, leavePercent, leftToRight)
    }

    // Saves only currentItem, which is the helper's index.
    override fun onSaveInstanceState(): Parcelable? {
        return SavedState(super.onSaveInstanceState()).also {
            it.position = currentItem
            TabLayoutLogger.d(viewTag, "onSaveInstanceState position:${it.position}")
        }
    }

    // Any other state type fails the cast. If the adapter already has tabs, the position is
    // applied now; otherwise it is kept for init() to apply after the next rebuild.
    override fun onRestoreInstanceState(state: Parcelable) {
        val ss = state as SavedState
        super.onRestoreInstanceState(ss.superState)

        TabLayoutLogger.d(viewTag, "onRestoreInstanceState position:${ss.position}")
        adapter?.let {
            if (it.count > 0) {
                setCurrentItem(ss.position, false)
                return
            }
        }
        pendingRestorePosition = ss.position
    }

    // Returns null for any index outside the built tabs instead of throwing.
    fun getTabView(index: Int): TabView? {
        val maxIndex = tabs.lastIndex
        return if (index < 0 || maxIndex < index) {
            null
        } else tabs[index]
    }

    // The smaller of the two values; used to clamp indices to positionDataList.lastIndex.
    private fun Int.min(right: Int): Int {
        return if (this > right) {
            right
        } else {
            this
        }
    }

    // Notifies the tab, then, when the strip scrolls and follow-touch is off, scrolls once toward
    // the selected tab.
    override fun onSelected(index: Int, totalTabs: Int) {
        getTabView(index)?.onSelected(index, totalTabs)

        if (isScrollable && !isFollowTouch && positionDataList.size > 0) {
            // In pivot mode it targets the tab centre minus the pivot share of the width.
            // Otherwise it scrolls only when the tab is cut off. Example: scrollX 0, width 400 and
            // a tab spanning 350–500 gives 100. A tab at left 50 with scrollX 100 gives 50. A
            // fully visible tab gives null and no scroll.
            val centerX = {
                val target = positionDataList[positionDataList.lastIndex.min(index)]
                if (isEnablePivotScroll) {
                    target.centerX() - width * scrollPivotX
                } else {
                    if (scrollX > target.left) {
                        target.left.toFloat()
                    } else if (scrollX + width < target.right) {
                        (target.right - width).toFloat()
                    } else {
                        null
                    }
                }
            }()
            // isSmoothScroll chooses between an animated and an instant scroll to the computed
            // offset.
            centerX?.let {
                if (isSmoothScroll) {
                    smoothScrollTo(it.toInt(), 0)
                } else {
                    scrollTo(it.toInt(), 0)
                }
            }
        }
    }

    override fun onUnselected(index: Int, totalTabs: Int) {
        getTabView(index)?.onUnselected(index, totalTabs)
    }

    // GONE rather than INVISIBLE, so a hidden baseline gives up its space.
    fun setBaseLineVisible(visible: Boolean) {
        baseline.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Validates against the built tabs and then drives any bound pager, passing fromTabClick as
    // the pager's smooth-scroll flag. With no pager bound, tabClickHelper handles the selection
    // instead.
    fun setCurrentItem(position: Int, fromTabClick: Boolean = false) {
        TabLayoutLogger.d(viewTag, "setCurrentItem $position")
        if (position < 0 || tabs.lastIndex < position) {
            TabLayoutLogger.e(
                TAG,
                "setCurrentItem: indexOutOfBounds index=$position, size=${tabs.size}!"
            )
            return
        }
        viewPager?.run { setCurrentItem(position, fromTabClick) }
        viewPager2?.run { setCurrentItem(position, fromTabClick) }

        if (viewPager == null && viewPager2 == null) {
            tabClickHelper.handlePageSelected(position, fromTabClick)
        }
    }

    override fun setupWithViewPager(viewPager: ViewPager) {
        // Removes the forwarder from the previously bound pager first, so rebinding, even to the
        // same pager, leaves exactly one registration.
        this.viewPager?.removeOnPageChangeListener(pageChangeListener)

        viewPager.addOnPageChangeListener(pageChangeListener)
        this.viewPager = viewPager
    }

    // Same rebinding rule as for ViewPager, using the ViewPager2 callback API.
    override fun setupWithViewPager(viewPager2: ViewPager2) {
        this.viewPager2?.unregisterOnPageChangeCallback(pageChangeListener)

        viewPager2.registerOnPageChangeCallback(pageChangeListener)
        this.viewPager2 = viewPager2
    }

    // Records each View tab's frame relative to tabContainer. Content bounds come from a
    // TabContentListener when the tab implements it, and otherwise they equal the frame.
    private fun preparePositionData() {
        positionDataList.clear()

        (0 until tabs.size).forEach {
            val titleContainer = tabs[it] as? View
            // Non-View entries and Space entries are skipped, so list indices match tab indices
            // only when every tab is a non-Space View.
            if (titleContainer == null || titleContainer is Space) {
                return@forEach
            }
            positionDataList.add(PositionData().apply {
                left = titleContainer.left
                top = titleContainer.top
                right = titleContainer.right
                bottom = titleContainer.bottom
                if (titleContainer is TabContentListener) {
                    contentLeft = titleContainer.getContentLeft()
                    contentTop = titleContainer.getContentTop()
                    contentRight = titleContainer.getContentRight()
                    contentBottom = titleContainer.getContentBottom()
                } else {
                    contentLeft = left
                    contentTop = top
                    contentRight = right
                    contentBottom = bottom
                }
            })
        }
    }

    // Applied as tabContainer's horizontal padding only on the next init().
    var leftPadding: Int = 0

    var rightPadding: Int = 0
}

/**
 * Click listener that records the click for tracking, forwards to adapter.onTabClick, and ends the
 * click trace in finally so that it closes even if the handler throws.
 */
class TabClickListener(private val tab: TabView, private val adapter: BNCTabLayout.TabAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        ViewTracker.trackClick(view)
        try {
            adapter.onTabClick(position, tab)
        } finally {
            ClickTrace.finish(ClickTrace.Event.Clicked)
        }
    }
}
