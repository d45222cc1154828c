/*
 * Turns a flow of raw JSON strings into a flow of parsed kline responses, decoding each string
 * only when a collector is running.
 */
package app.market

import com.binance.custody.market.bean.KLineResponseBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KLineFlow : Flow<KLineResponseBean> {
    val upstream: Flow<String>
    val repository: MarketRepositoryImpl

    constructor(upstream: Flow<String>, repository: MarketRepositoryImpl) {
        this.upstream = upstream
        this.repository = repository
    }

    /**
     * Each collect starts a new upstream collection; the wrapper decodes each string and forwards
     * it in order.
     */
    override suspend fun collect(collector: FlowCollector<KLineResponseBean>) {
        upstream.collect(KLineFlowCollector<Any?>(collector, repository))
    }
}
