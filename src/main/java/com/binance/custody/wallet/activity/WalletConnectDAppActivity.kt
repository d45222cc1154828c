/*
 * Runs the screen where the user approves or rejects a connecting dApp on a chosen qualifying
 * wallet. setUpViews injects the router arguments, shows the peer's name, URL, icon and chain,
 * picks a starting wallet and asks the view model for that wallet's address on the peer's chain.
 * It then collects the view model state: idle shows progress, a fetch failure shows a toast, and
 * success stores the address. A cancelled state builds the detail data and moves on.
 * currentWalletId and netInfo are shared between the wallet picker, the address request and
 * submit.
 */
package com.binance.custody.wallet.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.wallet2.HiltWalletConnectDAppActivity
import org.greenrobot.eventbus.EventBus
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.dialog.QualifiedWalletListBottomDialog
import com.binance.custody.wallet.beans.WalletGetAddress
import com.binance.custody.wallet.viewmodel.WalletConnectDAppViewModel
import com.veldetix.base.beans.WalletConnectDetailData
import com.veldetix.base.beans.WalletConnectPeerData
import com.veldetix.network.exception.RequestNetworkException
import app.ui.binding.DetailBinding
import app.format.DateUtil
import app.event.VisibilityEvent
import app.util.launchAndCollect
import app.status.safetyRoundedCornersLoad
import app.wallet.state4.WalletState as WalletConnectState
import app.prefs.ext.WalletState
import toast.ToastHelper
import app.model2.WalletType

@Route(path = "/wallet/connectdapp")
class WalletConnectDAppActivity : HiltWalletConnectDAppActivity() {
    lateinit var binding: DetailBinding

    @Autowired(name = "peer_data")
    lateinit var peer: WalletConnectPeerData

    @Autowired(name = "network")
    @JvmField
    var currentChainName: String = ""

    var netInfo: WalletGetAddress? = null
    private val viewModel by viewModels<WalletConnectDAppViewModel>()
    override var layoutResId = R.layout.detail
    var currentWalletId: String = ""

    /**
     * Stores the inflated binding, which every other method reads to fill or wire the views.
     */
    override fun createViewDelegate(): View = DetailBinding.inflate(layoutInflater).also {
        binding = it
    }.root


    /**
     * A RequestNetworkException shows its tip; any other throwable shows its message.
     */
    override fun handleThrowable(throwable: Throwable) {
        if (throwable is RequestNetworkException) {
            showToast(throwable.tip)
        } else {
            showToast(throwable.message)
        }
    }

    override fun work(state: Bundle?) {
    }

    override fun setUpViews(state: Bundle?) {
        // Injection has to come first, because peer is lateinit and only gets its value here.
        // currentChainName stays empty unless a network argument is passed.
        ARouter.getInstance().inject(this)
        binding.textThree.text = peer.name
        binding.textTwo.text = peer.url
        binding.imageTwo.safetyRoundedCornersLoad(peer.icons?.firstOrNull().orEmpty(), 4.0F)

        binding.textFour.text = currentChainName
        binding.imageOne.setOnClickListener { onBackPressed() }
        binding.footerLayout.setOnClickListener {
            QualifiedWalletListBottomDialog.newInstance(
                WalletState.walletList,
                WalletState.mInstitutionId,
                currentWalletId
            ) { walletId ->
                updateWalletUI(walletId)
                // updateWalletUI has already set currentWalletId to the picked id, so the address
                // request uses the new wallet. No request is made if the peer has no chain id.
                peer.chainId?.let { it1 ->
                    viewModel.getAddress(it1.toLong().toString(), currentWalletId)
                }
            }.show(supportFragmentManager, "WalletListBottomDialog")
        }
        binding.secondaryButton.setOnClickListener { viewModel.reject() }
        binding.primaryButton.setOnClickListener { submit() }

        // Uses the current wallet if its type qualifies, else the first qualifying wallet in the
        // list. If neither exists, toString on the null id gives the text "null".
        currentWalletId = WalletType.isQualifyWallet(WalletState.mWalletBean?.type).run {
            if (this) WalletState.mWalletBean?.id.toString() else (WalletState.walletList?.firstOrNull { WalletType.isQualifyWallet(it.type) })?.id.toString()
        }
        updateWalletUI(currentWalletId)
        peer.chainId?.let {
            viewModel.getAddress(it.toLong().toString(), currentWalletId)

        }
        // Collection is tied to lifecycleScope, so state updates stop when the screen's lifecycle
        // ends.
        viewModel.state.launchAndCollect(lifecycleScope) {
            when (it) {
                is WalletConnectState.IdleState -> showProgressDialog()
                is WalletConnectState.Failure.GetAddressFailure -> {
                    hideProgressDialog()
                    handleThrowable(it.e)
                }
                is WalletConnectState.GetAddressSuccess -> {
                    hideProgressDialog()
                    updateNetInfo(it.netInfo)
                }
                is WalletConnectState.CancelledState -> {
                    hideProgressDialog()
                    gotoApproveUI()
                }
                else -> {
                }
            }
        }
    }

    private fun updateNetInfo(netInfo: WalletGetAddress) {
        this.netInfo = netInfo
        // The chain label is set again from currentChainName, not from the fetched address data.
        binding.textFour.text = currentChainName
        binding.textOne.text = netInfo.address
    }

    private fun submit() {

        // netInfo is set only after GetAddressSuccess, so pressing approve before the address
        // arrives gives the toast below.
        val st = netInfo?.address
        val chainId = peer.chainId
        if (st != null && chainId != null) {
            viewModel.approve(
                mutableListOf(st),
                chainId.toLong()
            )
        } else {
            ToastHelper.createAndShowTextTopIcon(this, "not have net info")
        }

    }

    /**
     * Runs on CancelledState. It snapshots the wallet name and address as they are shown now,
     * along with the current time.
     */
    private fun gotoApproveUI() {
        EventBus.getDefault().post(VisibilityEvent(true))
        val walletConnectDetailData = WalletConnectDetailData(
            peer,
            currentWalletId,
            binding.textFive.text as String,
            binding.textOne.text as String,
            DateUtil.formatDate(System.currentTimeMillis()),
            currentChainName
        )
        // The same data is kept in WalletState and also passed as a parcelable to the detail
        // route.
        WalletState.walletConnectDappDetailData = walletConnectDetailData

        ARouter.getInstance()
            .build("/wallet/connectdappdetail")
            .withParcelable(
                "wallet_connect_detail_data",
                walletConnectDetailData
            )
            .navigation()
        // Finishing takes this screen off the back stack, so going back from the detail screen
        // skips it.
        finish()
    }

    private fun updateWalletUI(walletId: String) {
        binding.infoGroup.isVisible = true
        binding.textSix.isVisible = false
        // If the id is not in the wallet list, the name is left empty.
        binding.textFive.text = WalletState.walletList?.firstOrNull { it.id == walletId }?.walletName.orEmpty()
        this.currentWalletId = walletId
    }
}
