package com.binance.custody.launcher.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One user of a company invitation as the invitation request sends it: the email, the role, the
 * spending limits and the shared wallets the user may trade with. The request's Gson writes only
 * exposed fields.
 */
data class InviteUserBean(
    @Expose @SerializedName("email") val email: String?,
    @Expose @SerializedName("role") val role: String?,
    @Expose @SerializedName("limitPerOrder") val limitPerOrder: String?,
    @Expose @SerializedName("limitPerDay") val limitPerDay: String?,
    @Expose @SerializedName("tradableSharedWalletId") val tradableSharedWalletId: ArrayList<String>?
)
