/*
 * Turns a flow of raw JSON strings into a flow of parsed tickers, each carrying its converted
 * currency value.
 */
package app.market

import com.binance.custody.market.bean.TickerBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TickerFlow : Flow<TickerBean> {
    val upstream: Flow<String>
    val repository: MarketRepositoryImpl

    constructor(upstream: Flow<String>, repository: MarketRepositoryImpl) {
        this.upstream = upstream
        this.repository = repository
    }

    /**
     * Each collect starts a new upstream collection through a TickerFlowCollector, which decodes
     * and enriches every string.
     */
    override suspend fun collect(collector: FlowCollector<TickerBean>) {
        upstream.collect(TickerFlowCollector<Any?>(collector, repository))
    }
}
