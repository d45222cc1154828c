/*
 * Shows a searchable, letter-indexed list of coins for either mirroring or settling, chosen by the
 * injected type. setUpViews runs the ARouter injection, wires the list and search box, and
 * collects view-model state into progress, toast, list and index updates. work reads type and
 * bindAccount, so the injection must already have run; it then asks the view model for the
 * matching list. A tapped coin is either routed to the mirror or settle screen or handed back to
 * the caller, again by type.
 */
package com.binance.custody.launcher.activity

import app.wallet.adapters.CoinListAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.hilt.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.custody.launcher.R
import com.binance.custody.launcher.bean.MirroredCoinBean
import com.binance.custody.launcher.viewmodel.BinanceMirrorCoinListViewModel
import com.veldetix.launcher.bean.CollateralBindAccountBean
import app.ui.binding.IndexSearchBinding
import app.status2.getMessage
import app.model2.SettleMode
import app.status.AssetAction
import com.alibaba.android.arouter.launcher.ARouter
import app.util.launchAndCollect
import app.state.MirroredCoinState
import ui.recycler.DataListAdapter

/**
 * 账户化 镜像/簿记 支持的货币列表
 */
@Route(path = "/launcher/binancemirrorcoinlist")
open class BinanceMirrorCoinListActivity : BaseActivity() {


    override fun createViewDelegate(): View {
        binding = IndexSearchBinding.inflate(layoutInflater)
        return binding.root
    }


    /**
     * Assigned in createViewDelegate; touching it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: IndexSearchBinding


    @Autowired(name = "to")
    open lateinit var destination: AssetAction


    @Autowired(name = "binance_mirror_type")
    lateinit var type: SettleMode

    /**
     * Read for the settle list request and passed along by both routed modes, so those paths throw
     * if the extra was absent.
     */
    @Autowired(name = "bind_account")
    lateinit var bindAccount: CollateralBindAccountBean


    val viewModel: BinanceMirrorCoinListViewModel by viewModels()
    /**
     * Clicks are mapped from adapter position to the adapter's own itemDataList entry, so the
     * position must index the list currently shown.
     */
    val adapter: CoinListAdapter = CoinListAdapter().apply {
        mOnItemClickedListener = object : DataListAdapter.ItemClickListener {
            override fun onClicked(view: View, position: Int) {
                onCoinClick(itemDataList[position])
            }
        }
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        // Must precede every read of destination, type or bindAccount, because those lateinit
        // properties are only set here.
        ARouter.getInstance().inject(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.searchBar.searchCancelButton.setOnClickListener { onBackPressed() }
        binding.searchBar.searchInputEditView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Null text becomes an empty query, and surrounding spaces are dropped, so " BTC "
                // searches for "BTC".
                this@BinanceMirrorCoinListActivity.viewModel.searchAsset(s?.toString()?.trim() ?: "")
            }
        })
        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            when (state) {
                is MirroredCoinState.Empty, MirroredCoinState.Loading -> {
                    showProgressDialog()
                }

                is MirroredCoinState.Failed -> {
                    hideProgressDialog()
                    showToast(state.e.getMessage())
                }

                is MirroredCoinState.Success -> {
                    hideProgressDialog()
                    adapter.update(state.coins)
                    updateIndexView(state.coins)
                    // The error view appears only for a successful but empty result, not for
                    // Failed.
                    binding.clSearchError.visibility = if (state.coins.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }


    /**
     * Builds the letter index from each symbol's first character, keeping letters in order of
     * first appearance and mapping each to its first row. For symbols BTC, BNB, ETH the index is
     * B, E with B→0 and E→2.
     */
    private fun updateIndexView(coins: List<MirroredCoinBean>) {
        binding.indexView.visibility = if (coins.isEmpty()) View.GONE else View.VISIBLE
        if (coins.isEmpty()) {
            return
        }
        val indexList = mutableListOf<String>()
        val indexMap = mutableMapOf<String, Int>()
        coins.forEachIndexed { index, del ->
            val name = del.symbol.take(1)
            if (indexMap[name] == null) {
                indexList.add(name)
                indexMap[name] = index
            }

        }
        binding.indexView.setIndexData(indexList, false)
        // Tapping a letter smooth-scrolls to the first row whose symbol starts with it; an unknown
        // key does nothing.
        binding.indexView.setIndexClickListener { index, key ->
            indexMap[key]?.let {
                binding.recyclerView.smoothScrollToPosition(it)
            }
        }

    }

    /**
     * Both mirror modes load the supported mirror list; both settle modes load the settle list for
     * the bound account's id.
     */
    override fun work(savedInstanceState: Bundle?) {
        when (type) {
            SettleMode.MIRROR,
            SettleMode.MIRROR_AND_DONE -> {
                viewModel.getSupportMirrorCoinList()
            }

            SettleMode.SETTLE,
            SettleMode.SETTLE_AND_DONE -> {
                viewModel.getSupportSettleCoinList(bindAccount.id)
            }
        }
    }

    override var layoutResId: Int = R.layout.activity_index_search

    /**
     * Plain MIRROR and SETTLE open the next screen with the coin and account, while the _AND_DONE
     * modes return the coin to the caller and close.
     */
    fun onCoinClick(del: MirroredCoinBean) {
        when (type) {
            SettleMode.MIRROR -> {
                ARouter.getInstance().build("/launcher/mirror")
                    .withParcelable("mirrored_coin", del)
                    .withParcelable("bind_account", bindAccount)
                    .navigation()
            }

            SettleMode.MIRROR_AND_DONE -> {
                // the mode's ordinal is handed back as the result code
                setResult(type.ordinal, intent.putExtra("mirrored_coin", del))
                finish()
            }

            SettleMode.SETTLE -> {
                ARouter.getInstance().build("/launcher/settle")
                    .withParcelable("mirrored_coin", del)
                    .withParcelable("bind_account", bindAccount)
                    .navigation(mContext)
            }

            SettleMode.SETTLE_AND_DONE -> {
                // The coin is added to this activity's own launching intent, so the caller also
                // gets back every extra it originally sent.
                setResult(type.ordinal, intent.putExtra("mirrored_coin", del))
                finish()
            }

            else -> {}
        }
    }

}
