package download.validation

import retrofit2.Response

/**
 * The length the response's Content-Length header declares, or -1 when it declares none.
 */
fun Response<*>.contentLength(): Long = headers()["Content-Length"]?.toLongOrNull() ?: -1L
