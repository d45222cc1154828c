package com.binance.custody.trade.ui.spotsearch

import com.binance.custody.market.model.MiniTicker
import kotlinx.coroutines.flow.FlowCollector

class TickerFilterCollector(
    private val collector: FlowCollector<List<MiniTicker>>,
    private val symbols: List<String>?
) : FlowCollector<List<MiniTicker>> {

    // Passes a ticker list on only if it contains at least one of the watched symbols.
    override suspend fun emit(value: List<MiniTicker>) {
        // A null symbol list drops every update; a list passes whole, including tickers for
        // unwatched symbols.
        if (symbols?.any { item -> value.any { it.symbol == item } } == true)
            this.collector.emit(value)
    }
}
