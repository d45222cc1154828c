/*
 * Stores one trading pair as a Room row in trading_pair, keyed by symbol, combining static asset
 * info (base, quote, precision), the latest ticker market data, a favorite flag and an id.
 * Factory.create builds a row from a TradingPairBean for the asset info, favorite and id, plus a
 * MiniTicker for the market data. update later refreshes only the market data through copy and
 * returns a new object. It is also Parcelable, and writeToParcel and ParcelCreator share one
 * fifteen-field order.
 */
package com.binance.custody.market.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.binance.custody.market.bean.TradingPairBean

@Entity(tableName = "trading_pair")
data class TradingPair(
    val baseAsset: String,
    val quoteAsset: String,
    val quoteAssetPrecision: Int,
    @PrimaryKey
    val symbol: String,
    val lastPrice: String,
    val openPrice: String,
    val highPrice: String,
    val lowPrice: String,
    val volume: String,
    val quoteVolume: String,
    val changePercent: Double,
    val currencySign: String,
    val currency: Double,
    var isFavorite: Boolean,
    val id: Int
) : Parcelable {

     /**
      * Mirrors writeToParcel field by field; the favorite flag is rebuilt from an int, where any
      * nonzero value means true.
      */
     class ParcelCreator : Parcelable.Creator<TradingPair> {
    override fun createFromParcel(parcel: Parcel) = TradingPair(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readInt() != 0,
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<TradingPair?> {
            return arrayOfNulls(size)
        }
    }

    // Takes the market data from the ticker, keeping the asset info, favorite flag and id.
    fun update(miniTicker: MiniTicker): TradingPair {
        // copy leaves the original unchanged, so callers must use the returned instance; because
        // symbol is also replaced, passing a ticker for another market changes the primary key of
        // the result.
        return this.copy(
            symbol = miniTicker.symbol,
            lastPrice = miniTicker.lastPrice,
            openPrice = miniTicker.openPrice,
            highPrice = miniTicker.highPrice,
            lowPrice = miniTicker.lowPrice,
            volume = miniTicker.volume,
            quoteVolume = miniTicker.quoteVolume,
            changePercent = miniTicker.changePercent,
            currencySign = miniTicker.currencySign,
            currency = miniTicker.currency
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(baseAsset)
        out.writeString(quoteAsset)
        out.writeInt(quoteAssetPrecision)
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
        // The flag is written as 1 or 0 and decoded by ParcelCreator's readInt() != 0.
        out.writeInt(if (isFavorite) 1 else 0)
        out.writeInt(id)
    }

    companion object Factory {
        @JvmField
        val CREATOR: Parcelable.Creator<TradingPair> = ParcelCreator()

        /**
         * Asset fields, favorite and id come from the bean and everything else from the ticker, so
         * the symbol that becomes the row key is the ticker's, not the bean's.
         */
        fun create(
            tradingPair: TradingPairBean,
            miniTicker: MiniTicker
        ): TradingPair {
            return TradingPair(
                baseAsset = tradingPair.baseAsset,
                quoteAsset = tradingPair.quoteAsset,
                quoteAssetPrecision = tradingPair.quoteAssetPrecision,
                symbol = miniTicker.symbol,
                lastPrice = miniTicker.lastPrice,
                openPrice = miniTicker.openPrice,
                highPrice = miniTicker.highPrice,
                lowPrice = miniTicker.lowPrice,
                volume = miniTicker.volume,
                quoteVolume = miniTicker.quoteVolume,
                changePercent = miniTicker.changePercent,
                currencySign = miniTicker.currencySign,
                currency = miniTicker.currency,
                isFavorite = tradingPair.isFavorite,
                id = tradingPair.id
            )
        }
    }
}
