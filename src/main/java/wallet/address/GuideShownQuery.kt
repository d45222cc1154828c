/*
 * Reads whether the receive guide is shown, using the qualified-wallet flag only for
 * QUALIFY_MAIN_WALLET and the shared-wallet flag for any other type, null included.
 */
package wallet.address

import app.model2.WalletType

import app.wallet.state2.WalletStore

class GuideShownQuery(private val userPreferenceDataStore: WalletStore) {
    suspend operator fun invoke(walletType: WalletType?): Boolean {
        return if (walletType == WalletType.QUALIFY_MAIN_WALLET) {
            userPreferenceDataStore.getIsShowQualifiedWalletReceiveUserGuide()
        } else {
            userPreferenceDataStore.getIsShowSharedWalletReceiveUserGuide()
        }
    }
}
