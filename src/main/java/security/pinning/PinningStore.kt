/*
 * Per-host pin storage: which hosts to check, hash and certificate checks, and trust changes by
 * digest.
 */
package security.pinning

import java.security.cert.Certificate

interface PinningStore {
    fun shouldCheck(hostname: String): Boolean

    fun check(hostname: String, hash: String, certificate: Certificate): Boolean

    fun distrustCert(certificateDigest: CertificateDigest)

    fun trustCert(certificateDigest: CertificateDigest)
}
