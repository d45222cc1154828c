/*
 * Sits between an upstream string flow and a downstream kline collector, parsing each emitted
 * string with the repository's shared Gson instance and passing the result on.
 */
package app.market

import com.binance.custody.market.bean.KLineResponseBean
import kotlinx.coroutines.flow.FlowCollector

class KLineFlowCollector<T> : FlowCollector<T> {
    val collector: FlowCollector<KLineResponseBean>
    val repository: MarketRepositoryImpl

    constructor(collector: FlowCollector<KLineResponseBean>, repository: MarketRepositoryImpl) {
        this.collector = collector
        this.repository = repository
    }

    override suspend fun emit(value: T) {
        // The cast throws if upstream emits anything other than a String, and a Gson parse error
        // propagates out of emit and ends the collection.
        val data = repository.gson.fromJson(value as String, KLineResponseBean::class.java)
        collector.emit(data)
    }
}
