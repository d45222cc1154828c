/*
 * Models the chart indicator choices as a closed set of Gson-serializable variants, each carrying
 * a list of KLineSetModel entries and, for Boll, MACD and KDJ, some integer parameters. Every
 * variant except None takes its default list from a matching KlineIndicatorHelper call, so a
 * constructor call with no arguments gives a ready configuration.
 */
package com.binance.custody.market.model

import androidx.annotation.Keep
import app.binance.KLineSetModel
import kline.KlineIndicatorHelper
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because the class is sealed, a when over its variants can be exhaustive. Each subclass overrides
 * kLineSetModelList and passes the same value up, so reads through the base type reach the
 * subclass property.
 */
sealed class KlineIndicatorVo(
    open var kLineSetModelList: List<KLineSetModel>
) : Serializable {

    @Keep
    class None : KlineIndicatorVo(emptyList())

    @Keep
    data class SMA(
        @Expose
        @SerializedName("kLineSetModelList")
        override var kLineSetModelList: List<KLineSetModel> =
            KlineIndicatorHelper.getMADefault()
    ) : KlineIndicatorVo(kLineSetModelList)

    @Keep
    data class EMA(
        @Expose
        @SerializedName("kLineSetModelList")
        override var kLineSetModelList: List<KLineSetModel> =
            KlineIndicatorHelper.getEMADefault()
    ) : KlineIndicatorVo(kLineSetModelList)

    @Keep
    data class RSI(
        @Expose
        @SerializedName("kLineSetModelList")
        override var kLineSetModelList: List<KLineSetModel> =
            KlineIndicatorHelper.getRSIDefault()
    ) : KlineIndicatorVo(kLineSetModelList)

    @Keep
    data class WR(
        @Expose
        @SerializedName("kLineSetModelList")
        override var kLineSetModelList: List<KLineSetModel> =
            KlineIndicatorHelper.getWRDefault()
    ) : KlineIndicatorVo(kLineSetModelList)

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor here. Gson
     * can use it, so a JSON object that has no cycle field keeps 21.
     */
    @Keep
    data class Boll(
        @Expose
        @SerializedName("cycle")
        var cycle: Int = 21,
        @Expose
        @SerializedName("bandwidth")
        var bandwidth: Int = 2,
        @Expose
        @SerializedName("kLineSetModelList")
        override var kLineSetModelList: List<KLineSetModel> = KlineIndicatorHelper.getBOLLDefault(),
    ) : KlineIndicatorVo(kLineSetModelList)

    @Keep
    data class MACD(
        @Expose
        @SerializedName("shortPeriod")
        var shortPeriod: Int = 12,
        @Expose
        @SerializedName("longPeriod")
        var longPeriod: Int = 26,
        @Expose
        @SerializedName("maPeriod")
        var maPeriod: Int = 9,
        @Expose
        @SerializedName("kLineSetModelList")
        override var kLineSetModelList: List<KLineSetModel> = KlineIndicatorHelper.getMACDDefault()
    ) : KlineIndicatorVo(kLineSetModelList)

    @Keep
    data class KDJ(
        @Expose
        @SerializedName("cycle")
        var cycle: Int = 9,
        @Expose
        @SerializedName("maPeriod1")
        var maPeriod1: Int = 3,
        @Expose
        @SerializedName("maPeriod2")
        var maPeriod2: Int = 3,
        @Expose
        @SerializedName("kLineSetModelList")
        override var kLineSetModelList: List<KLineSetModel> = KlineIndicatorHelper.getKDJDefault()
    ) : KlineIndicatorVo(kLineSetModelList)
}
