package dimension

import android.content.res.Resources
import android.util.TypedValue

/**
 * The Int read as dp, in whole pixels. It uses the system metrics, so it needs no context and
 * ignores any per-context density override.
 */
val Int.dp: Int
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()
