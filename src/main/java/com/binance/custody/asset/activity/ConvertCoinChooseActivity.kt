/*
 * Lets the user pick a coin for a convert flow and hands the choice back to the calling screen.
 * setUpViews injects the routed extras, sets the header for the destination and wires the list,
 * search and retry to the view model. It also renders the view model's asset-list states. work
 * asks for the list only when a wallet id was passed, and onCoinClick returns the chosen coin as
 * the activity result and closes. Injection must happen before anything reads destination.
 */
package com.binance.custody.asset.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ui.adapter.WalletTypeAdapter
import ui.recycler.DataListAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.asset.R
import app.status2.getMessage
import app.util.launchAndCollect
import app.model.CoinBean
import app.wallet.state.GetAssetListState
import app.status.AssetAction

/**
 * Asset Convert Select Coin Activity
 */
@Route(path = "/asset/convertcoinchoose")
class ConvertCoinChooseActivity : InjectableCoinChooseActivity() {

    /**
     * Filled from the "to" extra; setUpViews, work and onCoinClick all read it, so it must be
     * injected first.
     */
    @Autowired(name = "to")
    override lateinit var destination: AssetAction

    @Autowired(name = "symbol")
    @JvmField
    var symbol: String? = null

    /**
     * When this stays null, work never requests the asset list.
     */
    @Autowired(name = "wallet_id")
    @JvmField
    var walletId: String? = null

    override fun setUpViews(savedInstanceState: Bundle?) {
        // Has to run first, because every step below reads destination, which only injection
        // assigns.
        ARouter.getInstance().inject(this)

        // Any other destination keeps the header's existing text.
        when (destination) {
            AssetAction.CONVERT_FROM -> {
                binding.header.textView.setText(R.string.select_asset)
            }
            AssetAction.CONVERT_TO -> {
                binding.header.textView.setText(R.string.select_convert_to)
            }
            else -> {
            }
        }

        val coinAdapter = WalletTypeAdapter(destination, walletType)
        coinAdapter.mOnItemClickedListener = object : DataListAdapter.ItemClickListener {
            // Finds the clicked row by position in the adapter property, which is assigned just
            // below, before any click can happen.
            override fun onClicked(view: View, position: Int) = onCoinClick(adapter.itemDataList[position] as CoinBean)
        }
        adapter = coinAdapter

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        binding.searchBar.searchCancelButton.setOnClickListener {
            onBackPressed()
        }

        binding.searchBar.searchInputEditView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Null text becomes an empty query and surrounding spaces are dropped, so "  btc "
                // searches for "btc".
                viewModel.searchAsset(s?.toString()?.trim() ?: "")
            }

        })

        binding.layoutNoNetwork.btnRetry.setOnClickListener {
            // Retry sends only the destination, while the first load in work also passes the
            // wallet id and symbol.
            viewModel.getAssetList(destination)
        }

        viewModel.state.launchAndCollect(lifecycleScope) {
            when (it) {
                is GetAssetListState.GetAssetListReset -> {
                    showProgressDialog()
                }
                is GetAssetListState.GetAssetListSuccess -> {
                    hideProgressDialog()
                    binding.layoutNoNetwork.root.visibility = View.GONE
                    adapter.update(it.coins)
                    updateIndexView(it.coins)
                    // An empty result shows the search-error view instead of a blank list.
                    binding.clSearchError.visibility = if (it.coins.isNotEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                is GetAssetListState.GetAssetListFailure.GetAssetListError -> {
                    hideProgressDialog()

                    // Keep the current list and only report the error when there is something to show
                    if (adapter.itemCount > 0) {
                        showToast(it.e.getMessage())
                    } else {
                        // Nothing is listed yet, so the full-page retry view is shown in place of
                        // a toast.
                        binding.layoutNoNetwork.root.visibility = View.VISIBLE
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun work(intent: Bundle?) {
        // With a null walletId no load is requested, and the screen stays in its initial state.
        walletId?.let { viewModel.getAssetList(destination, it, symbol) }
    }

    override fun onCoinClick(coin: CoinBean) {
        when (destination) {
            // Both convert directions return the same three extras with RESULT_OK.
            AssetAction.CONVERT_FROM -> {
                val data = Intent().apply {
                    putExtra("convert_coin_id", coin.id)
                    putExtra("convert_coin_url", coin.iconUrl)
                    putExtra("convert_coin_symbol", coin.symbol)
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            }
            AssetAction.CONVERT_TO -> {
                val data = Intent().apply {
                    putExtra("convert_coin_id", coin.id)
                    putExtra("convert_coin_url", coin.iconUrl)
                    putExtra("convert_coin_symbol", coin.symbol)
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            }
            else -> {
                // Other destinations return the chosen symbol on the launching intent
                val data = intent.putExtra("coin", coin.symbol)
                setResult(10, data)
            }
        }
        // Closes the screen for the fallback branch, which does not call finish itself.
        finish()
    }
}
