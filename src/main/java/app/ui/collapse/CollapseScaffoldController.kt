/*
 * Builds and drives a collapsing top-bar screen: getCollapseScaffold inflates a layout, binds its
 * parts into a CollapseScaffold and places the caller's view in its container, and the other
 * methods then fill in the title, description, back button, action items, footer and header
 * content. The header grows with the measured height of the description or the custom header
 * content, through layout listeners that resize a spacer view and the expanded title's bottom
 * margin. The setCollapsible overloads measure a content view against the space left on screen and
 * turn nested scrolling and app-bar dragging on or off. Any size read before a view is laid out is
 * deferred to a listener that removes itself after its first call. getCollapseScaffold must run
 * first, because the other methods reach the views only through the stored scaffold and skip their
 * view changes while it is null.
 */
package app.ui.collapse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.veldetix.base.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import app.ui.getDp
import scaffold.CollapseScaffold
import kotlin.math.roundToInt

/**
 * 自动隐藏导航栏
 */
class CollapseScaffoldController(val isExpand: Boolean = true) : CollapsibleToolbar {

    /**
     * Null until getCollapseScaffold binds every required view; it is assigned only on that
     * success path.
     */
    private var scaffold: CollapseScaffold? = null

    /**
     * 是否可折叠
     */
    private var collapsible: Boolean = true

    /**
     * 监听这个view布局变化，修改toolbar的高度
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
        expandCollapseToolbarHeight(v.height + ((v.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) + ((v.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))
    }

    /**
     * One shared instance, attached to the app bar behavior whenever collapsing is turned off and
     * detached when it is turned back on.
     */
    private val dragCallback = NoDragCallback()

    /**
     * Views are appended to the action container in call order.
     */
    override fun addActionItem(view: View) {
        scaffold?.actionContainer?.addView(view)
    }

