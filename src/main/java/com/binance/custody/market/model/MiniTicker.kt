/*
 * Represents one market's ticker snapshot: prices and volumes stay as the strings they arrived in,
 * alongside a derived change fraction and a display currency sign and rate. The two create
 * overloads map either a MiniTickerBean or an H24TickerBean onto it, copying price fields as they
 * are and computing changePercent from the open and last price. As a Parcelable it can pass
 * between Android components, so writeToParcel and ParcelCreator must handle the same ten fields
 * in the same order.
 */
package com.binance.custody.market.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.binance.custody.market.bean.H24TickerBean
import com.binance.custody.market.bean.MiniTickerBean

@Keep
data class MiniTicker(
    val symbol: String,
    val lastPrice: String,
    val openPrice: String,
    val highPrice: String,
    val lowPrice: String,
    val volume: String,
    val quoteVolume: String,
    val changePercent: Double,
    var currencySign: String,
    var currency: Double
) : Parcelable {

     /**
      * Reads the fields in exactly the order writeToParcel writes them, so any reordered or added
      * field must change in both places or values land in the wrong properties; each !! throws if
      * a string slot holds null.
      */
     class ParcelCreator : Parcelable.Creator<MiniTicker> {
    override fun createFromParcel(parcel: Parcel) = MiniTicker(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readDouble()
        )

        override fun newArray(size: Int): Array<MiniTicker?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(symbol)
        out.writeString(lastPrice)
        out.writeString(openPrice)
        out.writeString(highPrice)
        out.writeString(lowPrice)
        out.writeString(volume)
        out.writeString(quoteVolume)
        out.writeDouble(changePercent)
        out.writeString(currencySign)
        out.writeDouble(currency)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MiniTicker> = ParcelCreator()

        /**
         * The pair's first value becomes the currency sign and its second the rate; the bean's
         * base and quote asset trade volumes become volume and quoteVolume.
         */
        fun create(bean: MiniTickerBean, currency: Pair<String, Double>): MiniTicker {
            return MiniTicker(
                symbol = bean.symbol,
                lastPrice = bean.lastPrice,
                openPrice = bean.openPrice,
                highPrice = bean.highPrice,
                lowPrice = bean.lowPrice,
                volume = bean.totalTradeBaseAssetVolume,
                quoteVolume = bean.totalTradeQuoteAssetVolume,
                changePercent = getChangePercent(bean.openPrice, bean.lastPrice),
                currencySign = currency.first,
                currency = currency.second
            )
        }

        fun create(bean: H24TickerBean, currency: Pair<String, Double>): MiniTicker {
            return MiniTicker(
                symbol = bean.symbol,
                lastPrice = bean.lastPrice,
                openPrice = bean.openPrice,
                highPrice = bean.highPrice,
                lowPrice = bean.lowPrice,
                volume = bean.volume,
                quoteVolume = bean.quoteVolume,
                changePercent = getChangePercent(bean.openPrice, bean.lastPrice),
                currencySign = currency.first,
                currency = currency.second
            )
        }

        // Relative change from the open price to the last price; 0 when a price cannot be parsed.
        private fun getChangePercent(openPrice: String, lastPrice: String): Double {
            return try {
                val o = openPrice.toDouble()
                val l = lastPrice.toDouble()

                // The result is a fraction, not a percentage: open 100 and last 105 give 0.05. An
                // open price of 0 throws nothing here, so the result is Infinity or NaN rather
                // than 0.
                return (l - o) / o
            } catch (e: Exception) {
                0.0
            }
        }

    }
}
