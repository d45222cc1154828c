package com.binance.custody.launcher.bean.approval

import com.google.gson.annotations.SerializedName

/**
 * Content of a transaction-approval-policy change: how many policies there were and will be.
 */
data class ApproveTransactionApprovalPolicyBean(
    @SerializedName("newTapsCount") val newTapsCount: Int,
    @SerializedName("oldTapsCount") val oldTapsCount: Int,
)
