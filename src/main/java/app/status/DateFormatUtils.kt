/*
 * Formats epoch-millisecond timestamps as text, each call building a new SimpleDateFormat in the
 * default time zone; toDateFormatWithToday uses isThisYear to choose how much of the date to show.
 */
package app.status

import android.content.Context
import android.text.format.DateUtils

import com.veldetix.base.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 判断是否是当年
 */
fun isThisYear(time: Long): Boolean {
    // The current year is read before timeInMillis is overwritten; swapping these steps would
    // compare the timestamp's year with itself.
    val calendar = Calendar.getInstance()
    val currentYear = calendar[Calendar.YEAR]

    calendar.timeInMillis = time

    return currentYear == calendar[Calendar.YEAR]
}

fun toDateFormat(timestamp: Long): String {
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(timestamp).toString()
}

fun toDateFormatWithDay(timestamp: Long): String {
    return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(timestamp).toString()
}

fun toDateFormatWithSecond(timestamp: Long): String {
    return SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(timestamp).toString()
}

/**
 * Today yields only "HH:mm" placed into the R.string.time text, any other timestamp in the current
 * year drops the year as "MM-dd HH:mm", and other years get the full date with seconds.
 */
fun toDateFormatWithToday(timestamp: Long, context: Context): String {
    when {
        DateUtils.isToday(timestamp) -> {
            return context.getString(
                R.string.time,
                SimpleDateFormat("HH:mm", Locale.getDefault()).format(timestamp).toString()
            )
        }

        else -> {
            return when {
                isThisYear(timestamp) -> {
                    SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                }
                else -> {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                }
            }.format(timestamp).toString()
        }
    }

}


/**
 * Locale.ENGLISH keeps month abbreviations in English whatever the device language, and "d" drops
 * the day's leading zero.
 */
fun toUKDateFormatWithDay(timestamp: Long): String {
    return SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(timestamp).toString()
}

fun toYear(timestamp: Long): String {
    return SimpleDateFormat("yyyy", Locale.getDefault()).format(timestamp).toString()
}
