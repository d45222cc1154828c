package com.veldetix.network.exception

/**
 * The server answered with its error envelope (success false) or an error status.
 */
class RequestFailedException(message: String?) : RequestNetworkException(message)
