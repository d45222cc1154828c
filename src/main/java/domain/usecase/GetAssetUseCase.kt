package domain.usecase

import api.response.ResponseWrapper
import app.api.PelveTo
import app.model4.MirroredAssetBean
import io.reactivex.Observable

class GetAssetUseCase {

    /**
     * Calls PelveTo directly, so there is no injected repository to swap.
     */
    operator fun invoke(walletId: String, coinId: String): Observable<ResponseWrapper<MirroredAssetBean>> {
        return PelveTo.getAsset(walletId, coinId)
    }
}
