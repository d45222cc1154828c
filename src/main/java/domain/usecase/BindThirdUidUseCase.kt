/*
 * Binds a third-party uid to a wallet under a scene with two-factor parameters by forwarding all
 * four arguments to CollateralService.bindThirdUid in order.
 */
package domain.usecase

import api.response.ResponseWrapper
import app.api.CollateralService
import io.reactivex.Observable

class BindThirdUidUseCase(private val repository: CollateralService) {

    operator fun invoke(
        walletId: String,
        uid: String,
        scene: String,
        twofaParams: Map<String, String>,
    ): Observable<ResponseWrapper<Long>> {
        return repository.bindThirdUid(walletId, uid, scene, twofaParams)
    }
}
