/*
 * Forwards chart settings to the other side of a channel. Each method sends one fixed method name
 * and one argument through the nullable delegate inherited from ChannelBinding, and it does
 * nothing when that delegate is null. Flavors and trade lists are turned into JSON by their own
 * toJson before they are sent, and HeightMode is turned into its raw string; colors, flags and
 * strings are sent as they are. Setters pass no result callback. Only the three getters hand the
 * caller's MethodChannel.Result on, so their answers arrive later through it.
 */
package app.chart3

import io.flutter.plugin.common.MethodChannel
import app.chart2.AxisFlavor
import app.chart2.HeightFlavor
import app.chart2.CandleFlavor
import app.chart2.CloseInfoFlavor
import app.chart2.CreaseFlavor
import app.chart2.CrosslineFlavor
import app.chart2.KlineOpenOrder
import app.chart2.KlinePosition
import app.chart2.TextFlavor
import app.chart2.History
import app.chart2.WeightFlavor

class ChartControl: ChannelBinding() {
    /**
     * The wire value is raw, not the constant's name, so renaming a constant leaves what the
     * receiver sees unchanged, while editing raw changes it.
     */
    enum class HeightMode(val raw: String) {
        Weight("Weight"),
        Absolute("Absolute");

        companion object HeightModeConverter {
            fun toRawValue(heightMode: HeightMode): String {
                return heightMode.raw
            }
            /**
             * Matches raw exactly, case included, so "weight" or any other unknown string yields
             * null instead of throwing.
             */
            fun fromRawValue(raw: String): HeightMode? {
                return HeightMode.values().firstOrNull { it.raw == raw }
            }
        }
    }

    // Count down
    val countDownFlavorMethod = "updateCountDownFlavor"
    /**
     * These strings are sent verbatim as method names, so each must match the name the receiving
     * side handles.
     */
    val countDownVisibleMethod = "setIsShowCountDown"
    val closeTimerMethod = "setIsCloseTimer"

    // Height
    val heightModeMethod = "setHeightMode"
    /**
     * These three names are only used by the getters at the end, which are the only calls that
     * pass a result callback.
     */
    val getHeightModeMethod = "getHeightMode"
    val mainBoardHeightMethod = "getMainBoardHeight"
    val subBoardHeightMethod = "getSubBoardHeight"

    // Trade
    val tradeHistoryMethod = "setTradeHistory"
    val openOrderMethod = "setOpenOrder"
    val positionMethod = "setPosition"


    val weightFlavorMethod = "updateWeightFlavor"
    val heightFlavorMethod = "updateHeightFlavor"
    val creaseFlavorMethod = "updateCreaseFlavor"
    val closeInfoFlavorMethod = "updateCloseInfoFlavor"
    val axisFlavorMethod = "updateAxisFlavor"
    val candleFlavorMethod = "updateCandleFlavor"
    val textFlavorMethod = "updateTextFlavor"
    val crosslineFlavorMethod = "updateCrosslineFlavor"
    val symbolMethod = "setSymbol"
    val intervalMethod = "setInterval"
    val accentTextColorMethod = "setAccentTextColor"
    val crosslineCandleMethod = "sendCrosslineCandleToPlatform"
    val watermarkLogoMethod = "showWatermarkLogo"
    val fullScreenButtonMethod = "showFullScreenButton"
    val showCrossInfoByTapMethod = "setShowCrossInfoByTap"
    val dismissCrossLineMethod = "dismissCrossLine"

    /**
     * Each update*Flavor call sends the flavor's toJson under its own name. Nothing is cached or
     * compared here, so sending an identical flavor twice sends it twice.
     */
    fun updateWeightFlavor(weightFlavor: WeightFlavor) {
        this.delegate?.invokeMethod(this.weightFlavorMethod, weightFlavor.toJson(), null)
    }

    fun updateHeightFlavor(heightFlavor: HeightFlavor) {
        this.delegate?.invokeMethod(this.heightFlavorMethod, heightFlavor.toJson(), null)
    }

    fun updateCreaseFlavor(flavor: CreaseFlavor) {
        this.delegate?.invokeMethod(this.creaseFlavorMethod, flavor.toJson(), null)
    }

    fun updateCloseInfoFlavor(closeInfoFlavor: CloseInfoFlavor) {
        this.delegate?.invokeMethod(this.closeInfoFlavorMethod, closeInfoFlavor.toJson(), null)
    }

    fun updateAxisFlavor(axisFlavor: AxisFlavor) {
        this.delegate?.invokeMethod(this.axisFlavorMethod, axisFlavor.toJson(), null)
    }

    fun updateCandleFlavor(candleFlavor: CandleFlavor) {
        this.delegate?.invokeMethod(this.candleFlavorMethod, candleFlavor.toJson(), null)
    }

