/*
 * Shows a bottom sheet that sums up an order (pair, side and type, wallet, price, and an optional
 * amount and total) so the user can confirm it. The factory checks the order data and stores it in
 * the fragment arguments as a Parcelable, while the callback is kept only in a field. When the
 * view is created, the sheet closes if no callback is set; otherwise it reads the data back and
 * fills the views. The confirm button does not dismiss the sheet itself but passes the data and
 * the dialog to the callback.
 */
package com.binance.custody.launcher.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import binding.ConfirmTradingBottomDialogBinding
import com.binance.custody.data.bean.trade.ConfirmOrderData
import dagger.hilt.android.AndroidEntryPoint
import order.OrderSide
import order.OrderType
import app.device.AppStyle

@AndroidEntryPoint
class ConfirmTradingBottomDialog : BaseBottomDialog<ConfirmTradingBottomDialogBinding>() {

    companion object Factory {
        private const val PARAM_DATA = "param_data"

        fun newInstance(data: ConfirmOrderData, callback: ConfirmCallback): ConfirmTradingBottomDialog {
            // A limit order needs both an amount and a total
            require(data.tradeType != OrderType.LIMIT || (data.amount != null && data.total != null)) { "Failed requirement." }
            require(data.tradeSide != OrderSide.UNKNOWN) { "Failed requirement." }
            return ConfirmTradingBottomDialog().apply {
                this.callback = callback
                arguments = Bundle().apply {
                    putParcelable(PARAM_DATA, data)
                }
            }
        }
    }

    /**
     * Set by newInstance but not stored in arguments, so after the fragment is recreated this is
     * null and the sheet closes.
     */
    var callback: ConfirmCallback? = null

    fun interface ConfirmCallback {
        fun onConfirm(data: ConfirmOrderData, dialog: DialogFragment)
    }

    override val binding by lazy {
        ConfirmTradingBottomDialogBinding.inflate(LayoutInflater.from(context))
    }

    private val appStyle = AppStyle()

    private fun setupUI(data: ConfirmOrderData) =
        binding.run {
            // Both labels must resolve to string resources, so a side or type whose stringResId is
            // null throws IllegalStateException while the view is being built.
            val tradeSide = data.tradeSide.stringResId?.let { getString(it) }
                ?: error("Unknown trade side: ${data.tradeSide}")
            val orderType = data.tradeType.stringResId?.let { getString(it) }
                ?: error("Unknown trade type: ${data.tradeType}")
            titleText.text = "$tradeSide ${data.baseAsset}"
            closeIcon.setOnClickListener {
                dismiss()
            }
            pairText.text = "${data.baseAsset}/${data.quoteAsset}"
            sideText.text = "$orderType/$tradeSide"
            // Only BUY and SELL set a color; any other side keeps the layout's default text color.
            when (data.tradeSide) {
                OrderSide.BUY -> {
                    sideText.setTextColor(appStyle.greenColor)
                }
                OrderSide.SELL -> {
                    sideText.setTextColor(appStyle.redColor)
                }
                else -> {}
            }
            walletNameText.text = data.walletName
            priceText.text = data.price
            // Each optional row is hidden when its value is null; for example, an amount of 0.5
            // with base asset BTC shows "0.5 BTC".
            llAmount.isVisible = data.amount != null
            data.amount?.let { amount -> amountText.text = "$amount ${data.baseAsset}" }
            llTotal.isVisible = data.total != null
            data.total?.let { total -> totalText.text = "$total ${data.quoteAsset}" }
            confirmButton.setOnClickListener {
                callback?.onConfirm(data, this@ConfirmTradingBottomDialog)
            }
            dismissButton.setOnClickListener {
                dismiss()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here skips setupUI, so a confirm button with no receiver is never wired up.
        if (callback == null) {
            dismiss()
            return
        }

        // Missing arguments or a missing parcel throw IllegalStateException; newInstance always
        // puts the data there.
        arguments?.getParcelable<ConfirmOrderData>(PARAM_DATA)
            ?.let { setupUI(it) }
            ?: error("No data.")
    }
}
