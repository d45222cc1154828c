/*
 * Converts strings into numbers without throwing: each parser returns a default, 0 unless one is
 * passed, for null, empty or unparseable input. The BigDecimal, Double and Float parsers also
 * treat a comma as a decimal separator, so "100,50" reads as 100.5. A grouped value such as
 * "1,234.5" turns into "1.234.5" and falls back to the default. Only some failures are logged.
 */
package app.format

import app.logging.Logger
import java.math.BigDecimal

object NumberParser {
    fun parseBigDecimal(value: String?, defaultValue: BigDecimal = BigDecimal(0)): BigDecimal {
        if (value == null || value.isBlank()) {
            return defaultValue
        }
        if (value == "." || value == ",") {
            return defaultValue
        }
        var value2Handle = value
        if (value.contains(",")) {
            value2Handle = value.replace(",", ".")
        }
        return try {
            BigDecimal(value2Handle)
        } catch (e: Exception) {
            Logger.e("NumberParser", e.message.toString())
            defaultValue
        }
    }

    fun parseInt(value: String?): Int {
        // Only empty is special-cased; " " or "12.0" fail toInt and also give 0.
        if (value == null || value.length == 0) {
            return 0
        }
        return try {
            value.toInt()
        } catch (e: Exception) {
            Logger.e(NumberParser::class.java.simpleName, e.toString())
            return 0
        }
    }

    fun parseLong(value: String?): Long {
        if (value == null || value.isEmpty()) {
            return 0
        }
        return try {
            value.toLong()
        } catch (e: Exception) {
            Logger.e(NumberParser::class.java.simpleName, e.toString())
            return 0
        }
    }

    fun parseLongCompatible(value: String?): Long {
        if (value == null || value.isEmpty()) {
            return 0
        }
        return try {
            // Truncates rather than rounds: "12.99" gives 12, "-3.7" gives -3, and ".5" leaves an
            // empty string that fails and gives 0.
            if (value.contains(".")) {
                // 去掉小数部分，如 "X.00" -> X
                val index = value.indexOf(".")
                value.substring(0, index).toLong()
            } else {
                value.toLong()
            }
        } catch (e: Exception) {
            Logger.e(NumberParser::class.java.simpleName, e.toString())
            return 0
        }
    }

    fun parseDouble(value: String?, defaultValue: Double = 0.0): Double {
        if (value == null || value.isBlank()) {
            return defaultValue
        }
        if (value == "." || value == ",") {
            return defaultValue
        }
        // Failures here are not logged, unlike in parseBigDecimal.
        if (value == "--") {
            return defaultValue
        }
        var value2Handle = value
        if (value.contains(",")) {
            value2Handle = value.replace(",", ".") // "100,00" -> 100.0 , "100.00" -> 100.0
        }
        return runCatching { value2Handle.toDouble() }.getOrNull() ?: defaultValue
    }

    fun parseFloat(value: String?, defaultValue: Float = 0.0f): Float {
        if (value == null || value.isBlank()) {
            return defaultValue
        }
        if (value == "." || value == ",") {
            return defaultValue
        }
        var value2Handle = value
        if (value.contains(",")) {
            value2Handle = value.replace(",", ".")
        }
        return value2Handle.toFloatOrNull() ?: defaultValue
    }

    /**
     * No comma conversion here, so "1,5" is reported illegal even though parseDouble reads it as
     * 1.5.
     */
    fun checkNumberLegal(value: String?): Boolean {
        var numberLegal = false
        if (value != null) {
            try {
                value.toDouble()
                numberLegal = true
            } catch (_: NumberFormatException) {
            }
        }
        return numberLegal
    }
}
