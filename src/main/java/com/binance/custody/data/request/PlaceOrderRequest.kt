/*
 * Holds one spot order: the required fields go in the constructor, and price and quantities are
 * set afterwards as the order type needs.
 */
package com.binance.custody.data.request

/**
 * A spot order for `v1/zenvefen/order/place-order`. type and side are the OrderType and OrderSide
 * names; a limit order sets price and quantity, a market order either quantity or quoteOrderQty.
 */
data class PlaceOrderRequest(
    val baseAsset: String,
    val quoteAsset: String,
    val type: String,
    val side: String,
    val walletId: String,
) {
    var price: String? = null
    var quantity: String? = null
    var quoteOrderQty: String? = null
}
