/*
 * Decides, for the exchange client, whether a request's certificate is checked and whether it
 * passes. shouldCheck reads the request url, and check compares the peer's host and key hash
 * against the trusted digests, using the host patterns of AquariusTrustManagerFactory.hostMatches.
 * A failing certificate becomes a CertificateUnVerifyException, which the officer sees through
 * peek before it is thrown. All three failing outcomes share that type and differ only in their
 * message. trustCert and distrustCert change the same list that the checks read.
 */
package security.pinning

import app.aquarius.CertificateHelper
import com.teltevo.exception.CertificateUnVerifyException
import java.security.cert.Certificate
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException
import java.security.cert.X509Certificate
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import solleno.AquariusTrustManagerFactory

/**
 * Certificate pins of the aquarius (exchange) client, checked the same way as the primary client's:
 * only hosts named by a trusted digest, a pinned key passes, anything else is rejected unless the
 * officer lets it through.
 */
class PinningFactory(
    trustCertificates: List<CertificateDigest>,
    private val officer: PinningPolicy
) : PinningStore, CertTrustListener {

    // The officer may add pins from request threads while others read them.
    private val trusted = CopyOnWriteArrayList(trustCertificates)

    /**
     * Changes made through it apply to the pins this factory checks.
     */
    fun getAquariusTrustManager(): CertTrustListener = this

    override fun shouldCheck(hostname: String): Boolean {
        // Called with the request url, so white-listed paths can be told apart.
        if (!officer.pinningEnabled() || officer.whiteApis().any { hostname.contains(it) }) {
            return false
        }
        // toHttpUrlOrNull gives null for anything that is not an absolute http or https url, so a
        // bare host name is never checked.
        val host = hostname.toHttpUrlOrNull()?.host ?: return false
        return trusted.any { AquariusTrustManagerFactory.hostMatches(it.hostname, host) }
    }

    override fun check(hostname: String, hash: String, certificate: Certificate): Boolean {
        val x509 = certificate as? X509Certificate
        // The host pattern and the exact hash must both match one digest; a matching host with
        // another hash is not pinned.
        val pinned = trusted.any { AquariusTrustManagerFactory.hostMatches(it.hostname, hostname) && it.hash == hash }
        val exception = if (pinned) {
            // A non-X.509 certificate with a pinned hash passes without any date check.
            if (x509 == null || isInValidity(x509)) return true
            CertificateUnVerifyException("$hostname: certificate valid from ${x509.notBefore} to ${x509.notAfter}")
        } else {
            val cn = x509?.let { CertificateHelper.getCN(it) }
            // Trust is tested before dates, so an expired certificate for an unknown host is
            // reported as not trusted.
            if (x509 == null || cn == null ||
                !(AquariusTrustManagerFactory.hostMatches(cn, hostname) || trusted.any { AquariusTrustManagerFactory.hostMatches(it.hostname, cn) })
            ) {
                CertificateUnVerifyException("$hostname: certificate ${x509?.subjectX500Principal?.name} is not trusted")
            } else if (!isInValidity(x509)) {
                CertificateUnVerifyException("$hostname: certificate valid from ${x509.notBefore} to ${x509.notAfter}")
            } else {
                CertificateUnVerifyException("$hostname: peer replaced its key, certificate ${x509.subjectX500Principal.name}")
            }
        }
        // A true answer from peek accepts the certificate; otherwise the prepared exception goes
        // to the caller.
        if (officer.peek(hostname, certificate, exception)) {
            return true
        }
        throw exception
    }

    override fun trustCert(certificateDigest: CertificateDigest) {
        // addIfAbsent compares by equals, so an equal digest is stored once.
        trusted.addIfAbsent(certificateDigest)
    }

    override fun distrustCert(certificateDigest: CertificateDigest) {
        trusted.remove(certificateDigest)
    }

    private fun isInValidity(x509: X509Certificate): Boolean {
        return try {
            x509.checkValidity()
            true
        } catch (e: CertificateExpiredException) {
            false
        } catch (e: CertificateNotYetValidException) {
            false
        }
    }
}
