package api.response

/**
 * Pairs a result with its HTTP status and cookie; -1 and empty mean not set.
 */
data class ResponseWrapper<out T>(val result: T, val httpCode: Int = -1, val cookie: String = "") {

    /** The same response with its result turned into another type; status and cookie are kept. */
    fun <R> map(transform: (T) -> R): ResponseWrapper<R> = ResponseWrapper(transform(result), httpCode, cookie)
}
