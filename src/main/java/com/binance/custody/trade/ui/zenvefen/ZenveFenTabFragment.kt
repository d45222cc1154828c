/*
 * Hosts a two-tab trading screen with open orders and funds pages, each a fragment kept in the
 * parent fragment manager under a tag equal to its tab index. The first page is shown during
 * setup, and each later tab pick goes through switchPage, which records the shown index in
 * selectedPage. Counts from the shared order view model relabel the first tab while passing
 * selectedPage so the highlight stays put.
 */
package com.binance.custody.trade.ui.zenvefen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.ui.binding.TradingTabBinding
import app.util.launchAndCollect
import app.logging.Logger
import app.status.applicationViewModelStore
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.trade.ui.funds.FundsFragment
import com.binance.custody.trade.ui.zenvefen.viewmodel.ZenveFenOrderViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ZenveFenTabFragment: Hilt_ZenveFenTabFragment() {

    override var layoutResId = R.layout.trading_tab

    lateinit var binding: TradingTabBinding

    // The view model lives in the application-wide store, so it is shared across screens
    private val orderViewModel: ZenveFenOrderViewModel by ViewModelLazy(
        ZenveFenOrderViewModel::class,
        { applicationViewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    /**
     * Starts at -1, which is no tab's index, so the first switchPage always proceeds and finds
     * nothing to hide.
     */
    private var selectedPage = -1

    companion object {
    }

    override fun createViewDelegate(): View =
        TradingTabBinding.inflate(layoutInflater).also { binding = it }.root

    override fun setUpViews(root: View, savedInstanceStates: Bundle?) {
        binding.tabItem.apply {
            setTabWidgets(listOf(
                getString(R.string.open_orders),
                getString(R.string.spot_trading_funds)
            ))
            selectionListener = { _, index ->
                switchPage(index)
            }
        }
        // Shows the open orders page as soon as views are set up, moving selectedPage from -1 to
        // 0.
        switchPage(0)

        binding.icon.setOnClickListener {
            ARouter.getInstance().build("/launcher/spotordermanagement").navigation()
        }
    }

    override fun work(savedInstanceStates: Bundle?) {
        // Each emitted count rebuilds both labels, so a count of 3 gives the open orders text
        // followed by "(3)".
        orderViewModel.orderSizeFlow.launchAndCollect(lifecycleScope) { orderSize ->
            binding.tabItem.let {
                it.setTabWidgets(
                    listOf(
                        "${getString(R.string.open_orders)} ($orderSize)",
                        getString(R.string.spot_trading_funds)
                    ), selectedPosition = selectedPage)
            }
        }
    }

    // Hides the current page, then shows the requested one or adds it if it does not exist yet
    private fun switchPage(index: Int) {
        // Picking the tab that is already visible does nothing, so no empty transaction is
        // committed.
        if (selectedPage == index) {
            return
        }
        val fragmentTransaction = parentFragmentManager.beginTransaction()
        try {
            // With selectedPage at -1 the tag "-1" matches no fragment and no hide is queued.
            findFragment(selectedPage)?.let {
                fragmentTransaction.hide(it)
            }
            findFragment(index)?.apply {
                fragmentTransaction.show(this)
                selectedPage = index
                fragmentTransaction.commit()
            } ?: let {
                addFragment(fragmentTransaction, index)
            }
        } catch (e: Exception) {
            // Any exception from finding, hiding or committing is logged and not rethrown.
            Logger.e(fragmentTag, e.toString())
        }
    }

    private fun addFragment(fragmentTransaction: FragmentTransaction, index: Int) {
        // For an index with no page, nothing is added or committed, so any queued hide is dropped
        // and selectedPage keeps its value.
        buildFragment(index)?.let {
            // Tagging with the index string lets findFragment locate this page on later switches.
            fragmentTransaction.add(R.id.subPageContainer, it, index.toString())
            selectedPage = index
            fragmentTransaction.commit()
        }
    }

    private fun findFragment(index: Int) =
        parentFragmentManager.findFragmentByTag(index.toString())

    private fun buildFragment(index: Int): Fragment? = run {
        when(index) {
            0 -> {
                ZenveFenOpenOrderFragment.newInstance(ZenveFenOpenOrderFragment.OpenOrderType.OPEN_ORDER_SPOT_TRADING)
            }
            1 -> {
                FundsFragment()
            }
            else -> null
        }
    }
}
