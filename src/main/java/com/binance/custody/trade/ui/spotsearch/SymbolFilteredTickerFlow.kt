/*
 * Wraps a ticker-list flow so that each collection sends its emissions through
 * SymbolFilteringCollector. That collector forwards a list only if it contains one of the given
 * symbols, and a null symbol list forwards nothing.
 */
package com.binance.custody.trade.ui.spotsearch

import com.binance.custody.market.model.MiniTicker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SymbolFilteredTickerFlow(
    private val upstream: Flow<List<MiniTicker>>,
    private val symbols: List<String>?
) : Flow<List<MiniTicker>> {

    override suspend fun collect(collector: FlowCollector<List<MiniTicker>>) {
        upstream.collect(SymbolFilteringCollector(collector, symbols))
    }
}
