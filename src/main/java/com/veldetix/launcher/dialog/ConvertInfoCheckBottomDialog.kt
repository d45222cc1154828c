/*
 * A bottom dialog that shows a conversion quote (assets, rate, slippage, network fee, wallet,
 * approval id) and drives a single button whose behaviour depends on the mutable action string. It
 * must be configured through newInstance before it is shown. onViewCreated fills the labels,
 * starts collecting view model state, then takes the approval or submit path chosen by type. State
 * updates change the button mode (countdown confirm or refresh) and the stored quote. Submit runs
 * a two-factor check before asking the view model to submit; success navigates to the approval
 * screen and dismisses.
 */
package com.veldetix.launcher.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import billing.ConvertConfirmRequest
import com.alibaba.android.arouter.launcher.ARouter
import app.callback.ResultCallback
import com.veldetix.launcher.R
import com.veldetix.launcher.viewmodel.ConvertInfoCheckViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.LoadingButtonBinding
import app.format.FormatUtils
import app.status.safetyLoad as load
import app.model4.ConvertPrice
import app.state.ConvertPriceState
import app.status.clickWithTrigger
import toast.ToastHelper
import twofa.TwofaApi
import app.util.AppContext
import app.util.launchAndCollect
import org.greenrobot.eventbus.EventBus
import event.DismissEvent

@AndroidEntryPoint
class ConvertInfoCheckBottomDialog : Hilt_ConvertInfoCheckBottomDialog() {

    /**
     * Scoped to this fragment by viewModels(), so its state lasts as long as the dialog does.
     */
    private val viewModel: ConvertInfoCheckViewModel by viewModels()
    /**
     * Only "type_approval" and "type_submit_request" start a setup path in onViewCreated; any
     * other value starts neither.
     */
    private var type: String? = null
    private var approvalId: String? = null
    private var feePercent: String? = null
    private var subtitle: String? = null
    private var remark: String? = null
    private var amount: String? = null
    private var feeAmountScale: String? = null
    private var unit: String? = null
    /**
     * Selects what the main button does. setupForSubmitRequest sets it to submit, and
     * updateConfirmMode and updateRefreshMode switch it as states arrive.
     */
    private var action = "action_confirm"
    private var successCallback: () -> Unit = {}
    private var failCallback: (e: Throwable) -> Unit = {}
    /**
     * The current quote. updatePrice replaces it, and the confirm and submit requests read it,
     * falling back to "0" for each field when it is null.
     */
    private var convertPrice: ConvertPrice? = null
    /**
     * Chooses the rate direction getPrice renders; the swap icon flips it.
     */
    private var reversed = false
    /**
     * The submit action needs this context for the two-factor check; when it is null the button
     * does nothing in submit mode.
     */
    private var hostContext: Context? = null

    /**
     * Inflated on first access from the fragment's context, so it must first be read after the
     * dialog is attached.
     */
    override val binding: LoadingButtonBinding by lazy {
        LoadingButtonBinding.inflate(LayoutInflater.from(context))
    }

