/*
 * Holds one 24-hour ticker event that Gson reads from a JSON object with single-letter keys, plus
 * a currency pair. Prices, quantities and volumes stay as the decimal strings the source sends.
 * Times, trade IDs and the trade count are Long.
 */
package com.binance.custody.market.bean

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TickerBean(
    /**
     * 事件类型
     */
    @SerializedName("e")
    @Expose
    val eventType: String,

    /**
     * 事件时间
     */
    @SerializedName("E")
    @Expose
    val eventTime: Long,

    /**
     * 交易对
     */
    @SerializedName("s")
    @Expose
    val symbol: String,

    /**
     * 24小时价格变化
     */
    @SerializedName("p")
    @Expose
    val priceChange: String,

    /**
     * 24小时价格变化(百分比)
     */
    @SerializedName("P")
    @Expose
    val priceChangePercent: String,

    /**
     * 24小时加权平均价
     */
    @SerializedName("w")
    @Expose
    val weightedAvgPrice: String,

    /**
     * 24小时第一次成交的价格
     */
    @SerializedName("x")
    @Expose
    val firstTradePrice: String,

    /**
     * 24小时最新一次成交的价格
     */
    @SerializedName("c")
    @Expose
    val lastPrice: String,

    /**
     * 24小时最新一次成交的交易量
     */
    @SerializedName("Q")
    @Expose
    val lastQuantity: String,

    /**
     * 目前买单最高价
     */
    @SerializedName("b")
    @Expose
    val bestBidPrice: String,

    /**
     * 目前买单最高价的挂单量
     */
    @SerializedName("B")
    @Expose
    val bestBidQuantity: String,

    /**
     * 目前卖单最低价
     */
    @SerializedName("a")
    @Expose
    val bestAskPrice: String,

    /**
     * 目前卖单最低价的挂单量
     */
    @SerializedName("A")
    @Expose
    val bestAskQuantity: String,

    /**
     * 24小时内第一次成交的价格
     */
    @SerializedName("o")
    @Expose
    val openPrice: String,

    /**
     * 24小时内最高成交价
     */
    @SerializedName("h")
    @Expose
    val highPrice: String,

    /**
     * 24小时内最低成交价
     */
    @SerializedName("l")
    @Expose
    val lowPrice: String,

    /**
     * 24小时内成交量
     */
    @SerializedName("v")
    @Expose
    val totalTradeBaseAssetVolume: String,

    /**
     * 24小时内成交额
     */
    @SerializedName("q")
    @Expose
    val totalTradeQuoteAssetVolume: String,

    /**
     * 统计开始时间
     */
    @SerializedName("O")
    @Expose
    val statisticsOpenTime: Long,

    /**
     * 统计结束时间
     */
    @SerializedName("C")
    @Expose
    val statisticsCloseTime: Long,

    /**
     * 24小时内第一笔成交交易ID
     */
    @SerializedName("F")
    @Expose
    val firstTradeId: Long,

    /**
     * 24小时内最后一笔成交交易ID
     */
    @SerializedName("L")
    @Expose
    val lastTradeId: Long,

    /**
     * 24小时内成交数
     */
    @SerializedName("n")
    @Expose
    val totalTrades: Long,

    @Expose
    @Keep
    var currency: Pair<String, Double>
)
