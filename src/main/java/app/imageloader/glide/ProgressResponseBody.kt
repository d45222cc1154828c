/*
 * Wraps an OkHttp response body so that reading it reports download progress for its URL. Length
 * and type come from the wrapped body. source() builds one buffered reader over a forwarding
 * source that counts bytes and calls the listener after every read, including the end-of-stream
 * read.
 */
package app.imageloader.glide

import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import okio.Source

/**
 * 带进度的响应体
 */
class ProgressResponseBody(
    val url: HttpUrl,
    val responseBody: ResponseBody,
    val progressResponseListener: ProgressListener
) : ResponseBody() {
    private var bufferedSource: BufferedSource? = null

    /** 读取进度回调 */
    interface ProgressListener {
        fun update(url: HttpUrl, bytesRead: Long, contentLength: Long)
    }

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            val originalSource = responseBody.source()
            // Cached so later source() calls share one buffer and one byte counter rather than
            // restarting the count or losing buffered bytes.
            bufferedSource = source(originalSource).buffer()
        }
        return bufferedSource!!
    }

    /**
     * 包装原始Source，读取时回调进度
     */
    private fun source(source: Source): Source {
        return object : ForwardingSource(source) {
            //当前读取字节数
            var totalBytesRead = 0L

            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                val contentLength = responseBody.contentLength()
                // Example: reads of 8192 and 4000 bytes report 8192, then 12192; the final -1 read
                // reports contentLength, which is -1 when the length is unknown.
                totalBytesRead = if (read == -1L) contentLength else totalBytesRead + read
                progressResponseListener.update(url, totalBytesRead, contentLength)
                return read
            }
        }
    }
}
