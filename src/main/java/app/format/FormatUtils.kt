/*
 * Turns numeric strings, and Doubles or Floats first converted with toString, into display text.
 * It truncates, rounds, pads decimals, and adds thousands dividers or M/B/T suffixes. It also
 * masks addresses, emails, card dates and phone numbers. A typical numeric path parses with
 * BigDecimal after filterComma turns commas into dots, cuts decimals with a DecimalFormat from
 * getNumericFormatter or a Locale.US pattern, then parses again to fix the scale and pads with
 * formatDigitEnding. The only shared state is the email regex and a plain "#" formatter that is
 * handed out only as clones. Most public methods catch their own failures and return "", "0", a
 * default or the input, often after logging.
 */
package app.format

import app.logging.Logger
import app.edittext.isZero
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.log10
import kotlin.math.pow

object FormatUtils {
    private const val TAG = "FormatUtils"
    /**
     * Group 1 is any dots plus the "@", group 2 the first domain label, and group 3 an optional
     * dot with a lowercase suffix. encryptEmail keeps groups 1 and 3 and masks group 2.
     */
    private val emailPattern = "(\\.*@)(\\w+)(\\.[a-z]+)?".toRegex()
    /**
     * A single shared instance. getNumericFormatter only returns clones of it, so setting a
     * rounding mode on a result never changes it.
     */
    private val plainFormat = getDecimalFormat("#")

    /**
     * Keeps the first and last ten characters around "****". A string under ten characters makes
     * substring throw, and the catch returns it unchanged.
     */
    fun getTruncatedAddress(str: String): String {
        return try {
            val l = str.substring(0, 10)
            val r = str.substring(str.length - 10, str.length)
            "${l}****$r"
        } catch (e: Exception) {
            str
        }
    }

    /**
     * Pads to at least `digits` decimals, but only when the number has no dot or fewer decimals
     * than that; longer fractions pass through untouched. Example: "1.5" with 2 becomes "1.50",
     * "3" becomes "3.00", and "1.234" stays as it is. With digits 0 nothing is padded.
     */
    private fun formatDigitEnding(s: String, digits: Int = 2): String {
        var num = s
        val splits = s.split(".")
        if (splits.size == 1 || (splits.size == 2 && splits[1].length < digits)) {
            if (digits == 0) {
                return num
            }
            num = DecimalFormat("#0." + "0".repeat(digits)).format(s.toDouble())
        }
        return num
    }

    /**
     * Null or empty input gives "". Text that BigDecimal rejects is logged and becomes "", which
     * format then fails to parse, so that case ends as format's default "0". Example: "12.500"
     * strips to "12.5", which is printed at scale 1.
     */
    fun stripTrailingZerosThenFormat(value: String?): String {
        return if(value.isNullOrEmpty()){
            ""
        } else
            format(
                try {
                    BigDecimal(value).stripTrailingZeros().toPlainString()
                } catch (e: Exception) {
                    Logger.e(TAG, "$e")
                    ""
                }
            )
    }

