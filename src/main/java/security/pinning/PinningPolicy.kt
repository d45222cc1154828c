/*
 * Decides whether pinning is on, which APIs are exempt, and rules on a certificate that failed
 * verification.
 */
package security.pinning

import com.teltevo.exception.CertificateUnVerifyException

import java.security.cert.Certificate

interface PinningPolicy {
    fun whiteApis(): List<String>

    fun pinningEnabled(): Boolean

    fun peek(hostname: String, certificate: Certificate, exception: CertificateUnVerifyException): Boolean
}
