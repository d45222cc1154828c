package com.veldetix.launcher.model.convert

import androidx.annotation.Keep

/** The wallet a convert order trades from. */
@Keep
data class TradingWallet(
    val id: String,
    val walletName: String
)
