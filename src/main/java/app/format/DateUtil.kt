/*
 * Formats epoch values and date strings into text and counts calendar days between dates.
 * Formatting goes through two shared SimpleDateFormat instances: dateTimeFormat keeps its
 * "yyyy-MM-dd HH:mm:ss" pattern in every shown method, while sharedFormat gets a new pattern from
 * applyPattern on each call that uses it. The hour-shifting methods load one lazily created
 * Calendar, add timezoneDiff to its HOUR field, and then return or format it. Most methods catch
 * any exception, log it under "TimeUtil", and return an empty string or null. format returns an
 * empty string without logging, and the two day-count methods catch nothing.
 */
package app.format

import app.logging.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

object DateUtil {

    private val dateTimeFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Its pattern lasts only until the next applyPattern, so each method that uses it sets its own
     * pattern right before formatting.
     */
    private val sharedFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    private val mCalendar by lazy {
        Calendar.getInstance()
    }

    /**
     * This returns the shared mCalendar itself, so a later call to this or any hour-shifting
     * method changes the returned object. Setting HOUR past its range rolls into the next day in
     * the default lenient calendar: 20:00 is HOUR 8 PM, and adding 8 gives 16, which reads as
     * 04:00 the following day.
     */
    fun convertDateToCalendarObject(date: Long, timezoneDiff: Int = 8): Calendar? {
        var calendar: Calendar? = null
        try {
            val d: Date = Date(date)
            mCalendar.time = d
            mCalendar.set(Calendar.HOUR, mCalendar.get(Calendar.HOUR) + timezoneDiff)
            calendar = mCalendar
        } catch (e: Exception) {
            Logger.e("TimeUtil", e.toString())
        }
        return calendar
    }

    fun divideThenFormatDate(date: String): String {
        var d = ""
        try {
            // The string is read as a number and divided by 1000 before being used as
            // milliseconds. A non-numeric string throws and yields "".
            d = dateTimeFormat.format(Date(date.toLong() / 1000))
        } catch (e: Exception) {
            Logger.e("TimeUtil", e.toString())
        }
        return d
    }

    fun format(date: Long, pattern: String): String {
        var d: String
        try {
            val s = sharedFormat
            s.applyPattern(pattern)
            // format(Object) takes the Long as epoch milliseconds. A bad pattern throws in
            // applyPattern, which gives "" with nothing logged.
            d = s.format(date)
        } catch (e: Exception) {
            d = ""
        }
        return d
    }

    fun formatDate(date: Long): String {
        var d = ""
        try {
            d = dateTimeFormat.format(Date(date))
        } catch (e: Exception) {
            Logger.e("TimeUtil", e.toString())
        }
        return d
    }


    fun formatDateByMSecond(date: String, pattern: String): String {
        var d = ""
        try {
            // The input counts seconds, so "1700000000" becomes 1,700,000,000,000 ms. A fresh
            // formatter on each call leaves the shared formatters untouched.
            d = SimpleDateFormat(pattern).format(Date(date.toLong() * 1000))
        } catch (e: Exception) {
            Logger.e("TimeUtil", e.toString())
        }
        return d
    }

    fun formatDatePlus8(date: String): String {
        var d = ""
        try {
            // Parsing and formatting use the fixed dateTimeFormat pattern.
            mCalendar.time = dateTimeFormat.parse(date)
            mCalendar.set(Calendar.HOUR, mCalendar.get(Calendar.HOUR) + 8)
            d = dateTimeFormat.format(mCalendar.time)
        } catch (e: Exception) {
            Logger.e("TimeUtil", e.toString())
        }
        return d
    }

    @Deprecated("Replace all use of `formatDatePlus8WithPattern` with `formatDateWithMarketTime`.")
    fun formatDatePlus8WithPattern(date: Long, pattern: String = "yyyy-MM-dd HH:mm:ss", timezoneDiff: Int = 8): String {
        var d = ""
        try {
            // This applies the same hour shift as convertDateToCalendarObject, but it formats the
            // result with sharedFormat under the given pattern instead of returning the calendar.
            mCalendar.time = Date(date)
            mCalendar.set(Calendar.HOUR, mCalendar.get(Calendar.HOUR) + timezoneDiff)
            val s = sharedFormat
            s.applyPattern(pattern)
            d = s.format(mCalendar.time)
        } catch (e: Exception) {
            Logger.e("TimeUtil", e.toString())
        }
        return d

    }

    /**
     * The offset applied is timezoneDiff hours. The default pattern starts with a
     * space.
     */
    fun formatDateWithMarketTime(date: Long, pattern: String = " HH:mm:ss", timezoneDiff: Int = 8): String {
        // This delegates to the Long overload, so it shares that overload's use of mCalendar and
        // sharedFormat and its empty result on failure.
        return formatDatePlus8WithPattern(date, pattern, timezoneDiff)
    }

