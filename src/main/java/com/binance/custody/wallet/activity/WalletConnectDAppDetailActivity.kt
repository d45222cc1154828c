/*
 * Shows the details of one WalletConnect dApp session and lets the user disconnect it. The session
 * arrives through ARouter as a WalletConnectDetailData extra. setUpViews must inject the extras
 * before it reads data. It then fills in the texts and icon, wires the back and disconnect
 * buttons, and shows or hides a progress dialog to follow the view model state.
 */
package com.binance.custody.wallet.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.event.VisibilityEvent
import app.prefs.ext.WalletState
import app.status.safetyRoundedCornersLoad
import app.ui.binding.WalletConnectDAppDetailBinding
import app.util.launchAndCollect
import app.wallet.state4.WalletState as WalletUiState
import app.wallet2.HiltWalletConnectDAppDetailActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.wallet.R
import com.binance.custody.wallet.viewmodel.WalletConnectDAppViewModel
import com.veldetix.base.beans.WalletConnectDetailData
import org.greenrobot.eventbus.EventBus

/**
 * This is the ARouter navigation target; data is delivered under the wallet_connect_detail_data
 * key.
 */
@Route(path = "/wallet/connectdappdetail")
class WalletConnectDAppDetailActivity : HiltWalletConnectDAppDetailActivity() {
    override var layoutResId = R.layout.activity_wallet_connect_d_app_detail
    private val viewModel: WalletConnectDAppViewModel by viewModels()
    lateinit var binding: WalletConnectDAppDetailBinding
    /**
     * The value is read once when the activity is constructed, so later changes to WalletState are
     * not reflected here.
     */
    var currentWalletId = WalletState.mCurrentWalletId

    @Autowired(name = "wallet_connect_detail_data")
    lateinit var data: WalletConnectDetailData
    override fun createViewDelegate(): View {
        binding = WalletConnectDAppDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun work(savedInstanceState: Bundle?) {

    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        // This fills data from the intent extras; since data is lateinit, reading it before this
        // call throws.
        ARouter.getInstance().inject(this);
        binding.nameText.text = data.peerData.name
        binding.urlText.text = data.peerData.url
        // Uses the first icon, or an empty string when the list is missing or empty.
        val imageUrl = data.peerData.icons?.firstOrNull() ?: ""
        binding.iconImage.safetyRoundedCornersLoad(imageUrl, 4f)
        binding.walletNameText.text = data.connectWalletName
        binding.addressText.text = data.address
        binding.connectedSinceText.text = data.connectedSince
        binding.networkText.text = data.network
        binding.backLayout.setOnClickListener {
            onBackPressed()
        }
        // Posts VisibilityEvent(false) to EventBus subscribers and clears the stored detail. It
        // then asks the view model to disconnect and closes the screen without waiting for the
        // result.
        binding.disconnectButton.setOnClickListener {
            EventBus.getDefault().post(VisibilityEvent(false))
            WalletState.walletConnectDappDetailData = null
            viewModel.disconnect()
            finish()
        }
        // IdleState shows the progress dialog and GetAddressSuccess hides it; any other state
        // leaves the dialog as it is.
        viewModel.state.launchAndCollect(lifecycleScope) {
            when (it) {
                is WalletUiState.IdleState -> showProgressDialog()
                is WalletUiState.GetAddressSuccess -> hideProgressDialog()
                else -> {}
            }
        }
    }
}
