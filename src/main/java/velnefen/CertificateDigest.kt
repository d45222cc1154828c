/*
 * Pairs a hostname with a certificate hash; data class equality compares both fields.
 */
package velnefen

data class CertificateDigest(val hostname: String, val hash: String)
