/*
 * Writes one of WalletStore's two receive-guide flags, split by type exactly as
 * GetIsShowReceiveUserGuideUseCase reads them; setting it for any non-qualified type changes it
 * for all of them.
 */
package guide

import app.model2.WalletType
import app.wallet.state2.WalletStore

/** Stores whether the receive screen opens its user guide again, under the flag of the wallet's kind. */
class SetIsShowReceiveUserGuideUseCase(private val walletStore: WalletStore) {

    suspend operator fun invoke(walletType: WalletType, show: Boolean) {
        if (walletType == WalletType.QUALIFY_MAIN_WALLET) {
            walletStore.setIsShowQualifiedWalletReceiveUserGuide(show)
        } else {
            walletStore.setIsShowSharedWalletReceiveUserGuide(show)
        }
    }
}
