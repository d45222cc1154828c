/*
 * Single-method interface, usable as a lambda, that receives a RequestNetworkException.
 */
package app.listener

import com.veldetix.network.exception.RequestNetworkException

fun interface UnThrowUpExceptionHandler {
    fun onException(exception: RequestNetworkException);
}
