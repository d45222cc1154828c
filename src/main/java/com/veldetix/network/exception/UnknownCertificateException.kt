package com.veldetix.network.exception

/**
 * The pin does not match and the certificate names no trusted host.
 */
class UnknownCertificateException(message: String?) : CertificateUnVerifyException(message)
