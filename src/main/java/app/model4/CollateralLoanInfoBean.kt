/*
 * Gson model for a collateral loan order. Two properties take Kotlin names that differ from their
 * JSON keys: orderViewId fills id and createTime fills createTimeInMillis. Type, orderSource and
 * status stay raw integers, and only channel is nullable.
 */
package app.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CollateralLoanInfoBean(
    @SerializedName("orderViewId")
    @Expose
    val id: String,

    @SerializedName("type")
    @Expose
    val type: Int,

    @SerializedName("channel")
    @Expose
    val channel: String?,

    @SerializedName("createTime")
    @Expose
    val createTimeInMillis: Long,

    @SerializedName("amount")
    @Expose
    val amount: String,

    @SerializedName("amountScale")
    @Expose
    val amountScale: Int,

    @SerializedName("coinId")
    @Expose
    val coinId: String,

    @SerializedName("orderSource")
    @Expose
    val orderSource: Int,

    @SerializedName("status")
    @Expose
    val status: Int
)
