/*
 * Amounts stay as text with a separate display scale; Keep holds the field names through
 * minification.
 */
package com.veldetix.launcher.model

import androidx.annotation.Keep

/**
 * Content of a convert approval, as far as its list row shows it: what goes out and what comes in.
 */
@Keep
data class ApprovalConvertItem(
    val fromAsset: Asset,
    val toAsset: Asset
) {
    @Keep
    data class Asset(
        val amount: String,
        val amountScale: Int,
        val symbol: String
    )
}
