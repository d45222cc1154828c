package app.bean

/**
 * One fill of an order from `v1/zenvefen/order/order-trade-list`, which the order detail screen
 * reads as a [SpotTrade].
 */
typealias TradeBean = SpotTrade
