/*
 * Closes the market socket by delegating to the stream repository.
 */
package app.market.usecase

import app.market.MarketStreamApi

class DisconnectSocketUseCase(
    private val repository: MarketStreamApi,
) {
    operator fun invoke() = repository.disconnectBinanceSocket()
}
