package app.format

/**
 * Returns true for null, because the safe call skips parsing and nothing is thrown.
 */
fun isNumeric(value: String?): Boolean {
    try {
        value?.toDouble()
    } catch (e: NumberFormatException) {
        return false
    }
    return true
}

/**
 * Rounds up to the next half step: 2.3 gives 2.5, 2.5 stays 2.5, 2.7 gives 3.0, and a whole number
 * stays as it is.
 */
fun formatZeroPointFivePoint(value: Double): Double {
    var treasureInt = Math.floor(value).toDouble()
    // A fraction above zero and up to 0.5 moves to the half step; a larger one moves to the next
    // whole number. A result like 2.4999999 rounds up to 2.5 instead.
    val otherPoint = value - treasureInt - 0.5
    if (otherPoint > -0.5 && otherPoint <= 0.0) {
        treasureInt += 0.5
    } else if (otherPoint > 0) {
        treasureInt += 1
    }
    return treasureInt
}

/**
 * 扩展功能，将String? 值安全转换成Double
 *
 * */
fun String?.toDoubleSafely(): Double {
    return NumberParser.parseDouble(this)
}

/**
 * 扩展功能，将String? 值安全转换成Int
 *
 * */
fun String?.toIntSafely(): Int {
    return NumberParser.parseInt(this)
}

/**
 * 扩展功能，将String? 值安全转换成Long
 *
 * */
fun String?.toLongSafely(): Long {
    return NumberParser.parseLong(this)
}
