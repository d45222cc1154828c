package app.util

import android.util.Base64

/** This string's UTF-8 bytes in Base64, on one line. */
fun String.encode(): String = Base64.encodeToString(toByteArray(), Base64.NO_WRAP)
