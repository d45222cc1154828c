/*
 * Shows a bottom sheet that summarizes a pending crypto withdrawal, fetches its fee and submits it
 * after a 2FA check. newInstance packs the inputs into fragment arguments. onViewCreated unpacks
 * them through setupParameters before it touches any view, and dismisses the sheet if that fails.
 * The confirm button starts the 2FA check, and its success callback picks one of two view-model
 * withdraw requests, depending on whether a whitelisted address or a shared wallet was chosen.
 * Outcomes come back through the view model's state flow and are routed to the WithdrawCallback
 * methods, which show the fee, toast an error, or leave for the status screen.
 */
package com.binance.custody.asset.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.callback.ResultCallback
import app.status.isNotNull
import app.status.isNull
import com.binance.custody.asset.R
import com.binance.custody.asset.beans.Network
import com.binance.custody.asset.beans.WhitelistedAddress
import com.binance.custody.asset.model.WithdrawalWallet
import com.binance.custody.asset.viewmodel.ConfirmOrderViewModel
import com.binance.custody.launcher.dialog.BaseBottomDialog
import com.veldetix.base.model.BaseWallet
import databinding.ConfirmOrderBinding
import app.status2.getMessage
import app.model3.WithdrawalFeeBean
import app.format.FormatUtils
import app.request.WithdrawalRequestBean
import twofa.TwofaApi
import app.wallet.state.WithdrawFeeState
import com.alibaba.android.arouter.launcher.ARouter
import toast.ToastHelper
import app.util.AppContext
import toast.ToastUtils
import app.util.launchAndCollect
import app.model2.WalletType
import app.withdraw.callback.WithdrawCallback

