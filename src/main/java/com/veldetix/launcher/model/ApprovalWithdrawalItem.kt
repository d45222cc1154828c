package com.veldetix.launcher.model

import androidx.annotation.Keep

/**
 * Content of a withdrawal approval, as far as its list row shows it; id is the withdrawal id the
 * status screen opens with.
 */
@Keep
data class ApprovalWithdrawalItem(
    val id: String?,
    val symbol: String?,
    val status: String?,
    val amount: String?,
    val amountScale: String?
)