    fun getDaysBetween(startDate: String, endDate: String): Int {
        var days = 0

        val calendarStart = Calendar.getInstance()
        val calendarEnd = Calendar.getInstance()

        // Date(String) parses the text with the legacy platform rules. An unparsable string throws
        // out of this method, because nothing here catches it.
        val start = Date(startDate)
        val end = Date(endDate)

        calendarStart.time = start
        calendarEnd.time = end

        val startYear = calendarStart.get(Calendar.YEAR)
        val endYear = calendarEnd.get(Calendar.YEAR)

        // Across years, the count adds the days left in the start year, every full middle year
        // (366 if leap), and the end's day-of-year. For example, 30 Dec 2023 (day 364) to 2 Jan
        // 2024 gives 1 + 2 = 3.
        if (endYear > startYear) {

            val startDays = calendarStart.get(Calendar.DAY_OF_YEAR)
            val endDays = calendarEnd.get(Calendar.DAY_OF_YEAR)

            (startYear..endYear).forEach {
                days += when (it) {
                    startYear -> if (GregorianCalendar().isLeapYear(startYear)) 366 - startDays else 365 - startDays
                    endYear -> endDays
                    else -> if (GregorianCalendar().isLeapYear(it)) 366 else 365
                }
            }
        } else {
            // Within one year, or when the end year is earlier, only the two day-of-year values
            // are subtracted.
            days =
                    calendarEnd.get(Calendar.DAY_OF_YEAR) - calendarStart.get(Calendar.DAY_OF_YEAR)
        }
        return days
    }

    fun getDaysFromNow(endDate: String): Int {
        var days = 0

        val calendarStart = Calendar.getInstance()
        val calendarEnd = Calendar.getInstance()

        // The start is the current moment, so the count is taken against today's day-of-year.
        val startDate = Date()
        // Dashes become slashes, so "2024-01-02" reaches the Date parser as "2024/01/02".
        val end = Date(endDate.replace("-", "/"))

        calendarStart.time = startDate
        calendarEnd.time = end

        val startYear = calendarStart.get(Calendar.YEAR)
        val endYear = calendarEnd.get(Calendar.YEAR)
        if (endYear > startYear) {

            val startDays = calendarStart.get(Calendar.DAY_OF_YEAR)
            val endDays = calendarEnd.get(Calendar.DAY_OF_YEAR)

            (startYear..endYear).forEach {
                days += when (it) {
                    startYear -> if (GregorianCalendar().isLeapYear(startYear)) 366 - startDays else 365 - startDays
                    endYear -> endDays
                    else -> if (GregorianCalendar().isLeapYear(it)) 366 else 365
                }
            }

        } else {
            days =
                    calendarEnd.get(Calendar.DAY_OF_YEAR) - calendarStart.get(Calendar.DAY_OF_YEAR)
        }
        return days
    }

    fun multiThenFormatDate(date: String): String {
        var d = ""
        try {
            // The input counts seconds and is multiplied by 1000 into milliseconds.
            d = dateTimeFormat.format(Date(date.toLong() * 1000))
        } catch (e: Exception) {
            Logger.e("TimeUtil", e.toString())
        }
        return d
    }

    fun formatDate(date: String): String {
        var d = ""
        try {
            // The input is already in milliseconds.
            d = dateTimeFormat.format(Date(date.toLong()))
        } catch (e: Exception) {
            Logger.e("TimeUtil", e.toString())
        }
        return d
    }

    fun formatDate(date: String, pattern: String): String {
        var d = ""
        try {
            // A new formatter on each call keeps sharedFormat's pattern unchanged. An invalid
            // pattern throws and yields "".
            d = SimpleDateFormat(pattern).format(Date(date.toLong()))
        } catch (e: Exception) {
            Logger.e("TimeUtil", e.toString())
        }
        return d
    }

    @Deprecated("Replace all use of `formatDatePlus8` with `formatDateWithMarketTime`.")
    fun formatDatePlus8WithPattern(date: String, pattern: String = "yyyy-MM-dd HH:mm:ss", timezoneDiff: Int = 8): String {
        var d = ""
        try {
            // The input must match dateTimeFormat's pattern to parse, while the output uses the
            // pattern given here.
            mCalendar.time = dateTimeFormat.parse(date)
            mCalendar.set(Calendar.HOUR, mCalendar.get(Calendar.HOUR) + timezoneDiff)
            val s = sharedFormat
            s.applyPattern(pattern)
            d = s.format(mCalendar.time)
        } catch (e: Exception) {
            Logger.e("TimeUtil", e.toString())
        }
        return d
    }
}
