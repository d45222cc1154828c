/*
 * Shows a payment confirmation bottom sheet for an invoice, with its amount, symbol, network,
 * paying wallet and network fee. The confirm button is enabled only when the native coin balance
 * exceeds what is needed. newInstance passes the invoice, wallet, fee data and confirm callback to
 * a fresh instance as fields. onViewCreated closes the sheet if any of them is missing, then fills
 * the views and toggles them by isEnough. Confirming runs the callback and then dismisses the
 * sheet.
 */
package com.binance.custody.launcher.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.binance.custody.launcher.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ConfirmPaymentBinding
import app.model3.WithdrawalFeeBean
import app.format.FormatUtils
import app.wallet.InvoiceBean
import app.wallet.model.PaymentWalletBean
import java.math.BigDecimal

@AndroidEntryPoint
class ConfirmPaymentBottomDialog : BaseBottomDialog<ConfirmPaymentBinding>() {
    companion object Factory {
        fun newInstance(
            invoiceBean: InvoiceBean,
            paymentWalletBean: PaymentWalletBean,
            withdrawalFeeBean: WithdrawalFeeBean,
            confirmCallback: () -> Unit,
        ): ConfirmPaymentBottomDialog {
            return ConfirmPaymentBottomDialog().apply {
                this.invoiceBean = invoiceBean
                this.paymentWalletBean = paymentWalletBean
                this.feeBean = withdrawalFeeBean
                this.confirmCallback = confirmCallback
            }
        }
    }

    override val binding by lazy {
        ConfirmPaymentBinding.bind(LayoutInflater.from(context).inflate(R.layout.confirm_payment, null, false))
    }

    lateinit var paymentWalletBean: PaymentWalletBean

    lateinit var invoiceBean: InvoiceBean

    lateinit var feeBean: WithdrawalFeeBean

    lateinit var confirmCallback: () -> Unit

    /**
     * Compares values as BigDecimal built from the fee bean's balance and fee fields. When the
     * invoice is paid in the native coin, the invoice amount is added to the fee; otherwise only
     * the fee counts, and a missing amount counts as zero. For example, balance 1.0, fee 0.1 and
     * native amount 0.95 give 1.0 > 1.05, which is false. The comparison is strict, so a balance
     * exactly equal to the need is not enough.
     */
    private fun isEnough():Boolean{
        return if (invoiceBean.cryptoFee.isNative == true) {
            (BigDecimal(feeBean.nativeCoinBalance) > BigDecimal(feeBean.feeAmount).add(invoiceBean.cryptoFee.amount?.let { BigDecimal(it) } ?: BigDecimal.ZERO))
        } else {
            (BigDecimal(feeBean.nativeCoinBalance) > BigDecimal(feeBean.feeAmount))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All four fields come only from newInstance. A recreated sheet has none of them, so it
        // closes before any lateinit read could throw.
        if (!::invoiceBean.isInitialized || !::paymentWalletBean.isInitialized ||
            !::feeBean.isInitialized || !::confirmCallback.isInitialized
        ) {
            dismiss()
            return
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            // The callback runs before dismiss, while the sheet is still attached.
            confirmCallback.invoke()
            dismiss()
        }

        // A null amount leaves the amount text null.
        binding.tvAmount.text = invoiceBean.cryptoFee.amount?.let { FormatUtils.format(it,invoiceBean.cryptoFee.amountScale) }
        binding.tvSymbol.text = invoiceBean.cryptoFee.symbol
        binding.tvNetworkSubtitle.text = buildString {
            append(invoiceBean.cryptoFee.network)
            // The protocol is appended in brackets only for a non-native coin with a non-empty
            // protocol, and a null isNative counts as non-native.
            if (invoiceBean.cryptoFee.isNative != true && (invoiceBean.cryptoFee.protocol?.isNotEmpty() == true)) {
                append(" (${invoiceBean.cryptoFee.protocol})")
            }
        }
        binding.tvNetworkContent.text = buildString {
            append(invoiceBean.cryptoFee.networkFullName)
            if (invoiceBean.cryptoFee.isNative != true && (invoiceBean.cryptoFee.protocol?.isNotEmpty() == true)) {
                append(" (${invoiceBean.cryptoFee.protocol})")
            }
        }

        binding.tvWalletName.text = paymentWalletBean.name

        binding.tvFee.text = buildString {
            append(FormatUtils.formatAmount(feeBean.feeAmount, feeBean.feeScale))
            append(' ')
            append(feeBean.feeCoin)
        }

        binding.tvNotEnoughTips.text = getString(R.string.insuffient_balance_to_payment_fee, feeBean.feeCoin)
        // isEnough is evaluated again on each line. With enough balance, only the short network
        // subtitle shows. Otherwise the network label and full name show along with the
        // insufficient-balance tip, and the confirm button is disabled.
        binding.tvNetworkSubtitle.isVisible = (isEnough())
        binding.tvNetwork.isVisible =  (!isEnough())
        binding.tvNetworkContent.isVisible = (!isEnough())

        binding.tvNotEnoughTips.isVisible = (!isEnough())
        binding.btnConfirm.isEnabled = isEnough()
    }

}
