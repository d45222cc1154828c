/*
 * PinningPolicy that turns pinning off: no APIs are whitelisted, pinning reports disabled, and
 * peek always lets a failed verification proceed.
 */
package velnefen

import com.veldetix.network.exception.CertificateUnVerifyException
import java.security.cert.Certificate

class NoOpPinningPolicy: PinningPolicy {
    override fun whiteApis(): List<String> = emptyList()

    override fun peek(
        hostname: String,
        certificate: Certificate,
        exception: CertificateUnVerifyException
    ): Boolean = true

    override fun pinningEnabled(): Boolean = false
}
