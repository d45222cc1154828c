/*
 * Shows a pending dApp transaction request and submits it once a two-factor check passes.
 * setUpViews first runs router injection so that walletConnectBean is set. It then fills the dApp
 * header from the shared WalletState detail data, and the address, coin, amount and fee rows from
 * the bean and the view model's coin. Finally it collects the view model state. Approve starts the
 * 2FA scene, and success asks the view model to submit. The resulting state then either routes to
 * the submit-status screen and finishes, or shows an error toast.
 */
package com.binance.custody.wallet.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.wallet2.HiltWalletConnectDAppTXDetailActivity
import binding.WalletConnectDAppTxDetailBinding
import app.callback.ResultCallback
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.wallet.beans.WalletConnectBean
import com.binance.custody.wallet.viewmodel.WalletConnectDAppViewModel
import com.veldetix.network.exception.RequestNetworkException
import app.status2.getMessage
import event.DismissEvent
import org.greenrobot.eventbus.EventBus
import app.format.FormatUtils
import app.status.safetyRoundedCornersLoad
import app.prefs.ext.WalletState
import app.wallet.state4.WalletState as WalletFlowState
import toast.ToastHelper
import twofa.TwofaApiService
import app.util.launchAndCollect

@Route(path = "/wallet/connectdappTXdetail")
class WalletConnectDAppTXDetailActivity : HiltWalletConnectDAppTXDetailActivity() {

    /**
     * Set by createViewDelegate; every view access below depends on that having run first.
     */
    lateinit var binding: WalletConnectDAppTxDetailBinding

    @Autowired(name = "wallet_connect_transaction_data")
    lateinit var walletConnectBean: WalletConnectBean

    override var layoutResId = R.layout.wallet_connect_d_app_tx_detail
    private val viewModel by viewModels<WalletConnectDAppViewModel>()
    /**
     * Being lateinit, reading it in showApprove2FA before assignment throws.
     */
    lateinit var twofaApiService: TwofaApiService

    override fun createViewDelegate(): View = WalletConnectDAppTxDetailBinding.inflate(layoutInflater).also {
        binding = it
    }.root

    /**
     * Network exceptions carry their own user-facing tip; any other throwable falls back to the
     * getMessage extension.
     */
    override fun handleThrowable(e: Throwable) {
        when (e) {
            is RequestNetworkException -> {
                showToast(e.tip)
            }
            else -> {
                showToast(e.getMessage())
            }
        }
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)

        binding.backButton.setOnClickListener { onBackPressed() }
        binding.dappName.text = WalletState.walletConnectDappDetailData?.peerData?.name
        binding.dappTitle.text = WalletState.walletConnectDappDetailData?.peerData?.name

        // With no icon list or an empty one, an empty URL is passed, with a 12f corner radius.
        binding.dappIcon.safetyRoundedCornersLoad(
            WalletState.walletConnectDappDetailData?.peerData?.icons?.firstOrNull() ?: "",
            12.0f
        )
        binding.walletName.text = WalletState.walletConnectDappDetailData?.connectWalletName

        updateUIFromWalletConnectBean(walletConnectBean)

        binding.approveButton.setOnClickListener { showApprove2FA() }

        // Idle shows the progress dialog and GetAddressSuccess hides it; states not listed leave
        // the dialog as it is.
        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            when (state) {
                is WalletFlowState.IdleState -> showProgressDialog()
                is WalletFlowState.GetAddressSuccess -> hideProgressDialog()
                is WalletFlowState.SubmitTxSuccess -> {
                    hideProgressDialog()
                    routeToSubmitStatus(state.orderViewId)
                }
                is WalletFlowState.Failure.SubmitTxFailure -> {
                    hideProgressDialog()
                    handleThrowable(state.e)
                }
                else -> {}
            }
        }
    }

    override fun work(savedInstanceState: Bundle?) {
    }

    private fun updateUIFromWalletConnectBean(bean: WalletConnectBean) {
        binding.fromAddress.text = bean.from
        binding.toAddress.text = bean.to

        binding.coinIcon.safetyRoundedCornersLoad(
            viewModel.getCoin()?.iconURL,
            4.0f
        )
        // Protocol must be non-null and non-blank to be shown, e.g. symbol USDT with protocol
        // ERC20 gives "USDT (ERC20)"; otherwise only the symbol appears.
        binding.coinName.text = if (
            viewModel.getCoin()?.protocol?.isNullOrBlank() == false
        ) "${viewModel.getCoin()?.symbol} (${viewModel.getCoin()?.protocol})"
        else viewModel.getCoin()?.symbol
        // Without a coin, the amount text is left untouched, because the coin's scale is needed to
        // format the value.
        viewModel.getCoin()?.let {
            binding.amount.text = FormatUtils.getAmount(bean.value, it.scale)
        }

        val feeValue = bean.gas
        val feeRate = bean.gasPrice
        val scale = viewModel.getCoin()?.scale

        var isEffectiveFee = false
        if (feeValue != null && feeRate != null && scale != null) {
            if (feeValue == "0" || feeRate == "0") {
                binding.gFee.visibility = android.view.View.GONE
                return
            } else {
                binding.gFee.visibility = android.view.View.VISIBLE
                isEffectiveFee = true
                // The fee text is built from gas and gasPrice at the coin's scale, with " symbol"
                // appended only when the coin has a symbol.
                val feeValueBuilder = StringBuilder(FormatUtils.getFee(feeValue, feeRate, scale))
                viewModel.getCoin()?.let {
                    it.symbol?.let { symbol ->
                        feeValueBuilder.append(" $symbol")
                    }
                }
                binding.feeText.text = feeValueBuilder.toString()
            }
        }
        // Reached with the flag still false when gas, gasPrice or scale is null, which hides the
        // fee row.
        if (!isEffectiveFee) {
            binding.gFee.visibility = android.view.View.GONE
        }
    }

    private fun routeToSubmitStatus(orderViewId: String) {
        // Finishing after navigating removes this screen, so Back does not return to an already
        // submitted request.
        ARouter.getInstance().build("/walletconnect/tx_submit_status")
            .withString("wallet_connect_order_view_id", orderViewId)
            .navigation()
        finish()
    }

    private fun showApprove2FA() {
        twofaApiService.checkTwofaBySence(
            this, "REQUEST_TX_FROM_DAPP",
            object : ResultCallback {
                override fun onCallbackCode(twofaParams: Map<String, String>) {
                    // The DismissEvent is broadcast on the default EventBus before submission
                    // starts; progress and results then arrive through the state collector.
                    EventBus.getDefault().post(DismissEvent())
                    viewModel.submitTranslation(walletConnectBean)
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    // An empty message produces no toast, so such a 2FA failure leaves the screen
                    // unchanged.
                    if (errorMessage.isNotEmpty()) {
                        ToastHelper.createAndShowText(this@WalletConnectDAppTXDetailActivity, errorMessage)
                    }
                }
            }
        )
    }
}