    fun stripTrailingZeros(value: String?): String {
        return if(value.isNullOrEmpty()){
            ""
        } else
            try {
                val bigDecimal = BigDecimal(value)
                // compareTo ignores scale, so "0.000" or "-0.00" is caught here and always prints
                // "0".
                val stripNum =
                    if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) BigDecimal.ZERO else bigDecimal.stripTrailingZeros()
                stripNum.toPlainString()
            } catch (e: Exception) {
                Logger.e(TAG, "$e")
                ""
            }
    }

    // 格式化 X.XXXX 規則
    fun format(value: Double): String {
        // Double.toString may give exponent form such as "1.0E-5". BigDecimal parses it, and the
        // scale it yields drives the formatter.
        return format(value.toString())
    }

    fun format(value: Float): String {
        return format(value.toString())
    }

    fun format(value: Double, digits: Int): String {
        // Delegates to the truncating String overload, so decimals past `digits` are cut, not
        // rounded.
        return format(value.toString(), digits, 2)
    }

    fun format(value: Float, digits: Int): String {
        return format(value.toString(), digits, 2)
    }

    /**
     * The formatter allows as many optional decimals as the input's own scale, drops trailing
     * zeros and rounds the Double HALF_EVEN. Example: "1.2300" has scale 4, so the pattern is
     * "###.####" and the output is "1.23". Any failure returns defaultValue.
     */
    fun format(num: String, defaultValue: String = "0"): String {
        return try {
            val bigDecimal = toBigDecimal(num)
            getNumericFormatter(bigDecimal.scale()).format(bigDecimal.toDouble())
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * Same as format(num), except that unparsable input yields "" rather than "0".
     */
    fun formatDefaultEmpty(num: String): String {
        return format(num, "")
    }

    /**
     * Truncates toward zero to exactly `digits` decimals, padding with zeros, using Locale.US
     * symbols and no grouping. Example: "1.2389" with 2 gives "1.23", and "5" with 2 gives "5.00".
     * Digits of 0 or less drop the fraction. Unparsable input is logged and gives "".
     */
    fun formatDown(num: String, digits: Int): String {
        return try {
            val decimalFormat = (NumberFormat.getInstance(Locale.US) as DecimalFormat).apply {
                roundingMode = RoundingMode.DOWN
            }
            val bigDecimal = BigDecimal(num)
            if (digits <= 0) {
                decimalFormat.applyPattern("###0")
            } else {
                val newBinder = StringBuilder("###0.")
                for (i in 0 until digits) {
                    newBinder.append("0")
                }
                decimalFormat.applyPattern(newBinder.toString())
            }
            decimalFormat.format(bigDecimal)
        } catch (e: Exception) {
            Logger.e(TAG, "$e")
            ""
        }
    }

    /**
     * Truncates to `digits` decimals, drops trailing zeros, then pads to two decimals; null counts
     * as "0" and commas count as dots. Example: "2.10009" with 4 is cut to "2.1", setScale gives
     * "2.1000", stripping gives "2.1", and padding gives "2.10".
     */
    fun format(value: String?, digits: Int, scale: Int = 2): String {
        return try {
            val decimalFormat = getNumericFormatter(digits).apply {
                roundingMode = RoundingMode.DOWN
            }
            val format = decimalFormat.format(BigDecimal(filterComma(value ?: "0")))
            format.run {
                val bigDecimal = toBigDecimal(format)
                if (bigDecimal.isZero()) "0.00"
                else {
                    // setScale needs no rounding mode because the formatter already left at most
                    // `digits` decimals. toPlainString keeps a stripped 100 from printing as
                    // "1E+2".
                    val lastFormat = bigDecimal.setScale(digits).stripTrailingZeros().toPlainString()
                    formatDigitEnding(lastFormat)
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "$value - $digits ${e.message}")
            ""
        }
    }

    /**
     * Truncates through formatD, then makes sure at least two decimals show: no dot appends ".00",
     * and a single decimal appends "0". Example: "7.1" with 4 ends as "7.10".
     */
    fun formatAmount(value: String?, digits: Int): String {
        var formatValue = formatD(value ?: "0", digits, 2)
        val dotIndex = formatValue.indexOf(".")
        formatValue = if (dotIndex == -1)
            "$formatValue.00"
        else if (formatValue.lastIndex - dotIndex == 1) {
            "${formatValue}0"
        } else formatValue

        return formatValue
    }

    /**
     * First prints the number at its own scale with DOWN rounding, then picks a branch by how many
     * decimals that text has.
     */
    fun formatMinMaxScale(num: String, digits: Int,minScale: Int = 2): String {
        return try {
            val bigDecimal = toBigDecimal(num)
            val decimalScale = bigDecimal.scale()
            val decimalFormatString = getNumericFormatter(decimalScale).apply {
                roundingMode = RoundingMode.DOWN
            }
            val format = decimalFormatString.format(bigDecimal.toDouble())
            val dotIndex = format.indexOf(".")
            // format.length - dotIndex counts the dot as well, so this holds when the fraction has
            // at most minScale digits. Example: "1.5" with minScale 2 is truncated at 2, and
            // setScale pads it to "1.50".
            if (dotIndex == -1 || (format.length - dotIndex) <= minScale + 1) {
                getNumericFormatter(minScale).apply {
                    roundingMode = RoundingMode.DOWN
                }.run {
                    val formatted = this.format(bigDecimal.toDouble())
                    toBigDecimal(formatted).setScale(minScale).toPlainString()
                }
            } else if (dotIndex > 0 && (format.length - dotIndex) > digits) {
                getNumericFormatter(digits).apply {
                    roundingMode = RoundingMode.DOWN
                }.run {
                    val formatted = this.format(bigDecimal.toDouble())
                    toBigDecimal(formatted).setScale(digits).toPlainString()
                }
            } else {
                // Reached when the fraction is longer than minScale but shorter than `digits`; it
                // is printed at its own scale, so "1.234" with digits 4 and minScale 2 stays
                // "1.234".
                format(num)
            }
        } catch (e: Exception) {
            Logger.e(TAG, "$num - $digits ${e.message}")
            ""
        }
    }

    // Drops trailing decimal zeros, then a trailing decimal point
    fun formatInput(num: String, digits: Int): String {
        // Passing digits as minScale too means the value is truncated and padded to `digits`
        // decimals before the trim. Example: "3.10" with 4 becomes "3.1000", then "3.1". A whole
        // number like "5" becomes "5.0000" and ends as "5".
        return formatMinMaxScale(num, digits, digits).let { s ->
            if (!s.contains(".")) s
            else s.dropLastWhile { it == '0' }
                .dropLastWhile { it == '.' }
        }
    }

    fun formatCardValidityDate(date: String, encrypt: Boolean = false): String {
        if (date.length <= 2 && encrypt) return "**/**"
        if (date.length <= 2 && !encrypt) return date
        val month = date.subSequence(0, 2)
        val year = date.subSequence(2, minOf(4, date.length))
        return if (!encrypt) "$month/$year" else "**/**"
    }

    /**
     * RoundingMode.UP moves away from zero, so "1.201" with 2 gives "1.21" and "-1.201" gives
     * "-1.21". Trailing zeros are kept at the given scale.
     */
    fun roundUp(num: String, scale: Int): String {
        return try {
            BigDecimal(num).setScale(scale, RoundingMode.UP).toPlainString()
        } catch (e: Exception) {
            Logger.e(TAG, "$e")
            return ""
        }
    }

    /**
     * Rounds HALF_UP to exactly `digits` decimals with Locale.US symbols. needDivider adds a
     * leading comma to the pattern, which groups the integer part by three. Example: "1234567.891"
     * with 2 gives "1,234,567.89" with the flag and "1234567.89" without it.
     */
    fun formatHalfUp(num: String, digits: Int, needDivider: Boolean = false): String {
        return try {
            val decimalFormat = (NumberFormat.getInstance(Locale.US) as DecimalFormat).apply {
                roundingMode = RoundingMode.HALF_UP
            }
            val bigDecimal = BigDecimal(num)
            if (digits <= 0) {
                decimalFormat.applyPattern("${if (needDivider) "," else ""}##0")
            } else {
                val newBinder = StringBuilder("${if (needDivider) "," else ""}##0.")
                for (i in 0 until digits) {
                    newBinder.append("0")
                }
                decimalFormat.applyPattern(newBinder.toString())
            }

            decimalFormat.format(bigDecimal)
        } catch (e: Exception) {
            Logger.e(TAG, "$e")
            return ""
        }
    }

    /**
     * Builds the same patterns as formatDown but rounds away from zero: "1.231" with 2 gives
     * "1.24", and "5" with 2 gives "5.00".
     */
    fun formatUp(num: String, digits: Int): String {
        return try {
            val decimalFormat = (NumberFormat.getInstance(Locale.US) as DecimalFormat).apply {
                roundingMode = RoundingMode.UP
            }
            val bigDecimal = BigDecimal(num)
            if (digits <= 0) {
                decimalFormat.applyPattern("###0")
            } else {
                val newBinder = StringBuilder("###0.")
                for (i in 0 until digits) {
                    newBinder.append("0")
                }
                decimalFormat.applyPattern(newBinder.toString())
            }

            decimalFormat.format(bigDecimal)
        } catch (e: Exception) {
            Logger.e(TAG, "$e")
            return ""
        }
    }

    /**
     * Truncates toward zero and keeps the exact scale: "-1.239" with 2 gives "-1.23", and "2" with
     * 2 gives "2.00".
     */
    fun roundDown(num: String, scale: Int): String {
        return try {
            val setScale = BigDecimal(num).setScale(scale, RoundingMode.DOWN)
            setScale.toPlainString()
        } catch (e: Exception) {
            Logger.e(TAG, "$e")
            ""
        }
    }

    /**
     * Values of 1 or more, and zero, give 0. Otherwise the result is the position of the first "1"
     * minus one, so "0.001" gives 3.
     */
    fun getScale(value: String): Int {
        return try {
            if (value.toDoubleSafely() >= 1 || value.toDoubleSafely() == 0.toDouble()) 0 else value.indexOf(
                "1"
            ) - 1
        } catch (e: Exception) {
            0
        }

    }

    /**
     * Input that already has at least `digits` decimals is returned untouched, so "1.2345" with 3
     * stays "1.2345". Shorter input goes through the truncating format and is padded, so "1.2"
     * with 3 becomes "1.20". A leading dot, as in ".5", also takes the format path.
     */
    fun formatKeep(num: String, digits: Int): String {
        val indexOf = num.indexOf(".")
        return if (indexOf > 0 && ((num.length - indexOf) > digits)) num else format(num, digits, 2)
    }

    /**
     * Values whose magnitude is 1 or more use `scale` decimals with grouping. Smaller values use `def` decimals
     * and are then truncated and padded by format.
     */
    fun formatCurrency(
        num: String,
        def: Int = 6,
        scale: Int = 2,
        roundingMode: RoundingMode = RoundingMode.HALF_UP
    ): String {
        // The check uses the absolute value, so -5 takes the `scale` branch and -0.5 takes the
        // `def` branch. Any exception, including a bad number, yields "" without logging.
        return try {
            val bigDecimal = toBigDecimal(num)
            if (bigDecimal.abs() >= BigDecimal.ONE) {
                formatWithDivider(num, scale, roundingMode)
            } else
                format(formatWithDivider(num, def, roundingMode), def, 2)
        } catch (e: Exception) {
            ""
        }
    }

    fun formatCurrency(
        value: Double,
        roundingMode: RoundingMode = RoundingMode.HALF_UP
    ): String {
        // Only the rounding mode is passed on, so def stays 6 and scale stays 2.
        return formatCurrency(value.toString(), roundingMode = roundingMode)
    }

    fun absLog10(num: String): Int {
        return absLog10(num, 4)
    }

    /**
     * Zero, negatives and unparsable text give def. Otherwise log10 is truncated toward zero
     * before taking the absolute value: "100" gives 2, "1000" gives 3, and "0.5" (log about -0.30)
     * gives 0.
     */
    fun absLog10(num: String, def: Int): Int {
        return try {
            if (num.toDouble() <= 0.0)
                def
            else
                abs(log10(num.toDouble()).toInt())
        } catch (e: Exception) {
            Logger.e(TAG, "$e")
            def
        }
    }

    /**
     * Counts the characters after the first dot, so "12.345" gives 3. Null, no dot, or a dot at
     * position 0 as in ".5" all give 4.
     */
    fun getNumberDecimalDigits(num: String?): Int {
        val indexOf = num?.indexOf(".")
        return if (indexOf != null && indexOf > 0) {
            num.length - 1 - indexOf
        } else
            4
    }

    fun formatD(value: Double, digits: Int): String {
        return formatD(value.toString(), digits)
    }

    /**
     * Commas are read as decimal points, so "1,5" is taken as 1.5. Null or empty input counts as "0".
     */
    fun formatD(num: String?, digits: Int, eofDigits: Int = 2): String {
        return try {
            val bigDecimalVar = when {
                num.isNullOrEmpty() -> "0"
                num.contains(",") -> num.replace(",", ".")
                else -> num
            }

            // The formatter truncates to `digits` and may print values below one without the
            // leading zero, such as ".123". BigDecimal accepts that form when it is parsed again
            // below.
            val formatNum = getNumericFormatter(digits).apply {
                roundingMode = RoundingMode.DOWN
            }.format(BigDecimal(bigDecimalVar))

            // After the formatter's cut, setScale cannot lose digits. Stripping then toPlainString
            // turns "5.0000" into "5", and 10 into "10" rather than "1E+1". formatDigitEnding then
            // pads to eofDigits: "5" with 4 ends as "5.00", and "1.23456" with 3 ends as "1.234".
            val result = toBigDecimal(formatNum)
                .setScale(digits, RoundingMode.DOWN)
                .stripTrailingZeros()
                .toPlainString()

            formatDigitEnding(result, eofDigits)
        } catch (e: Exception) {
            Logger.e(TAG, "$num - $digits ${e.message}")
            ""
        }
    }

    fun formatH(value: Double, digits: Int): String {
        return formatH(value.toString(), digits)
    }

    fun formatH(value: Float, digits: Int): String {
        return formatH(value.toString(), digits)
    }

    /**
     * Rounds HALF_UP and keeps exactly `digits` decimals, trailing zeros included. Example:
     * "0.125" with 2 gives ".13" from the formatter, which parses back as "0.13"; "2.5" with 3
     * gives "2.500".
     */
    fun formatH(num: String, digits: Int): String {
        return try {
            val formatNum = getNumericFormatter(digits).apply {
                roundingMode = RoundingMode.HALF_UP
            }.format(toBigDecimal(num))
            val bigDecimal = toBigDecimal(formatNum)
            bigDecimal.setScale(digits, RoundingMode.HALF_UP).toPlainString()
        } catch (e: Exception) {
            Logger.e(TAG, "$num - $digits ${e.message}")
            ""
        }
    }

    fun formatWithDividerAndDecimal(
        value: String?,
        itemDecimalPlaces: String?
    ): String {
        // The decimal count comes from absLog10 of itemDecimalPlaces, so "100" means 2. A null
        // itemDecimalPlaces becomes "0", which absLog10 maps to its default of 4. A null value is
        // shown as "0".
        return formatWithDivider(
            value ?: "0",
            absLog10(itemDecimalPlaces ?: "0"),
            RoundingMode.HALF_UP,
            false
        )
    }

    fun formatWithDivider(
        num: String,
        digits: Int,
        roundingMode: RoundingMode = RoundingMode.HALF_UP,
        needAppendDecimal: Boolean? = false
    ): String {
        return try {
            val bigDecimal = toBigDecimal(num)
            // true selects thousandsDividerNEllipsisDecimal, and false or null selects
            // thousandsDividerNDecimal. Parse failures are logged and give "".
            if (needAppendDecimal == true) NumberFormatter.thousandsDividerNEllipsisDecimal(
                bigDecimal,
                digits,
                roundingMode
            )
            else NumberFormatter.thousandsDividerNDecimal(bigDecimal, digits, roundingMode)
        } catch (e: Exception) {
            Logger.e(TAG, "$num - $digits ${e.message}")
            ""
        }
    }

    fun formatWithDivider(
        num: String,
        needAppendDecimal: Boolean? = false
    ): String {
        return try {
            val bigDecimal = toBigDecimal(num)
            // Uses the input's own scale as the decimal count, so "1.250" asks for 3. Failures
            // give "" without logging.
            if (needAppendDecimal == true) NumberFormatter.thousandsDividerNEllipsisDecimal(
                bigDecimal,
                bigDecimal.scale(),
                RoundingMode.HALF_UP
            )
            else NumberFormatter.thousandsDividerNDecimal(bigDecimal, bigDecimal.scale(), RoundingMode.HALF_UP)
        } catch (e: Exception) {
            ""
        }
    }

    // 轉百萬
    fun formatM(
        numStr: String,
        digits: Int,
        needAppendDecimal: Boolean = false
    ): String {
        // Values with magnitude of at least one million are divided by 1,000,000 as a Double and
        // get the suffix " M", space included: "2500000" with 2 gives "2.50 M". needAppendDecimal
        // is passed as formatHalfUp's needDivider, so it turns on comma grouping.
        return if (NumberParser.parseDouble(numStr).absoluteValue >= 1_000_000f) {
            "${
                formatHalfUp(
                    (NumberParser.parseDouble(numStr) / 1_000_000f).toString(),
                    digits,
                    needAppendDecimal
                )
            } M"
        } else {
            formatHalfUp(numStr, digits, needAppendDecimal)
        }
    }

    /**
     * Every comma becomes a dot, not just the first.
     */
    fun filterComma(num: String): String {
        return if (num.contains(",")) num.replace(",", ".") else num
    }

    fun formatVolume(
        num: String,
        roundingMode: RoundingMode = RoundingMode.HALF_UP
    ): String {
        // Stays "" when toBigDecimal throws, since the catch below is empty. The comparisons are
        // signed, so every negative amount takes the last branch and is formatted whole.
        var format = ""
        try {
            val amt = toBigDecimal(num)
            // Dividing by a power of ten is exact, so 1500000 becomes 1.5 and prints as
            // "1.50M".
            if (amt >= BigDecimal(1000000000000)) {
                amt.divide(BigDecimal(1000000000000)).toString()
                    .apply { format = "${formatWithDivider(this, 2, roundingMode)}T" }
            } else if (amt >= BigDecimal(1000000000)) {
                amt.divide(BigDecimal(1000000000)).toString()
                    .apply { format = "${formatWithDivider(this, 2, roundingMode)}B" }
            } else if (amt >= BigDecimal(1000000)) {
                amt.divide(BigDecimal(1000000)).toString()
                    .apply { format = "${formatWithDivider(this, 2, roundingMode)}M" }
            } else {
                format = formatWithDivider(num, 2, roundingMode)
            }
        } catch (e: Exception) {
        }

        return format
    }

    /**
     * Null means 0.0. Empty or unparsable text also gives 0.0 through the catch, without logging.
     */
    fun parseDoubleOrZero(value: String?): Double {
        return try {
            (value ?: "0").toDouble()
        } catch (e: Exception) {
            0.0
        }
    }

    /**
     * Null, empty or unparsable text all give 1.0 without logging.
     */
    fun parseDoubleOrOne(value: String?): Double {
        return try {
            (value ?: "1").toDouble()
        } catch (e: Exception) {
            1.0
        }
    }

    fun parseFloatOrZero(value: String?): Float {
        return try {
            // Null and empty return 0f without logging. Other bad text is logged and also gives
            // 0f.
            if (value.isNullOrEmpty()) return 0f

            value.toFloat()
        } catch (e: Exception) {
            Logger.e(TAG, "$e")
            0f
        }
    }

    fun parseLong(value: String?): Long {
        return try {
            // Only whole numbers parse. "1.5", or anything past the Long range, is logged and
            // gives 0.
            if (value.isNullOrEmpty()) return 0L

            value.toLong()
        } catch (e: Exception) {
            Logger.e(TAG, "$e")
            0L
        }
    }

    fun pow(value: Int): String {
        return try {
            // Double.toString gives "100.0" for 2 and "0.001" for -3, but exponent form from -4
            // down, such as "1.0E-4".
            10.0.pow(value).toString()
        } catch (e: Exception) {
            Logger.e(TAG, "$e")
            "0.001"
        }
    }

    fun encryptEmail(email: String): String {
        val indexOf = email.indexOf('@')
        val index = if (indexOf > 1) 2 else 0

        val original = email.replaceRange(index..(indexOf - 1), "***")
        return original.replace(emailPattern, "$1***$3")
    }

    /**
     * Keeps the first three characters. Lengths 5 and 6 mask everything after them. Lengths 7 to
     * 15 mask only positions 3 to 6, so "0912345678" becomes "091****678". Any other length is
     * returned as is.
     */
    fun encryptMobileNum(mobileNum: String): String {
        if (mobileNum.length == 5)
            return mobileNum.replaceRange(3, mobileNum.length, "**")
        if (mobileNum.length == 6)
            return mobileNum.replaceRange(3, mobileNum.length, "***")
        if (mobileNum.length in 7..15)
            return mobileNum.replaceRange(3, 7, "****")
        return mobileNum
    }

    fun getEmailRegex() = emailPattern

    private fun getDecimalFormat(pattern: String): DecimalFormat {
        // English symbols keep "." as the decimal separator whatever the device locale.
        return DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH)).apply {
            applyPattern(pattern)
        }
    }

    /**
     * For 0 this hands back a copy of plainFormat, so a rounding mode set by one caller does not
     * carry over to the next. For 3 the pattern is "###.###", where unused decimals are dropped
     * and HALF_EVEN applies unless the caller sets a mode.
     */
    private fun getNumericFormatter(pointNum: Int?): DecimalFormat {
        // Null counts as 0 decimals.
        val digits = pointNum ?: 0

        val decimalFormat = if (digits == 0) {
            plainFormat.clone() as DecimalFormat
        } else {
            // Builds a new instance on each call, so a caller's rounding mode stays local. The
            // integer part has no 0, so 0.5 prints as ".5"; callers that parse the text again
            // accept that form.
            val decimalFormatBuilder = StringBuilder("###." + "#".repeat(digits))
            DecimalFormat(decimalFormatBuilder.toString(), DecimalFormatSymbols.getInstance(Locale.ENGLISH)).apply {
                applyPattern(decimalFormatBuilder.toString())
            }
        }

        return decimalFormat
    }

    private fun toBigDecimal(value: String): BigDecimal {
        // Every parse through here reads commas as decimal points, so "1,5" is 1.5.
        return BigDecimal(filterComma(value))
    }

    private fun decodeAmount(valueHex: String): BigInteger {
        return try {
            // Long.decode handles "0x", "0X", "#" and sign prefixes, and reads a leading 0 as
            // octal. Values past the Long range throw NumberFormatException, and the fallback then
            // reads the remaining digits as hex with BigInteger.
            BigInteger.valueOf(java.lang.Long.decode(valueHex))
        } catch (e: NumberFormatException) {
            BigInteger(valueHex.removePrefix("0x").removePrefix("0X").removePrefix("#"), 16)
        }
    }
    fun getAmount(valueHex: String, itemDecimal: Int): String {
        val value = decodeAmount(valueHex)
        // Divides the integer by 10^itemDecimal as a Double and prints exactly itemDecimal
        // decimals with String.format. format then drops trailing zeros, and a decimal comma from
        // the default locale is turned back into a dot there. Example: "100" with 2 gives 100,
        // then "1.00", then "1".
        return format(String.format("%.${itemDecimal}f", value.toDouble() / 10.0.pow(itemDecimal)))
    }

    fun getFee(gasHex: String, gasPriceHex: String, decimal: Int): String {
        val gas = java.lang.Long.decode(gasHex)
        val gasPrice = java.lang.Long.decode(gasPriceHex)
        // Both values go through Long.decode and are multiplied as Longs before the Double
        // division by 10^decimal. Example: "21000" and "1000" with 3 give 21000000 / 1000, then
        // "21000.000", then "21000" after format.
        return format(String.format("%.${decimal}f", gasPrice * gas / 10.0.pow(decimal)))
    }
}
