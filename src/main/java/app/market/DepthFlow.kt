/*
 * Turns a flow of raw JSON strings into a flow of parsed depth updates, decoding each string only
 * when a collector is running.
 */
package app.market

import com.binance.custody.market.bean.WebSocketDepthBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DepthFlow : Flow<WebSocketDepthBean> {
    val upstream: Flow<String>
    val repository: MarketRepositoryImpl

    constructor(upstream: Flow<String>, repository: MarketRepositoryImpl) {
        this.upstream = upstream
        this.repository = repository
    }

    /**
     * Each collect starts a new upstream collection and wraps the caller's collector, so every
     * string is decoded and forwarded in order.
     */
    override suspend fun collect(collector: FlowCollector<WebSocketDepthBean>) {
        upstream.collect(DepthFlowCollector<Any?>(collector, repository))
    }
}
