package com.teltevo.exception

/**
 * A peer certificate failed the pinning check of the aquarius client.
 */
open class CertificateUnVerifyException(message: String?, cause: Throwable? = null) : NetworkException(message, cause)
