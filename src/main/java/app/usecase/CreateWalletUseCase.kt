/*
 * Creates a wallet through the wallet service and returns the service's Observable. The 2FA
 * parameters, institution, name and type are forwarded unchanged.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.WalletService
import app.model2.WalletType
import io.reactivex.Observable

class CreateWalletUseCase(private val repository: WalletService) {
    operator fun invoke(twofaParams: Map<String, String>, institutionId: String, walletName: String, walletType: WalletType) : Observable<ResponseWrapper<Unit>>{
        return repository.createWallet(twofaParams, institutionId, walletName, walletType)
    }

}
