/*
 * Sort keys paired with _INVERTED twins, where isPositive is true only for the four plain keys
 * NAME, VOLUME, PRICE and CHG.
 */
package app.model2

enum class SortField {
    NAME,
    NAME_INVERTED,
    VOLUME,
    VOLUME_INVERTED,
    PRICE,
    PRICE_INVERTED,
    CHG,
    CHG_INVERTED,
    ;

    fun isPositive(): Boolean {
        return listOf(NAME, VOLUME, PRICE, CHG).contains(this)
    }
}
