/*
 * Exposes the market socket's connection state as a Flow taken directly from the repository.
 */
package app.market.usecase

import app.market.MarketStreamApi
import app.socket.WebSocketClient
import kotlinx.coroutines.flow.Flow

class ObserveWebSocketStateUseCase(
    private val repository: MarketStreamApi
) {
    operator fun invoke(): Flow<WebSocketClient.ConnectionState> = repository.getWebSocketState()
}
