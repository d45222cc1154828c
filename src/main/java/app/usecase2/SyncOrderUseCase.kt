/*
 * Exposes order synchronisation as an invokable use case. Its orderId parameter is a whole
 * SyncOrderBean, passed to ZenveFenApi.syncOrder unchanged.
 */
package app.usecase2

import com.binance.custody.data.bean.trade.SyncOrderBean
import api.response.ResponseWrapper
import io.reactivex.Observable
import zenvefen.ZenveFenApi

class SyncOrderUseCase(private val repository: ZenveFenApi) {
    operator fun invoke(orderId: SyncOrderBean): Observable<ResponseWrapper<String>> {
        return repository.syncOrder(orderId)
    }
}
