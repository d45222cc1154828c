/*
 * A concurrent sorted map ordered by the keys' parsed double value, highest first, because o2 is
 * compared before o1; keys such as "1.0" and "1.00" count as the same entry.
 */
package com.binance.custody.market.bean

import java.util.concurrent.ConcurrentSkipListMap

class DepthDescendingMap : ConcurrentSkipListMap<String, String>(
    Comparator<String> { o1: String, o2: String ->
        compareValues(
            o2.toDouble(),
            o1.toDouble()
        )
    }
)
