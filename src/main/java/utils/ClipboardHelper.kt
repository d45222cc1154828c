/*
 * Writes the text to the system clipboard through the application context, so it needs no
 * activity; the text also serves as the clip's label.
 */
package utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.status.appContext

/** Puts text the user copies (an address) on the system clipboard. */
object ClipboardHelper {

    fun saveClipboard(text: String) {
        val clipboard = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }
}
