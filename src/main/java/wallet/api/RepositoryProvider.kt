/*
 * Supplies WalletApi instances, building a new WalletApiImpl on every call.
 */
package wallet.api

object RepositoryProvider {

    fun provideApprovalRepository(): WalletApi {
        return WalletApiImpl()
    }

}
