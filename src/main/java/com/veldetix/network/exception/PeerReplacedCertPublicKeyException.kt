package com.veldetix.network.exception

/**
 * The pin does not match, but the certificate is valid and issued for a trusted host, so the server
 * has most likely rolled its key.
 */
class PeerReplacedCertPublicKeyException(message: String?) : CertificateUnVerifyException(message)
