/*
 * Describes one whitelist entry as an ApprovalContent subtype whose seven fields are all non-null
 * strings.
 */
package com.veldetix.launcher.model

import androidx.annotation.Keep

import com.binance.custody.launcher.model.ApprovalDetailModel

@Keep
data class ApprovalContentWhitelist(
    val address: String,
    val asset: String,
    val iconUrl: String,
    val institutionId: String,
    val label: String,
    val network: String,
    val symbol: String
) : ApprovalDetailModel.ApprovalContent()
