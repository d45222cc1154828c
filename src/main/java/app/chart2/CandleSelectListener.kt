/*
 * Callback that receives one Candle through onCandleSelected.
 */
package app.chart2

interface CandleSelectListener {
  fun onCandleSelected(candle: Candle)
}
