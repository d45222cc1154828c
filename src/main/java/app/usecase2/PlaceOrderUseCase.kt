package app.usecase2

import com.binance.custody.data.bean.trade.ZenveFenOrderBean
import com.binance.custody.data.request.PlaceOrderRequest
import api.response.ResponseWrapper
import fi.l_2
import zenvefen.ZenveFenApi

class PlaceOrderUseCase(private val repository: ZenveFenApi) {
    /**
     * Sends the order request unchanged; the response wraps the created spot order.
     */
    operator fun invoke(stream: PlaceOrderRequest): l_2<ResponseWrapper<ZenveFenOrderBean>> {
        return repository.postPlaceOrder(stream)
    }
}
