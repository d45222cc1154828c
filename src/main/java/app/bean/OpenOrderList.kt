package app.bean

/**
 * A page of the user's orders from `v1/zenvefen/order/user-order-list`: the orders and the total
 * count, as [OpenOrderBean] parses it.
 */
typealias OpenOrderList = OpenOrderBean
