/*
 * Keeps the primary client's pins in a copy-on-write list that trustCert and distrustCert change
 * while shouldCheck and check read it, so an edit takes effect from the next check on. check sorts
 * a failing certificate into one of three exception types before the officer sees it. A pinned,
 * in-date key returns true without asking the officer. The companion's hostMatches gives the host
 * pattern rule to both this class and the exchange client's pinning.
 */
package solleno

import app.aquarius.CertificateHelper
import com.veldetix.network.exception.CertificateOutDateException
import com.veldetix.network.exception.PeerReplacedCertPublicKeyException
import com.veldetix.network.exception.UnknownCertificateException
import java.security.cert.Certificate
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException
import java.security.cert.X509Certificate
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import velnefen.CertTrustListener
import velnefen.CertificateDigest
import velnefen.CertificatePinnerProxy
import velnefen.PinningPolicy

/**
 * Certificate pins of the primary client. Only hosts named by a trusted digest are checked. A peer
 * key whose hash is pinned passes; any other certificate goes to the officer as key replaced (valid
 * and issued for a trusted host), unknown or out of date, and is rejected unless the officer lets it
 * through.
 */
class AquariusTrustManagerFactory(
    trustCertificates: List<CertificateDigest>,
    private val officer: PinningPolicy
) : CertificatePinnerProxy, CertTrustListener {

    // The officer adds pins from request threads while others read them.
    private val trusted = CopyOnWriteArrayList(trustCertificates)

    /**
     * Changes made through it apply to the pins this factory checks.
     */
    val aquariusTrustManager: CertTrustListener
        get() = this

    override fun shouldCheck(url: String): Boolean {
        if (!officer.pinningEnabled() || officer.whiteApis().any { url.contains(it) }) {
            return false
        }
        // Only the url's host is compared, not its port or path; text that OkHttp cannot parse as
        // an http or https url is not checked.
        val host = url.toHttpUrlOrNull()?.host ?: return false
        return trusted.any { hostMatches(it.hostname, host) }
    }

    override fun check(hostname: String, sha256Hash: String, cert: Certificate): Boolean {
        val x509 = cert as? X509Certificate
        // The hash text is compared exactly, so its encoding and letter case must match the
        // digest's.
        val pinned = trusted.any { hostMatches(it.hostname, hostname) && it.hash == sha256Hash }
        val exception = if (pinned) {
            if (x509 == null || isInValidity(x509)) return true
            CertificateOutDateException("$hostname: certificate valid from ${x509.notBefore} to ${x509.notAfter}")
        } else {
            val cn = x509?.let { CertificateHelper.getCN(it) }
            // The CN is matched both ways: as a pattern over the hostname, and as a host under a
            // trusted pattern. Example: host api.a.com, CN api.a.com, pin *.a.com, in date, with
            // an unknown hash, gives a replaced key.
            if (x509 == null || cn == null || !(hostMatches(cn, hostname) || trusted.any { hostMatches(it.hostname, cn) })) {
                UnknownCertificateException("$hostname: certificate ${x509?.subjectX500Principal?.name} is not trusted")
            } else if (!isInValidity(x509)) {
                CertificateOutDateException("$hostname: certificate valid from ${x509.notBefore} to ${x509.notAfter}")
            } else {
                PeerReplacedCertPublicKeyException("$hostname: peer replaced its key, certificate ${x509.subjectX500Principal.name}")
            }
        }
        if (officer.peek(hostname, cert, exception)) {
            return true
        }
        throw exception
    }

    override fun trustCert(digest: CertificateDigest) {
        trusted.addIfAbsent(digest)
    }

    override fun distrustCert(digest: CertificateDigest) {
        // remove drops only the first equal digest.
        trusted.remove(digest)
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

    companion object {
        /**
         * Host patterns as OkHttp's CertificatePinner reads them: "*.a.com" covers one label below
         * a.com, "**.a.com" any number including none, anything else the exact host.
         */
        fun hostMatches(pattern: String, host: String): Boolean {
            // Lowercasing both sides makes the match ignore case.
            val p = pattern.lowercase()
            val h = host.lowercase()
            return when {
                // For **.a.com, a.com passes the first test, and x.y.a.com passes the second
                // because it ends with .a.com.
                p.startsWith("**.") -> h == p.substring(3) || h.endsWith(p.substring(2))
                // For *.a.com, b.a.com leaves b, which passes; c.b.a.com leaves c.b, which holds a
                // dot and fails.
                p.startsWith("*.") -> h.endsWith(p.substring(1)) && h.removeSuffix(p.substring(1)).let { it.isNotEmpty() && '.' !in it }
                else -> h == p
            }
        }
    }
}
