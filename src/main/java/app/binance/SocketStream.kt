/*
 * Describes each stream as a query string for request params plus an event type name; symbols are
 * lowercased with Locale.US so the device locale cannot change any letters.
 */
package app.binance

import java.util.Locale

sealed class SocketStream(val query: String, val eventType: String)
{
    /**
     * Only the symbol is lowercased: ("BTCUSDT", "1M") gives "btcusdt@kline_1M", which keeps the
     * month code distinct from "1m".
     */
    data class KLineStream(val symbol1: String, val interval: String) :
        SocketStream(
            query = "${symbol1.lowercase(Locale.US)}@kline_${interval}",
            eventType = "kline")

    data class IndividualTickerStream(val symbol: String) :
        SocketStream(
            query = "${symbol.lowercase(Locale.US)}@ticker",
            eventType = "24hrTicker")

    object MiniTickerStream :
        SocketStream(
            query = "!miniTicker@arr",
            eventType = "24hrMiniTicker")

    data class DepthStream(val symbol: String) :
        SocketStream(
            query = "${symbol.lowercase(Locale.US)}@depth",
            eventType = "depthUpdate")

    data class TradeHistoryStream(val symbol: String) :
        SocketStream(
            query = "${symbol.lowercase(Locale.US)}@aggTrade",
            eventType = "aggTrade")

    /**
     * The key is used as the query unchanged.
     */
    data class ListenKeyStream(val key: String) :
        SocketStream(
            query = key,
            eventType = "executionReport")
}
