/*
 * Callback contract through which an AquariusNetworkException is handed to a handler.
 */
package app.error

import com.teltevo.exception.AquariusNetworkException

interface ExceptionListener {
    fun onException(exception: AquariusNetworkException)
}
