/*
 * Lists the chart intervals offered to the user, each with a label resource; real intervals carry
 * their code, while Depth and More carry null.
 */
package app.binance

import android.content.Context
import androidx.annotation.StringRes

enum class KLineInterval(val interval: String?, @StringRes val displayNameRes: Int) {
    TypeTimeLine("time", R.string.kline_type_time),
    Type1Minute("1m", R.string.kline_type_1min_short),
    Type3Minute("3m", R.string.kline_type_3min_short),
    Type5Minutes("5m", R.string.kline_type_5min_short),
    Type15Minutes("15m", R.string.kline_type_15min_short),
    Type30Minutes("30m", R.string.kline_type_30min_short),
    Type1Hour("1h", R.string.kline_type_1hour_short),
    Type2Hours("2h", R.string.kline_type_2hour_short),
    Type4Hours("4h", R.string.kline_type_4hour_short),
    Type6Hours("6h", R.string.kline_type_6hour_short),
    Type8Hours("8h", R.string.kline_type_8hour_short),
    Type12Hours("12h", R.string.kline_type_12hour_short),
    Type1Day("1d", R.string.kline_type_1day_short),
    Type3Day("3d", R.string.kline_type_3day_short),
    Type1Week("1w", R.string.kline_type_1week_short),
    Type1Month("1M", R.string.kline_type_1month_short),
    TypeDepth(null, R.string.kline_type_depth),
    TypeMore(null, R.string.kline_type_more);

    companion object Lookup {
        /**
         * Drops the two null-code entries and keeps declaration order from TypeTimeLine to
         * Type1Month.
         */
        fun allKLineParams(): List<KLineInterval> = values().toMutableList().apply {
            removeAll(listOf(TypeDepth, TypeMore))
        }

        /**
         * The match is case-sensitive, so "1M" gives Type1Month and "1m" gives Type1Minute; a null
         * argument matches both null entries, and findLast returns TypeMore.
         */
        fun fromKlineParam(interval: String?): KLineInterval? = values().findLast { it.interval == interval }
    }

    fun toDisplayName(context: Context): CharSequence = context.getString(displayNameRes)

    /**
     * Builds a map of every entry on each call and yields the same value as interval.
     */
    fun toKLineParam(): String? = values().associateWith { it.interval }[this]
}
