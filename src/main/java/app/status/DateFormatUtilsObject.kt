/*
 * Every member only forwards to the top-level function of the same name; the app.status prefix
 * keeps each object method from resolving to itself.
 */
package app.status

/**
 * The date formats of DateFormatUtils.kt as their callers name them: on the DateFormatUtils
 * object, or on the timestamp itself.
 */
object DateFormatUtils {
    fun toYear(timestamp: Long): String = app.status.toYear(timestamp)

    fun toDateFormatWithDay(timestamp: Long): String = app.status.toDateFormatWithDay(timestamp)

    fun toUKDateFormatWithDay(timestamp: Long): String = app.status.toUKDateFormatWithDay(timestamp)
}

fun Long.toYear(): String = toYear(this)

fun Long.toDateFormatWithDay(): String = toDateFormatWithDay(this)
