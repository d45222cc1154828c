package app.usecase

import api.response.ResponseWrapper
import app.api.WalletService
import app.prefs.ext.WalletState
import fi.c0_2
import fi.l_2

class SetWalletSettingUseCase(private val repository: WalletService) {
    operator fun invoke(walletId: String, walletName: String): l_2<ResponseWrapper<c0_2>> {
        // The institution id is read from WalletState when called, not passed in by the caller.
        return repository.setWalletSetting(WalletState.mInstitutionId, walletId, walletName)
    }
}
