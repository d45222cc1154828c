/*
 * Symbol holds one trading pair's exchange metadata, filled by Gson through the @Expose fields and
 * passed between Android components as a Parcelable. writeToParcel writes the fields in
 * constructor order, and Creator.createFromParcel reads them back in that same order, so any field
 * added, removed or reordered must change both methods together. Nullable Booleans and Ints are
 * written as a presence flag followed by the value. Strings and string lists use Parcel's own null
 * handling, and filters are nested through Filter's own writeToParcel and CREATOR.
 */
package com.binance.custody.market.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class Symbol(@Expose val allowTrailingStop: Boolean?, @Expose val baseAsset: String?,
                  @Expose val baseAssetPrecision: Int?, @Expose val baseCommissionPrecision: Int?,
                  @Expose val cancelReplaceAllowed: Boolean?, @Expose val filters: List<Filter>?,
                  @Expose val icebergAllowed: Boolean?, @Expose val isMarginTradingAllowed: Boolean?,
                  @Expose val isZenveFenAllowed: Boolean?, @Expose val ocoAllowed: Boolean?,
                  @Expose val orderTypes: List<String>?, @Expose val permissions: List<String>?,
                  @Expose val quoteAsset: String?, @Expose val quoteAssetPrecision: Int?,
                  @Expose val quoteCommissionPrecision: Int?, @Expose val quoteOrderQtyMarketAllowed: Boolean?,
                  @Expose val quotePrecision: Int?, @Expose val status: String?,
                  @Expose val symbol: String?) : Parcelable {
  /**
   * Returns 0 because no field holds a file descriptor.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Each nullable Boolean takes one or two ints: null writes [0], true writes [1, 1] and false
    // writes [1, 0].
    if (allowTrailingStop == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (allowTrailingStop!!) 1 else 0)
    }
    out.writeString(baseAsset)
    // Nullable Ints use the same flag scheme, so a precision of 8 writes [1, 8] and a missing one
    // writes [0].
    if (this.baseAssetPrecision == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(this.baseAssetPrecision.toInt())
    }
    if (this.baseCommissionPrecision == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(this.baseCommissionPrecision.toInt())
    }
    if (cancelReplaceAllowed == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (cancelReplaceAllowed!!) 1 else 0)
    }
    // The filters are written as a flag, then a count, then each Filter's own fields. An empty
    // list writes [1, 0] and reads back as an empty list, not null.
    if (filters == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(filters.size)
      for (item in filters) {
        item.writeToParcel(out, flags)
      }
    }
    if (icebergAllowed == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (icebergAllowed!!) 1 else 0)
    }
    if (isMarginTradingAllowed == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (isMarginTradingAllowed!!) 1 else 0)
    }
    if (isZenveFenAllowed == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (isZenveFenAllowed!!) 1 else 0)
    }
    if (this.ocoAllowed == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (ocoAllowed!!) 1 else 0)
    }
    // A null list is written with Parcel's -1 length marker, and createStringArrayList turns it
    // back into null.
    out.writeStringList(orderTypes)
    out.writeStringList(permissions)
    out.writeString(quoteAsset)
    if (this.quoteAssetPrecision == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(this.quoteAssetPrecision.toInt())
    }
    if (this.quoteCommissionPrecision == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(this.quoteCommissionPrecision.toInt())
    }
    if (this.quoteOrderQtyMarketAllowed == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (quoteOrderQtyMarketAllowed!!) 1 else 0)
    }
    if (this.quotePrecision == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(this.quotePrecision.toInt())
    }
    out.writeString(status)
    out.writeString(symbol)
  }

  class Creator : Parcelable.Creator<Symbol> {
    override fun createFromParcel(parcel: Parcel): Symbol {
      // The flag int is read before the if/else picks a branch, so the value int is read only when
      // the flag is nonzero, matching the one or two ints written for that field.
      val allowTrailingStop = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val baseAsset = parcel.readString()
      val baseAssetPrecision = if (parcel.readInt() == 0) null else parcel.readInt()
      val baseCommissionPrecision = if (parcel.readInt() == 0) null else parcel.readInt()
      val cancelReplaceAllowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val filters: List<Filter>? = if (parcel.readInt() == 0) null else ArrayList<Filter>().apply {
        // The count is read once, when the range is built, before any Filter is read. Each
        // createFromParcel then consumes exactly what Filter.writeToParcel wrote.
        for (n in 0 until parcel.readInt()) {
          add(Filter.CREATOR.createFromParcel(parcel))
        }
      }
      val icebergAllowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val isMarginTradingAllowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val isZenveFenAllowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val ocoAllowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val orderTypes = parcel.createStringArrayList()
      val permissions = parcel.createStringArrayList()
      val sQuoteAsset = parcel.readString()
      val quoteAssetPrecision = if (parcel.readInt() == 0) null else parcel.readInt()
      val quoteCommissionPrecision = if (parcel.readInt() == 0) null else parcel.readInt()
      val quoteOrderQtyMarketAllowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val quotePrecision = if (parcel.readInt() == 0) null else parcel.readInt()
      val sStatus = parcel.readString()
      val sSymbol = parcel.readString()
      return Symbol(allowTrailingStop, baseAsset, baseAssetPrecision, baseCommissionPrecision,
          cancelReplaceAllowed, filters, icebergAllowed, isMarginTradingAllowed, isZenveFenAllowed,
          ocoAllowed, orderTypes, permissions, sQuoteAsset, quoteAssetPrecision, quoteCommissionPrecision,
          quoteOrderQtyMarketAllowed, quotePrecision, sStatus, sSymbol)
    }

    /**
     * Lets the platform allocate typed arrays when it unparcels a Symbol array.
     */
    override fun newArray(size: Int): Array<Symbol?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Symbol> = Creator()
  }
}
