/*
 * Fetches the trade configuration from the collateral service. It takes no arguments and returns
 * the service's Observable unchanged.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.CollateralService
import app.bean2.TradeConfigBean
import io.reactivex.Observable

class TradeConfigUseCase(private val repository: CollateralService) {
    operator fun invoke(): Observable<ResponseWrapper<TradeConfigBean>> {
        return repository.getTradeConfig()
    }
}
