package app.bean2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * memo is nullable because only some networks use one.
 */
data class DepositAddressBean(
    @SerializedName("address")
    @Expose
    val address: String,

    @SerializedName("memo")
    @Expose
    val memo: String?
)
