package units

import android.content.res.Resources

/** This many dp in pixels, at the screen's density. */
val Float.dpToPx: Float
    get() = this * Resources.getSystem().displayMetrics.density
