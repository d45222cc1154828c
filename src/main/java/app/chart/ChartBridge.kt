/*
 * Declares the calls a chart host makes to attach a Flutter view and engine, replace, append or
 * clear candles, and switch interval and indicators.
 */
package app.chart

import android.view.View
import app.chart2.Candle
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine

interface ChartBridge {
    fun setupFlutterView(flutterView: FlutterView, engine: FlutterEngine, view: View)
    fun updateCandle(candles: List<Candle>)
    fun appendCandle(candle: Candle)
    fun clearCandles()
    fun setInterval(interval: String?)
    fun changeMainIndicator(indicator: String)
    fun changeSubIndicator(indicator: String?)
}
