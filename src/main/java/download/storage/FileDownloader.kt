/*
 * Downloads a file by requesting its body from ApiClient, copying it to the given path in 2 KB
 * chunks and emitting the file's absolute path. The optional callback gets a percentage after each
 * chunk.
 */
package download.storage

import app.aquarius.ApiClient

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import java.io.File
import java.io.FileOutputStream

class FileDownloader(private val client: ApiClient): Downloader {
    override fun download(
        url: String,
        path: String,
        onProgress: ((Int) -> Unit)?
    ): Observable<String> {
        // subscribeOn places the subscription on the IO scheduler; map runs on the thread that
        // emits the response.
        return client.getFile(url)
            .subscribeOn(Schedulers.io())
            .map {
                writeFile(it, path, onProgress)
            }
    }

    private fun writeFile(response: ResponseBody, path: String, onProgress: ((Int) -> Unit)?): String {
        val localFile = File(path)
        val inputStream = response.byteStream()
        val size = response.contentLength().toFloat()
        var loadSize = 0

        // use closes the file stream and then the body even if a write throws; FileOutputStream
        // replaces any existing file at the path.
        response.use {
            val outputStream = FileOutputStream(localFile)
            val bufferSize = 2 * 1024
            val buffer = ByteArray(bufferSize)
            outputStream.use {
                while (true) {
                    val count = inputStream.read(buffer)
                    if (count == -1) {
                        break
                    } else {
                        outputStream.write(buffer, 0, count)
                        loadSize += count
                        // With a 10,000-byte body, the first 2,048-byte chunk reports (2048 /
                        // 10000 * 100).toInt() = 20.
                        onProgress?.invoke((loadSize / size * 100).toInt())
                    }
                }
            }
        }
        return localFile.absolutePath
    }
}
