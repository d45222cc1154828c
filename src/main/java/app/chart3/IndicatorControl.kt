/*
 * Builds a description object for each indicator request and sends its JSON object under a fixed
 * method name through the inherited nullable delegate. The call is skipped when the delegate is
 * null. The add* and show* methods each send one description, and the clear* methods and showVol
 * send only a name with a null argument. No callback is passed, so no call reports success or
 * failure, and nothing is stored here.
 */
package app.chart3

import app.chart2.BollDescription
import app.chart2.KdjDescription
import app.chart2.MacdDescription
import app.chart2.MaDescription

class IndicatorControl: ChannelBinding() {
    val avgMethod = "showAvg"
    val smaMethod = "addSma"
    val emaMethod = "addEma"
    val bollMethod = "showBoll"
    val clearMainIndicatorsMethod = "clearMainIndicators"
    val volMethod = "showVol"
    val macdMethod = "showMacd"
    val kdjMethod = "showKdj"
    val rsiMethod = "addRsi"
    val wrMethod = "addWr"
    val clearSubIndicatorsAndVolMethod = "clearSubIndicatorsAndVol"
    val clearSubIndicatorsMethod = "clearSubIndicators"
    val indicatorDecimalSizeMethod = "setIndicatorDecimalSize"

    /**
     * SMA, EMA, AVG, RSI and WR all build a MaDescription, so only the method name tells them
     * apart. For example, addSma(5, c, 1.0, "MA5") and addEma(5, c, 1.0, "MA5") send identical
     * objects under addSma and addEma.
     */
    fun addSma(cycle: Int, lineColor: Int, lineWidth: Double, name: String) {
        this.delegate?.invokeMethod(
            this.smaMethod,
            MaDescription(cycle, lineColor, lineWidth, name).toJsonObject(),
            null
        )
    }

    fun addEma(cycle: Int, lineColor: Int, lineWidth: Double, name: String) {
        this.delegate?.invokeMethod(
            this.emaMethod,
            MaDescription(cycle, lineColor, lineWidth, name).toJsonObject(),
            null
        )
    }

    fun showAvg(cycle: Int, lineColor: Int, lineWidth: Double, name: String) {
        this.delegate?.invokeMethod(
            this.avgMethod,
            MaDescription(cycle, lineColor, lineWidth, name).toJsonObject(),
            null
        )
    }

    /**
     * Parameters come grouped by line, but BollDescription takes three colors, then three widths,
     * then three names, then candle and times. Keep that mapping when changing either side.
     */
    fun showBoll(
        uppColor: Int, uppWidth: Double, uppName: String,
        midColor: Int, midWidth: Double, midName: String,
        lowColor: Int, lowWidth: Double, lowName: String,
        candle: Int, times: Int
    ) {
        this.delegate?.invokeMethod(
            this.bollMethod,
            BollDescription(
                uppColor, midColor, lowColor,
                uppWidth, midWidth, lowWidth,
                uppName, midName, lowName,
                candle, times
            ).toJsonObject(),
            null
        )
    }

    fun clearMainIndicators() {
        this.delegate?.invokeMethod(this.clearMainIndicatorsMethod, null, null)
    }

    fun showVol() {
        this.delegate?.invokeMethod(this.volMethod, null, null)
    }

    /**
     * MacdDescription takes colors, widths, names and the three candle values in the same order as
     * these parameters. Only dif and dem have widths.
     */
    fun showMacd(
        difColor: Int, demColor: Int, macdColor: Int,
        difWidth: Double, demWidth: Double,
        difName: String, demName: String, macdName: String,
        candle1: Int, candle2: Int, candle3: Int
    ) {
        this.delegate?.invokeMethod(
            this.macdMethod,
            MacdDescription(
                difColor, demColor, macdColor,
                difWidth, demWidth,
                difName, demName, macdName,
                candle1, candle2, candle3
            ).toJsonObject(),
            null
        )
    }

    /**
     * KdjDescription takes the arguments in the parameter order: three colors, three widths, three
     * names, then candle.
     */
    fun showKdj(
        kColor: Int, dColor: Int, jColor: Int,
        kWidth: Double, dWidth: Double, jWidth: Double,
        kName: String, dName: String, jName: String,
        candle: Int
    ) {
        this.delegate?.invokeMethod(
            this.kdjMethod,
            KdjDescription(
                kColor, dColor, jColor,
                kWidth, dWidth, jWidth,
                kName, dName, jName,
                candle
            ).toJsonObject(),
            null
        )
    }

    fun addRsi(cycle: Int, lineColor: Int, lineWidth: Double, name: String) {
        this.delegate?.invokeMethod(
            this.rsiMethod,
            MaDescription(cycle, lineColor, lineWidth, name).toJsonObject(),
            null
        )
    }

    fun addWr(cycle: Int, lineColor: Int, lineWidth: Double, name: String) {
        this.delegate?.invokeMethod(
            this.wrMethod,
            MaDescription(cycle, lineColor, lineWidth, name).toJsonObject(),
            null
        )
    }

    /**
     * This is a separate name from clearSubIndicators, so whether volume is also removed depends
     * on which one is sent.
     */
    fun clearSubIndicatorsAndVol() {
        this.delegate?.invokeMethod(this.clearSubIndicatorsAndVolMethod, null, null)
    }

    fun clearSubIndicators() {
        this.delegate?.invokeMethod(this.clearSubIndicatorsMethod, null, null)
    }

    /**
     * The size is forwarded unchecked, so zero or negative values reach the receiver unchanged.
     */
    fun setIndicatorDecimalSize(size: Int) {
        this.delegate?.invokeMethod(this.indicatorDecimalSizeMethod, size, null)
    }

}