    companion object {
        /**
         * Parameters land in fields with different names: slippage to feePercent, walletName to
         * subtitle, feeAmount to amount, feeSymbol to unit, walletId to remark and transId to
         * approvalId. They live only in instance fields, not in fragment arguments.
         */
        fun newInstance(
            dialogType: String,
            slippage: String?,
            walletName: String?,
            feeAmount: String?,
            feeAmountScale: String,
            feeSymbol: String?,
            walletId: String? = null,
            transId: String? = null,
            approveCallBack: () -> Unit = {},
            handleThrowable: (e: Throwable) -> Unit = {},
            convertPrice: ConvertPrice? = null,
            hostContext: Context? = null
        ): ConvertInfoCheckBottomDialog {
            return ConvertInfoCheckBottomDialog().apply {
                this.type = dialogType
                this.feePercent = slippage
                this.subtitle = walletName
                this.amount = feeAmount
                this.feeAmountScale = feeAmountScale
                this.unit = feeSymbol
                this.remark = walletId
                this.approvalId = transId
                this.successCallback = approveCallBack
                this.failCallback = handleThrowable
                // A null argument leaves the field at its null default.
                convertPrice?.let {
                    this.convertPrice = it
                }
                hostContext?.let { this.hostContext = it }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.iconImage.setOnClickListener {
            this.dismiss()
        }
        setupUI()

        // Collection runs in the fragment's lifecycleScope and is started before the setup calls
        // below, so their results reach this handler.
        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            when (state) {
                is ConvertPriceState.Loading -> {
                    this.dismiss()
                    successCallback.invoke()
                }

                is ConvertPriceState.RefreshConvertPriceSuccess -> {
                    updatePrice(state.convertPriceBean)
                }

                is ConvertPriceState.ConfirmMode -> {
                    // state.second is the number appended to the button label.
                    updateConfirmMode(state.second)
                }

                is ConvertPriceState.Cancelled -> {
                    updateRefreshMode()
                }

                is ConvertPriceState.ConvertPriceError -> {
                    // On error the spinner stops and the throwable goes to failCallback, while the
                    // dialog stays open.
                    binding.loadingButton.enableLoading(false)
                    failCallback.invoke(state.e)
                }

                is ConvertPriceState.SubmitPriceSuccess -> {
                    binding.loadingButton.enableLoading(false)
                    // Navigation uses the approveId from the submit response, then the dialog
                    // closes.
                    ARouter.getInstance().build("/launcher/approvalconvert")
                        .withString("approval_id", state.convertSubmitResponseBean.approveId)
                        .navigation()
                    this.dismiss()
                    successCallback.invoke()
                }

                else -> {}
            }
        }
        if (type == "type_approval") {
            setupForApproval()
        } else if (type == "type_submit_request") {
            setupForSubmitRequest()
        }
    }


    private fun setupForApproval() {
        approvalId?.let { viewModel.getRefresh(it) }

    }

    /**
     * The action becomes submit even when convertPrice is null, but then neither the quote nor the
     * button label is filled.
     */
    private fun setupForSubmitRequest() {
        action = "action_submit"
        convertPrice?.let {
            updatePrice(it)
            // The returned text is not used here, since updatePrice has already written the rate
            // label.
            getPrice(reversed)
            binding.loadingButton.text = resources.getString(R.string.convert_submit_dialog)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupUI() {
        binding.loadingButton.bncBtn.clickWithTrigger {
            when (action) {
                "action_confirm" -> {
                    // Both price and toAmount are taken from toAsset.amount, and a missing wallet
                    // id becomes an empty string.
                    viewModel.confirmConvert(
                        ConvertConfirmRequest(
                            fromAmount = convertPrice?.fromAsset?.amount ?: "0",
                            fromAssetId = convertPrice?.fromAsset?.id ?: "0",
                            networkFee = amount ?: "0",
                            orderViewId = approvalId ?: "",
                            price = convertPrice?.toAsset?.amount ?: "0",
                            queryPriceNo = convertPrice?.queryPriceNo ?: "0",
                            slippageTolerance = feePercent ?: "0",
                            toAmount = convertPrice?.toAsset?.amount ?: "0",
                            toAssetId = convertPrice?.toAsset?.id ?: "0",
                            walletId = remark ?: ""
                        )
                    )
                }
                "action_refresh" -> {
                    approvalId?.let {
                        viewModel.getRefresh(it)
                    }
                }
                "action_submit" -> {
                    hostContext?.let { context ->
                        binding.loadingButton.enableLoading(true)
                        TwofaApi.twofaApiService(AppContext.context).checkTwofaBySence(context,  "INITIATE_CONVERT",object : ResultCallback {
                            override fun onError(errorCode: String,  errorMessage: String) {
                                binding.loadingButton.enableLoading(false)
                                if (errorMessage.isNotEmpty()) {
                                    ToastHelper.createAndShowText(
                                        context,  errorMessage
                                    )
                                }
                            }

                            override fun onCallbackCode(twofaParams: Map<String, String>) {
                                // A DismissEvent is posted on the default EventBus before the
                                // submit request is sent.
                                EventBus.getDefault().post(DismissEvent())
                                // Unlike the confirm request, a missing wallet id falls back to
                                // "0" here.
                                viewModel.submit(
                                    twofaParams.toMutableMap(),
                                    fromAssetId = convertPrice?.fromAsset?.id ?: "0",
                                    toAssetId = convertPrice?.toAsset?.id ?: "0",
                                    fromAmount = convertPrice?.fromAsset?.amount ?: "0",
                                    toAmount = convertPrice?.toAsset?.amount ?: "0",
                                    slippageTolerance = feePercent ?: "0",
                                    walletId = remark ?: "0",
                                    networkFee = amount ?: "0",
                                    queryPriceNo = convertPrice?.queryPriceNo ?: "0",
                                    price = convertPrice?.toAsset?.amount ?: "0"
                                )
                            }
                        })
                    }
                }
            }
        }

        // Each tap flips the direction and redraws only the rate label.
        binding.innerBinding.fifthIcon.setOnClickListener {
            reversed = !reversed
            binding.innerBinding.sixthLabel.text = getPrice(reversed)
        }

        binding.innerBinding.group.visibility = View.GONE
        // convertPrice may still be null at this point, in which case the rate label is empty
        // until updatePrice runs.
        binding.innerBinding.sixthLabel.text = getPrice(reversed)
        binding.innerBinding.seventhLabel.text = "$feePercent%"
        // The fee amount is formatted to feeAmountScale, defaulting to "0.0" and scale "0", and
        // followed by the fee symbol.
        binding.innerBinding.fourthLabel.text = "${FormatUtils.format(amount ?: "0.0", feeAmountScale ?: "0")} $unit"
        binding.innerBinding.tenthLabel.text = subtitle
        binding.innerBinding.fifthLabel.text = approvalId
    }

    @SuppressLint("SetTextI18n")
    private fun updateConfirmMode(i: Int) {
        binding.loadingButton.text = getString(R.string.swap_confirm)+" (${i})"
        binding.innerBinding.thirdLabel.setText(getString(R.string.auto_confirm))
        binding.innerBinding.thirdLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.secondary))
        action = "action_confirm"
    }

    @SuppressLint("SetTextI18n")
    private fun updatePrice(price: ConvertPrice) {
        convertPrice = price
        binding.innerBinding.sixthLabel.setText(getPrice(reversed))
        binding.innerBinding.firstIcon.load(price.fromAsset.iconUrl)
        binding.innerBinding.secondIcon.load(price.toAsset.iconUrl)
        binding.innerBinding.eighthLabel.text = price.fromAsset.symbol
        binding.innerBinding.ninthLabel.text = price.toAsset.symbol
        binding.innerBinding.firstLabel.text = FormatUtils.format(price.fromAsset.amount, price.fromAsset.amountScale) + " " + price.fromAsset.symbol
        binding.innerBinding.secondLabel.text = FormatUtils.format(price.toAsset.amount,price.toAsset.amountScale) + " " + price.toAsset.symbol
    }

    /**
     * Refresh mode makes the next button tap request a new quote for approvalId.
     */
    private fun updateRefreshMode() {
        binding.loadingButton.text = getString(R.string.refresh)
        binding.innerBinding.thirdLabel.setText(getString(R.string.expires_in))
        binding.innerBinding.thirdLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.yellow))
        action = "action_refresh"
    }

    /**
     * Not reversed, this gives "1 FROM ≈ price TO", with price formatted to priceScale. Reversed,
     * it gives "1 TO ≈ reversePrice FROM", formatted to reversePriceScale. With no quote it
     * returns an empty string.
     */
    private fun getPrice(isRevert: Boolean): String {
        val builder = StringBuilder()
        convertPrice?.let {
            if (isRevert) {
                builder.append("1 ${it.toAsset.symbol}")
                builder.append(" ≈ ")
                builder.append("${FormatUtils.format(it.reversePrice,it.reversePriceScale)} ${ it.fromAsset.symbol}")
            } else {
                builder.append("1 ${it.fromAsset.symbol}")
                builder.append(" ≈ ")
                builder.append("${FormatUtils.format(it.price,it.priceScale)} ${ it.toAsset.symbol}")
            }
        }
        return builder.toString()
    }
}
