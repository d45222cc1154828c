/*
 * Applies each incoming ticker to the first adapter row with the same symbol and notifies that
 * row, passing the row's update result as payload; unmatched tickers are ignored.
 */
package com.binance.custody.trade.ui.spotsearch

import com.binance.custody.market.model.MiniTicker
import kotlinx.coroutines.flow.FlowCollector

class TickerUpdateCollector(private val fragment: TradeSearchListFavoritesFragment) :
    FlowCollector<List<MiniTicker>> {

    override suspend fun emit(value: List<MiniTicker>) {
        value.forEach { item ->
            val index = fragment.adapter.itemDataList.indexOfFirst { it.symbol == item.symbol }
            if (index != -1) {
                fragment.adapter.notifyItemChanged(index, fragment.adapter.itemDataList[index].update(item))
            }
        }
    }
}
