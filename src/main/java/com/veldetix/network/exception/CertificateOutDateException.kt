package com.veldetix.network.exception

/**
 * The peer certificate is outside its validity period.
 */
class CertificateOutDateException(message: String?) : CertificateUnVerifyException(message)
