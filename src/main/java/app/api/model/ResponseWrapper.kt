/*
 * Pairs a result with an HTTP status code, which defaults to -1.
 */
package app.api.model

data class ResponseWrapper<R>(
    val result : R,
    val httpCode : Int = -1,
)
