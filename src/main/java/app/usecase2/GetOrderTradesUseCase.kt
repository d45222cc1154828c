package app.usecase2

import app.bean.SpotTrade
import api.response.ResponseWrapper
import fi.l_2
import zenvefen.ZenveFenApi

class GetOrderTradesUseCase(private val repository: ZenveFenApi) {
    /**
     * Looks up the trades filled for a single order by its id.
     */
    operator fun invoke(orderId: String): l_2<ResponseWrapper<List<SpotTrade>>> {
        return repository.getTradeList(orderId)
    }
}
