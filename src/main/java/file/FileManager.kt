/*
 * Maps each URL to a file path under the cache's downloads folder and creates that folder on
 * demand.
 */
package file

import app.util.AppContext
import java.io.File

/**
 * Where downloaded files are kept: each URL has one file in the app's cache, named by the URL's
 * last path segment, so the same URL always maps to the same file.
 */
object FileManager {
    /** The local path for url's file. */
    fun manager(url: String): String {
        // The query is dropped first, so .../b.pdf?t=1 gives b.pdf; a URL ending in '/' has no
        // segment and falls back to the URL's hash code.
        val name = url.substringBefore('?').substringAfterLast('/').ifEmpty { url.hashCode().toString() }
        return File(File(AppContext.application.cacheDir, "downloads").apply { mkdirs() }, name).path
    }

    fun file(path: String): File = File(path)
}
