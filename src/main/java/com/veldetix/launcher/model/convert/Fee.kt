package com.veldetix.launcher.model.convert

import androidx.annotation.Keep

/** The fee a convert order charges, in its own coin. */
@Keep
data class Fee(
    val amount: String,
    val amountScale: Int,
    val symbol: String
)
