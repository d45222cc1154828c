/*
 * percent and hasOrder sit outside the constructor, so data-class equals, hashCode and copy ignore
 * them.
 */
package depth

/**
 * One price level of the order book. percent (0 to 1) is the share of the side's largest amount,
 * drawn as the depth bar; hasOrder marks a level holding one of the user's open orders.
 */
data class DepthLevel(
    val price: String,
    val amount: String,
) {
    var percent: Float = 0f
    var hasOrder: Boolean = false
}
