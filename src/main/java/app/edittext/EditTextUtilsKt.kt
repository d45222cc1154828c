/*
 * Helpers that read an EditText's text as a decimal amount, possibly with a percent sign, and move
 * or set its cursor while swallowing selection errors.
 */
package app.edittext

import android.widget.EditText
import java.math.BigDecimal

inline fun EditText.isNotNullAndNotZero(
    noinline onEmptyOrZero: (() -> Unit)? = null,
    noinline onNotZero: ((amount: String) -> Unit)? = null
): Boolean {
    val text = text.toString()
    // An empty field counts as zero. Text that is not a plain decimal (for example "." or "5%")
    // is treated the same as an empty field.
    return if (text.isNotEmpty() && text.toBigDecimalOrNull()?.isZero() == false) {
        onNotZero?.invoke(text)
        true
    } else {
        onEmptyOrZero?.invoke()
        false
    }
}

/**
 * A percent sign is stripped before parsing, so a lone "%" reaches onValue as zero with isPercent
 * true, while an empty field goes to onEmptyOrZero.
 */
inline fun EditText.isNotNullAndNotZeroCheckWithPercent(
    noinline onEmptyOrZero: (() -> Unit)? = null,
    noinline onValue: ((amount: BigDecimal, isPercent: Boolean) -> Unit)? = null
) {
    val text = text.toString()
    val containPer = text.contains("%")
    val amount: BigDecimal = if (containPer) {
        nullOrEmpty2BigDecimal(text.withoutPercent())
    } else {
        if (text.isEmpty()) {
            onEmptyOrZero?.invoke()
            return
        }
        nullOrEmpty2BigDecimal(text)
    }
    onValue?.invoke(amount, containPer)
}

/**
 * Compares by value, so 0.00 counts as zero even though equals would differ on scale.
 */
fun BigDecimal.isZero(): Boolean {
    return this.compareTo(BigDecimal.ZERO) == 0
}

fun EditText.moveSelectionToEnd() {
    val length = text.length
    if (length > 0) {
        setSelection(length)
    }
}

/**
 * Null, empty, "." and any text containing "%" map to zero; other text goes to the BigDecimal
 * constructor.
 */
fun nullOrEmpty2BigDecimal(str: String?): BigDecimal {
    return if (str.isNullOrEmpty() || str == "." || str.contains("%")) {
        BigDecimal.ZERO
    } else {
        BigDecimal(str)
    }
}

fun EditText.setSelectionEnd() {
    try {
        setSelection(text.length)
    } catch (e: Exception) {
        // safe
    }
}

fun EditText.setSelectionSafe(selection: Int) {
    try {
        setSelection(selection)
    } catch (e: Exception) {
        // safe
    }
}

fun String.withoutPercent() = if (this.contains("%")) replace("%", "") else this
