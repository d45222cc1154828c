package com.veldetix.network.exception

import java.io.IOException

/**
 * A peer certificate failed the pinning check. An IOException, so OkHttp fails the call with it
 * like any other connection error.
 */
open class CertificateUnVerifyException(message: String?, cause: Throwable? = null) : IOException(message, cause)
