/*
 * Sits between an upstream string flow and a downstream depth collector, parsing each emitted
 * string with the repository's shared Gson instance and passing the result on.
 */
package app.market

import com.binance.custody.market.bean.WebSocketDepthBean
import kotlinx.coroutines.flow.FlowCollector

class DepthFlowCollector<T> : FlowCollector<T> {
    val collector: FlowCollector<WebSocketDepthBean>
    val repository: MarketRepositoryImpl

    constructor(collector: FlowCollector<WebSocketDepthBean>, repository: MarketRepositoryImpl) {
        this.collector = collector
        this.repository = repository
    }

    override suspend fun emit(value: T) {
        // The cast throws if upstream emits anything other than a String, and a Gson parse error
        // propagates out of emit and ends the collection.
        val data = repository.gson.fromJson(value as String, WebSocketDepthBean::class.java)
        collector.emit(data)
    }
}
