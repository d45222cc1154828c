/*
 * Pushes a depth snapshot into the fragment's bid and ask adapters, passing both the price strings
 * of the current open orders.
 */
package com.binance.custody.trade.ui.zenvefen

import com.binance.custody.data.bean.trade.ZenveFenOrderBean
import depth.DepthItem

class OrderBookUpdater(
    private val fragment: ZenveFenFragment
) {
    suspend operator fun invoke(data: DepthItem) {
        // prices of the current open orders
        val existingOrders = fragment.openOrderViewModel.dataList.map {
            it.price.toString()
        }
        // Both sides receive the same open-order list; bids are processed before asks.
        fragment.bidsAdapter.processData(data.bids, existingOrders)
        fragment.asksAdapter.processData(data.asks, existingOrders)
    }
}
