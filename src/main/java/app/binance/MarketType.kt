/*
 * Market kinds, each with the string id used for it.
 */
package app.binance

enum class MarketType(val id: String) {
    SPOT("1")
}
