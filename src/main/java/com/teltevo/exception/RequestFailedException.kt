package com.teltevo.exception

/**
 * The server answered with its error envelope or an error code.
 */
class RequestFailedException(message: String?) : AquariusNetworkException(message)
