/*
 * Subscribes to the fixed mini ticker stream, taking no parameters, and returns the repository's
 * Flow of mini ticker lists. It must be called from a coroutine.
 */
package app.market.usecase

import app.binance.SocketStream
import app.market.MarketStreamApi
import com.binance.custody.market.model.MiniTicker
import kotlinx.coroutines.flow.Flow

class SubscribeMiniTickerUseCase(
    private val repository: MarketStreamApi,
) {
    suspend operator fun invoke(): Flow<List<MiniTicker>> = repository
        .subscribeMiniTicker(SocketStream.MiniTickerStream)
}
