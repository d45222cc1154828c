/*
 * OkHttp interceptor that lets the request complete, then checks the server's certificate chain
 * against pins held by CertificatePinnerProxy. The proxy first decides whether the URL needs
 * checking, then judges each peer certificate. One match accepts the response, and no match throws
 * SSLPeerUnverifiedException. A CertificateUnVerifyException thrown by the proxy passes through
 * unchanged.
 */
package solleno

import com.veldetix.network.exception.CertificateUnVerifyException
import okhttp3.Interceptor
import okhttp3.CertificatePinner
import okhttp3.Response
import velnefen.CertificatePinnerProxy
import javax.net.ssl.SSLPeerUnverifiedException

class CertificatePinningInterceptor(
    private val certificatePinnerProxy: CertificatePinnerProxy,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The network call happens before any check, so the checks only read the finished
        // response's handshake.
        val response = chain.proceed(chain.request())
        var unmatched = false
        try {
            val url = chain.request().url.toString()
            if(!certificatePinnerProxy.shouldCheck(url)){
                return response
            }
            val peerCertificates = response.handshake?.peerCertificates
            // A null handshake or an empty chain leaves unmatched false, so the response is
            // returned.
            if (!peerCertificates.isNullOrEmpty()) {
                val host = response.request.header("Host") ?: chain.request().url.host
                // One accepted certificate anywhere in the chain is enough; CertificatePinner.pin
                // gives the sha256 pin of its public key.
                val matched = peerCertificates.any { peerCertificate ->
                    certificatePinnerProxy.check(host, CertificatePinner.pin(peerCertificate), peerCertificate)
                }
                unmatched = !matched
            }
        } catch (ex: Exception) {
            // only a failed pin check is propagated; other errors keep the response
            if (ex is CertificateUnVerifyException) {
                throw ex
            }
        }
        if (unmatched) {
            throw SSLPeerUnverifiedException("Certificate pinning failure for ${chain.request().url.host}")
        }
        return response
    }
}
