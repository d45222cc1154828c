/*
 * Contract for downloading a URL to a local path with optional progress percentages.
 */
package download.storage

import io.reactivex.Observable

interface Downloader {
    fun download(url: String, path: String, onProgress: ((Int) -> Unit)?): Observable<String>
}
