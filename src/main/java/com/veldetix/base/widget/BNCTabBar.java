/*
 * Shows a row of text tabs in a horizontal scroll view and draws a baseline plus a movable
 * indicator line along them. addTab builds a Tab record and a TabView and appends the view to the
 * inner TabContainer. TabContainer.onMeasure then sizes the tabs from the bar's measured content
 * width according to mode, and its dispatchDraw paints both lines. A bound ViewPager or ViewPager2
 * drives updateIndicator while pages scroll and scrollToTab when a page is selected. scrollToTab
 * updates currentPosition, the styling of every tab and the selection listener; the inner classes
 * read the bar's shared fields such as mode, indicatorLineWidth and contentHeight.
 */
package com.veldetix.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.veldetix.base.R;

import java.util.Objects;

import app.tracing.ClickTrace;
import app.tracing.ViewTracker;
import app.ui.collapse.ScrollToCurrentTabRunnable;
import app.ui.collapse.ScrollToNextTabRunnable;
import app.logging.Logger;

/**
 * bnc 市场内部Tab
 * <p>
 * Horizontal tab bar whose indicator line follows a bound ViewPager or ViewPager2.
 * The selected tab is not set on click by itself; call setSelectedPosition to select one.
 */
public class BNCTabBar extends HorizontalScrollView {

    public static String TAG = "KitTabBar";
    /**
     * Values for mode, read from the mode attribute; TabContainer's constructor and onMeasure
     * branch on them to decide how tabs are laid out and sized.
     */
    public static final int MODE_FIXED = 0;
    public static final int MODE_SCROLLABLE = 1;
    public static final int MODE_HORIZONTAL = 2;

    /**
     * Enlarges the text of the selected tab
     */
    public boolean scalable = false;
    /**
     * Tab width; when 0 it is derived from itemsCount
     */

    public int itemWidth;

    /**
     * How many tabs fit across the bar when itemWidth is 0 in the non-fixed modes; for example, a
     * 1000 px content width divided by 4.5 gives tabs 222 px wide.
     */
    public float itemsCount = 4.5f;

    /**
     * Starts as INDICATOR_POSITION_BOTTOM; dispatchDraw treats every value other than
     * INDICATOR_POSITION_TOP as bottom.
     */
    public int indicatorPosition = 1;
    public static final int INDICATOR_POSITION_TOP = 0;
    public static final int INDICATOR_POSITION_BOTTOM = 1;

    /**
     * the width of view without horizontal padding
     */
    public int contentWidth = 0;
    /**
     * the height of view
     */
    public int contentHeight = 0;
    /**
     * indicator line width; when the value is 0, the width of a tab is used
     */
    public int indicatorLineWidth = 0;

    /**
     * Default stroke height; the constructor replaces it only when the indicator_line_height
     * attribute is nonzero.
     */
    public int indicatorLineHeight = getResources().getDimensionPixelOffset(R.dimen.dp_3);

    public int indicatorLineColor = getResources().getColor(R.color.default_market_tab_indicator_color);

    /**
     * Color of the thin line drawn under the whole tab row before the indicator is drawn over it.
     */
    public int baselineColor = getResources().getColor(R.color.default_market_tab_baseline_color);

    public int baselineHeight = getResources().getDimensionPixelOffset(R.dimen.dp_1);
    /**
     * One of MODE_FIXED, MODE_SCROLLABLE or MODE_HORIZONTAL; it must be set before TabContainer is
     * built, which the constructor ensures by reading it first.
     */
    public int mode;
    public ViewPager2 viewPager2;

    public boolean clickEnable;


    /**
     * Per-tab data; colors are loaded from resources for each new tab and can be changed
     * afterwards on the instance.
     */
    public class Tab {
        public int position;
        public CharSequence title;
        public int selectedTextColor;
        public int unselectedTextColor;
        public int selectedBackgroundColor;
        public int unselectedBackgroundColor;
        public String tag;

        public Tab(int position, @Nullable CharSequence title, String tag) {
            this.position = position;
            this.title = title;
            this.tag = tag;
            this.selectedTextColor = getResources().getColor(R.color.default_market_tab_text_selected_color);
            this.unselectedTextColor = getResources().getColor(R.color.default_market_tab_text_unselected_color);
            this.selectedBackgroundColor = getResources().getColor(R.color.default_market_tab_text_selected_background_color);
            this.unselectedBackgroundColor = getResources().getColor(R.color.default_market_tab_text_unselected_background_color);
        }

