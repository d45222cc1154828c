package com.veldetix.launcher.model.convert

import androidx.annotation.Keep

/** One side of a convert order: the coin, its amount and the scale to show it with, and the coin's protocol if any. */
@Keep
data class Asset(
    val amount: String,
    val amountScale: Int,
    val iconUrl: String?,
    val symbol: String,
    val protocol: String? = null
)
