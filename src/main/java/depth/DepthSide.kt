package depth

import order.OrderSide

/**
 * The order book side of a row is the order side: bids are BUY, asks are SELL.
 */
typealias DepthSide = OrderSide
