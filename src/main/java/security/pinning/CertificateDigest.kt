/*
 * Pairs a hostname with the hash of its certificate.
 */
package security.pinning

data class CertificateDigest(
    val hostname: String,
    val hash: String
)
