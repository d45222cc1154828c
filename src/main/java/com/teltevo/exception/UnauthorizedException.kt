/*
 * Network exception holding a token, whose message is exactly the given errorMessage.
 */
package com.teltevo.exception

class UnauthorizedException(val token: String?, private val errorMessage: String?) : AquariusNetworkException(
        errorMessage) {
    override val message: String?
        get() = errorMessage
}
