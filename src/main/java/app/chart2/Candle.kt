/*
 * Keeps each price as two Longs, the integer part and the decimal digits in reverse order, and
 * lazily rebuilds Doubles from them. parseCandlePrice turns a price string into such a pair and
 * priceValue turns it back. Example: "1.05" stores 1 and 50, and priceValue rebuilds 1.05.
 */
package app.chart2

data class Candle(
    var highOfInteger: Long = 0,
    var highOfDecimal: Long = 0,
    var openOfInteger: Long = 0,
    var openOfDecimal: Long = 0,
    var lowOfInteger: Long = 0,
    var lowOfDecimal: Long = 0,
    var closeOfInteger: Long = 0,
    var closeOfDecimal: Long = 0,
    var volume: Double = 0.0,
    var quoteVolume: Double = 0.0,
    var openTime: Long = 0,
    var closeTime: Long = 0
){
    /**
     * Each lazy value is computed on first read and cached, so later changes to the var fields do
     * not change it.
     */
    val high by lazy { priceValue(highOfInteger, highOfDecimal) }
    val open by lazy { priceValue(openOfInteger, openOfDecimal) }
    val low by lazy { priceValue(lowOfInteger, lowOfDecimal) }
    val close by lazy { priceValue(closeOfInteger, closeOfDecimal) }

    companion object{
        // The decimal part is stored with its digits reversed
        fun priceValue(integer: Long?, decimal: Long?): Double {
            // Reversing keeps leading zeros of the fraction, which are lost in a Long; trailing
            // zeros are lost instead, so "1.50" returns as 1.5.
            val decimalStr = decimal.toString()
            val idxDecimal = decimalStr.reversed()
            // A null or unparsable part yields 0.0.
            return "$integer.$idxDecimal".toDoubleOrNull() ?: 0.0
        }

        fun parseCandlePrice(value: String?): Pair<Long, Long> {
            val xs = value?.split(".")
            val integer = xs?.firstOrNull() ?: "0"
            val integerValue = integer.toLongOrNull() ?: 0L
            val decimal = xs?.getOrNull(1) ?: "0"
            val decimalValue = decimal.reversed().toString().toLongOrNull() ?: 0L
            return Pair(integerValue, decimalValue)
        }
    }
}
