/*
 * Shows the current trading wallet's assets, taking wallet, asset pair and refresh signals from
 * the activity-scoped ZenveFenViewModel and the loaded list from FundsViewModel. A list is
 * requested when the wallet already has balances, and again after each WalletSuccess or Refresh
 * emission. Each Success is sorted and grouped by processAssets and handed to the adapter, while
 * Failure hides the list and shows tvEmpty. When there is no trade wallet id, tvEmpty's text,
 * colour and click action depend on whether any wallet in WalletState is a share wallet.
 */
package com.binance.custody.trade.ui.funds

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import wallet.assets.AssetListAdapter
import wallet.assets.AssetListItem
import wallet.assets.AssetListState
import wallet.assets.ItemSpacingDecoration
import app.bean.WalletAssetBean
import com.binance.custody.trade.ui.zenvefen.viewmodel.ZenveFenViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ScrollContentBinding
import app.event.SimpleEventJ
import app.model2.WalletType
import orderresult.SpotResult
import app.prefs.ext.WalletState
import app.status.gone
import app.status.visible
import app.util.launchAndCollect
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class FundsFragment : Hilt_FundsFragment() {

    private val viewModel: ZenveFenViewModel by activityViewModels()
    private val fundsViewModel: FundsViewModel by viewModels()

    /**
     * Assigned only in createViewDelegate, so any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ScrollContentBinding
    /**
     * Copied from the shared ViewModel in setUpViews and on Refresh, and read by processAssets
     * when it orders each Success list.
     */
    private lateinit var baseAsset: String
    private lateinit var quotaAsset: String

    override var layoutResId: Int = R.layout.scroll_content

    private val adapter = AssetListAdapter()

    override fun createViewDelegate(): View {
        binding = ScrollContentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun work(savedInstanceState: Bundle?) {
        // The name is written only once a wallet is loaded, so the layout's text stays until then.
        if (viewModel.wallet != null) {
            binding.tvWalletName.text = viewModel.tradeWalletName
        }
        // Without balances no request is made, and fundsViewModel.state keeps its last value.
        if (viewModel.wallet?.balances != null) {
            fundsViewModel.getAssetList(
                viewModel.tradeWalletId,
                viewModel.baseAsset,
                viewModel.quoteAsset,
            )
        }
    }

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        baseAsset = viewModel.baseAsset
        quotaAsset = viewModel.quoteAsset
        setupRecyclerView()

        // Idle is ignored, so the views keep their current visibility until the first result
        // arrives.
        fundsViewModel.state.launchAndCollect(lifecycleScope) { state ->
            when (state) {
                is AssetListState.Failure -> {
                    binding.tvWalletName.gone()
                    binding.rvAssets.gone()
                    binding.tvEmpty.visible()
                }

                is AssetListState.Success -> {
                    binding.tvWalletName.visible()
                    binding.rvAssets.visible()
                    binding.tvEmpty.gone()

                    if (viewModel.wallet != null) {
                        binding.tvWalletName.text = viewModel.tradeWalletName
                    }
                    adapter.update(processAssets(state.assets))
                }

                AssetListState.Idle -> { }
            }
        }

        viewModel.state.launchAndCollect(lifecycleScope) { result ->
            when (result) {
                is SpotResult.WalletSuccess -> {
                    if (viewModel.wallet != null) {
                        binding.tvWalletName.text = viewModel.tradeWalletName
                    }
                    if (viewModel.wallet?.balances != null) {
                        fundsViewModel.getAssetList(
                            viewModel.tradeWalletId,
                            viewModel.baseAsset,
                            viewModel.quoteAsset
                        )
                    }
                }
                is SpotResult.Refresh -> {
                    // The cached pair is updated before the new request, so the resulting Success
                    // list is ordered by the new pair.
                    baseAsset = viewModel.baseAsset
                    quotaAsset = viewModel.quoteAsset
                    if (viewModel.wallet?.balances != null) {
                        fundsViewModel.getAssetList(
                            viewModel.tradeWalletId,
                            viewModel.baseAsset,
                            viewModel.quoteAsset
                        )
                    }
                }
                else -> {}
            }
        }
        // An empty id means no trade wallet is selected, so tvEmpty is given a message that
        // depends on the wallet list.
        if (viewModel.tradeWalletId.isEmpty()) {
            // If at least one share wallet exists, tvEmpty gets the link text in the primary
            // colour and becomes clickable.
            if (!WalletState.walletList.isNullOrEmpty() && WalletState.walletList!!.any {
                    WalletType.WalletTypeChecker.isShareWallet(it.type)}
            ) {
                binding.tvEmpty.text = getString(R.string.t_link_to_main)
                binding.tvEmpty.setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        requireContext(),
                        R.color.pro_deep_primary
                    )
                )
                binding.tvEmpty.setOnClickListener {
                    // Only posts the event on the default bus; this fragment takes no other action
                    // on the tap.
                    EventBus.getDefault().post(SimpleEventJ())
                }
            } else {
                binding.tvEmpty.text = getString(R.string.t_temporarily_unvailable)
                binding.tvEmpty.setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        requireContext(),
                        R.color.sc_info_tip
                    )
                )
            }
        }
    }

    private fun setupRecyclerView() {
        binding.rvAssets.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvAssets.adapter = adapter
        binding.rvAssets.addItemDecoration(ItemSpacingDecoration(adapter))
    }

    /**
     * Example with base BTC and quote USDT and input [ETH, USDT, BTC]: ETH is appended to give
     * [ETH], USDT goes to index 0 because BTC has not been seen, giving [USDT, ETH], and BTC goes
     * to index 0, giving [BTC, USDT, ETH].
     */
    private fun processAssets(assets: List<WalletAssetBean>): List<AssetListItem> {
        val items = mutableListOf<AssetListItem>()

        // The pair's assets are kept even with a zero balance, and any other asset only if
        // available parses above zero; text that does not parse counts as 0.
        val assetsToShow = assets.filter { asset ->
            val shouldShow = asset.symbol in listOf(baseAsset, quotaAsset) || (asset.available.toDoubleOrNull() ?: 0.0) > 0.0
            shouldShow
        }

        // Base asset goes first, quote asset right after it, the rest keep their order.
        var baseAssetAdded = false
        assetsToShow.forEach { asset ->
            when (asset.symbol) {
                baseAsset -> {
                    items.add(0, AssetListItem.Asset(asset))
                    baseAssetAdded = true
                }
                quotaAsset -> {
                    // Index 1 puts the quote directly after the base already at index 0, ahead of
                    // any assets appended before it.
                    if (baseAssetAdded) {
                        items.add(1, AssetListItem.Asset(asset))
                    } else {
                        items.add(0, AssetListItem.Asset(asset))
                    }
                }
                else -> items.add(AssetListItem.Asset(asset))
            }
        }
        // Continuing the example, the first title gives [title, BTC, USDT, ETH], and since the
        // size 4 is above 3 the second title goes to index 3, giving [title, BTC, USDT, title,
        // ETH].
        items.add(0, AssetListItem.GroupTitle(getString(R.string.spot_current_pair_assets)))
        if (items.size > 3) {
            items.add(3, AssetListItem.GroupTitle(getString(R.string.spot_ohter_assets_above_zero)))
        }
        return items
    }
}
