package com.teltevo.exception

/**
 * The response body was not valid JSON for the expected envelope.
 */
class ResponseSyntaxException(cause: Throwable?) : AquariusNetworkException(cause)
