/*
 * Holds the details of a convert approval as an immutable value that plugs into
 * ApprovalDetailModel as one of its ApprovalContent subtypes. Only sending and receiving may be
 * null, and every other field is required.
 */
package com.veldetix.launcher.model

import androidx.annotation.Keep

import com.binance.custody.launcher.model.ApprovalDetailModel
import com.veldetix.launcher.model.convert.Asset
import com.veldetix.launcher.model.convert.Fee
import com.veldetix.launcher.model.convert.Receiving
import com.veldetix.launcher.model.convert.Sending
import com.veldetix.launcher.model.convert.TradingOnCredit
import com.veldetix.launcher.model.convert.TradingWallet

@Keep
data class ApprovalContentConvert(
    val convertStatus: String,
    val fee: Fee,
    val fromAsset: Asset,
    val toAsset: Asset,
    val orderNumber: String,
    val price: String,
    val priceScale: Int,
    val queryPriceNo: String,
    val reversePrice: String,
    val reversePriceScale: Int,
    val sending: Sending?,
    val receiving: Receiving?,
    val slipageTolerance: String,
    val tradingOnCredit: TradingOnCredit,
    val tradingWallet: TradingWallet
): ApprovalDetailModel.ApprovalContent()
