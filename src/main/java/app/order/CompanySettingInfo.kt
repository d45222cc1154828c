package app.order

data class CompanySettingInfo(
        val users: Int,
        val wallets: Int,
        val whitelistedAddresses: Int,
        // a number low or equal then zero means unlimited
        val withdrawalLimit: Int,
        val required: Int,
        val total: Int
) {

    /**
     * True for zero and any negative limit, so a limit of 0 never blocks withdrawals.
     */
    val isWithdrawalUnlimited: Boolean
        get() {
            return withdrawalLimit <= 0
        }
}
