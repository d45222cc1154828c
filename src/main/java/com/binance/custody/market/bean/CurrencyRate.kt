/*
 * Holds one currency code and four string-keyed maps, and passes them through Android Parcels.
 * writeToParcel writes the currency first, then each map as a count followed by its key/value
 * pairs, in the order rates, symbols, contents, icons. CREATOR.createFromParcel reads them back in
 * that same order, so the two methods must always change together.
 */
package com.binance.custody.market.bean

import android.os.Parcel
import android.os.Parcelable

data class CurrencyRate(var currency: String = ""
                           , var rates: HashMap<String, Double> = hashMapOf()
                           , var symbols: HashMap<String, String> = hashMapOf()
                           , var contents: HashMap<String, String> = hashMapOf()
                            , var icons: HashMap<String, String> = hashMapOf()
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currency)
        // The count tells the reader how many pairs to loop over. For example, rates
        // {"USD":1.0,"EUR":0.9} writes 2, "USD", 1.0, "EUR", 0.9.
        out.writeInt(rates.size)
        for ((k, v) in rates) {
            out.writeString(k)
            out.writeDouble(v)
        }
        out.writeInt(symbols.size)
        for ((k, v) in symbols) {
            out.writeString(k)
            out.writeString(v)
        }
        out.writeInt(contents.size)
        for ((k, v) in contents) {
            out.writeString(k)
            out.writeString(v)
        }

        out.writeInt(icons.size)
        for ((k, v) in icons) {
            out.writeString(k)
            out.writeString(v)
        }
    }

    override fun describeContents() = 0

    /**
     * Only currency, rates and symbols are checked, so a record with empty contents or icons still
     * counts as non-empty.
     */
    fun isEmpty(): Boolean {
        return currency.isEmpty() || rates.isEmpty() || symbols.isEmpty()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CurrencyRate> {
            override fun createFromParcel(`in`: Parcel): CurrencyRate {
                // The !! throws if a null string is read here. The writer only ever writes
                // non-null Strings, so this holds as long as the parcel came from writeToParcel.
                val currency = `in`.readString()!!

                val ratesKeyCount = `in`.readInt()
                val rates: HashMap<String, Double> = hashMapOf()
                for (i in 0 until ratesKeyCount) {
                    // The key is read before its value, matching the write order. A duplicate key
                    // in the parcel would overwrite the earlier value.
                    rates[`in`.readString()!!] = `in`.readDouble()
                }

                val symblsKeyCount = `in`.readInt()
                val symbols: HashMap<String, String> = hashMapOf()
                for (i in 0 until symblsKeyCount) {
                    symbols[`in`.readString()!!] = `in`.readString()!!
                }

                val contentKeyCount = `in`.readInt()
                val contents: HashMap<String, String> = hashMapOf()
                for (i in 0 until contentKeyCount) {
                    contents[`in`.readString()!!] = `in`.readString()!!
                }


                val iconsKeyCount = `in`.readInt()
                val icons: HashMap<String, String> = hashMapOf()
                for (i in 0 until iconsKeyCount) {
                    icons[`in`.readString()!!] = `in`.readString()!!
                }
                // The map arguments are passed in the order rates, symbols, contents, icons,
                // matching the constructor's parameter order.
                return CurrencyRate(currency, rates, symbols,contents,icons)
            }

            override fun newArray(size: Int): Array<CurrencyRate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
