/*
 * Shows the linked account's details and its coin list, and keeps them in step with states that
 * BinanceMirrorViewModel emits. setUpViews wires every control to view-model calls or navigation,
 * then collects viewModel.state on lifecycleScope and changes the screen for each state. onStart
 * asks the view model to reload the account and check availability, and the results come back
 * through that state flow. The coin adapter, the lateinit binding and the view model's current
 * account and selected position are shared by the state handler, the click handlers and the
 * navigation methods.
 */
package com.binance.custody.launcher.fragment

import app.wallet.adapters.MirroredCoinAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ui.recycler.DataListAdapter
import app.status2.getBindStatusBackgroundColor
import app.status2.getBindStatusText
import app.status2.getBindStatusTextColor
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.R
import com.binance.custody.launcher.viewmodel.BinanceMirrorViewModel
import com.veldetix.launcher.bean.CollateralBindAccountBean
import com.veldetix.launcher.dialog.SelectBinanceUIDBottomDialog
import app.util.launchAndCollect
import dagger.hilt.android.AndroidEntryPoint
import databinding.BinanceMirrorBinding
import app.status.clear
import app.model2.SettleMode
import app.state.MirrorState

@AndroidEntryPoint
class BinanceMirrorFragment: Hilt_BinanceMirrorFragment(), DataListAdapter.ItemClickListener {

    /**
     * Holds the lazy delegate itself, and viewModel reads through it, so both refer to the same
     * view-model instance.
     */
    private val viewModelLazy = viewModels<BinanceMirrorViewModel>()

    private val viewModel : BinanceMirrorViewModel by viewModelLazy

    override var layoutResId: Int = R.layout.binance_mirror

    /**
     * Every setup method and state branch reads this, so createViewDelegate must inflate it before
     * setUpViews or any listener runs.
     */
    private lateinit var binding: BinanceMirrorBinding

    /**
     * One adapter lives for the whole fragment; states replace its data in place through update
     * rather than swapping adapters.
     */
    private val coinAdapter = MirroredCoinAdapter()


