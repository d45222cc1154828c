package com.teltevo.exception

/**
 * The response signature header is missing or does not verify.
 */
class SignErrorException(message: String?) : AquariusNetworkException(message)
