package com.binance.custody.trade.ui.spotsearch

import com.binance.custody.market.model.MiniTicker
import kotlinx.coroutines.flow.FlowCollector

// Passes a ticker list on only if it holds at least one of the given symbols.
class SymbolFilteringCollector<T>(
    private val downstream: FlowCollector<T>,
    private val symbols: List<String>?
) : FlowCollector<T> {

    /**
     * A batch passes whole when any symbol matches, unfiltered; a null symbol list drops every
     * batch.
     */
    override suspend fun emit(value: T) {
        val shouldEmit = symbols?.let { safeSymbols ->
            (value as List<MiniTicker>).any { miniTicker ->
                safeSymbols.contains(miniTicker.symbol)
            }
        } ?: false

        if (shouldEmit) downstream.emit(value)
    }
}
