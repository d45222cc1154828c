/*
 * Parses order types by exact enum name, defaulting to UNKNOWN, and gives limit and market label
 * resources.
 */
package order

import androidx.annotation.StringRes

enum class OrderType {

    LIMIT,

    MARKET,

    UNKNOWN;

    /**
     * UNKNOWN has no label: null.
     */
    @get:StringRes
    val stringResId get() = when(this){
        LIMIT -> R.string.orders_limit
        MARKET -> R.string.orders_market
        else -> null
    }

    companion object Lookup {
        private val map: Map<String, OrderType> = values().associateBy { it.name }
        fun from(value: String): OrderType = map[value] ?: UNKNOWN
    }
}
