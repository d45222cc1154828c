/*
 * Gives tab position data for any index, returning the stored entry for indexes in range and
 * building a new extrapolated entry for indexes before the first or after the last tab. The result
 * is never null despite its nullable type, and out-of-range indexes need a non-empty list, since
 * the first or last element is read.
 */
package ui.tablayout

import indicator.PositionData

object ImitativePositionCalculator {
    // Positions outside the list are extrapolated from the first or last item, shifted by its width.
    fun getImitativePositionData(
        positionDataList: List<PositionData>,
        position: Int
    ): PositionData? {
        var result: PositionData? = null
        // In range the list's own object is returned, so changing it changes the stored entry.
        if (position in 0..(positionDataList.size - 1)) {
            result = positionDataList[position]
        } else {
            result = PositionData()

            // The position itself is the negative multiplier: with a first item at left 0 and
            // width() 100, position -2 gives left -200; tops and bottoms are copied unchanged.
            if (position < 0) {
                val currentItemPositionData = positionDataList[0]
                result.left = currentItemPositionData.left + currentItemPositionData.width() * position
                result.top = currentItemPositionData.top
                result.right = currentItemPositionData.right + currentItemPositionData.width() * position
                result.bottom = currentItemPositionData.bottom
                result.contentLeft = currentItemPositionData.contentLeft + currentItemPositionData.width() * position
                result.contentTop = currentItemPositionData.contentTop
                result.contentRight = currentItemPositionData.contentRight + currentItemPositionData.width() * position
                result.contentBottom = currentItemPositionData.contentBottom
            } else {
                // count is the distance past the last item: with three items, position 4 gives
                // count 2, and a last item at left 200 with width() 100 gives left 400.
                val count: Int = position - positionDataList.size + 1

                val lastItemPositionData = positionDataList[positionDataList.size - 1]
                result.left = lastItemPositionData.left + lastItemPositionData.width() * count
                result.top = lastItemPositionData.top
                result.right = lastItemPositionData.right + lastItemPositionData.width() * count
                result.bottom = lastItemPositionData.bottom
                result.contentLeft = lastItemPositionData.contentLeft + lastItemPositionData.width() * count
                result.contentTop = lastItemPositionData.contentTop
                result.contentRight = lastItemPositionData.contentRight + lastItemPositionData.width() * count
                result.contentBottom = lastItemPositionData.contentBottom
            }
        }
        return result
    }
}
