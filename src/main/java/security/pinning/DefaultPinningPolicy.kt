/*
 * Pinning policy that reports pinning as disabled, exempts no APIs, and returns true from peek for
 * every certificate.
 */
package security.pinning

import com.teltevo.exception.CertificateUnVerifyException

import java.security.cert.Certificate

class DefaultPinningPolicy: PinningPolicy {
    override fun whiteApis(): List<String> {
        return emptyList()
    }

    override fun pinningEnabled(): Boolean {

        return false
    }

    override fun peek(
        hostname: String,
        certificate: Certificate,
        exception: CertificateUnVerifyException
    ): Boolean {
        return true
    }
}
