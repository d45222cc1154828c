/*
 * Shows a pull-to-refresh, paged list of transaction approval policies inside a collapsing toolbar
 * scaffold. createViewDelegate inflates the binding and wraps it in the scaffold, and setUpViews
 * then wires the list, the offline header and the refresh listeners, and collects the view model's
 * state flow. Resuming, pulling to refresh and tapping the header all reload the first page, while
 * load-more asks for further pages. Each success state either replaces or appends the adapter's
 * items. The CollapsibleToolbar overrides all forward to one shared CollapseScaffoldController.
 */
package com.binance.custody.asset.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ui.adapter.TaskListAdapter
import app.withdraw.TransactionApprovalBaseActivity
import app.ui.collapse.CollapseScaffoldController
import app.ui.collapse.CollapsibleToolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.custody.asset.R
import com.veldetix.asset.viewmodel.TransactionApprovalViewModel
import app.ui.binding.RefreshListBinding5
import app.status2.getMessage
import app.config2.NetworkMonitor
import app.wallet.state.TransactionApprovalState
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.util.launchAndCollect
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

@Route(path = "/asset/transaction_approval_policy")
class TransactionApprovalPolicyActivity :
    TransactionApprovalBaseActivity(),
    CollapsibleToolbar {
    override var layoutResId: Int = R.layout.refresh_list
    /**
     * Assigned only in createViewDelegate, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RefreshListBinding5

    private var adapter = TaskListAdapter()
    /**
     * A getter rather than a stored property, so it reads viewModelDelegate only when used. That
     * field is declared further down and is initialised later in construction order.
     */
    private val viewModel: TransactionApprovalViewModel
        get() = viewModelDelegate.value

    override fun work(savedInstanceState: Bundle?) {

    }


    /**
     * Shows the header banner while offline and hides it once connected. It is re-checked only at
     * setup and after each load result, not when connectivity changes.
     */
    private fun checkNetWork() {
        if (NetworkMonitor.isNetWorkConnected()) {
            binding.header.root.visibility= View.GONE
        } else {
            binding.header.root.visibility = View.VISIBLE
        }
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever one is running, so callers
     * need not track which gesture started the load.
     */
    private fun hideLoading() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun handleThrowable(e: Throwable) {
        super.handleThrowable(e)
        showToast(e.getMessage())
    }

    /**
     * Reloads the first page on every resume, so the list is also refreshed when the user returns
     * from another screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.initTransactionApprovalPolicy()
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        setTitle(getString(R.string.transaction_approval_policy_title))
        setOnBackButtonClickListener { onBackPressed() }
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(this@TransactionApprovalPolicyActivity, RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapter.apply {
                // Only onChanged is overridden, so the scaffold re-checks collapsing on whole-list
                // change notifications, not on range inserts or removals.
                registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onChanged() {
                        setCollapsible(binding.recyclerView)
                    }
                })
            }
        }
        checkNetWork()
        // Tapping the header text retries the first-page load.
        binding.header.textView.setOnClickListener {
            viewModel.initTransactionApprovalPolicy()
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.initTransactionApprovalPolicy()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.getTransactionApprovalPolicyMore()
                // Stops the indicator after 2000 ms even if no new state arrives, for example when
                // the next-page request emits nothing.
                binding.root.postDelayed({
                    hideLoading()
                }, 2000)
            }

        })

        viewModel.state.launchAndCollect(lifecycleScope) {
            when(it) {
                is TransactionApprovalState.Idle -> {
                    // The dialog stays up until a Success or Failure state hides it; Empty leaves
                    // it showing.
                    showProgressDialog()
                }
                is TransactionApprovalState.TransactionApprovalPolicySuccess->{
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    hideProgressDialog()
                    // moreData true means a further page, which is appended; false means a first
                    // page, which replaces the list.
                    if(it.moreData){
                        adapter.addMore(it.data.data)
                    }else{
                        adapter.update(it.data.data)
                    }
                    // Emptiness is judged on the page just received, not on the adapter's total.
                    // An empty further page therefore shows the empty view even though earlier
                    // items remain.
                    if(it.data.data.isNullOrEmpty()){
                        showEmptyUI()
                    }else{
                        hideEmptyUI()
                    }
                    hideLoading()
                    checkNetWork()
                    hideLoading()
                }

                is TransactionApprovalState.Failure -> {
                    hideProgressDialog()
                    handleThrowable(it.e)
                    hideLoading()
                    checkNetWork()
                    // A failure always shows the empty view, whatever the adapter still holds.
                    showEmptyUI()
                    hideLoading()
                }
                is TransactionApprovalState.Empty -> {
                   // Only the indicators stop; the progress dialog and empty view keep their
                   // current state.
                   hideLoading()
                }
            }
        }
    }
    private fun showEmptyUI(){
        binding.container.visibility = View.VISIBLE
    }

    private fun hideEmptyUI(){
        binding.container.visibility = View.GONE
    }

    private val viewModelDelegate = viewModels<TransactionApprovalViewModel>()

    private val collapseScaffold = CollapseScaffoldController()

    override fun setCollapsible(collapsible: Boolean) =
        collapseScaffold.setCollapsible(collapsible)

    override fun setCollapsible(recyclerView: RecyclerView) =
        collapseScaffold.setCollapsible(recyclerView)

    override fun setCollapsible(nestedScrollView: NestedScrollView) =
        collapseScaffold.setCollapsible(nestedScrollView)

    override fun setCollapsible(view: View) =
        collapseScaffold.setCollapsible(view)

    override fun setDescription(description: String) =
        collapseScaffold.setDescription(description)

    override fun setFooter(view: View) =
        collapseScaffold.setFooter(view)

    override fun addActionItem(view: View) =
        collapseScaffold.addActionItem(view)

    override fun setFooter(binding: ViewBinding) =
        collapseScaffold.setFooter(binding)

    override fun addActionItem(binding: ViewBinding) =
        collapseScaffold.addActionItem(binding)

    override fun setOnBackButtonClickListener(listener: (view: View) -> Unit) =
        collapseScaffold.setOnBackButtonClickListener(listener)

    override fun setTitle(title: String) =
        collapseScaffold.setTitle(title)

    override fun setToolbarContent(
        binding: ViewBinding,
        headerHeightRes: Int,
        backButtonRes: Int,
        backButtonTintRes: Int,
        backButtonBgRes: Int
    ) = collapseScaffold.setToolbarContent(
        binding,
        headerHeightRes,
        backButtonRes,
        backButtonTintRes,
        backButtonBgRes
    )

    override fun setToolbarContent(
        view: View,
        headerHeightRes: Int,
        backButtonRes: Int,
        backButtonTintRes: Int,
        backButtonBgRes: Int
    ) = collapseScaffold.setToolbarContent(
        view,
        headerHeightRes,
        backButtonRes,
        backButtonTintRes,
        backButtonBgRes
    )

    override fun getCollapseScaffold(binding: ViewBinding) =
        collapseScaffold.getCollapseScaffold(binding)

    override fun getCollapseScaffold(view: View) =
        collapseScaffold.getCollapseScaffold(view)

    /**
     * The scaffold's root, not binding.root, is returned, so the list layout sits inside the
     * collapsing toolbar.
     */
    override fun createViewDelegate(): View {
        binding = RefreshListBinding5.inflate(layoutInflater)
        return getCollapseScaffold(binding).root
    }
}
