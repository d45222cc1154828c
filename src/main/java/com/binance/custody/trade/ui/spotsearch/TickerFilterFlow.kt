/*
 * Wraps a ticker flow so each collector receives, through TickerFilterCollector, only whole lists
 * that mention at least one of the given symbols.
 */
package com.binance.custody.trade.ui.spotsearch

import com.binance.custody.market.model.MiniTicker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TickerFilterFlow(
    private val flow: Flow<List<MiniTicker>>,
    private val symbols: List<String>?
) : Flow<List<MiniTicker>> {

    override suspend fun collect(collector: FlowCollector<List<MiniTicker>>) {
        flow.collect(TickerFilterCollector(collector, symbols))
    }
}
