/*
 * Shows one coin's balances above a three-tab pager of history fragments, and opens the send or
 * receive screen for that coin. setUpViews builds the tabs and pager, sets which header views are
 * visible from the wallet state, and starts collecting the view model's state and event flows.
 * Every onResume calls fetchAsset. A GetAssetSuccess state fills the header, passes the coin to
 * each history fragment and binds the click and refresh listeners to that coin. A pull-to-refresh
 * asks for fresh coin info, and the resulting event refills the header and ends the refresh
 * animation.
 */
package com.binance.custody.launcher.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.hilt.AssetInfoBaseActivity
import app.model.CoinBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.custody.launcher.R
import com.binance.custody.launcher.fragment.AssetExHistoryFragment
import com.binance.custody.launcher.viewmodel.AssetInfoViewModel
import com.veldetix.base.widget.tablayout.XTabLayout
import com.veldetix.base.widget.tablayout.XTabLayout.LayoutDescriber
import com.veldetix.base.widget.tablayout.indicators.LineIndicator
import com.veldetix.base.widget.tablayout.tabs.ColorTransitionTab
import app.ui.binding.AssetInfoBinding
import app.format.FormatUtils
import fragments.DynamicFragmentStateAdapter
import app.status.safetyLoad
import layout.SizeMode
import app.model2.WalletType
import app.prefs.ext.WalletState
import app.lifecycle2.CompanySettingsHolder
import app.approval.state.AssetState
import com.alibaba.android.arouter.launcher.ARouter
import app.util.launchAndCollect
import wheel.ItemStateListener

@Route(path = "/launcher/assetInfo")
class AssetInfoActivity : AssetInfoBaseActivity() {

    /**
     * Assigned in createViewDelegate, so that must run before setUpViews or any view access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AssetInfoBinding

    /**
     * Backing field for the layoutResId override; it starts at asset_info and the setter replaces
     * it.
     */
    @LayoutRes
    private var assetInfoLayoutResId: Int = R.layout.asset_info
    private val viewModel by viewModels<AssetInfoViewModel>()
    /**
     * Tab titles, chosen once from the wallet type on first access and never rebuilt. The lazy is
     * unsynchronized, so read it only on the main thread. Titles share their index with the
     * fragments list.
     */
    private val tabs by lazy(LazyThreadSafetyMode.NONE) {
        if (WalletType.isQualifyWallet(WalletState.mWalletBean?.type)) {
            mutableListOf(
                getString(R.string.fiat_transfer),
                getString(R.string.launcher_deposit),
                getString(R.string.security_deposit)
            )
        } else {
            mutableListOf(
                getString(R.string.fiat_transfer),
                getString(R.string.launcher_deposit),
                getString(R.string.withdraw)
            )
        }
    }
    /**
     * One page per tab title, in the same order. The same wallet-type check as tabs keeps the
     * third page's argument paired with the third title: 40 goes with security deposit and 55 with
     * withdraw.
     */
    private val fragments: ArrayList<Fragment> by lazy(LazyThreadSafetyMode.NONE) {
        if (WalletType.isQualifyWallet(WalletState.mWalletBean?.type)) {
            arrayListOf(
                AssetExHistoryFragment.newInstance(30),
                AssetExHistoryFragment.newInstance(20),
                AssetExHistoryFragment.newInstance(40)
            )
        } else arrayListOf(
            AssetExHistoryFragment.newInstance(30),
            AssetExHistoryFragment.newInstance(20),
            AssetExHistoryFragment.newInstance(55)
        )
    }
    private var pagerAdapter: DynamicFragmentStateAdapter? = null

    /**
     * Stores the binding before returning its root, so later code can use binding.
     */
    override fun createViewDelegate(): View = AssetInfoBinding.inflate(layoutInflater).also { binding = it }.root

    override var layoutResId: Int
        get() = assetInfoLayoutResId
        set(@LayoutRes resId) {
            this.assetInfoLayoutResId = resId
        }

