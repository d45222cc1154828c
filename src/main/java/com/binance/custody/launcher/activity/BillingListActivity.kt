/*
 * Shows a list of billing invoices inside a collapsible-toolbar scaffold, which the delegated
 * CollapseScaffoldController provides. work asks the view model to load the list. observerState
 * collects the state stream in lifecycleScope, renders successful results and sends failures to
 * handleThrowable. Tapping an item opens the billing detail route with that item's status and
 * invoice number.
 */
package com.binance.custody.launcher.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.wallet.InvoiceBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.R
import com.veldetix.launcher.model.BillingListItem
import com.veldetix.launcher.viewmodel.BillingListViewModel
import base.ViewDelegateActivity
import app.ui.binding.GroupRecyclerBinding
import app.ui.collapse.CollapsibleToolbar
import app.ui.collapse.CollapseScaffoldController
import app.adapter2.BillingListAdapter
import app.approval.state.BillingListState
import app.util.launchAndCollect
import app.status2.getMessage

@Route(path = "/launcher/billinglist")
class BillingListActivity : ViewDelegateActivity(),CollapsibleToolbar by CollapseScaffoldController() {

    val billingAdapter = BillingListAdapter()
    override var layoutResId: Int = R.layout.group_recycler

    lateinit var binding: GroupRecyclerBinding

    private val viewModel by viewModels<BillingListViewModel>()

    override fun createViewDelegate(): View {
        binding = GroupRecyclerBinding.inflate(layoutInflater)
        // Wraps the inflated list layout in the collapsing scaffold and returns the scaffold's
        // root as the content view.
        return getCollapseScaffold(binding).root
    }


    override fun handleThrowable(e: Throwable) {
        // Runs the base handling first, then shows a toast with the text that getMessage derives
        // from the throwable.
        super.handleThrowable(e)
        showToast(e.getMessage())
    }

    override fun setUpViews(bundle: Bundle?) {

        setTitle(getString(R.string.billing))
        setOnBackButtonClickListener {
            onBackPressed()
        }

        billingAdapter.itemClickCallback = {
            routeToBillingDetail(it)
        }
        binding.list.layoutManager = LinearLayoutManager(this)

        binding.list.adapter = billingAdapter

        observerState()
    }

    private fun observerState() {
        // Collection starts during setUpViews, and any state other than success or failure is
        // ignored.
        viewModel.state.launchAndCollect(lifecycleScope) {
            when (it) {
                is BillingListState.GetBillingListSuccess -> {
                    updateBillingList(it.invoiceListBean.data)
                }
                is BillingListState.GetBillingListFailure -> {
                    handleThrowable(it.e)
                }
                else -> {}
            }

        }
    }

    private fun routeToBillingDetail(it: BillingListItem) {
        // The detail screen receives these two strings under the keys "billing_status" and
        // "billing_invoice".
        ARouter.getInstance().build("/launcher/billingdetail")
            .withString("billing_status",it.billingStatus)
            .withString("billing_invoice",it.invoiceNumber)
            .navigation()
    }

    override fun work(bundle: Bundle?) {
        viewModel.getBillingList()
    }

    private fun updateBillingList(data: List<InvoiceBean>) {
        // When zero invoices arrive, the group view is shown and the list is hidden, and a
        // non-empty result does the reverse.
        binding.group.isVisible = data.isEmpty()
        binding.list.isVisible = data.isNotEmpty()
        billingAdapter.processData(data)

        // Runs on every successful load, after the adapter has received the new data.
        setCollapsible(binding.list)
    }

}
