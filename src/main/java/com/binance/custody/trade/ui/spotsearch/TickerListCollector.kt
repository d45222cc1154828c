/*
 * Applies each incoming ticker to the adapter row whose symbol matches it, and passes the value
 * returned by update as the payload of notifyItemChanged. A ticker is skipped when no row matches
 * it or when the adapter or its list is null.
 */
package com.binance.custody.trade.ui.spotsearch

import com.binance.custody.market.model.MiniTicker
import kotlinx.coroutines.flow.FlowCollector

class TickerListCollector(private val fragment: TradeSearchListFragment) : FlowCollector<List<MiniTicker>> {

    override suspend fun emit(value: List<MiniTicker>) {
        for (ticker in value) {
            fragment.adapter?.let { safeAdapter ->
                safeAdapter.itemDataList?.let { safeList ->
                    val index = safeList.indexOfFirst {
                        it.symbol == ticker.symbol
                    }
                    if (index != -1) {
                        safeAdapter.notifyItemChanged(index, safeList[index].update(ticker))
                    }
                }
            }
        }
    }
}
