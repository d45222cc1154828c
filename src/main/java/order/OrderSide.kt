/*
 * Parses order sides by exact enum name, falling back to UNKNOWN, and supplies label and color
 * resources for buy and sell.
 */
package order

import androidx.annotation.StringRes

enum class OrderSide {

    BUY,

    SELL,

    UNKNOWN;

    /**
     * UNKNOWN has no label and yields null.
     */
    @get:StringRes
    val stringResId
        get() = when (this) {
            BUY -> R.string.orders_side_buy
            SELL -> R.string.orders_side_sell
            else -> null
        }

    companion object Lookup {
        private val map: Map<String, OrderSide> = values().associateBy { it.name }
        fun from(value: String): OrderSide = map[value] ?: UNKNOWN

        /**
         * Case-sensitive: "buy" gets white.
         */
        fun getColor(side: String) =
            when (side) {
                BUY.name -> R.color.orders_bid
                SELL.name -> R.color.orders_ask

                else -> R.color.white
            }
    }
}
