package depth

/**
 * An aggregated order book: bids from the highest price down, asks from the lowest price up.
 */
data class DepthItem(
    val bids: List<DepthLevel>,
    val asks: List<DepthLevel>,
)
