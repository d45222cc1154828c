/*
 * Shows a searchable, alphabetically sorted list of coins and, when one is tapped, routes onward
 * according to the injected destination. setUpViews injects the route arguments, builds the
 * adapter, wires the search box and retry button, and collects the view model's state. work then
 * asks for the asset list. Each success sorts the coins by symbol, fills the adapter, and rebuilds
 * a first-letter index whose stored positions match the adapter's rows.
 */
package com.binance.custody.asset.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.CallSuper
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.asset.R
import com.binance.custody.asset.viewmodel.CoinChooseViewModel
import app.withdraw.CoinChooseBaseActivity
import app.model.CoinBean
import app.model2.WalletType
import app.prefs.ext.WalletState
import app.status.AssetAction
import app.ui.binding.IndexSearchBinding
import ui.adapter.WalletTypeAdapter
import app.util.launchAndCollect
import app.wallet.state.GetAssetListState
import app.status2.getMessage
import ui.recycler.DataListAdapter

@Route(path = "/asset/coinchoose")
open class CoinChooseActivity : CoinChooseBaseActivity() {

    /**
     * Filled by ARouter from the "to" extra; it picks the click route and whether the letter index
     * appears.
     */
    @Autowired(name = "to")
    open lateinit var destination: AssetAction

    lateinit var binding: IndexSearchBinding
    lateinit var adapter: WalletTypeAdapter
    val viewModel by viewModels<CoinChooseViewModel>()

    /**
     * Read once, when the instance is built, from the current wallet bean's type; a missing bean
     * passes null to fromInt.
     */
    val walletType = WalletType.fromInt(WalletState.mWalletBean?.type)

    override var layoutResId: Int = R.layout.index_coin_choose

    /**
     * Assigns binding; every later use of binding depends on this having run first.
     */
    override fun createViewDelegate(): View {
        binding = IndexSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    open fun onCoinClick(coin: CoinBean) {
        when (destination) {
            AssetAction.SEND -> {
                // Shared custody wallets get their own send screen; a null needMemo becomes false
                // and a null isNative becomes true.
                ARouter.getInstance()
                    .build(when (walletType) {
                        WalletType.CUSTODY_SHARED_SUB_WALLET, WalletType.CUSTODY_SHARED_MAIN_WALLET -> "/asset/share_wallet_send"
                        else -> "/asset/send"
                    })
                    .withString("asset", coin.asset)
                    .withString("symbol", coin.symbol)
                    .withString("network", coin.network)
                    .withString("networkFullName", coin.networkFullName)
                    .withString("protocol", coin.protocol)
                    .withBoolean("data", coin.needMemo ?: false)
                    .withBoolean("isNative", coin.isNative ?: true)
                    .withBoolean("canWithdraw", coin.canWithdraw)
                    .navigation(this)
                finish()
            }
            AssetAction.RECEIVE -> {
                ARouter.getInstance()
                    .build("/asset/receive")
                    .withSerializable("coin", coin)
                    .navigation(this)
                finish()
            }
            AssetAction.ADD_ADDRESS -> {
                ARouter.getInstance()
                    .build("/asset/addressadd")
                    .withString("symbol", coin.symbol)
                    .withString("asset", coin.asset)
                    .withString("network", coin.network)
                    .withBoolean("need_memo", coin.needMemo ?: false)
                    .navigation(this)
            }
            else -> {
                // Any other destination returns the chosen symbol under "coin" with result code
                // 10.
                setResult(10, intent.putExtra("coin", coin.symbol))
            }
        }
        // Runs for every destination, so the screen closes after any pick, including ADD_ADDRESS.
        finish()
    }

    @CallSuper
    override fun setUpViews(savedInstanceState: Bundle?) {
        // Must come before the adapter is built, since both the adapter and the click routing read
        // destination.
        ARouter.getInstance().inject(this)

        adapter = WalletTypeAdapter(destination, walletType).apply {
            this.mOnItemClickedListener = object : DataListAdapter.ItemClickListener { override fun onClicked(view: View, position: Int) {
                // The cast assumes every adapter item is a CoinBean; anything else throws
                // ClassCastException.
                onCoinClick(adapter.itemDataList[position] as CoinBean)
            } }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.searchBar.searchCancelButton.setOnClickListener {
            onBackPressed()
        }
        binding.searchBar.searchInputEditView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit refilters, with a null text sent as an empty, trimmed query.
                viewModel.searchAsset(s?.toString()?.trim() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Retry reloads the list for the same destination.
        binding.layoutNoNetwork.btnRetry.setOnClickListener { viewModel.getAssetList(destination) }
        // Inside the block, this is the latest state emitted by the view model.
        launchAndCollect(viewModel.state, lifecycleScope) {
            when (this) {
                is GetAssetListState.GetAssetListReset -> {
                    showProgressDialog()
                }
                is GetAssetListState.GetAssetListSuccess -> {
                    hideProgressDialog()
                    binding.layoutNoNetwork.root.visibility = View.GONE

                    // Sorts with case-sensitive String.compareTo; the same sorted list feeds the
                    // adapter and the index, so index positions match adapter rows. The
                    // empty-search view then shows only when the result is empty.
                    coins.sortedWith { coin, other -> (coin.symbol).compareTo(other.symbol) }.also { coins ->
                        adapter.update(coins)
                        updateIndexView(coins)
                    }

                    // 搜索空页面
                    binding.clSearchError.visibility = if (coins.isNotEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                is GetAssetListState.GetAssetListFailure -> {
                    hideProgressDialog()
                    // With rows already showing, a failure keeps them and only toasts; with none,
                    // the no-network layout replaces the list.
                    if (adapter.itemCount > 0) {
                        showToast(e.getMessage())
                    } else {
                        binding.layoutNoNetwork.root.visibility = View.VISIBLE
                    }
                }
                else -> {}
            }
        }
    }

    fun updateIndexView(coins: List<CoinBean>) {
        // Maps each first character to the first row that starts with it. For example, ADA, ATOM,
        // BTC gives letters [A, B] with A at 0 and B at 2. An empty list or the SEND destination
        // hides the index.
        if (coins.isNotEmpty() && destination != AssetAction.SEND) { // 转账 无index
            kotlin.collections.mutableMapOf<String, Int>().also { indexMap ->
                kotlin.collections.mutableListOf<String>().also { array ->
                    coins.forEachIndexed { index, assetBean ->
                        assetBean.symbol.take(1).also {
                            // Only the first occurrence is stored; in a sorted list that is the
                            // top row of that letter's group.
                            indexMap[it] ?: run {
                                indexMap[it] = index
                                array += it
                            }
                        }
                    }
                    binding.indexView.setIndexData(array, false)
                    // Tapping a letter smooth-scrolls to its stored row, and letters not in the
                    // map are ignored.
                    binding.indexView.setIndexClickListener { _, s ->
                        indexMap[s]?.let { binding.recyclerView.smoothScrollToPosition(it) }
                    }
                }
            }
        } else {
            binding.indexView.visibility = View.GONE
        }
    }

    /**
     * Starts the first load; its results reach the screen through the state collector, and
     * destination must already be injected or the lateinit read throws.
     */
    override fun work(savedInstanceState: Bundle?) {
        viewModel.getAssetList(destination)
    }
}
