/*
 * Entry names become the request method in BinanceSocketRequest.build.
 */
package app.binance

enum class SocketAction {
    SUBSCRIBE,
    UNSUBSCRIBE
}
