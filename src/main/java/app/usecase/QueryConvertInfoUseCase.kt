/*
 * Asks the ConvertRepository object for convert info between two asset ids within one wallet and
 * returns its Observable unchanged.
 */
package app.usecase

import api.response.ResponseWrapper
import app.model4.ConvertResponse
import billing.ConvertRepository
import io.reactivex.Observable

class QueryConvertInfoUseCase {
    operator fun invoke(fromAssetId: String, toAssetId: String, walletId: String): Observable<ResponseWrapper<ConvertResponse>> {
        return ConvertRepository.queryInfo(fromAssetId, toAssetId, walletId)
    }
}
