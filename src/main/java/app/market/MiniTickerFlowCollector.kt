/*
 * Decodes each upstream JSON array of mini tickers and merges them by symbol into the repository's
 * shared miniTickers list through updateOrInsert. It then recomputes the converted currency of
 * every cached ticker and emits that same shared list downstream, so each emission reflects all
 * tickers gathered so far, not just the latest message.
 */
package app.market

import com.binance.custody.market.bean.MiniTickerBean
import com.binance.custody.market.model.MiniTicker
import app.util.updateOrInsert
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CopyOnWriteArrayList

class MiniTickerFlowCollector<T> : FlowCollector<T> {
    val collector: FlowCollector<CopyOnWriteArrayList<MiniTicker>>
    val repository: MarketRepositoryImpl

    constructor(
        collector: FlowCollector<CopyOnWriteArrayList<MiniTicker>>,
        repository: MarketRepositoryImpl
    ) {
        this.collector = collector
        this.repository = repository
    }

    override suspend fun emit(value: T) {
        val data = repository.gson.fromJson<MutableList<MiniTickerBean>>(
            value as String,
            MiniTickerBeanListToken().type
        )
        // Conversion is computed here for the incoming tickers; the loop below recomputes it for
        // all cached tickers, including ones received in earlier messages.
        val uiBeans = data.map { MiniTicker.Companion.create(it, repository.getCoinToCurrency(it.symbol, it.lastPrice)) }
        // Merge the received tickers into the shared cached list
        for (uiBean in uiBeans) {
            // The lock is taken per ticker around each merge, matching any other code that
            // synchronizes on the same list; the refresh loop below iterates a snapshot of the
            // CopyOnWriteArrayList without locking.
            synchronized(repository.miniTickers) {
                repository.miniTickers.updateOrInsert<MiniTicker>(uiBean) { ticker ->
                    ticker.symbol == uiBean.symbol
                }
            }
        }
        // Refresh the converted currency of every cached ticker
        for (miniTicker in repository.miniTickers) {
            val pair = repository.getCoinToCurrency(miniTicker.symbol, miniTicker.lastPrice)
            // These writes change ticker objects already held in the shared list, so anyone
            // holding that list sees the new values.
            miniTicker.currencySign = pair.first
            miniTicker.currency = pair.second
        }

        // The shared list itself is emitted, not a copy, so later messages keep changing the
        // instance the collector received.
        collector.emit(repository.miniTickers)
    }
}
