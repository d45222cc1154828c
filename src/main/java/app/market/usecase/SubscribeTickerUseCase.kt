/*
 * Subscribes to one individual ticker stream and returns the repository's Flow of ticker updates.
 * It suspends, so call it from a coroutine.
 */
package app.market.usecase

import app.binance.SocketStream
import app.market.MarketStreamApi
import com.binance.custody.market.bean.TickerBean
import kotlinx.coroutines.flow.Flow

class SubscribeTickerUseCase(
    private val repository: MarketStreamApi,
) {
    suspend operator fun invoke(
        stream: SocketStream.IndividualTickerStream
    ): Flow<TickerBean> = repository.subscribeIndividualTicker(stream)
}
