package app.market.usecase

import app.market.MarketStreamApi
import app.socket.WebSocketClient

/**
 * Exposes the repository's web socket connection state as a stream of states.
 */
class ObserveWebSocketStateUseCase(
    private val repository: MarketStreamApi
) {
    operator fun invoke(): km.i_2<WebSocketClient.ConnectionState> = repository.webSocketState
}
