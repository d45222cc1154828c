/*
 * Gson model of a send result: an optional transaction id and an optional reason, both null by
 * default.
 */
package bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SendInfoBean
(
    // 交易id
    @Expose
    @SerializedName("txId")
    val txId: String? = null,

    @Expose
    @SerializedName("reason")
    val reason: String? = null
)