    /**
     * Listeners are attached before collection starts, so controls are wired by the time the first
     * state is drawn.
     */
    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        setupRefreshLayout()
        setupAddUidButton()
        setupSwitchAccountButton()
        setupCoinList()
        setupErrorPage()
        setupSearch()
        viewModel.state
            .launchAndCollect(lifecycleScope) {
                when (it) {
                    is MirrorState.Loading -> {
                        // The progress dialog shown here is hidden only by Failure, Empty or
                        // BorrowedCoinListSuccess, because AccountListSuccess leaves it up while
                        // the coin list loads.
                        showProgressDialog()
                    }
                    is MirrorState.Failure -> {

                        hideProgressDialog()
                        // Ends a pull-to-refresh started in setupRefreshLayout, so the spinner
                        // does not stay after a failed load.
                        binding.bncRefreshConnected.bncFinishRefresh()
                        binding.layoutNoNetwork.root.visibility = View.VISIBLE

                    }
                    is MirrorState.Empty -> {
                        // The guide and the refresh layout swap visibility here, and
                        // AccountListSuccess swaps them back.
                        binding.clUserGuide.visibility = View.VISIBLE
                        binding.bncRefreshConnected.visibility = View.GONE
                        hideProgressDialog()
                    }
                    is MirrorState.AccountListSuccess -> {
                        binding.layoutNoNetwork.root.visibility = View.GONE
                        binding.clUserGuide.visibility = View.GONE
                        binding.bncRefreshConnected.visibility = View.VISIBLE
                        // Indexes the account list by the state's selectedPosition, so that
                        // position must lie within data.
                        setupAccountInfo(it.data[it.selectedPosition])
                    }
                    is MirrorState.BorrowedCoinListSuccess -> {
                        hideProgressDialog()
                        binding.bncRefreshConnected.bncFinishRefresh()
                        // A null list keeps the adapter's previous items, but the account header
                        // is still refreshed from it.account.
                        it.data?.also { data ->
                            coinAdapter.update(data)
                        }
                        setupAccountInfo(it.account)
                    }
                    MirrorState.Idle, MirrorState.Reset -> {
                    }
                    is MirrorState.UpdateCoinList -> {
                        // Replaces the rows without touching progress or refresh indicators.
                        coinAdapter.update(it.coinList)
                    }
                    is MirrorState.MirrorAvailableState -> {
                        // The error view is shown exactly when the mirror is reported unavailable.
                        binding.clError.visibility = if (it.isAvailable) View.GONE else View.VISIBLE
                    }
                }
            }

    }




    private fun setupAddUidButton() {
        binding.btnAddUid.setOnClickListener {
            ARouter.getInstance()
                .build("/launcher/connectbinance")
                .navigation(context)
        }
    }

    private fun setupRefreshLayout() {
        binding.bncRefreshConnected.bncSetRefreshListener {
            // Pull-to-refresh passes true, while onStart and the retry button call updateAccount
            // with no argument.
            viewModel.updateAccount(true)
        }

    }

    private fun setupCoinList() {
        // Row clicks come back to onClicked on this fragment.
        coinAdapter.mOnItemClickedListener = this
        binding.rvCoinList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvCoinList.adapter = coinAdapter
    }

    /**
     * Called from both the state handler and the account picker, so each call resets text, colours
     * and click listeners for the given account.
     */
    private fun setupAccountInfo(accountInfo: CollateralBindAccountBean) {
        binding.apply {
            tvUid.text = root.context.getString(R.string.s_uid,accountInfo.thirdUserId)
            tvWalletName.text = root.context.getString(R.string.s_wallet_name, accountInfo.walletName)
            accountInfo.status.let { status ->
                getBindStatusText(status)?.let {
                    tvBindStatus.text = root.context.getString(it)
                }
                getBindStatusTextColor(status)?.let {
                    tvBindStatus.setTextColor(ContextCompat.getColor(root.context, it))
                }
                getBindStatusBackgroundColor(status)?.let {
                    tvBindStatus.backgroundTintList = ContextCompat.getColorStateList(root.context, it)
                }
                // Mirror and settle are only enabled when the account's status is 1
                btnMirror.isEnabled = status == 1
                btnSettle.isEnabled = status == 1

                // Both buttons open the same coin-list route and differ only in the SettleMode
                // they pass.
                btnMirror.setOnClickListener {
                    navigateToCoinList(SettleMode.MIRROR)
                }

                btnSettle.setOnClickListener() {
                    navigateToCoinList(SettleMode.SETTLE)
                }
            }
        }
    }

    private fun setupSearch() {
        binding.apply {
            // Toggling the checkbox, including through the label, sends the new value straight to
            // the view model.
            checkHideZero.setOnCheckedChangeListener { _, isChecked ->
                viewModel.switchHideZeroBalance(isChecked)
            }
            // Tapping the label toggles the hide-zero checkbox
            tvHideZero.setOnClickListener {
                checkHideZero.isChecked = !checkHideZero.isChecked
            }
            ivSearchClear.setOnClickListener {
                leaveSearchMode()
            }
            ivSearchCancel.setOnClickListener {
                leaveSearchMode()
            }
            ivSearch.setOnClickListener {
                enterSearchMode()
            }
            sbSearch.searchInputEditView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s != null) {
                        // Sends the whole current text on every change, so the view model always
                        // filters by the full query.
                        viewModel.searchAssets(s.toString())
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
        }

    }
    private fun setupErrorPage() {
        // Retry reloads the account without the flag that pull-to-refresh passes.
        binding.layoutNoNetwork.textView.setOnClickListener() {
            viewModel.updateAccount()
        }
    }

    private fun setupSwitchAccountButton() {
        binding.btnSwitchAccount.setOnClickListener {
            val accountList = viewModel.accountList
            val selectUidDialog = SelectBinanceUIDBottomDialog.newInstance(accountList, viewModel.accountSelectedPosition)
            // Reads the selected position back from the view model after updating it, so the
            // header shows the account the view model now holds.
            selectUidDialog.onUIDSelectCallback = { index ->
                viewModel.updateSelectedAccount(index)
                setupAccountInfo(accountList[viewModel.accountSelectedPosition])
                selectUidDialog.dismiss()
            }
            // The dialog belongs to childFragmentManager, so it is tied to this fragment.
            selectUidDialog.show(childFragmentManager, "SelectBinanceUIDBottomDialog")
        }

    }

    private fun enterSearchMode() {
        binding.sbSearch.visibility = View.VISIBLE
        binding.ivSearch.visibility = View.GONE
        // Focuses the input so typing can start as soon as the bar appears.
        binding.sbSearch.searchInputEditView.requestFocus()
    }

    private fun leaveSearchMode() {
        // Focus is cleared and the text is emptied before the bar is hidden.
        binding.sbSearch.searchInputEditView.clearFocus()
        binding.sbSearch.searchInputEditView.clear()

        binding.sbSearch.visibility = View.GONE
        binding.ivSearch.visibility = View.VISIBLE
        // Reports an empty query so the list is no longer filtered by the old search text.
        viewModel.searchAssets("")
    }

    private fun navigateToCoinList(settleMode: SettleMode) {
        // When no account is current, the tap does nothing.
        viewModel.currentAccount?.also {
            ARouter.getInstance().build("/launcher/binancemirrorcoinlist")
                .withOptionsCompat(activity?.let { it1 -> ActivityOptionsCompat.makeSceneTransitionAnimation(it1) })
                .withParcelable("bind_account", it)
                .withSerializable("binance_mirror_type", settleMode)
                .navigation(activity)
        }

    }

    companion object {
        fun newInstance(): BinanceMirrorFragment {
            return BinanceMirrorFragment()
        }
    }

    override fun createViewDelegate(): View {
        binding = BinanceMirrorBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onClicked(view: View, position: Int) {

        // Ignores the click when there is no current account; otherwise position indexes the
        // adapter's current list, which may be filtered.
        viewModel.currentAccount?.let { bindAccount ->
            ARouter.getInstance()
                .build("/launcher/mirroredcoininfo")
                .withParcelable("mirrored_coin", coinAdapter.itemDataList[position])
                .withParcelable("bind_account", bindAccount)
                .navigation(mContext)
        }
    }


    /**
     * Runs on every start, so returning to this screen reloads the account and checks mirror
     * availability again.
     */
    override fun onStart() {
        super.onStart()
        viewModel.updateAccount()
        viewModel.checkIsMirrorAvailable()
    }

    override fun work(bundle: Bundle?) {
    }

}
