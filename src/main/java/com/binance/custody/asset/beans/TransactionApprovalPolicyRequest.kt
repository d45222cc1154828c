package com.binance.custody.asset.beans

/** One page of the company's transaction approval policies: built by TransactionApprovalViewModel. */
data class TransactionApprovalPolicyRequest(
    val institutionId: String,
    val pageNo: Long,
    val pageSize: Long
)
