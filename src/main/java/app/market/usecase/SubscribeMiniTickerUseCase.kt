package app.market.usecase

import app.binance.SocketStream
import app.market.MarketStreamApi
import com.binance.custody.market.model.MiniTicker

class SubscribeMiniTickerUseCase(
    private val repository: MarketStreamApi,
) {
    /**
     * Always uses the shared all-market mini ticker stream instance; takes no arguments.
     */
    suspend operator fun invoke(): km.i_2<List<MiniTicker>> = repository
        .subscribeMiniTicker(SocketStream.MiniTickerStream.instance)
}
