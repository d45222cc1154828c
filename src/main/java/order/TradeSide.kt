/*
 * Parses trade sides by exact enum name, defaulting to DEFAULT, and gives each side a label
 * resource.
 */
package order

import androidx.annotation.StringRes

enum class TradeSide {

    DEFAULT,

    BUY,

    SELL;

    /**
     * DEFAULT gets the unspecified label, never null.
     */
    @get:StringRes
    val stringResId get() = when(this){
        BUY -> R.string.general_bottom_sheet_buy
        SELL -> R.string.general_bottom_sheet_sell
        else -> R.string.general_idc_sign_unspecified
    }

    companion object Lookup {
        val map: Map<String, TradeSide> = values().associateBy { it.name }
        fun from(value: String): TradeSide = map[value] ?: DEFAULT
    }
}
