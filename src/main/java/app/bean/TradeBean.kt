package app.bean

import androidx.annotation.Keep

/**
 * One fill of an order from `v1/zenvefen/order/order-trade-list`. The API hands the list on and no
 * screen reads a field of it yet, so Gson fills nothing here.
 */
@Keep
class TradeBean
