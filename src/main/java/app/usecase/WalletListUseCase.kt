/*
 * Fetches the wallet list for an institution from PelveTo and rewraps each response with the same
 * result, HTTP code and cookie. A null source yields null.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.PelveTo
import app.model.WalletListBean
import io.reactivex.Observable

class WalletListUseCase  {
    operator fun invoke(institutionId: String): Observable<ResponseWrapper<List<WalletListBean>>>? {
        return PelveTo.getWalletList(institutionId)?.map { response ->
            ResponseWrapper(
                    response.result, response.httpCode, response.cookie)
        }
    }
}
