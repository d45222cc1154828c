/*
 * Reads one of two stored WalletStore flags, picked by wallet type: QUALIFY_MAIN_WALLET reads the
 * qualified flag, and every other type reads the shared one, suspending while the store reads it.
 * SetIsShowReceiveUserGuideUseCase writes the same pair with the same split, so a value set for a
 * type is read back for it.
 */
package guide

import app.model2.WalletType
import app.wallet.state2.WalletStore

/**
 * Whether the receive screen still opens its user guide for this kind of wallet: the qualified main
 * wallet keeps its own flag, every other type shares the shared-wallet flag (the guide pages differ
 * the same way).
 */
class GetIsShowReceiveUserGuideUseCase(private val walletStore: WalletStore) {

    suspend operator fun invoke(walletType: WalletType): Boolean =
        if (walletType == WalletType.QUALIFY_MAIN_WALLET) {
            walletStore.getIsShowQualifiedWalletReceiveUserGuide()
        } else {
            walletStore.getIsShowSharedWalletReceiveUserGuide()
        }
}
