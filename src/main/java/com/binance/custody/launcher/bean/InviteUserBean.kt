package com.binance.custody.launcher.bean

/**
 * One user of a company invitation as the invitation request sends it: the email, the role, the
 * spending limits and the shared wallets the user may trade with.
 */
data class InviteUserBean(
    val email: String?,
    val role: String?,
    val limitPerOrder: String?,
    val limitPerDay: String?,
    val tradableSharedWalletId: ArrayList<String>?
)
