package app.market.usecase

import app.binance.SocketStream
import app.market.MarketStreamApi
import com.binance.custody.market.bean.KLineResponseBean

class SubscribeKLineUseCase(
    private val repository: MarketStreamApi,
) {
    /**
     * Subscribes to the given kline stream and returns the repository's stream of responses.
     */
    suspend operator fun invoke(
        stream: SocketStream.KLineStream
    ): km.i_2<KLineResponseBean> = repository.subscribeKLine(stream)
}
