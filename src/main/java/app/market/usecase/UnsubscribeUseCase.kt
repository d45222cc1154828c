/*
 * Suspends while the repository unsubscribes from the given stream, returning whatever that call
 * returns.
 */
package app.market.usecase

import app.binance.SocketStream
import app.market.MarketStreamApi

class UnsubscribeUseCase(
    private val repository: MarketStreamApi,
) {
    suspend operator fun invoke(
        stream: SocketStream
    ) = repository.unsubscribe(stream)
}