class ConfirmOrderBottomDialog : BaseBottomDialog<ConfirmOrderBinding>() ,
    WithdrawCallback
{
    override val binding by lazy { ConfirmOrderBinding.inflate(LayoutInflater.from(context)) }
    // Set only by setupParameters, from a non-null argument; reading it before that throws.
    private lateinit var amount : String
    private var symbol : String? = null
    private var assetName : String? = null
    private var whitelistedAddress : WhitelistedAddress? = null
    private var selectedWallet : BaseWallet? = null
    private var network : Network? = null
    // Required input: a missing wallet argument makes setupParameters throw, so no view code reads
    // this field uninitialized.
    private lateinit var currentWallet : WithdrawalWallet
    private val viewModel by viewModels<ConfirmOrderViewModel>()


    companion object {
        // Each value goes under the string key that setupParameters reads back, and nullable
        // values may simply be absent. The assert parameter is stored as PARAM_ASSERT and later
        // becomes assetName, which is used only for the non-shared fee lookup.
        fun newInstance(
            assert: String?,
            symbol: String?,
            wallet: WithdrawalWallet?,
            selectedWallet: BaseWallet?,
            address: WhitelistedAddress?,
            network: Network?,
            amount: String
        ): ConfirmOrderBottomDialog = ConfirmOrderBottomDialog().apply {
            arguments = Bundle().apply {
                putParcelable("PARAM_WALLET", wallet)
                putParcelable("PARAM_SELECT_ADDRESS", address)
                putParcelable("PARAM_SELECT_WALLET", selectedWallet)
                putParcelable("PARAM_SELECT_NETWORK", network)
                putString("PARAM_AMOUNT", amount)
                putString("PARAM_SYMBOL", symbol)
                putString("PARAM_ASSERT", assert)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any failure here means a required argument is missing, so the sheet closes and returns
        // before a lateinit field can be read.
        try {
            setupParameters()
        } catch (e: Exception){
            dismiss()
            return
        }

        // With no context, no text, listener, state collection or fee request is set up.
        context?.let { ctx ->
            binding.run {
                binding.tvReserveAmount.text = FormatUtils.formatD(amount, 8)
                binding.tvReceiveValue.text = currentWallet.walletName
                // Shows the whitelisted address label, else the selected wallet's name, else
                // nothing.
                binding.tvMemoValue.text = whitelistedAddress?.label ?: selectedWallet?.name.orEmpty()
                binding.tvReceiveCoin.text = whitelistedAddress?.symbol ?: symbol.orEmpty()
                binding.tvAddressValue.text = FormatUtils.getTruncatedAddress(whitelistedAddress?.address.orEmpty())
                // Prefers the full name of the passed network and falls back to the address's own
                // network string.
                binding.tvNetValue.text = network?.networkFullName ?: whitelistedAddress?.network.orEmpty()

                binding.btnCancel.setOnClickListener { dismiss() }
                // Confirming requires a passed 2FA check before the withdrawal is submitted
                binding.confirmButton.bncBtn.setOnClickListener {
                    // Loading stays on until an outcome arrives; each path that does not leave the
                    // screen turns it back off.
                    binding.confirmButton.enableLoading(true)
                    TwofaApi.twofaApiService(AppContext.context).checkTwofaBySence(
                        ctx,
                        "CRYPTO_WITHDRAW_REQUEST",
                        object : ResultCallback {
                            override fun onCallbackCode(twofaParams: Map<String, String>) {
                                // A whitelisted address wins if both it and a selected wallet are
                                // set; if neither is set, only the loading state is cleared.
                                if (whitelistedAddress.isNotNull()) {
                                    viewModel.requestWithdraw(
                                        twofaParams,
                                        currentWallet.walletId,
                                        amount,
                                        whitelistedAddress?.id.orEmpty(),
                                        whitelistedAddress?.network.orEmpty(),
                                        symbol.orEmpty(),
                                        whitelistedAddress?.memo.orEmpty()
                                    )
                                } else if (selectedWallet.isNotNull()) {
                                    // The shared-wallet request takes its network code from the
                                    // passed network and the target id from the selected wallet,
                                    // while the amount and symbol match the other branch.
                                    viewModel.requestWithdrawForShareWallet(
                                        twofaParams,
                                        currentWallet.walletId,
                                        amount,
                                        network?.network.orEmpty(),
                                        selectedWallet?.id.orEmpty(),
                                        symbol.orEmpty(),
                                        whitelistedAddress?.memo.orEmpty()
                                    )
                                } else binding.confirmButton.enableLoading(false)
                            }
                            // A 2FA error only clears loading; an empty message shows no toast.
                            override fun onError(errorCode: String, errorMessage: String) {
                                binding.confirmButton.enableLoading(false)
                                context?.let { handler ->
                                    if (errorMessage.isNotEmpty()) {
                                        ToastHelper.createAndShowText(handler, errorMessage)
                                    }
                                }
                            }
                        })
                }
                viewModel.state.launchAndCollect(lifecycleScope) {
                    // RequestWithdrawSuccess does not clear loading because the screen is
                    // finished, and WithdrawFeeReset only hides the progress dialog.
                    when (it) {
                        is WithdrawFeeState.WithdrawFeeIdle -> { }
                        is WithdrawFeeState.WithdrawFailure -> {
                            binding.confirmButton.enableLoading(false)
                            // Calls this class's WithdrawCallback onError, not the 2FA callback's
                            // method of the same name.
                            onError(it.e)
                        }
                        is WithdrawFeeState.GetWithdrawFeeSuccess -> {
                            binding.confirmButton.enableLoading(false)
                            onWithdrawFee(it.data)
                        }
                        is WithdrawFeeState.WithdrawFeeReset -> {
                            showProgressDialog(false)
                        }
                        is WithdrawFeeState.RequestWithdrawSuccess -> {
                            onRequestWithdrawSuccess(it.data)
                        }
                        else -> {}
                    }
                }
                // Without a network no fee can be queried; shared wallets use their own fee endpoint
                if (network.isNull()) {
                    binding.tvFeeValue.text = ctx.getString(R.string.withdrawal_feed_no_info)
                } else if (WalletType.isShareWallet(currentWallet.type)) {
                    viewModel.getWithdrawShareFee(symbol.orEmpty(), network?.network.orEmpty(), currentWallet.walletId)
                }else {
                    viewModel.getWithdrawFee(assetName.orEmpty(), network?.network.orEmpty(), currentWallet.walletId)
                }
            }
        }
    }

    private fun setupParameters() {
        arguments?.run {
            // The wallet is read first, so a missing wallet is reported before a missing amount;
            // all other fields are optional.
            currentWallet = getParcelable("PARAM_WALLET") ?: throw IllegalStateException("No wallet.")
            whitelistedAddress = getParcelable("PARAM_SELECT_ADDRESS")
            selectedWallet = getParcelable("PARAM_SELECT_WALLET")
            network = getParcelable("PARAM_SELECT_NETWORK")
            amount = getString("PARAM_AMOUNT") ?: throw IllegalStateException("No amount.")
            symbol = getString("PARAM_SYMBOL")
            assetName = getString("PARAM_ASSERT")
            // This return leaves setupParameters from inside the inline run block, so the throw
            // below runs only when there are no arguments at all.
            return
        }
        throw IllegalStateException("No wallet.")
    }

    override fun onError(e: Throwable) {
         // The error is shown only while the sheet is attached to a context.
         context?.let {
             ToastUtils.showToast(it, e.getMessage(), false)
         }
    }

    @SuppressLint("SetTextI18n")
    override fun onWithdrawFee(result: WithdrawalFeeBean) {
        // The formatted fee amount and the fee coin are joined with no separator between them.
        binding.tvFeeValue.text = "${FormatUtils.format(result.feeAmount, 8)}${result.feeCoin}"
    }

    override fun onRequestWithdrawSuccess(item: WithdrawalRequestBean?) {
        (context as? Activity)?.finish()
        ARouter.getInstance().build("/asset/withdrawstatus")
            .withString("withdrawal_id", item?.withdrawalId.orEmpty())
            .navigation()
    }
}
