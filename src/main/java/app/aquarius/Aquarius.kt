/*
 * Keeps process-wide HTTP state: init sets mode and logger from the config and builds one pinning
 * factory shared by the client and the trust manager.
 */
package app.aquarius

import download.storage.Downloader
import download.storage.FileDownloader
import logging.Logger
import security.pinning.CertTrustListener
import security.pinning.PinningFactory

object Aquarius {
    lateinit var client: ApiClient
    lateinit var aquariusTrustManager: CertTrustListener

    internal lateinit var logger: Logger
    var mode: Environment2 = Environment2.Release

    fun init(config: HttpClientConfig) {
        mode = config.mode
        logger = config.logger
        val factory = PinningFactory(config.trustCertificates,config.officer)
        client = ApiClient(config, factory)
        aquariusTrustManager = factory.getAquariusTrustManager()
    }

    /**
     * Built on first use from client, so init must run first.
     */
    val downloader: Downloader by lazy { FileDownloader(client) }

}
