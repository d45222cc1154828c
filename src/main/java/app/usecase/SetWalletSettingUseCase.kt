/*
 * Saves a new name for one wallet through the wallet service.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.WalletService
import app.prefs.ext.WalletState
import io.reactivex.Observable

class SetWalletSettingUseCase(private val repository: WalletService) {
    operator fun invoke(walletId: String, walletName: String): Observable<ResponseWrapper<Unit>> {
        // The institution id is read from WalletState.mInstitutionId on every call and is not
        // taken as an argument.
        return repository.setWalletSetting(WalletState.mInstitutionId, walletId, walletName)
    }
}
