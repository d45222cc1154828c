/*
 * Rejects responses whose server certificate chain matches none of the pins PinningStore holds for
 * the host. The call runs first so that the handshake exists to inspect. On rejection the response
 * is closed before the exception is thrown, so its connection is released and the caller never
 * gets the body.
 */
package interceptor

import com.teltevo.exception.CertificateUnVerifyException
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.Response
import security.pinning.PinningStore

/**
 * Checks the peer certificates of each response against the pins of the aquarius client. Runs as
 * a network interceptor, so it sees the live connection's handshake.
 */
class CertificatePinInterceptor(private val pinningStore: PinningStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val url = chain.request().url
        var unmatched = false
        try {
            if (!pinningStore.shouldCheck(url.toString())) {
                return response
            }
            val peerCertificates = response.handshake?.peerCertificates
            if (!peerCertificates.isNullOrEmpty()) {
                val host = response.request.header("Host") ?: url.host
                // One matching certificate anywhere in the chain accepts the response; the sent
                // request's Host header, when present, is the pin key instead of the URL host.
                unmatched = peerCertificates.none { pinningStore.check(host, CertificatePinner.pin(it), it) }
            }
        } catch (ex: Exception) {
            // a failed pin check is propagated; other errors reject the response
            if (ex is CertificateUnVerifyException) {
                response.close()
                throw ex
            }
            // Any other failure while checking counts as a mismatch.
            unmatched = true
        }
        if (unmatched) {
            response.close()
            throw SSLPeerUnverifiedException("Certificate pinning failure for ${url.host}")
        }
        return response
    }
}
