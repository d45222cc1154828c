/*
 * Shows the user's devices in a paged, pull-to-refresh list inside a collapsing scaffold, opens a
 * device's details on tap, and deletes a device after a confirmation dialog. The dialog is reached
 * either from the edit-mode delete control or from a floating tooltip shown on long press.
 * createViewDelegate builds and checks every view by hand and stores the bindings; setUpViews
 * relies on those bindings, so it must run after createViewDelegate. setUpViews then wires the
 * listeners and collects the view model's list state and delete events. All CollapsibleToolbar
 * calls are forwarded to one CollapseScaffoldController.
 */
package com.binance.custody.launcher.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.android.uikit.tooltip.BNCToolTip
import com.binance.custody.launcher.R
import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout
import com.veldetix.launcher.bean.DeviceInfoBean
import com.veldetix.launcher.viewmodel.DeviceManagementViewModel
import com.veldetix.network.exception.RequestNetworkException
import app.wallet.adapters.DeviceAdapter
import app.hilt.DeviceManagementBaseActivity
import app.ui.collapse.CollapseScaffoldController
import app.ui.collapse.CollapsibleToolbar
import app.ui.binding.FrameImageBinding
import app.ui.binding.RefreshListBinding
import app.ui.binding.ToolTipBinding
import app.alert.DialogSize
import app.alert.OkDialog
import ui.recycler.DataListAdapter
import scaffold.CollapseScaffold
import app.approval.state.DeleteDeviceState
import app.approval.state.DeviceManageState
import app.util.launchAndCollect
import java.util.Objects

/**
 * Registered under this ARouter path, so other screens can open it by the path string alone.
 */
@Route(path = "/launcher/devicemanagement")
class DeviceManagementActivity : DeviceManagementBaseActivity(), DataListAdapter.ItemClickListener, CollapsibleToolbar {

    /**
     * These four bindings are assigned only in createViewDelegate, and reading any of them earlier
     * throws.
     */
    lateinit var binding: RefreshListBinding
    lateinit var scaffoldBinding:  CollapseScaffold
    lateinit var actionItemBinding: FrameImageBinding
    lateinit var tooltipBinding:  ToolTipBinding
    /**
     * Builds the scaffold and receives every CollapsibleToolbar call forwarded at the end of the
     * class.
     */
    private val delegateScaffold = CollapseScaffoldController()
    override var layoutResId: Int = R.layout.recycler_layout

