/*
 * Shows the progress of a WalletConnect pairing started from a URI handed in through routing, and
 * switches the screen to match each connection outcome. setUpViews fills walletConnectUri through
 * ARouter injection, wires the buttons, starts the hourglass animation and collects the view
 * model's state; work then passes the URI to connectWallet. Connecting updates a countdown title,
 * success opens the connect-request page and closes this screen, an error offers retry, and an
 * unsupported dapp shows that dapp's details and a list of supported dapps. If walletConnectUri is
 * still null when work runs, no connection is started.
 */
package com.binance.custody.launcher.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import app.state.ConnectionState
import app.util.launchAndCollect
import app.ui.binding.WalletConnectConnectingBinding
import app.wallet.adapters.WalletSummaryAdapter
import bean.DappInfoBean as DappInfo
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.custody.launcher.R
import com.binance.custody.launcher.viewmodel.WalletConnectConnectingViewModel
import com.veldetix.base.beans.WalletConnectPeerData
import com.alibaba.android.arouter.launcher.ARouter
import app.imageloader.ImageLoader.load
import walletconnect.Session

@Route(path = "/walletconnect/connecting")
class WalletConnectConnectingActivity : BaseActivity() {

    override var layoutResId = R.layout.wallet_connect_connecting
    private lateinit var binding: WalletConnectConnectingBinding

    private val viewModel by viewModels<WalletConnectConnectingViewModel>()
    /**
     * Backs rvSupportList and only receives data in the unsupported-dapp state.
     */
    var dappAdapter = WalletSummaryAdapter()

    //此链接这里只需获取到 交给VM层解析即可
    @JvmField
    @Autowired(name = "wc_uri")
    var walletConnectUri: String? = null

    override fun createViewDelegate(): View {
        binding = WalletConnectConnectingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setUpViews(bundle: Bundle?) {
        // 获取传参需要ARouter注入
        ARouter.getInstance().inject(this)
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.btnRetry.setOnClickListener {
            onRetry()
        }
        //加载动画
        binding.lottieHourglass.playAnimation()


        // Collection is bound to lifecycleScope, so it ends with the activity. States not matched
        // below leave the screen unchanged.
        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            when (state) {
                is ConnectionState.Connecting -> {
                    // The seconds value is formatted into the title string, so 5 fills the
                    // placeholder with "5".
                    onConnecting(state.second)
                }
                is ConnectionState.ConnectionSuccess -> {
                    routeToWCConnectRequestPage(state)
                }
                is ConnectionState.ConnectionError -> {
                    onFailed()
                }
                is ConnectionState.UnsupportedDapp -> {
                    // A null dapp list becomes an empty one, so the adapter is cleared rather than
                    // skipped.
                    updateUnSupportDapp(state.peerData, state.dappList.orEmpty())
                }
                else -> {}
            }
        }

        binding.rvSupportList.layoutManager = LinearLayoutManager(this)
        binding.rvSupportList.adapter = dappAdapter
    }

    override fun work(bundle: Bundle?) {
        // With no URI the screen stays on the hourglass with nothing connecting.
        walletConnectUri?.let { viewModel.connectWallet(it) }
    }

    private fun onConnecting(second: Int) {
        binding.tvTitle.text = getString(R.string.walletconnected_connecting_title, second.toString())
    }

    private fun onFailed() {
        // Replaces the animation with the failure icon and shows retry; the description stays
        // visible with the failure text.
        binding.lottieHourglass.visibility = View.GONE
        binding.ivFailedIcon.visibility = View.VISIBLE
        binding.btnRetry.visibility = View.VISIBLE

        binding.tvTitle.text = getString(R.string.walletconnected_failed_title)
        binding.tvDescription.text = getString(R.string.walletconnected_failed_description)
        binding.ivFailedIcon.setImageResource(R.drawable.ic_warn_cricle)
    }

    private fun onRetry() {
        // Reports result code 100 to the launching activity and closes; this screen does not
        // reconnect by itself.
        setResult(100)
        finish()
    }

    /**
     * 跳进权限请求列表
     */
    private fun routeToWCConnectRequestPage(state: ConnectionState.ConnectionSuccess) {
        // Wraps the session peer data and passes the network from the chain-support result. finish
        // removes this screen, so going back from the request page skips it.
        ARouter.getInstance().build("/wallet/connectdapp").withParcelable(
            "peer_data", WalletConnectPeerData.create(state.peerData)).withString(
            "network", state.judgeSupportChainIdBean.network).navigation()
        finish()
    }

    /**
     * 展示不支持的Dapp及支持列表
     */
    private fun updateUnSupportDapp(peerData: Session.PeerData?, dappList: List<DappInfo>) {
        binding.lottieHourglass.visibility = View.GONE
        binding.ivFailedIcon.visibility = View.VISIBLE
        // Unlike onFailed, retry and the description are hidden here and the supported-dapp group
        // is shown.
        binding.btnRetry.visibility = View.GONE

        binding.tvTitle.text = getString(R.string.walletconnected_unsupported_dapp_title)
        binding.tvDescription.visibility = View.GONE
        binding.ivFailedIcon.setImageResource(R.drawable.ic_failure_warn)
        binding.gSupportList.visibility = View.VISIBLE
        // Without peer metadata, the dapp name, URL and icon views keep whatever they held before;
        // only the first icon is loaded.
        peerData?.meta?.let { meta ->
            binding.tvDappName.text = meta.name
            binding.tvDappUrl.text = meta.url
            meta.icons?.firstOrNull()?.let { icon ->
                load(binding.ivDappIcon, icon)
            }
        }

        dappAdapter.update(dappList)
    }

    companion object
}
