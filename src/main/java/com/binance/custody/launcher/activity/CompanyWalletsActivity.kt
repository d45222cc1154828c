/*
 * Shows a screen with two wallet lists, qualified main wallets and custody shared main wallets,
 * inside a collapsible scaffold with pull-to-refresh. Each resume, each pull and each retry tap
 * calls viewModel.queryWallets, and the view model's state stream drives the UI. Idle shows a
 * progress dialog, success fills both adapters, and failure either reveals the header or shows a
 * toast. Tapping a wallet row or a list title opens the same add/edit route, and a boolean flag
 * tells it which list the request came from.
 */
package com.binance.custody.launcher.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.R
import com.binance.custody.launcher.viewmodel.CompanyWalletsViewModel
import app.hilt.CompanyWalletsBaseActivity
import app.ui.collapse.CollapseScaffoldController
import app.ui.collapse.CollapsibleToolbar
import app.ui.binding.RefreshBinding
import app.status2.getMessage
import app.model2.WalletType
import app.state.WalletsResult
import app.util.launchAndCollect
import app.wallet.adapters.WalletListAdapter

@Route(path = "/launcher/wallets")
class CompanyWalletsActivity(
    override var layoutResId: Int = R.layout.binance_custody_activity_company_wallets
) : CompanyWalletsBaseActivity(), CollapsibleToolbar by CollapseScaffoldController() {

    private val viewModel by viewModels<CompanyWalletsViewModel>()
    private val qualifiedWalletAdapter = WalletListAdapter(WalletType.QUALIFY_MAIN_WALLET)
    private val sharedWalletAdapter = WalletListAdapter(WalletType.CUSTODY_SHARED_MAIN_WALLET)
    /**
     * Assigned in createViewDelegate; every setup method and the state collector read it, so using
     * it before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RefreshBinding

    // Content is wrapped in the collapsible scaffold, whose root becomes the activity view
    override fun createViewDelegate(): View {
        binding = RefreshBinding.inflate(layoutInflater)
        return getCollapseScaffold(binding).root
    }

    override fun work(savedInstanceState: Bundle?) {

    }

    /**
     * Because the query runs on every resume and not only on creation, the lists refresh when the
     * user comes back from the add/edit screen.
     */
    override fun onResume() {
        super.onResume()

        // reload wallet list
        viewModel.queryWallets()
    }

    override fun setUpViews(savedInstanceState: Bundle?) {

        setupTopBar()
        setupRetryButton()
        setupRefreshLayout()
        setupQualifiedWalletList()
        setupSharedWalletList()

        // Loading leaves the screen unchanged. Both success and failure hide the dialog and stop
        // the refresh spinner, so whichever way a request ends, neither indicator stays stuck.
        viewModel.state.launchAndCollect(lifecycleScope) { result ->
            when (result) {
                is WalletsResult.Loading -> return@launchAndCollect
                is WalletsResult.Idle -> showProgressDialog()
                is WalletsResult.QueryWalletsSuccess -> {
                    hideProgressDialog()

                    binding.refreshLayout.bncFinishRefresh()

                    // The header holds the retry text, so it is hidden whenever data arrives.
                    binding.header.root.isGone = true
                    qualifiedWalletAdapter.update(result.qualifiedWallets)
                    sharedWalletAdapter.update(result.sharedWallets)
                }
                is WalletsResult.QueryWalletsFailure -> {
                    hideProgressDialog()

                    binding.refreshLayout.bncFinishRefresh()

                    // The header appears only when nothing is listed. For example, if a
                    // pull-to-refresh fails while three wallets are shown, they stay visible and
                    // only a toast reports the error.
                    if (qualifiedWalletAdapter.itemDataList.isEmpty() && sharedWalletAdapter.itemDataList.isEmpty()) {
                        binding.header.root.isVisible = true
                    } else {
                        showToast(result.e.getMessage())
                    }
                }
            }
        }
    }

    private fun setupTopBar() {
        val title = getString(R.string.company_setting_wallets)
        setTitle(title)

        setOnBackButtonClickListener { onBackPressed() }
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.run {
            bncSetRefreshListener {
                // A pull passes true, while resume and retry use the no-argument call.
                viewModel.queryWallets(true)
            }
            // Only pull-to-refresh is enabled; there is no paging of the lists.
            bncEnableLoadMore(false)
        }
    }

    private fun setupRetryButton() {
        // Clicking the header text retries the same query that runs on resume.
        binding.header.textView.setOnClickListener { view ->
            viewModel.queryWallets()
        }
    }

    private fun setupQualifiedWalletList() {
        binding.firstList.run {
            value.text = getString(R.string.binance_custody_title_qualified_wallet_list)
            subtitle.text = getString(R.string.binance_custody_title_qualified_wallet_description)
            list.run {
                layoutManager = LinearLayoutManager(
                    this@CompanyWalletsActivity,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                adapter = qualifiedWalletAdapter
            }
        }

        // Rows in this list open the edit route with isSharedWallet false; the shared list below
        // passes true.
        qualifiedWalletAdapter.onItemClickListener = getOnItemClickListener(isSharedWallet = false)

        // The section title acts as the add button for this list.
        binding.firstList.title.setOnClickListener(getOnAddClickListener(isSharedWallet = false))
    }

    private fun setupSharedWalletList() {
        binding.secondList.run {
            value.text = getString(R.string.binance_custody_my_shared_wallets)
            subtitle.text =
                getString(R.string.binance_custody_my_shared_wallets_description)
            list.run {
                layoutManager = LinearLayoutManager(
                    this@CompanyWalletsActivity,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                adapter = sharedWalletAdapter
            }
        }

        sharedWalletAdapter.onItemClickListener = getOnItemClickListener(isSharedWallet = true)

        binding.secondList.title.setOnClickListener(getOnAddClickListener(isSharedWallet = true))
    }

    /**
     * The edit route gets the wallet's name and id plus the list flag.
     */
    private fun getOnItemClickListener(isSharedWallet: Boolean) =
        WalletListAdapter.OnWalletEditListener { item ->
            ARouter.getInstance().build("/wallet/addoreditwallet")
                .withString("wallet_name", item.name)
                .withString("wallet_id", item.id)
                .withBoolean("is_shared_wallet", isSharedWallet)
                .navigation(mContext)
        }

    /**
     * The add route gets only the list flag and no wallet name or id.
     */
    private fun getOnAddClickListener(isSharedWallet: Boolean) = View.OnClickListener {
        ARouter.getInstance().build("/wallet/addoreditwallet")
            .withBoolean("is_shared_wallet", isSharedWallet)
            .navigation(mContext)
    }
}
