/*
 * Sorts indicator names into the main price chart group or the sub-chart group by comparing
 * against IndicatorType.str values, so MA only matches "SMA".
 */
package app.binance

object IndicatorGroups {
    /**
     * Also accepts "BLANK", which mainGraphIndicators does not return.
     */
    fun belongToMainGraph(indicator: String): Boolean {
        return indicator == IndicatorType.MA.str
                || indicator == IndicatorType.EMA.str
                || indicator == IndicatorType.BOLL.str
                || indicator == "BLANK"
    }

    /**
     * Also accepts "WR", which has no IndicatorType entry and is not in subGraphIndicators.
     */
    fun belongToSubGraph(indicator: String): Boolean {
        return indicator == IndicatorType.Vol.str
                || indicator == IndicatorType.MACD.str
                || indicator == IndicatorType.KDJ.str
                || indicator == IndicatorType.RSI.str
                || indicator == "WR"
    }

    /**
     * Returns a new list on every call, so callers can change it without affecting later calls.
     */
    fun mainGraphIndicators(): ArrayList<String> {
        return ArrayList<String>().apply {
            add(IndicatorType.MA.str)
            add(IndicatorType.EMA.str)
            add(IndicatorType.BOLL.str)
        }
    }

    fun subGraphIndicators(): ArrayList<String> {
        return ArrayList<String>().apply {
            add(IndicatorType.Vol.str)
            add(IndicatorType.MACD.str)
            add(IndicatorType.KDJ.str)
            add(IndicatorType.RSI.str)
        }
    }
}
