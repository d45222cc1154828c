/*
 * Writes the receive guide flag with the same branching as GuideShownQuery, so both pick the same
 * flag for a wallet type, with null going to the shared-wallet flag.
 */
package wallet.address

import app.model2.WalletType

import app.wallet.state2.WalletStore

class GuideShownUpdater(private val userPreferenceDataStore: WalletStore) {
    suspend operator fun invoke(walletType: WalletType?, isShow: Boolean) {
        if (walletType == WalletType.QUALIFY_MAIN_WALLET) {
            userPreferenceDataStore.setIsShowQualifiedWalletReceiveUserGuide(isShow)
        } else {
            userPreferenceDataStore.setIsShowSharedWalletReceiveUserGuide(isShow)
        }
    }
}
