/*
 * Shows a paged list of whitelist addresses with pull-to-refresh, load-more, delete and an add
 * button. setUpViews wires the RecyclerView, the refresh layout and the footer button, then
 * collects addressManagerState from the view model and maps each AddressState to UI work. A
 * refresh replaces the adapter's items, a load-more appends to them, Empty is handled as a
 * finished delete that starts a fresh reload, and Failure stops both refresh indicators. User
 * actions flow the other way, from adapter callbacks and dialog buttons into view model calls.
 */
package com.binance.custody.asset.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alert.DialogSize
import app.alert.OkDialog
import app.alert.Orientation
import app.alert.TextAlignment
import app.state3.AddressState
import app.status.AssetAction
import app.status2.getMessage
import app.ui.adapter.ItemListAdapter
import app.ui.binding.RefreshListBinding2
import app.ui.button.ActionButtonData
import app.ui.button.DialogButtons
import app.ui.collapse.CollapseScaffoldController
import app.ui.collapse.CollapsibleToolbar
import app.util.launchAndCollect
import app.withdraw.AddressManagerBaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.asset.R
import com.veldetix.asset.viewmodel.AddressManagerViewModel
import com.veldetix.base.widget.actionButton.ActionButtonView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

@Route(path = "/asset/addressmanager")
class AddressManagerActivity : AddressManagerBaseActivity(),
    CollapsibleToolbar by CollapseScaffoldController() {

    /**
     * Assigned in createViewDelegate, so any read before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RefreshListBinding2
    override var layoutResId: Int = R.layout.refresh_list
    var adapter = ItemListAdapter()
    private val viewModel: AddressManagerViewModel by viewModels()
    /**
     * Built on first use in setUpViews, when the activity can serve as its context.
     */
    private val actionButtonView: ActionButtonView by lazy { ActionButtonView(this) }

    override fun createViewDelegate(): View {
        binding = RefreshListBinding2.inflate(layoutInflater)
        // Returns the scaffold's root, which wraps the inflated list, rather than binding.root. A
        // null scaffold throws NullPointerException here.
        return getCollapseScaffold(binding)!!.root
    }

    override fun handleThrowable(e: Throwable) {
        super.handleThrowable(e)
        // Every Failure state ends here, so each error is shown to the user as a toast after the
        // base handling runs.
        showToast(e.getMessage())
    }

    override fun onResume() {
        super.onResume()
        // work is empty, so this is where the first load happens. It also reloads on each return
        // to the screen, which picks up an address added through the coin chooser.
        viewModel.refreshAddressList()
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        setTitle(getString(R.string.address_manager))
        setOnBackButtonClickListener { onBackPressed() }
        setFooter(actionButtonView)
        actionButtonView.setup(
            DialogButtons.SingleButton(
                ActionButtonData(
                    text = getString(R.string.add_new_address_with_plus),
                    callback = OnAddClickListener
                )
            )
        )

        binding.rvContent.run {
            layoutManager = LinearLayoutManager(this@AddressManagerActivity, RecyclerView.VERTICAL, false)
            // Only the whole-data onChanged notification updates the toolbar's collapsibility.
            // Item-range notifications do not reach this observer.
            this@AddressManagerActivity.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    setCollapsible(binding.rvContent)
                }
            })
            // Qualified because, inside run, a bare adapter refers to the RecyclerView's own
            // adapter property.
            adapter = this@AddressManagerActivity.adapter
        }
        binding.bncRl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMoreAddressList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.refreshAddressList()
            }
        })

        viewModel.addressManagerState.launchAndCollect(lifecycleScope) { state ->
            when (state) {
                is AddressState.Loading -> {
                    showProgressDialog()
                }

                is AddressState.RefreshAddressListSuccess -> {
                    binding.bncRl.bncFinishRefresh()
                    adapter.update(state.data)
                    // The empty placeholder depends only on refresh results. A load-more never
                    // shows or hides it.
                    binding.rlEmpty.visibility = if (state.data.isNotEmpty()) View.GONE else View.VISIBLE
                }

                is AddressState.LoadMoreAddressListSuccess -> {
                    binding.bncRl.finishLoadMore()
                    adapter.addMore(state.data)
                }

                is AddressState.Empty -> {
                    hideProgressDialog()
                    // Empty arrives after a delete, so a delete success toast is shown and the
                    // list is reloaded to drop the removed entry.
                    showSuccessToast(R.string.bnccustom_withdraw_addressManager_deleteSuccessToast)
                    viewModel.refreshAddressList()
                }

                is AddressState.Failure -> {
                    // A failure can come from either a refresh or a load-more, so both indicators
                    // are finished.
                    binding.bncRl.bncFinishRefresh()
                    binding.bncRl.finishLoadMore()
                    hideProgressDialog()
                    handleThrowable(state.e)
                }

                else -> {

                }
            }
        }
        adapter.deleteCallback = { data ->
            data.whitelistId?.let {
                showDeleteDialog(it)
            }
        }

    }

    override fun work(savedInstanceState: Bundle?) {
    }

    /**
     * Holds no activity state, so one singleton can serve as the button callback. It opens the
     * coin chooser with ADD_ADDRESS as the "to" extra.
     */
    private object OnAddClickListener : (View) -> Unit {
        override fun invoke(view: View) {
            ARouter.getInstance().build("/asset/coinchoose")
                .withSerializable("to", AssetAction.ADD_ADDRESS)
                .navigation()
        }
    }

    private fun showDeleteDialog(whitelistId: String) {
        val dialog = OkDialog(
            this,
            getString(R.string.dialog_common_delete),
            R.drawable.bnccustom_face_go2support_icon, DialogSize.MEDIUM
        )
        dialog.setBtnTexts(
            getString(R.string.delete),
            getString(R.string.secondary_button_cancel)
        )
        dialog.setButtonCorners(resources.getDimension(R.dimen.bnccustom_dp_8))
        dialog.setButtonOrientation(Orientation.VERTICAL)
        dialog.setTextAlignment(TextAlignment.CENTER)
        dialog.setDialogBtnClickListener(object :
            OkDialog.ButtonClickListener {
            override fun onOkClick(view: View) {
                // The dialog closes right away, and the result comes back later through
                // addressManagerState as Empty or Failure.
                viewModel.deleteAddress(whitelistId)
                dialog.dismiss()
            }

            override fun onCancelClick(view: View) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}
