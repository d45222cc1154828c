/*
 * Parses each upstream JSON string into a TickerBean with the repository's Gson, attaches the
 * currency conversion from getCoinToCurrency and forwards the ticker downstream.
 */
package app.market

import com.binance.custody.market.bean.TickerBean
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

class TickerFlowCollector<T> : FlowCollector<T> {
    val collector: FlowCollector<TickerBean>
    val repository: MarketRepositoryImpl

    constructor(collector: FlowCollector<TickerBean>, repository: MarketRepositoryImpl) {
        this.collector = collector
        this.repository = repository
    }

    override suspend fun emit(value: T) {
        // The cast throws if upstream emits anything other than a String, and a Gson parse error
        // propagates out of emit and ends the collection.
        val data = repository.gson.fromJson<TickerBean>(
            value as String,
            TickerTypeToken().type as Type?
        )
        // Attach the converted currency value before passing the ticker on
        val pair = repository.getCoinToCurrency(data.symbol, data.lastPrice)
        // Unlike the mini-ticker path, the whole pair is stored in currency instead of being split
        // into sign and value.
        data.currency = pair
        collector.emit(data)
    }
}
