/*
 * Callback told when a certificate digest becomes trusted or distrusted.
 */
package security.pinning

interface CertTrustListener {
    fun distrustCert(certificateDigest: CertificateDigest)
    fun trustCert(certificateDigest: CertificateDigest)
}
