/*
 * Exposes the user-data stream for a listen key as a suspending use case, which returns
 * MarketStreamApi's Flow of order updates for the caller to collect.
 */
package app.usecase2

import app.bean.UpdateOrderBean
import app.binance.SocketStream
import app.market.MarketStreamApi
import kotlinx.coroutines.flow.Flow

class SubscribeListenKeyUseCase(private val repository: MarketStreamApi) {
    suspend operator fun invoke(listenKey: SocketStream): Flow<UpdateOrderBean> {
        return repository.subScribeListenKey(listenKey)
    }
}
