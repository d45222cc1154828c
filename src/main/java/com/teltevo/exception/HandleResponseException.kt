package com.teltevo.exception

/**
 * Any other failure while turning a response into its result.
 */
class HandleResponseException(cause: Throwable?) : AquariusNetworkException(cause)
