/*
 * Small standalone helpers for views, contexts, lists, strings and flows, with no state shared
 * between them. Several of them turn missing or failing input into a fallback value, such as null,
 * zero, "0.0.0" or no activity. withTimeout restarts a timer on every emitted value, so its
 * callback runs only after a quiet gap.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible

import com.binance.android.uikit.input.BNCInputText
import com.binance.android.uikit.input.BNCMultiLineInputText
import com.vdurmont.emoji.EmojiParser

import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*

import kotlin.jvm.internal.Ref

fun BNCInputText.checkNeedWorkaround() {
    // Hides the cursor on Xiaomi-family devices (Android O and later)
    val blackList = arrayOf("redmi", "xiaomi", "poco", "pocophone")
    // The cursor is hidden only when all three checks pass: the API level is O or higher, the
    // inner field's input type is exactly one of the two listed values, and the lowercased brand
    // is in the list.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
        (etInputContentView.inputType == 33 || etInputContentView.inputType == 209) &&
        blackList.contains(Build.BRAND.lowercase())
    ) {
        etInputContentView.isCursorVisible = false
    }
}
/**
 * Unwraps base contexts one level at a time until it reaches an Activity. A null context or one
 * that is not a wrapper ends the search with null.
 */
fun getActivity(context: Context?): Activity? = when(context) {
    is ContextWrapper -> {
        when (context) {
            is Activity -> {
                context
            }
            else -> {
                getActivity(context.baseContext)
            }
        }
    }
    else -> {
        null
    }
}

fun Context.getStatusBarHeight(): Int {
    // An id of 0 means the dimension was not found, so the function returns 0 without looking the
    // size up.
    val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")

    return applicationContext.resources.getDimensionPixelSize(statusBarHeightId.takeIf { it > 0 }
        ?: return 0)
}
fun BNCMultiLineInputText.getText() = etInputContentView.text.toString()
fun Context.getVersionName(): String {
    return packageManager?.getPackageInfo(packageName, 0)?.versionName ?: "0.0.0"
}

fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
    val index = indexOfFirst(predicate)
    return if (index != -1) {
        index
    } else {
        null
    }
}

fun AppCompatEditText.removeEmoji() {
    val origin = text.toString()
    val result = EmojiParser.removeAllEmojis(origin)

    // The text is reset only when something was removed, and the cursor then moves to the end of
    // the new text.
    if (result != text.toString()) {
        setText(result)
        setSelection(result.length)
    }

}

/**
 * Returns null both when an argument is null and when the block itself returns null.
 */
fun <T1, T2, R> safeLet(a: T1?, b: T2?, block: (T1, T2) -> R): R? =
    if (a != null && b != null) block(a, b) else null

fun EditText.setMaxLength(maxLength: Int) {
    // Replaces every existing input filter with this single length filter.
    filters = arrayOf(InputFilter.LengthFilter(maxLength))
}

fun TextView.setPendingApprovalCount(count: Int) {
    if (count > 0) {
        isVisible = true

        // A count of 5 shows "5" and a count of 150 shows "99+".
        text = if (count > 99) {
            "99+"
        } else {
            count.toString()
        }
    } else {
        isVisible = false
    }
}

fun String?.toFloatOrZero(): Float = this?.toFloatOrNull() ?: 0f

/**
 * Puts an underscore before each uppercase letter except at the start, then lowercases that
 * letter: "userName" becomes "user_name" and "URL" becomes "u_r_l".
 */
fun String.toSnakeCase() = fold(StringBuilder(length)) { s, c ->
    when {
        c.isUpperCase() -> {
            if (s.isNotEmpty()) {
                s.append('_')
            }
            s.append(c.lowercaseChar())
        }
        else -> {
            s.append(c)
        }
    }
}.toString()

/**
 * Only Exception is caught, and the caller cannot tell a thrown exception apart from a null
 * result.
 */
inline fun <T> tryOrNull(block: () -> T?): T? {
    return try {
        block()
    } catch (e: Exception) {
        null
    }
}


/**
 * Only the first matching element is replaced; if nothing matches, the element is added at the
 * end.
 */
fun <T> MutableList<T>.updateOrInsert(element: T, predicate: (T) -> Boolean) {
    when (val index = indexOfFirst(predicate)) {
        -1 -> this.add(element)
        else -> this[index]= element
    }
}

/**
 * Each value cancels the previous timer before it is forwarded. The timer is a child of this
 * channelFlow, so after the upstream completes, the flow waits for the last delay and onTimeout
 * still runs.
 */
fun<T> Flow<T>.withTimeout(timeout: Long, onTimeout: () -> Unit): Flow<T> = channelFlow {
    val time = Ref.ObjectRef<Job?>()
    collect {
        time.element?.cancel()
        time.element = launch {
            delay(timeout)
            onTimeout()
        }
        send(it)
    }
}

fun <T1, T2, T3, R> safeLet(a: T1?, b: T2?, c: T3?, block: (T1, T2, T3) -> R): R? {
    return if (a != null && b != null && c != null) {
        block(a, b, c)
    } else {
        null
    }
}
