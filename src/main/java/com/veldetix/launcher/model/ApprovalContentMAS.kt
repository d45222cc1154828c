/*
 * Carries a before-and-after pair of ApprovalStructContentAfterAndBefore values plus two Int
 * counts, as an ApprovalContent subtype mapped from JSON by Gson.
 */
package com.veldetix.launcher.model

import androidx.annotation.Keep

import com.binance.custody.launcher.model.ApprovalDetailModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ApprovalContentMAS(
    @Expose
    @SerializedName("after")
    val after: ApprovalStructContentAfterAndBefore?,
    @Expose
    @SerializedName("before")
    val before: ApprovalStructContentAfterAndBefore?,
    @Expose
    @SerializedName("masRequired")
    val masRequired: Int,
    @Expose
    @SerializedName("masTotal")
    val masTotal: Int
) : ApprovalDetailModel.ApprovalContent()
