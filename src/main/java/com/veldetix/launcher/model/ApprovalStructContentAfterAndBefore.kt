package com.veldetix.launcher.model

import androidx.annotation.Keep
import com.binance.custody.launcher.model.ApprovalUser
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One side of a multi-approval-scheme change: approvals required, approvers in all, and who they
 * are.
 */
@Keep
data class ApprovalStructContentAfterAndBefore(
    @Expose @SerializedName("required") val required: Int,
    @Expose @SerializedName("total") val total: Int,
    @Expose @SerializedName("dataList") val dataList: List<ApprovalUser>
)