        @Override
        public String toString() {
            // The icon entry is always printed as null.
            return "Tab{" +
                    "position=" + position +
                    ", icon=" + null +
                    ", title=" + title +
                    ", textSelectedColor=" + selectedTextColor +
                    ", textUnselectedColor=" + unselectedTextColor +
                    ", textSelectedBackgroundColor=" + selectedBackgroundColor +
                    ", textUnSelectedBackgroundColor=" + unselectedBackgroundColor +
                    '}';
        }
    }

    /**
     * Tabs keyed by their position; a repeated position replaces the stored Tab while addTab still
     * appends another view, so getTabCounts and the container's child count can then differ.
     */
    public final SparseArray<Tab> tabs;
    public TabContainer tabContainer;
    public OnTabSelectedListener onTabSelectedListener;
    public OnTabClickListener onTabClickListener;
    public OnInterruptedTabClickListener onInterruptedTabClickListener;

    /**
     * Updated by scrollToTab and setSelectedPosition; it is not changed by the pager's scroll
     * callbacks.
     */
    public int currentPosition;

    /**
     * Reads the KitTabBar styled attributes, then builds the single TabContainer child that holds
     * all tab views.
     */
    public BNCTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        clickEnable = true;
        tabs = new SparseArray<>();
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.KitTabBar);
        scalable = attributes.getBoolean(R.styleable.KitTabBar_scalable, false);
        itemWidth = attributes.getDimensionPixelSize(R.styleable.KitTabBar_item_width, 0);
        mode = attributes.getInt(R.styleable.KitTabBar_mode, MODE_FIXED);
        indicatorLineColor = attributes.getColor(R.styleable.KitTabBar_indicator_line_color, getResources().getColor(R.color.default_market_tab_indicator_color));
        itemsCount = attributes.getFloat(R.styleable.KitTabBar_items_count, 4.5f);

        // A zero attribute value keeps the resource default set in the field initializer.
        int tempIndicatorLineHeight = attributes.getDimensionPixelSize(R.styleable.KitTabBar_indicator_line_height, 0);
        if (tempIndicatorLineHeight != 0) {
            indicatorLineHeight = tempIndicatorLineHeight;
        }
        attributes.recycle();
        this.context = context;
        // Disables the over-scroll glow and scroll bar so only the tab row and its lines are
        // visible.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
        // context and mode are set above, and the TabContainer constructor reads mode to choose
        // its layout params.
        this.tabContainer = new TabContainer(this.context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        addView(tabContainer);
        // Only in the layout editor, two sample tabs are added so the preview is not empty.
        if (isInEditMode()) {
            addTab(0, "Tab1", "t1");
            addTab(1, "Tab2", "t2");
        }
    }


    /**
     * Always returns 36.
     */
    private int getDefaultHeight() {
        int size = tabs.size();
        for (int i = 0; i < size; i++) {
            Tab tab = tabs.get(i);
        }

        int dpHeight = 36;
        return dpHeight;
    }

    /**
     * Builds the Tab and its view and appends the view after any existing tabs, so view order is
     * the order of calls, not of the position values.
     */
    public void addTab(int position, CharSequence title, String tag) {

        Tab tab = new Tab(position, title, tag);
        tabs.put(tab.position, tab);


        TabView tabView = new TabView(context, tab);
        Paint paint = new Paint();
        paint.setTextSize(tabView.getTextSize());

        // Sets the unselected color and the 14-size text, overriding the 13-size text the TabView
        // constructor applied.
        tabView.updateSelection(false);
        // The view's tag holds the tab's position as an Integer.
        tabView.setTag(tab.position);


        // Clears horizontal padding so the width set by TabContainer.onMeasure is used fully by
        // the text.
        tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());
        tabView.setOnClickListener(new TabClickListener(this, tab, tabView));
        if (tabContainer != null) {
            tabContainer.addView(tabView);
        }
    }


    /**
     * Assigned in the constructor before TabContainer and the edit-mode tabs are created, both of
     * which use it.
     */
    public Context context;

    public int getCurrentPosition() {
        return currentPosition;
    }


    public int getTabCounts() {
        return tabs.size();
    }

    /**
     * One tab cell; it holds a TextView only when its Tab has a non-empty title, and every styling
     * call checks for that.
     */
    public class TabView extends LinearLayout {
        public Tab tab;
        public TextView textView;

        public TabView(Context context, @NonNull Tab tab) {
            super(context);
            this.tab = tab;


            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER);

            setClickable(true);
            // With an empty or null title the cell stays an empty, clickable layout with no text
            // view.
            if (!TextUtils.isEmpty(this.tab.title)) {
                textView = (TextView) LayoutInflater.from(this.getContext()).inflate(R.layout.market_tab_text, this, false);
                textView.setText(this.tab.title);
                textView.setId(generateViewId());
                TextView textView1 = this.textView;
                Tab tab2 = this.tab;
                Objects.requireNonNull(tab2);
                textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getContext().getResources().getDimensionPixelSize(R.dimen.text_size_13));
                this.textView.setTextColor(tab2.unselectedTextColor);
                addView(textView);
            }
            Objects.requireNonNull(this.tab);
            setId(generateViewId());
        }

        /**
         * Stored per view only; the indicator length drawn by TabContainer comes from
         * indicatorLineWidth instead.
         */
        public int getUnderLineWidth() {
            return underLineWidth;
        }

        public void setUnderLineWidth(int w) {
            underLineWidth = w;
        }

        public int underLineWidth;

        /**
         * Selected tabs get the selected color and, when scalable, 16-size text; unselected tabs
         * get the unselected color and 14-size text.
         */
        public void updateSelection(boolean isSelected) {
            Tab tab = this.tab;
            Objects.requireNonNull(tab);
            if (this.textView == null) return;
            if (isSelected) {
                this.textView.setTextColor(tab.selectedTextColor);

                // When not scalable the text keeps its earlier size, normally 14 from the last
                // unselect.
                if (!scalable) return;
                this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getContext().getResources().getDimensionPixelSize(R.dimen.text_size_16));
            } else {
                this.textView.setTextColor(tab.unselectedTextColor);
                TextView textView = this.textView;
                Tab tab2 = this.tab;
                Objects.requireNonNull(tab2);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getContext().getResources().getDimensionPixelSize(R.dimen.text_size_14));
            }
        }


        public TextView getTitleView() {
            return textView;
        }

        public Tab getTab() {
            return tab;
        }

        /**
         * Needs a tab created with a non-empty title, since textView exists only then.
         */
        public void setTitleText(String txt) {
            textView.setText(txt);
        }

        /**
         * Returns 0 for a tab without a text view.
         */
        public float getTextSize() {
            return textView == null ? 0f : textView.getTextSize();

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first measure also measures tabContainer, but with the content width from the
        // previous pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        contentWidth = getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());
        contentHeight = getMeasuredHeight();
        // Measures the container again now that contentWidth and contentHeight are current,
        // because TabContainer.onMeasure sizes tabs from them.
        measureChild(tabContainer, widthMeasureSpec, heightMeasureSpec);
    }

    public void setClickEnable(boolean clickEnable) {
        this.clickEnable = clickEnable;
    }

    /**
     * Restyles every tab so that only the one at position looks selected; a position at or beyond
     * the child count changes nothing, and a negative one leaves all tabs unselected.
     */
    public void setCurrentSelectedPosition(int position) {
        if (tabContainer.getChildCount() > 0 && position < tabContainer.getChildCount()) {
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                TabView tabView = (TabView) tabContainer.getChildAt(i);
                tabView.updateSelection(i == position);
            }
        }
    }

    /**
     * The new color appears on the next redraw; no invalidate is requested here.
     */
    public void setIndicatorLineColor(int indicatorLineColor) {
        this.indicatorLineColor = indicatorLineColor;
    }

    /**
     * A nonzero width is kept by TabContainer.onMeasure, which fills in the tab width only while
     * this value is 0.
     */
    public void setIndicatorLineWidth(int indicatorLineWidth) {
        this.indicatorLineWidth = indicatorLineWidth;
    }

    public void setIndicatorPosition(int indicatorPosition) {
        this.indicatorPosition = indicatorPosition;
    }

    /**
     * Used by TabContainer.onMeasure in the non-fixed modes on the next measure pass.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setOnInterruptedTabClickListener(OnInterruptedTabClickListener onInterruptedTabClickListener) {
        this.onInterruptedTabClickListener = onInterruptedTabClickListener;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }


    /**
     * Posting to the container delays the work until after the pending layout pass, so the child
     * views exist and have measured widths.
     */
    public void setSelectedPosition(int position) {
        tabContainer.post(new Runnable() {
            @Override
            public void run() {
                // Out-of-range and negative positions do nothing, because no index in the loop
                // matches them.
                if (tabContainer.getChildCount() > 0 && position < tabContainer.getChildCount()) {
                    for (int i = 0; i < tabContainer.getChildCount(); i++) {

                        if (i == position) {

                            TabView tabView = (TabView) tabContainer.getChildAt(i);
                            // Runs the click listener attached in addTab for that view, then
                            // places the indicator exactly on the tab with offset 0 and scrolls to
                            // it.
                            tabView.performClick();
                            currentPosition = position;
                            tabContainer.updateIndicator(currentPosition, 0f);
                            scrollToTab(BNCTabBar.this, position);
                        }
                    }
                }
            }
        });
    }

    public ScrollableViewPager scrollableViewPager;

    /**
     * A null pager is ignored; each call adds another listener without removing earlier ones.
     */
    public void setViewPager(ScrollableViewPager viewPager) {
        if (viewPager == null) {
            return;
        }

        this.scrollableViewPager = viewPager;
        this.scrollableViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator follows the finger: position is the left page and positionOffset
                // in 0..1 the fraction moved toward the next one.
                tabContainer.updateIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                ClickTrace.TraceEvent traceEvent = ClickTrace.TraceEvent.PageSelected;
                // scrollToTab runs between ViewTracker.begin and ClickTrace.end, and the finally
                // block reaches ClickTrace.end even if scrollToTab throws.
                ViewTracker.begin();
                try {
                    scrollToTab(BNCTabBar.this, position);
                }finally {
                    ClickTrace.end(traceEvent);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Same binding as setViewPager for a ViewPager2, without the tracing calls; a null pager is
     * ignored and each call registers another callback.
     */
    public  void setViewPager2(ViewPager2 viewPager) {
        if (viewPager == null) {
            return;
        }

        this.viewPager2 = viewPager;
        this.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabContainer.updateIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

                scrollToTab(BNCTabBar.this, position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Scrolls the bar toward the tab at position, then marks it selected and notifies the
     * listener; the styling and listener run at once while the scroll runs after 300 ms.
     */
    public static void scrollToTab(BNCTabBar tabView, int position) {

        // The first two tabs need no scroll, so the bar returns to its start immediately.
        if (position <= 1) {
            tabView.scrollTo(0, 0); //左边第一个时，归零
        } else {

            View selectedTabView = null;
            // The target view is the tab after the selected one; for example, selecting tab 2 of 5
            // hands tab 3 to ScrollToNextTabRunnable.
            int nextIndex = position + 1;
            if (nextIndex < tabView.tabContainer.getChildCount()) {
                //[2]存在下一个tab时
                selectedTabView = tabView.tabContainer.getChildAt(nextIndex); //!!!!必须+1

            }
            if (selectedTabView != null) {
                tabView.postDelayed(new ScrollToNextTabRunnable(tabView, selectedTabView), 300);
            } else {
                //[3]可能是最后一个tab
                final View currentSelectedTabView = tabView.tabContainer.getChildAt(position);
                // Reached when position is the last index, for example 4 of 5 tabs, so the
                // selected tab itself is handed to ScrollToCurrentTabRunnable.
                tabView.postDelayed(new ScrollToCurrentTabRunnable(tabView, currentSelectedTabView), 300);

            }
        }

        // The selection state is applied before the listener is called, so the listener sees the
        // new currentPosition.
        tabView.currentPosition = position;
        tabView.setCurrentSelectedPosition(position);
        if (tabView.onTabSelectedListener != null) {
            tabView.onTabSelectedListener.onTabSelected(position);
        }
    }

    /**
     * The one child of the bar; it lays out the tab views in a row, sizes them by mode and draws
     * the baseline and indicator after its children.
     */
    public class TabContainer extends LinearLayout {
        /**
         * indicator line offset
         */
        public float indicatorOffset = 0f;
        /**
         * Width of the tab row, set in onMeasure to tab width times tab count; it is separate from
         * the bar's own contentWidth, which dispatchDraw does not use.
         */
        public int contentWidth = 0;
        /**
         * paint
         */
        public Paint indicatorPaint;

        public TabContainer(Context context) {
            super(context);
            setOrientation(LinearLayout.HORIZONTAL);
            // MODE_FIXED fills the parent width; the other modes wrap the tabs so the row can be
            // wider than the bar and scroll.
            switch (mode) {
                case MODE_FIXED:
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    setLayoutParams(layoutParams);
                    break;
                case MODE_SCROLLABLE:
                case MODE_HORIZONTAL:
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layoutParams1.gravity = Gravity.CENTER_VERTICAL;
                    setLayoutParams(layoutParams1);
                    break;
            }
            indicatorPaint = new Paint();
        }


        /**
         * Sets indicatorOffset, the left x of the indicator, so its center starts at the center of
         * the tab at position and moves by offset times a step toward the next tab; out-of-range
         * positions are ignored.
         */
        public void updateIndicator(int position, float offset) {
            if (getChildCount() > 0 && position <= getChildCount() - 1) {
                if (mode == MODE_HORIZONTAL) {
                    int offsetWidth;
                    // The step is the average of this tab's and the next tab's widths, which is
                    // the distance between their centers; the last tab has no next one and uses
                    // its own width.
                    if (position == getChildCount() - 1) {
                        offsetWidth = getChildAt(position).getMeasuredWidth();
                    } else {
                        int midOffset = getChildAt(position).getMeasuredWidth() + getChildAt(position + 1).getMeasuredWidth();
                        offsetWidth = midOffset / 2;
                    }
                    // Example: a tab at x 200 of width 80, next tab width 120, line width 80 and
                    // offset 0.5 gives 200 + 40 - 40 + 100 * 0.5 = 250.
                    indicatorOffset = getChildAt(position).getX() + (getChildAt(position).getMeasuredWidth() >> 1) - (indicatorLineWidth >> 1) + offsetWidth * offset;
                } else {
                    // Tabs are equal width in these modes, so the current tab's width is the step;
                    // at x 200, width 100, line width 100 and offset 0.5 this gives 250.
                    float defaultOffset = getChildAt(position).getX() + (getChildAt(position).getMeasuredWidth() >> 1) - (indicatorLineWidth >> 1);
                    indicatorOffset = defaultOffset + (getChildAt(position).getMeasuredWidth()) * offset;
                }

                invalidate();
            }
        }

        /**
         * Draws the children first, then the baseline and indicator on top of them.
         */
        @Override
        public void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            canvas.save();

            indicatorPaint.reset();
            indicatorPaint.setAntiAlias(true);
            indicatorPaint.setStyle(Paint.Style.FILL);
            indicatorPaint.setColor(baselineColor);
            indicatorPaint.setStrokeWidth(baselineHeight);
            // The line is centered on this y, so moving it up by the stroke width keeps the full
            // stroke inside the bottom edge.
            float baseLineY = contentHeight - indicatorPaint.getStrokeWidth();
            // Spans the row width computed in onMeasure, starting after the left padding.
            canvas.drawLine(getPaddingLeft(), baseLineY, getPaddingLeft() + contentWidth, baseLineY, indicatorPaint);
            indicatorPaint.reset();
            indicatorPaint.setAntiAlias(true);
            indicatorPaint.setStyle(Paint.Style.FILL);
            indicatorPaint.setColor(indicatorLineColor);
            indicatorPaint.setStrokeWidth(indicatorLineHeight);
            float indicatorLineY;
            // Bottom placement uses the same inset as the baseline, so both lines cover the same
            // band.
            if (indicatorPosition == INDICATOR_POSITION_TOP) {
                indicatorLineY = getPaddingTop();
            } else {
                indicatorLineY = contentHeight - indicatorPaint.getStrokeWidth();
            }
            // With the default butt cap the indicator covers exactly indicatorOffset to
            // indicatorOffset plus indicatorLineWidth.
            float indicatorLineX = indicatorOffset;
            float indicatorLineSpacing = indicatorLineWidth;
            canvas.drawLine(indicatorLineX, indicatorLineY, indicatorLineX + indicatorLineSpacing, indicatorLineY, indicatorPaint);
            canvas.restore();
            // Keeps the container's own scroll at its origin after every draw; horizontal
            // scrolling is done by the outer bar.
            scrollTo(0, 0);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
        }

        @Override
        public void onRestoreInstanceState(Parcelable state) {
            super.onRestoreInstanceState(state);
            if (state instanceof Bundle) {
                Bundle bundle = (Bundle) state;
                indicatorOffset = bundle.getFloat("data", indicatorOffset);
            }
        }

        @Nullable
        @Override
        public Parcelable onSaveInstanceState() {
            // A Bundle from the parent is reused; any other parent state is replaced by a new
            // Bundle that carries only the offset.
            Bundle bundle;
            Parcelable parcelable = super.onSaveInstanceState();
            if (parcelable instanceof Bundle) {
                bundle = (Bundle) super.onSaveInstanceState();
            } else {
                bundle = new Bundle();
            }
            if (bundle != null) {
                Logger.INSTANCE.d(TAG, "onSaveInstanceState() called " + indicatorOffset);
                bundle.putFloat("data", indicatorOffset);
            }
            return bundle;
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);

        }

        /**
         * After the normal measure, widens and heightens the tab views by mode and measures again
         * when any layout params changed.
         */
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // An exact width from the parent is kept as it is, and no tab is resized.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                return;
            }

            // Returns with no tabs, which also keeps the division below from dividing by zero.
            if (tabs.size() < 1) {
                return;
            }

            int childrenCount = getChildCount();
            int childWidth = 0;
            // the tab width is derived from the bar's width, not from this container's width
            if (mode == MODE_FIXED) {
                // Example: a 1000 px content width and 4 tabs give 250 px, raised to 300 if any
                // tab already measures 300.
                childWidth = BNCTabBar.this.contentWidth / tabs.size();
                for (int i = 0; i < childrenCount; ++i) {
                    childWidth = Math.max(childWidth, getChildAt(i).getMeasuredWidth());
                }
            } else {
                // A nonzero itemWidth wins; otherwise the width is the content width divided by
                // itemsCount, truncated to whole pixels.
                childWidth = (int) (itemWidth == 0 ? BNCTabBar.this.contentWidth / itemsCount : itemWidth);
            }
            // Happens before the bar has been measured, when its contentWidth is still 0.
            if (childWidth <= 0) {
                return;
            }
            // Fills in the indicator length once; after that the first computed tab width stays
            // even if tabs later change size.
            if (indicatorLineWidth == 0) {
                indicatorLineWidth = childWidth;
            }
            contentWidth = childWidth * childrenCount;
            boolean changed = false;

            // Fixed mode forces the width only when the row would overflow the measured width,
            // scrollable mode always forces it, and horizontal mode leaves tab widths to their
            // content.
            switch (mode) {
                case MODE_FIXED: {
                    if (contentWidth > getMeasuredWidth()) {
                        for (int i = 0; i < childrenCount; ++i) {
                            View child = getChildAt(i);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                            if (params.width != childWidth) {
                                params.width = childWidth;
                                params.height = contentHeight;
                                params.weight = 0;
                                changed = true;
                            }

                        }
                    }
                }
                break;
                // Every tab gets the same width, so the row is exactly contentWidth wide.
                case MODE_SCROLLABLE: {
                    for (int i = 0; i < childrenCount; ++i) {
                        View child = getChildAt(i);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        if (params.width != childWidth) {
                            params.width = childWidth;
                            params.height = contentHeight;
                            params.weight = 0;
                            changed = true;
                        }
                    }
                }
                break;
            }

            // Tabs are stretched to the bar's full height when it is taller than this container.
            if (contentHeight > getMeasuredHeight()) {
                for (int i = 0; i < childrenCount; ++i) {
                    View child = getChildAt(i);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                    if (params.height != contentHeight) {
                        params.height = contentHeight;
                        changed = true;
                    }
                }
            }
            // The second measure applies the new widths and heights; without it they would only
            // show on the next layout pass.
            if (changed)
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int position, TabView tab);
    }

    /**
     * Called from scrollToTab after the selection styling and currentPosition are updated.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public interface OnInterruptedTabClickListener {
        boolean onInterruptedTabClick(int position, View view);
    }
}
