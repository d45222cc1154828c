/*
 * Subscribes to one kline stream and returns the repository's Flow of kline updates. It suspends,
 * so it must be called from a coroutine.
 */
package app.market.usecase

import app.binance.SocketStream
import app.market.MarketStreamApi
import com.binance.custody.market.bean.KLineResponseBean
import kotlinx.coroutines.flow.Flow

class SubscribeKLineUseCase(
    private val repository: MarketStreamApi,
) {
    suspend operator fun invoke(
        stream: SocketStream.KLineStream
    ): Flow<KLineResponseBean> = repository.subscribeKLine(stream)
}
