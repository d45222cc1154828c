package com.veldetix.network.exception

/**
 * Any other failure while turning a response into its result.
 */
class HandleResponseException(cause: Throwable?) : RequestNetworkException(cause)
