/*
 * Pinning abstraction: it selects URLs to check, verifies a host's SHA-256 hash for a certificate,
 * and trusts or distrusts digests.
 */
package velnefen

import java.security.cert.Certificate

interface CertificatePinnerProxy {

    fun shouldCheck(url: String): Boolean

    fun check(
        hostname: String,
        sha256Hash: String,
        cert: Certificate
    ): Boolean

    fun trustCert(certDigest: CertificateDigest)

    fun distrustCert(certDigest: CertificateDigest)
}
