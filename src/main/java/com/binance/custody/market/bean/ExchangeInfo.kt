/*
 * Gson-exposed exchange metadata whose fields are all nullable and which is passed through Android
 * Parcels. writeToParcel writes a 0 or 1 presence flag before rateLimits, serverTime and symbols.
 * Each list is then followed by its size and each element's own parcel form. createFromParcel
 * reads the flags, sizes and elements in that same order, handing each element to
 * RateLimit.CREATOR or Symbol.CREATOR. timezone has no flag because writeString and readString
 * carry null themselves.
 */
package com.binance.custody.market.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ExchangeInfo(
    @Expose
    val rateLimits: List<RateLimit>?,
    @Expose
    val serverTime: Long?,
    @Expose
    val symbols: List<Symbol>?,
    @Expose
    val timezone: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag keeps a null list apart from an empty one. Null writes only 0, while an empty
        // list writes 1 then 0 and reads back as an empty list.
        if (rateLimits == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rateLimits.size)
            // Elements share this parcel's position, so each RateLimit must read exactly what it
            // writes or every later field is misaligned.
            rateLimits.forEach { it.writeToParcel(out, flags) }
        }
        if (serverTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(serverTime)
        }
        if (symbols == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(symbols.size)
            symbols.forEach { it.writeToParcel(out, flags) }
        }
        out.writeString(timezone)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExchangeInfo> {
            override fun createFromParcel(`in`: Parcel): ExchangeInfo {
                var rateLimits: MutableList<RateLimit>? = null
                // Any nonzero flag counts as present. The size is read only after the flag, which
                // mirrors the write order.
                if(`in`.readInt() != 0) {
                    val rateLimitsSize = `in`.readInt()
                    rateLimits = mutableListOf()
                    repeat(rateLimitsSize) {
                        rateLimits.add(RateLimit.CREATOR.createFromParcel(`in`))
                    }
                }
                var serverTime: Long? = null
                if (`in`.readInt() != 0) {
                    // The long is read only when the flag is set, since the writer writes no long
                    // for a null serverTime.
                    `in`.readLong().apply { serverTime = this }
                }
                var symbols: MutableList<Symbol>? = null
                if(`in`.readInt() != 0) {
                    val symbolsSize = `in`.readInt()
                    symbols = mutableListOf()
                    repeat(symbolsSize) {
                        symbols.add(Symbol.CREATOR.createFromParcel(`in`))
                    }
                }
                // This is read last because timezone is written last.
                val timezone = `in`.readString()
                return ExchangeInfo(rateLimits, serverTime, symbols, timezone)
            }

            override fun newArray(size: Int): Array<ExchangeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
