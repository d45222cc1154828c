package com.binance.custody.data.bean.trade

/**
 * Query of `v1/zenvefen/order/user-order-list`, sent field by field through toSimpleMap. The spot
 * screen pages through open orders; the order history passes openOrder = false and may hide
 * canceled orders.
 */
data class OrderRequest(
    val hideCancel: Boolean = false,
    val offset: Int,
    val limit: Int,
    val walletId: String,
    val openOrder: Boolean = true,
)
