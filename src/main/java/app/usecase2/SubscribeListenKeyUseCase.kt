package app.usecase2

import app.bean.UpdateOrderBean
import app.binance.SocketStream
import app.market.MarketStreamApi
import km.i_2

class SubscribeListenKeyUseCase(private val repository: MarketStreamApi) {
    /**
     * Suspends while subscribing; the result carries order update beans for the stream.
     */
    suspend operator fun invoke(listenKey: SocketStream): i_2<UpdateOrderBean> {
        return repository.subScribeListenKey(listenKey)
    }
}
