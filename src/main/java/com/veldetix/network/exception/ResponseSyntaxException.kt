package com.veldetix.network.exception

/**
 * The response body was not valid JSON for the expected envelope.
 */
class ResponseSyntaxException(cause: Throwable?) : RequestNetworkException(cause)
