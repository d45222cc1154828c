/*
 * Turns numbers into display strings with comma thousands grouping and fixed or trimmed decimals,
 * always with US symbols so the output does not change with the device locale. The DecimalFormat
 * instances are built once at object creation. All but commonFormat keep their pattern for life.
 * The @Synchronized methods rewrite commonFormat's pattern and rounding mode on every call, so
 * they must stay synchronized with each other. On a formatting exception the public methods that
 * catch it log through Logger and return an empty string.
 */
package app.format

import app.logging.Logger
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object NumberFormatter {
    /**
     * Always two decimals with groups of three, for example 1234.5 gives "1,234.50".
     */
    private val twoDecimalFormat: DecimalFormat =
        getDecimalFormat(",##0.00").apply { roundingMode = RoundingMode.HALF_UP }
    /**
     * Multiplies by 100 and keeps at most two decimals, so 0.5 gives "50%".
     */
    private val percentFormat: DecimalFormat =
        getDecimalFormat("#.##%").apply { roundingMode = RoundingMode.HALF_UP }
    private val eightDecimalFormat: DecimalFormat =
        getDecimalFormat(",##0.00000000").apply { roundingMode = RoundingMode.HALF_UP }
    /**
     * Up to eight decimals with trailing zeros dropped: 1.5 gives "1.5" and 1234.0 gives "1,234".
     */
    private val minimalDecimalFormat: DecimalFormat =
        getDecimalFormat(",##0.########").apply { roundingMode = RoundingMode.HALF_UP }
    private val integerFormat: DecimalFormat =
        getDecimalFormat(",##0").apply { roundingMode = RoundingMode.HALF_UP }
    /**
     * Its starting pattern and DOWN mode are overwritten by the synchronized methods before each
     * use.
     */
    private val commonFormat: DecimalFormat =
        getDecimalFormat(",##0").apply { roundingMode = RoundingMode.DOWN }

    private fun getDecimalFormat(pattern: String): DecimalFormat {
        val decimalFormat = DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US))
        decimalFormat.applyPattern(pattern)
        return decimalFormat
    }

    fun thousandsDividerEightDecimal(
        value: String?,
        ellipsis: Boolean? = true,
    ): String {
        // A null, non-numeric or comma-grouped string such as "1,234" falls back to 0.0, so the
        // result is "0" with ellipsis on.
        var valueNum = 0.0
        try {
            valueNum = (value ?: "0").toDouble()
        } catch (_: Exception) {
        }
        return thousandsDividerEightDecimal(valueNum, ellipsis)
    }

    @Synchronized
    fun thousandsDividerNDecimal(num: BigDecimal, n: Int, roundingMode: RoundingMode = RoundingMode.HALF_UP): String {
        return try {
            // 负数 n 时 repeat 抛出异常，返回空串
            val decimalPart = (if (n > 0) "." else "") + "0".repeat(n)
            val pattern = ",##0$decimalPart"
            commonFormat.applyPattern(pattern)
            // Set on every call because the shared instance keeps whatever mode the previous
            // caller left.
            commonFormat.roundingMode = roundingMode
            commonFormat.format(num)
        } catch (e: Exception) {
            Logger.e(this::class.java.simpleName + " thousandsDivider: ${num.toPlainString()}", e.toString())
            ""
        }
    }

    @Synchronized
    fun thousandsDividerNEllipsisDecimal(num: BigDecimal, n: Int, roundingMode: RoundingMode = RoundingMode.HALF_UP): String {
        return try {
            // 负数 n 时 repeat 抛出异常，返回空串
            val decimalPart = (if (n > 0) "." else "") + "#".repeat(n)
            val pattern = ",##0$decimalPart"
            commonFormat.applyPattern(pattern)
            commonFormat.roundingMode = roundingMode
            commonFormat.format(num)
        } catch (e: Exception) {
            Logger.e(this::class.java.simpleName + " thousandsDivider: ${num.toPlainString()}", e.toString())
            ""
        }
    }

    /**
     * This method is synchronized like the other methods that change the shared commonFormat, and
     * it leaves the pattern "00" behind. For example, 7 gives "07".
     */
    @Synchronized
    fun formatWithAutoFillZero(date: Int): String {
        var pattern = "00"
        commonFormat.applyPattern(pattern)
        return commonFormat.format(date)
    }

    fun formatWithPercent(value: Double): String {
        return try {
            percentFormat.format(value)
        } catch (e: Exception) {
            Logger.e(this::class.java.simpleName + " formatWithPercent: $value", e.toString())
            ""
        }
    }

    fun removeThousandsMark(value: String?): String {
        if (value == null) {
            return ""
        }
        if (value.contains(",")) {
            return value.replace(",", "") // 1,234,567.89 -> 1234567.89
        }
        return value
    }

    fun thousandsDivider(value: Double): String {
        return try {
            twoDecimalFormat.format(value)
        } catch (e: Exception) {
            Logger.e(this::class.java.simpleName + " thousandsDivider: $value", e.toString())
            ""
        }
    }

    fun thousandsDividerEightDecimal(
        value: Double,
        ellipsis: Boolean? = true,
    ): String {
        return try {
            // Only true picks the trimmed format; false and null both give eight fixed decimals.
            when (ellipsis) {
                true -> minimalDecimalFormat
                else -> eightDecimalFormat
            }.format(value)
        } catch (e: Exception) {
            Logger.e(this::class.java.simpleName + " thousandsDivider: $value", e.toString())
            ""
        }
    }

    fun thousandsDividerNoDecimals(value: Double): String {
        return try {
            // Rounds HALF_UP, so 2.5 gives "3"; the DOWN-rounding commonFormat is not involved
            // here.
            integerFormat.format(value)
        } catch (e: Exception) {
            Logger.e(this::class.java.simpleName + " thousandsDivider: $value", e.toString())
            ""
        }
    }

}
