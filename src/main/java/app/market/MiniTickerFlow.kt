/*
 * Turns a flow of raw JSON strings into a flow of the repository's cached mini-ticker list, with
 * one list emission per upstream message.
 */
package app.market

import com.binance.custody.market.model.MiniTicker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CopyOnWriteArrayList

class MiniTickerFlow : Flow<CopyOnWriteArrayList<MiniTicker>> {
    val upstream: Flow<String>
    val repository: MarketRepositoryImpl

    constructor(upstream: Flow<String>, repository: MarketRepositoryImpl) {
        this.upstream = upstream
        this.repository = repository
    }

    /**
     * Each collect starts a new upstream collection through a MiniTickerFlowCollector, which
     * updates the shared cache before every emission.
     */
    override suspend fun collect(collector: FlowCollector<CopyOnWriteArrayList<MiniTicker>>) {
        upstream.collect(MiniTickerFlowCollector<Any?>(collector, repository))
    }
}