    /**
     * Moves the spacer view down by getDp(94) plus contentHeight and lifts the expanded title by
     * contentHeight, so the header leaves room for the extra content. The spacer's params are
     * copied from the content container's params and only topMargin is overridden. If the content
     * container has not finished layout, the same work waits for its next layout; for example,
     * contentHeight 56 gives a title margin of 56 and a spacer margin of getDp(94) + 56.
     */
    private fun expandCollapseToolbarHeight(contentHeight: Int) {
        val view = scaffold?.contentContainer ?: return
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            scaffold?.spaceView?.apply {
                val lp = CollapsingToolbarLayout.LayoutParams(view.layoutParams)
                lp.topMargin = getDp(94) + contentHeight
                layoutParams = lp
            }
            scaffold?.toolbarLayout?.expandedTitleMarginBottom = contentHeight
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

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
                    // Removed first so this fallback runs once; otherwise it would fire again on
                    // every later layout of the container.
                    v.removeOnLayoutChangeListener(this)
                    scaffold?.spaceView?.apply {
                        val lp = CollapsingToolbarLayout.LayoutParams(v.layoutParams)
                        lp.topMargin = getDp(94) + contentHeight
                        layoutParams = lp
                    }
                    scaffold?.toolbarLayout?.expandedTitleMarginBottom = contentHeight
                }
            })
        }
    }

    /**
     * Gives expanded and collapsed titles the same primary text color, and shows the scrim once
     * the visible height drops to 80% of the toolbar layout's height, e.g. 500 px gives a trigger
     * of 400.
     */
    private fun setupToolbarLayout(scaffold: CollapseScaffold) {
        with(scaffold.toolbarLayout) {
            val color = ContextCompat.getColor(context, R.color.Color_PrimaryText)
            setExpandedTitleColor(color)
            setCollapsedTitleTextColor(color)
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                setScrimVisibleHeightTrigger((height * .8f).roundToInt())
            } else {
                addOnLayoutChangeListener(ToolbarHeightListener(this))
            }
        }
    }

    override fun setOnBackButtonClickListener(listener: (View) -> Unit) {
        scaffold?.backButton?.setOnClickListener { listener(it) }
    }

    override fun setTitle(title: String) {
        scaffold?.toolbar?.title = title
    }

    override fun setDescription(description: String) {
        scaffold?.descriptionView?.text = description
        // An empty string hides the view with GONE; any other text shows it.
        scaffold?.descriptionView?.setVisibility(if (description.length > 0) View.VISIBLE else View.GONE)
        scaffold?.descriptionView?.let { view ->
            if (view.visibility == View.GONE) {
                // A GONE description is not laid out again, so the header height is reset now.
                expandCollapseToolbarHeight(0)
            } else if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                // Passes the laid-out height plus top and bottom margins, e.g. 40 + 8 + 8 = 56.
                expandCollapseToolbarHeight(view.height + ((view.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) + ((view.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))
            } else {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                        // One-shot: the height is taken from the first layout after the new text.
                        v.removeOnLayoutChangeListener(this)

                        expandCollapseToolbarHeight(v.height + ((v.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0) + ((v.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))
                    }

                })
            }
        }
    }

    /**
     * The check reads the previous state before it is overwritten, so the app bar is reset to
     * isExpand only when leaving the non-collapsible state.
     */
    override fun setCollapsible(collapsible: Boolean) {
        if (!this.collapsible) {
            scaffold?.appBarLayout?.let {
                it.setExpanded(isExpand)
            }
        }

        // With nested scrolling off, scrolling the content no longer drives the app bar.
        scaffold?.scrollView?.isNestedScrollingEnabled = collapsible
        (scaffold?.appBarLayout?.layoutParams as? CoordinatorLayout.LayoutParams)
            ?.behavior?.let { if (it is AppBarLayout.Behavior) it else null }?.apply {
                // Dragging is blocked through NoDragCallback only when not collapsible; the drag
                // callback is left unchanged if the behavior is not an AppBarLayout.Behavior. The
                // flag is stored even when no scaffold is bound.
                if (collapsible) {
                    setDragCallback(null)
                } else {
                    setDragCallback(this@CollapseScaffoldController.dragCallback)
                }
            }
        this.collapsible = collapsible
    }

    /**
     * Collapsible only when the list's content is taller than the list minus the part of the
     * header that collapses. Example: toolbar layout 300 and toolbar 56 give offsetY 244; a list
     * of height 800 gives 556, so a scroll range of 600 enables collapsing and 500 disables it.
     */
    override fun setCollapsible(recyclerView: RecyclerView) {
        if (ViewCompat.isLaidOut(recyclerView) && !recyclerView.isLayoutRequested) {
            val offsetY =
                (scaffold?.toolbarLayout?.takeIf { scaffold != null }?.height ?: 0) - (scaffold?.toolbar?.takeIf { scaffold != null }?.height ?: 0)
            val scrollRange = recyclerView.computeVerticalScrollRange()
            val physicalHeight = recyclerView.height - offsetY
            setCollapsible(scrollRange > physicalHeight)
        } else {
            recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // Runs once, at the first layout, using the same measurement as the laid-out
                    // branch.
                    v.removeOnLayoutChangeListener(this)
                    val offsetY =
                        (scaffold?.toolbarLayout?.takeIf { scaffold != null }?.height ?: 0) - (scaffold?.toolbar?.takeIf { scaffold != null }?.height ?: 0)
                    val scrollRange = recyclerView.computeVerticalScrollRange()
                    val physicalHeight = recyclerView.height - offsetY
                    setCollapsible(scrollRange > physicalHeight)
                }
            })
        }
    }

    /**
     * Measures the first child of the passed view, but compares it with the height and padding of
     * the scaffold's own scroll view. Collapsible when that height is at most child height plus
     * top and bottom padding: a scroll view of 800 with 16 + 16 padding and a child of 770 gives
     * 802, so it collapses. If the child lookup throws or yields null, nothing changes.
     */
    override fun setCollapsible(nestedScrollView: NestedScrollView) {
        if (ViewCompat.isLaidOut(nestedScrollView) && !nestedScrollView.isLayoutRequested) {
            try {
                nestedScrollView.getChildAt(0)
            } catch (e: Exception) {
                null
            }?.let {
                scaffold?.scrollView?.apply {
                    val scrollViewHeight = height
                    val viewHeight = it.height + paddingTop
                    val isScrollable = scrollViewHeight <= viewHeight + paddingBottom
                    setCollapsible(isScrollable)
                }
            }
        } else {
            // The deferred check runs once, on the first layout, with the same formula.
            nestedScrollView.addOnLayoutChangeListener(NestedScrollHeightListener(nestedScrollView, this))
        }
    }

    /**
     * The space available is the root height minus the app bar and footer heights, e.g. 1920 - 600
     * - 120 = 1200; a view taller than that, such as 1300, makes the bar collapsible.
     */
    override fun setCollapsible(view: View) {
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            val collapseHeight =
                (scaffold?.rootLayout?.takeIf { scaffold != null }?.height ?: 0) - (scaffold?.appBarLayout?.takeIf { scaffold != null }?.height ?: 0) - (scaffold?.footerContainer?.takeIf { scaffold != null }?.height ?: 0)
            setCollapsible(view.height > collapseHeight)
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // Removed before measuring so the decision is made once, at the first layout.
                    v.removeOnLayoutChangeListener(this)
                    val collapseHeight =
                        (scaffold?.rootLayout?.takeIf { scaffold != null }?.height ?: 0) - (scaffold?.appBarLayout?.takeIf { scaffold != null }?.height ?: 0) - (scaffold?.footerContainer?.takeIf { scaffold != null }?.height ?: 0)
                    setCollapsible(v.height > collapseHeight)
                }
            })
        }
    }

    override fun setFooter(view: View) {
        // A footer's height is subtracted from the available space in setCollapsible(view).
        scaffold?.footerContainer?.addView(view)
    }

    /**
     * Applies the given margins by replacing the view's params with FrameLayout params, then keeps
     * layoutChangeListener attached so every later layout of the content re-sizes the header.
     */
    override fun setToolbarContent(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        scaffold?.contentContainer?.addView(view)
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            view.apply {
                layoutParams = FrameLayout.LayoutParams(layoutParams).apply {
                    setMargins(left, top, right, bottom)
                }
                view.addOnLayoutChangeListener(layoutChangeListener)
            }
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

                // The parameters are named layoutLeft and so on, so left, top, right and bottom in
                // the body still refer to the margins passed to setToolbarContent.
                override fun onLayoutChange(
                    v: View,
                    layoutLeft: Int,
                    layoutTop: Int,
                    layoutRight: Int,
                    layoutBottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Only the one-time margin setup is removed; the permanent
                    // layoutChangeListener is added after it.
                    v.removeOnLayoutChangeListener(this)
                    v.apply {
                        layoutParams = FrameLayout.LayoutParams(layoutParams).apply {
                            setMargins(left, top, right, bottom)
                        }
                        view.addOnLayoutChangeListener(layoutChangeListener)
                    }
                }
            })
        }
    }

    /**
     * The layout is inflated without a parent. The caller's view goes into the container, the
     * toolbar layout is styled, and the app bar starts expanded or collapsed according to
     * isExpand, before the scaffold is stored for the other methods.
     */
    override fun getCollapseScaffold(view: View): CollapseScaffold {
        val rootView = LayoutInflater.from(view.context).inflate(R.layout.collapse_top_bar_scaffold, null, false)
        // Binds each required child by id; the last id tried is reported when one is missing
        var missingId = R.id.app_bar
        run bind@{
            val appBar = ViewBindings.findChildViewById<AppBarLayout>(rootView, missingId) ?: return@bind
            missingId = R.id.fl_container
            val flContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, missingId) ?: return@bind
            missingId = R.id.fl_footer
            val flFooter = ViewBindings.findChildViewById<FrameLayout>(rootView, missingId) ?: return@bind
            missingId = R.id.fl_toolbar_content_container
            val flToolbarContentContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, missingId) ?: return@bind
            missingId = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@bind
            missingId = R.id.ll_action_item_container
            val llActionItemContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@bind
            missingId = R.id.scroll_view
            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(rootView, missingId) ?: return@bind
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, missingId) ?: return@bind
            missingId = R.id.toolbar_layout
            val toolbarLayout = ViewBindings.findChildViewById<CollapsingToolbarLayout>(rootView, missingId) ?: return@bind
            missingId = R.id.tv_description
            val tvDescription = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@bind
            missingId = R.id.v_space
            val vSpace = ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@bind
            missingId = R.id.v_touch_layer
            val vTouchLayer = ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@bind
            val collapseScaffold = CollapseScaffold(
                rootView as LinearLayout, appBar, flContainer, flFooter, flToolbarContentContainer, ivBack,
                llActionItemContainer, scrollView, toolbar, toolbarLayout, tvDescription, vSpace, vTouchLayer
            )
            flContainer.addView(view)
            setupToolbarLayout(collapseScaffold)
            appBar.setExpanded(isExpand)
            scaffold = collapseScaffold
            return collapseScaffold
        }
        // Reached only when a lookup returns null; the exception names the missing resource.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    /**
     * The ViewBinding overloads all delegate to the view versions with the binding's root.
     */
    override fun getCollapseScaffold(binding: ViewBinding): CollapseScaffold {
        return getCollapseScaffold(view = binding.root)
    }

    override fun setFooter(binding: ViewBinding) {
        setFooter(view = binding.root)
    }

    override fun setToolbarContent(binding: ViewBinding, left: Int, top: Int, right: Int, bottom: Int) {
        setToolbarContent(view = binding.root, left, top, right, bottom)
    }

    override fun addActionItem(binding: ViewBinding) {
        addActionItem(view = binding.root)
    }

    /**
     * One-shot variant of the scrim setup in setupToolbarLayout, used when the toolbar layout has
     * no size yet.
     */
    class ToolbarHeightListener(private val toolbarLayout: CollapsingToolbarLayout) : View.OnLayoutChangeListener {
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
            // Removed first, so the trigger follows only the first measured height.
            v.removeOnLayoutChangeListener(this)
            toolbarLayout.setScrimVisibleHeightTrigger((v.height * .8f).roundToInt())
        }
    }

    /**
     * Returning false from canDrag stops the user from dragging the app bar itself while
     * collapsing is off.
     */
    class NoDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return false
        }
    }

    /**
     * Deferred form of setCollapsible(nestedScrollView): it keeps the passed scroll view and the
     * controller so the check can run after the first layout.
     */
    class NestedScrollHeightListener(
        private val scrollView: NestedScrollView,
        private val controller: CollapseScaffoldController
    ) : View.OnLayoutChangeListener {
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
            // Runs once; later size changes do not re-evaluate collapsibility.
            v.removeOnLayoutChangeListener(this)

            try {
                scrollView.getChildAt(0)
            } catch (e: Exception) {
                null
            }?.let {
                // Reads the controller's private scaffold, so nothing happens if no scaffold has
                // been bound.
                controller.scaffold?.scrollView?.apply {
                    controller.setCollapsible(
                        collapsible = height <= it.height + paddingTop + paddingBottom
                    )
                }
            }
        }
    }

    companion object
}
