/*
 * Maps each indicator to its name string; MA's name is "SMA".
 */
package app.binance

enum class IndicatorType(val str: String) {
    MA("SMA"),
    EMA("EMA"),
    BOLL("BOLL"),
    Vol("VOL"),
    MACD("MACD"),
    RSI("RSI"),
    KDJ("KDJ"),
    FULLSCREEN("FullScreen");
}
