/*
 * Builds a message such as "a.txt -> b.txt: exists" from a file, an optional second file and an
 * optional reason.
 */
package app.fileio

import java.io.File

fun constructMessage(file: File, other: File?, reason: String?): String {
    val sb = StringBuilder(file.toString())

    if (other != null) {
        sb.append(" -> ").append(other)
    }

    if (reason != null) {
        sb.append(": ").append(reason)
    }

    return sb.toString()
}
