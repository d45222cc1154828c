/*
 * Carries a wallet's id and name, which Gson fills from the id and walletName JSON keys.
 */
package app.bean2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SimpleWalletBean(
    @Expose
    @SerializedName("id")
    val id: String,

    @Expose
    @SerializedName("walletName")
    val walletName: String,
)
