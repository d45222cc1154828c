/*
 * A concurrent sorted map whose string keys are ordered by their parsed double value, lowest
 * first; a key that is not numeric throws NumberFormatException.
 */
package com.binance.custody.market.bean

import java.util.concurrent.ConcurrentSkipListMap

class DepthAscendingMap : ConcurrentSkipListMap<String, String>(
    Comparator<String> { o1, o2 ->
        compareValues(
            o1.toDouble(),
            o2.toDouble()
        )
    }
)