    /**
     * Intentionally empty; all setup happens in setUpViews.
     */
    override fun work(savedInstanceState: Bundle?) {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setUpViews(savedInstanceState: Bundle?) {
        initTabLayout()
        // The send button shows only when the current user's role is in the company's list of
        // roles allowed to raise withdraw requests.
        val raiseWithdrawRequest = CompanySettingsHolder.raiseWithdrawRequest
        val contains = raiseWithdrawRequest.contains(WalletState.mWalletBean?.userRole)
        if (contains) {
            binding.btnSend.visibility = View.VISIBLE
        } else {
            binding.btnSend.visibility = View.GONE
        }
        // The network label is visible only for the qualify main wallet, though initData still
        // sets its text for every wallet.
        binding.tvNetwork.visibility =
            if (WalletType.fromInt(WalletState.mWalletBean?.type) == WalletType.QUALIFY_MAIN_WALLET) View.VISIBLE else View.GONE
        // Events carry the result of refreshAssetInfo. Success and failure both stop the refresh
        // spinner, and a failure leaves the header unchanged.
        viewModel.event.launchAndCollect(lifecycleScope) {
            when (it) {
                is AssetState.GetAssetCoinInfoSuccess -> {
                    initData(it.coin)
                    finishRefresh()
                }
                is AssetState.GetAssetFailure.GetAssetCoinInfoFailed -> {
                    finishRefresh()
                }
                else -> {}
            }
        }

        // Each GetAssetSuccess rebinds the listeners with the newest coin, replacing the earlier
        // ones so that clicks use the latest data.
        viewModel.state.launchAndCollect(lifecycleScope) {
            when (it) {
                is AssetState.GetAssetSuccess -> {
                    initData(it.coin)
                    updateAssetHistory(it.coin)
                    setupListener(it.coin)
                }
                else -> {}
            }
        }
    }

    private fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    /**
     * Runs on every resume, including a return from the send or receive screen, so the data is
     * fetched again and the listeners are rebound.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchAsset()
    }

    @SuppressLint("SetTextI18n")
    private fun initData(data: CoinBean) {
        binding.tvSymbol.text = data.symbol
        binding.ivIcon.safetyLoad(data.iconUrl)
        // A null protocol becomes an empty string, so networkFullName "Net A" with no protocol
        // shows "Net A " with a trailing space.
        binding.tvNetwork.text = "${data.networkFullName} ${data.protocol?: ""}"
        // A null amount is replaced by "--" before formatting with the coin's amount scale.
        // Available and frozen below do the same.
        binding.tvAmount.text = FormatUtils.format(data.amount ?: "--", data.amountScale)
        binding.tvBalance.text = "≈ ${data.currencySymbol} ${FormatUtils.format(data.balanceAmount ?: "--", data.balanceScale)}"
        binding.tvAvailable.text = FormatUtils.format(data.available ?: "--", data.amountScale)
        binding.tvFrozen.text = FormatUtils.format(data.frozen ?: "--", data.amountScale)
    }

    private fun initTabLayout() {
        // indicator
        binding.tbType.indicator = LineIndicator(binding.tbType.context).apply {
            mode = SizeMode.MODE_EXACTLY
            lineWidth = resources.getDimension(R.dimen.line_width)
            lineHeight = resources.getDimension(R.dimen.indicator_height)
            colors = ContextCompat.getColor(context, R.color.colorBrand)
        }
        // adapter
        binding.tbType.adapter =
            object : XTabLayout.Adapter() {
                override val layoutDescriber = LayoutDescriber.spreadLayoutDesc(2)
                // Reading tabs here forces the lazy title list to be built.
                override val count = tabs.size

                override fun getTabView(context: Context, position: Int) = ColorTransitionTab(context).apply {
                    text = tabs[position]
                    normalColor = ContextCompat.getColor(context, R.color.colorBlack3)
                    selectedColor = ContextCompat.getColor(context, R.color.colorBlack1)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_16))
                }

                // Only delegates to the base behavior.
                override fun onTabSelected(position: Int, tab: ItemStateListener) {
                    super.onTabSelected(position, tab)
                }
            }

        binding.tbType.setupWithViewPager(binding.vpHistory)
        pagerAdapter = DynamicFragmentStateAdapter(supportFragmentManager, lifecycle).also {
            binding.vpHistory.adapter = it
        }
        // Forces the lazy fragments list and hands all three pages to the adapter.
        pagerAdapter?.setFragmentsAndUpdate(fragments)
        // Tab strip and pager both start on the first page.
        binding.tbType.setCurrentItem(0)
        binding.vpHistory.setCurrentItem(0)
    }

    /**
     * Called on each state success and on each refresh, so every history fragment holds the
     * current coin.
     */
    private fun updateAssetHistory(coin: CoinBean) {
        fragments.forEach {
            if (it is AssetExHistoryFragment) {
                it.setupCoin(coin)
            }
        }
    }

    private fun setupListener(coin: CoinBean) {
        binding.btnBack.setOnClickListener {
                onBackClick()
            }
        binding.btnSend.setOnClickListener {
                onSendClick(coin)
            }
        binding.btnReceive.setOnClickListener {
                onReceiveClick(coin)
            }
        // A null coin id returns from the lambda early, which skips both the refresh request and
        // the history update.
        binding.refreshLayout.bncSetRefreshListener {
            viewModel.refreshAssetInfo(WalletState.mCurrentWalletId, coin.id ?: return@bncSetRefreshListener)
            updateAssetHistory(coin)
        }
    }

    private fun onBackClick() {
        onBackPressed()
    }

    private fun onSendClick(coin: CoinBean) {
        val walletType = WalletType.fromInt(WalletState.mWalletBean?.type)
        // Shared custody main and sub wallets use the shared-wallet send route, and every other
        // type uses the regular send route.
        val routeUrl = when (walletType) {
            WalletType.CUSTODY_SHARED_MAIN_WALLET,
            WalletType.CUSTODY_SHARED_SUB_WALLET -> {
                "/asset/share_wallet_send"
            }
            else -> {
                "/asset/send"
            }
        }
        // The coin fields are passed as separate extras. needMemo is sent under the key "data", a
        // null needMemo becomes false, and a null isNative becomes true.
        ARouter.getInstance().build(routeUrl)
            .withString("asset", coin.asset)
            .withString("symbol", coin.symbol)
            .withString("network", coin.network)
            .withString("networkFullName", coin.networkFullName)
            .withString("protocol", coin.protocol)
            .withBoolean("data", coin.needMemo ?: false)
            .withBoolean("isNative", coin.isNative ?: true)
            .withBoolean("canWithdraw", coin.canWithdraw)
            .navigation(mContext)
    }

    private fun onReceiveClick(coin: CoinBean) {
        // Unlike send, receive gets the whole coin as one Serializable extra under "coin".
        ARouter.getInstance().build("/asset/receive")
            .withSerializable("coin", coin)
            .navigation(mContext)
    }
}