    /**
     * Returns the scaffold's root rather than the list layout, so the list ends up wrapped in the
     * collapsing scaffold; if any required view is absent it throws instead of returning.
     */
    override fun createViewDelegate(): View {
        val root = layoutInflater.inflate(R.layout.recycler_layout, null, false)
        // id of the view whose lookup failed, reported in the exception below
        var missingId = R.id.bnc_refresh
        // Views are looked up in a fixed order and missingId is advanced before each lookup, so
        // the error names the first absent view; e.g. if the refresh layout is found but the
        // recycler is not, it reports rv_device_list.
        var refreshLayout = ViewBindings.findChildViewById<BNCRefreshLayout>(root, R.id.bnc_refresh)
        if (refreshLayout != null) {
            missingId = R.id.rv_device_list
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rv_device_list)
            if (recyclerView != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<View>(root, R.id.toolbar)
                if (toolbar != null) {
                    // The cast requires the layout's root to be a ConstraintLayout; any other root
                    // fails here with a ClassCastException.
                    binding =RefreshListBinding(root as ConstraintLayout, refreshLayout, recyclerView, toolbar)
                    // The failure message below resolves its id against the action-item layout's
                    // resources.
                    val actionItemRoot = layoutInflater.inflate(R.layout.icon_container, null, false)
                    // The action item keeps its own missing-id tracker because its ids are checked
                    // against a separately inflated layout.
                    var missingActionId = R.id.iv_edit
                    val iconImage = ViewBindings.findChildViewById<ImageView>(actionItemRoot, R.id.iv_edit)
                    if (iconImage != null) {
                        missingActionId = R.id.tv_done
                        val titleText = ViewBindings.findChildViewById<TextView>(actionItemRoot, R.id.tv_done)
                        if (titleText != null) {
                            actionItemBinding = FrameImageBinding(actionItemRoot as FrameLayout, iconImage, titleText)
                            val tooltipRoot = layoutInflater.inflate(R.layout.popupview, null, false)
                            tooltipBinding = ToolTipBinding(Objects.requireNonNull(tooltipRoot, "rootView") as BNCToolTip)
                            // The scaffold is built around the list binding before the action icon
                            // is added to it.
                            scaffoldBinding= getCollapseScaffold(binding)
                            addActionItem(actionItemBinding)
                            return scaffoldBinding.root
                        }
                    }
                    // Reached when either the edit icon or the done text is absent from the
                    // action-item layout.
                    val missingIds = actionItemRoot.resources.getResourceName(missingActionId)
                    throw NullPointerException("Missing required view with ID: $missingIds")
                }
                        }
            }
        // Reached when the refresh layout, the recycler or the toolbar is absent.
        val missingIds = root.resources.getResourceName(missingId)
        val message = "Missing required view with ID: $missingIds"
        throw NullPointerException(message)
 }

    /**
     * The standard viewModels delegate creates the view model lazily and scopes it to this
     * activity, so it outlives configuration changes.
     */
    private val viewModel by viewModels<DeviceManagementViewModel>()

    private val adapter = DeviceAdapter()

    /**
     * setupTitleBar and setupTooltips read scaffoldBinding, which exists only after
     * createViewDelegate has run.
     */
    override fun setUpViews(savedInstanceState: Bundle?) {
        setupTitleBar()
        setupDeviceListView()
        setupRefreshLayout()
        setupTooltips()
        setupTouchLayer()
        // Initial shows the progress dialog, Loading and Empty change nothing, and Failure and
        // Success both close the dialog and end the refresh animation.
        viewModel.state.launchAndCollect(lifecycleScope) {
            val state = it
            when (state) {
                is DeviceManageState.DeviceManageInitial -> showProgressDialog()
                is DeviceManageState.DeviceManageLoading,
                is DeviceManageState.DeviceManageEmpty -> Unit
                is DeviceManageState.DeviceManageFailure -> {
                    hideProgressDialog()
                    binding.refreshLayout.bncFinishRefresh()
                }
                is DeviceManageState.DeviceManageSuccess -> {
                    hideProgressDialog()
                    binding.refreshLayout.bncFinishRefresh()
                    // When hasMore is false, load-more is switched off, so scrolling to the end
                    // stops calling getDevices().
                    binding.refreshLayout.bncEnableLoadMore(state.pagingItem.hasMore)
                    adapter.update(state.pagingItem,state.isUpdate)
                    // Collapsing is attached to the recycler only after a successful load has
                    // filled the adapter.
                    setCollapsible(binding.recyclerView)
                }
            }
        }
        // Results of deleteDevice arrive on this separate event flow, not on the list state.
        viewModel.event.launchAndCollect(lifecycleScope) {
            val event = it
            when (event) {
                is DeleteDeviceState.DeleteDeviceFailure -> {
                    hideProgressDialog()
                   with(event.error){
                        // Network errors show their tip field; any other error shows its message.
                        when (this) {
                            is RequestNetworkException -> showToast(tip)
                            else -> showToast(message)
                        }
                    }
                }
                is DeleteDeviceState.DeleteDeviceSuccess -> {
                    hideProgressDialog()
                    // Finds the deleted row by fingerprint, not by position; indexOfFirst yields
                    // -1 when no current row matches.
                    val index = adapter.itemDataList.indexOfFirst { deviceInfoBean ->
                        deviceInfoBean.deviceFingerprint == event.fingerprint
                    }
                    adapter.delete(index)
                    showSuccessToast(R.string.text_device_deleted_success)
                }
            }
        }
    }

    /**
     * A tap opens the details screen, the delete control opens the confirmation dialog, and a long
     * press shows the tooltip.
     */
    private fun setupDeviceListView() {
        adapter.mOnItemClickedListener = this
        adapter.onDeleteClickListener = DeviceAdapter.DeviceDeleteListener { deleteDeviceFromList(it) }
        adapter.onLongClickListener = DeviceAdapter.DeviceLongClickListener { deviceInfo, view -> showDeviceTooltip(deviceInfo, view) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Pull-to-refresh calls getDevices(true), while load-more and the first load in work call it
     * with the default argument.
     */
    private fun setupRefreshLayout() {
        with(binding.refreshLayout) {
            bncSetRefreshListener {
                viewModel.getDevices(true)
            }
            bncSetLoadMoreListener {
                viewModel.getDevices()
            }
        }
    }

    private fun setupTitleBar() {
        with(scaffoldBinding) {
            setTitle(getString(R.string.security_device_management))

            // Set subtitle
            val subtitle = getString(R.string.security_device_management_description)
            setDescription(subtitle)

            setOnBackButtonClickListener { onBackPressed() }
            // The edit icon and the done text both toggle edit mode; updateActionIcon then shows
            // exactly one of them.
            actionItemBinding.iconImage.setOnClickListener { onEditClicked(it) }
            actionItemBinding.titleText.setOnClickListener { onDoneClicked(it) }
        }
    }

    /**
     * The tooltip is added to the scaffold root once and only shown or hidden afterwards;
     * horizontal placement comes from its gravity, vertical placement from showTooltip.
     */
    private fun setupTooltips() {
        val tooltip = tooltipBinding.root
        scaffoldBinding.root.addView(tooltip)
        tooltip.setTip(tooltip.context.getString(R.string.delete))
        tooltip.setArrow(4)
        // The parent's current params are copied into CoordinatorLayout params so that the gravity
        // setting is applied.
        val layoutParams = CoordinatorLayout.LayoutParams(tooltip.layoutParams)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        tooltip.layoutParams = layoutParams
    }

    private fun setupTouchLayer() {
        // While the tooltip is shown, a touch only hides it and is consumed
        scaffoldBinding.touchLayer.setOnTouchListener { button, _ ->
            val tooltip = tooltipBinding.root
            return@setOnTouchListener if (tooltip.isVisible) {
                tooltipBinding.root.isVisible = false
                true
            } else {
                // Without a visible tooltip, the touch becomes a click and returning false lets it
                // continue to the views below.
                button.performClick()
                false
            }
        }
    }

    /**
     * Requests the first page once the views are set up.
     */
    override fun work(savedInstanceState: Bundle?) {
        viewModel.getDevices()
    }

    /**
     * The position indexes the adapter's current list, and that device is passed as a parcelable
     * under the "device_info" key.
     */
    override fun onClicked(view: View, position: Int) {
        ARouter.getInstance().build("/launcher/devicelogininfo")
            .withParcelable("device_info", adapter.itemDataList[position]).navigation()
        return
    }



    /**
     * Deletion happens only after the user confirms in the dialog.
     */
    private fun deleteDeviceFromList(bean: DeviceInfoBean) {
        showDeleteDeviceDialog(bean)
        return
    }

    private fun onEditClicked(view: View) {
        toggleEditMode()
    }

    private fun onDoneClicked(view: View) {
        toggleEditMode()
        return
    }

    /**
     * The long-pressed row's top edge on screen is the vertical anchor for the tooltip. The click
     * listener is replaced on every long press, so the tooltip always deletes the most recently
     * pressed device. Returning true consumes the long click.
     */
    private fun showDeviceTooltip(deviceInfoBean: DeviceInfoBean, view: View): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val y = location[1]
        val tooltip = tooltipBinding.root
        showTooltip(y)
        tooltip.setOnClickListener { deleteFromTooltip(deviceInfoBean, it) }

        return true
    }

    /**
     * Confirming calls deleteDevice and closes the dialog; the result comes back through the event
     * flow collected in setUpViews, where the row is removed or an error toast is shown.
     */
    private fun showDeleteDeviceDialog(deviceInfoBean: DeviceInfoBean) {
        val description = getString(R.string.delete_device_dialog_description)
        val dialog =
            OkDialog(this, description, R.drawable.ic_warning, DialogSize.NONE)
        val delete = dialog.context.getString(R.string.delete)
        val cancel = dialog.context.getString(R.string.secondary_button_cancel)
        dialog.setBtnTexts(delete, cancel)
        val title = dialog.context.getString(R.string.delete_device_dialog_title)
        dialog.setHeader(title)
        dialog.setDialogBtnClickListener(object : OkDialog.ButtonClickListener {
            override fun onCancelClick(view: View) {
                dialog.dismiss()
            }

            override fun onOkClick(view: View) {
                viewModel.deleteDevice(deviceInfoBean)
                dialog.dismiss()
            }
        })
    }

    /**
     * Places the tooltip's bottom edge at y, e.g. y = 800 with a height of 120 gives tooltip.y =
     * 680. If the tooltip has not been laid out yet, its height is not reliable, so positioning
     * waits for the next layout pass.
     */
    private fun showTooltip(y: Int) {
        val tooltip = tooltipBinding.root
        tooltip.isVisible = true
        if (!ViewCompat.isLaidOut(tooltip) || tooltip.isLayoutRequested) {
            tooltip.addOnLayoutChangeListener(TooltipLayoutListener(y))
        } else {
            tooltip.y = y - tooltip.height.toFloat()
            tooltip.bringToFront()
        }
    }

    /**
     * The tooltip is hidden once the dialog has been requested, so it does not stay over the list.
     */
    private fun deleteFromTooltip(deviceInfoBean: DeviceInfoBean, view: View) {
        showDeleteDeviceDialog(deviceInfoBean)
        view.isVisible = false
        return
    }

    private fun toggleEditMode() {
        adapter.toggleEditMode()
        updateActionIcon()
    }

    /**
     * In edit mode only the done text is visible; otherwise only the edit icon is visible.
     */
    private fun updateActionIcon() {
        with(actionItemBinding) {
            iconImage.isVisible = !adapter.isEditMode
            titleText.isVisible = adapter.isEditMode
        }
    }

    /**
     * This one-shot listener removes itself before positioning, so each deferred showTooltip call
     * moves the tooltip only once. It uses the same height-based formula as the immediate path.
     */
    class TooltipLayoutListener(private val positionY: Int) : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            view.removeOnLayoutChangeListener(this@TooltipLayoutListener)
            view.y = positionY - view.height.toFloat()
            view.bringToFront()
        }
    }

    /**
     * Each CollapsibleToolbar method forwards its arguments unchanged to delegateScaffold.
     */
    override fun addActionItem(view: View) = delegateScaffold.addActionItem(view)
    override fun addActionItem(binding: ViewBinding)  = delegateScaffold.addActionItem(binding)
    override fun getCollapseScaffold(view: View): CollapseScaffold = delegateScaffold.getCollapseScaffold(view)
    override fun getCollapseScaffold(binding: ViewBinding): CollapseScaffold = delegateScaffold.getCollapseScaffold(binding)
    override fun setCollapsible(recyclerView: RecyclerView) = delegateScaffold.setCollapsible(recyclerView)
    override fun setCollapsible(nestedScrollView: NestedScrollView) = delegateScaffold.setCollapsible(nestedScrollView)
    override fun setCollapsible(view: View) = delegateScaffold.setCollapsible(view)
    override fun setCollapsible(enabled: Boolean) = delegateScaffold.setCollapsible(enabled)
    override fun setDescription(description: String) = delegateScaffold.setDescription(description)
    override fun setFooter(binding: ViewBinding) = delegateScaffold.setFooter(binding)
    override fun setFooter(view: View) = delegateScaffold.setFooter(view)
    override fun setOnBackButtonClickListener(listener: (View) -> Unit) = delegateScaffold.setOnBackButtonClickListener(listener)
    override fun setTitle(title: String) = delegateScaffold.setTitle(title)
    override fun setToolbarContent(
        view: View,
        collapsedMatchRatio: Int,
        collapsedHeight: Int,
        expandedHeight: Int,
        materialsHeight: Int
    ) {
        delegateScaffold.setToolbarContent(view,collapsedMatchRatio,collapsedHeight,expandedHeight,materialsHeight)    }
    override fun setToolbarContent(
        binding: ViewBinding,
        collapsedMatchRatio: Int,
        collapsedHeight: Int,
        expandedHeight: Int,
        materialsHeight: Int
    ) = delegateScaffold.setToolbarContent(binding, collapsedMatchRatio, collapsedHeight, expandedHeight, materialsHeight)



}
