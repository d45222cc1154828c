/*
 * Builds a shared request client and trust listener from one trust-manager factory, so both rest
 * on the same factory.
 */
package app.http

import velnefen.CertTrustListener
import solleno.AquariusTrustManagerFactory

object ClientManager {
    lateinit var client: RequestClient
    lateinit var aquariusTrustManager: CertTrustListener

    /**
     * Must run before either property is read.
     */
    fun init(config: HttpConfig){
        val certificatePinnerFactory = AquariusTrustManagerFactory(
            config.trustCertificates,
            config.officer
        )
        client = RequestClient(config, certificatePinnerFactory)
        aquariusTrustManager = certificatePinnerFactory.aquariusTrustManager
    }
}
