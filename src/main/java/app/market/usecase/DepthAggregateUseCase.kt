/*
 * Buckets an order book into fixed-width price levels, stopping each side once it has takeCount
 * levels. The midpoint of the best bid and best ask sets the first level. Bids are walked downward
 * and asks upward, and each side sums quantities into the current bucket until a price leaves it.
 * A final filter keeps only bids below and asks above that midpoint.
 */
package app.market.usecase

import app.format.FormatUtils
import com.binance.custody.market.bean.DepthBean
import depth.DepthItem
import depth.DepthLevel

/**
 * Groups the bids and asks of a [DepthBean] into price levels of width margin,
 * starting from the middle of the best bid and the best ask.
 */
class DepthAggregateUseCase {
    operator fun invoke(
        margin: String,
        depthBean: DepthBean,
        takeCount: Int = 10,
    ): DepthItem {
        val bids = ArrayList<DepthLevel>()
        val asks = ArrayList<DepthLevel>()
        val bidsList = depthBean.bids.toList()
        val asksList = depthBean.asks.toList()

        // If one side is empty, the other side's last price stands in for its best price, and the
        // midpoint is 0 when both sides are empty. Example: best bid 100 and best ask 102 give
        // 101.
        val averagePrice = (((bidsList.firstOrNull()?.first?.toFloat() ?: asksList.lastOrNull()
            ?.first?.toFloat() ?: 0f)
                + (asksList.firstOrNull()?.first?.toFloat() ?: bidsList.lastOrNull()
            ?.first?.toFloat() ?: 0f))
                / 2)

        // For a positive margin, the quotient is truncated to round num down to a multiple of
        // margin. For example, 101.7 with margin 5 gives 20 * 5 = 100.
        fun getBase(num: Float, margin: Float): Float {
            return if (margin < 0) {
                val scale = FormatUtils.getScale(margin.toString())
                FormatUtils.format(num.toString(), scale).toFloat()
            } else {
                (num / margin).toInt() * margin
            }
        }

        // Each bucket covers [left, right) and is labelled by its lower bound begin. With a
        // midpoint of 101 and margin 5, the first bid bucket is [100, 105).
        var begin = getBase(averagePrice, margin.toFloat())
        var left = begin
        var right = begin + margin.toFloat()
        var cache = 0f
        for (e in bidsList) {
            val price = e.first.toFloat()
            val quantity = e.second.toFloat()
            if (price >= left && price < right) {
                cache += quantity
            } else if (price < left) {
                if (cache > 0) {
                    bids.add(DepthLevel(begin.toString(), cache.toString()))
                    // Once takeCount levels exist, later bids are not recorded.
                    if (bids.size >= takeCount) {
                        // Clearing cache stops the check after the loop from adding this level
                        // twice.
                        cache = 0f
                        break
                    }
                }
                begin = getBase(price, margin.toFloat())
                left = begin
                right = left + margin.toFloat()
                cache = quantity
            }
        }
        if (cache > 0) {
            bids.add(DepthLevel(begin.toString(), cache.toString()))
        }

        // asks start one level above the level of the average price
        begin = getBase(averagePrice, margin.toFloat()) + margin.toFloat()
        left = begin
        right = left + margin.toFloat()
        cache = 0f
        for (e in asksList) {
            val (price, quantity) = e.toList().map { it.toFloat() }
            if (price >= left && price < right) {
                cache += quantity
            } else if (price >= right) {
                if (cache > 0) {
                    asks.add(DepthLevel(begin.toString(), cache.toString()))
                    if (asks.size >= takeCount) {
                        cache = 0f
                        break
                    }
                }
                begin = getBase(price, margin.toFloat())
                left = begin
                right = left + margin.toFloat()
                cache = quantity
            }
        }
        if (cache > 0) {
            asks.add(DepthLevel(begin.toString(), cache.toString()))
        }
        // With a midpoint of 101, a bid bucket labelled 100 stays, while an ask bucket labelled
        // 100 would be removed.
        val bidsAfterFilterLessThenAveragePrice = bids.filter { it.price.toFloat() < averagePrice }
        val asksAfterFilterMoreThenAveragePrice = asks.filter { it.price.toFloat() > averagePrice }
        return DepthItem(
            bids = bidsAfterFilterLessThenAveragePrice,
            asks = asksAfterFilterMoreThenAveragePrice
        )
    }
}