    fun updateTextFlavor(textFlavor: TextFlavor) {
        this.delegate?.invokeMethod(this.textFlavorMethod, textFlavor.toJson(), null)
    }

    fun updateCrosslineFlavor(crosslineFlavor: CrosslineFlavor) {
        this.delegate?.invokeMethod(this.crosslineFlavorMethod, crosslineFlavor.toJson(), null)
    }

    fun setSymbol(symbol: String) {
        this.delegate?.invokeMethod(this.symbolMethod, symbol, null)
    }

    fun setInterval(interval: String) {
        this.delegate?.invokeMethod(this.intervalMethod, interval, null)
    }

    fun setAccentTextColor(color: Int) {
        this.delegate?.invokeMethod(this.accentTextColorMethod, color, null)
    }

    /**
     * Only the flag is sent here. No callback is passed, so nothing comes back through this
     * method.
     */
    fun sendCrosslineCandleToPlatform(enabled: Boolean) {
        this.delegate?.invokeMethod(this.crosslineCandleMethod, enabled, null)
    }

    /**
     * This name is a literal rather than a field, as is showCloseInfo's below, so renaming it
     * means editing the call itself.
     */
    fun setVolumeMonochromeColor(color: Int) {
        this.delegate?.invokeMethod("setVolumeMonochromeColor", color, null)
    }

    fun setVolumeShowTextValues(show: Boolean) {
        this.delegate?.invokeMethod("setVolumeShowTextValues", show, null)
    }

    /**
     * Visibility is an Int, not a Boolean, and is forwarded unchanged, so which values mean shown
     * is decided by the receiver.
     */
    fun showWatermarkLogo(value: Int) {
        this.delegate?.invokeMethod(this.watermarkLogoMethod, value, null)
    }

    fun showFullScreenButton(value: Int) {
        this.delegate?.invokeMethod(this.fullScreenButtonMethod, value, null)
    }

    /**
     * Maps each History to its toJson result in list order. An empty list is still sent, as an
     * empty list.
     */
    fun setTradeHistory(orderHistories: List<History>) {
        this.delegate?.invokeMethod(
            this.tradeHistoryMethod,
            orderHistories.map { it.toJson() },
            null
        )
    }

    /**
     * The receiver only sees the name setOpenOrder, not the Kotlin name setTradeOpenOrder.
     */
    fun setTradeOpenOrder(klineOpenOrders: List<KlineOpenOrder>) {
        this.delegate?.invokeMethod(
            this.openOrderMethod,
            klineOpenOrders.map { it.toJson() },
            null
        )
    }

    fun setTradePosition(klinePositions: List<KlinePosition>) {
        this.delegate?.invokeMethod(
            this.positionMethod,
            klinePositions.map { it.toJson() },
            null
        )
    }

    fun showCloseInfo(visible: Boolean) {
        this.delegate?.invokeMethod("showCloseInfo", visible, null)
    }

    fun setShowCrossInfoByTap(show: Boolean) {
        this.delegate?.invokeMethod(this.showCrossInfoByTapMethod, show, null)
    }

    /**
     * The argument is null because this action carries no data.
     */
    fun dismissCrossLine() {
        this.delegate?.invokeMethod(this.dismissCrossLineMethod, null, null)
    }

    /**
     * Only the raw string crosses the channel, so Weight goes out as "Weight".
     */
    fun setHeightMode(heightMode: HeightMode) {
        this.delegate?.invokeMethod(this.heightModeMethod, HeightMode.toRawValue(heightMode), null)
    }

    fun showCountDown(visible: Boolean) {
        this.delegate?.invokeMethod(this.countDownVisibleMethod, visible, null)
    }

    /**
     * Reuses CloseInfoFlavor but is sent under updateCountDownFlavor, so the receiver tells the
     * two apart by name alone.
     */
    fun updateCountDownFlavor(flavor: CloseInfoFlavor) {
        this.delegate?.invokeMethod(this.countDownFlavorMethod, flavor.toJson(), null)
    }

    /**
     * Always sends true under setIsCloseTimer. No method here sends false.
     */
    fun releaseCountDownResources() {
        this.delegate?.invokeMethod(this.closeTimerMethod, true, null)
    }

    // Get properties

    fun getHeightMode(callback: MethodChannel.Result?) {
        // The reply reaches callback asynchronously, not as a return value. If delegate is null,
        // callback is never invoked.
        this.delegate?.invokeMethod(this.getHeightModeMethod, null, callback)
    }

    fun getMainBoardHeight(callback: MethodChannel.Result?) {
        this.delegate?.invokeMethod(this.mainBoardHeightMethod, null, callback)
    }

    fun getSubBoardHeight(callback: MethodChannel.Result?) {
        this.delegate?.invokeMethod(this.subBoardHeightMethod, null, callback)
    }
}
