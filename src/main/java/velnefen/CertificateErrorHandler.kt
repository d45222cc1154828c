/*
 * Decides whether a connection may continue after certificate verification fails. handle is
 * synchronized, so concurrent failures are processed one at a time. It logs the host and message,
 * then maps the exception subtype to a user toast or a log line. It returns false for expired,
 * replaced-key and unknown certificates.
 */
package velnefen

import android.content.Context
import android.widget.Toast
import com.veldetix.network.exception.CertificateOutDateException
import com.veldetix.network.exception.CertificateUnVerifyException
import com.veldetix.network.exception.PeerReplacedCertPublicKeyException
import com.veldetix.network.exception.UnknownCertificateException
import java.security.cert.Certificate
import okio.ByteString
import app.logging.Logger

class CertificateErrorHandler(private val context: Context) {

    /**
     * Pin form: the SHA-256 of the certificate's encoded public key, base64-encoded.
     */
    private fun decode(certificate: Certificate): String? {
        val publicKeyInfo: ByteArray = certificate.getPublicKey().getEncoded()
        val hash: ByteString = ByteString.of(*publicKeyInfo).sha256()
        return hash.base64()
    }

    @Synchronized
    fun handle(
        host: String,
        certificate: Certificate,
        exception: CertificateUnVerifyException
    ): Boolean {
        Logger.e("$host handle ${exception.message}")
        // Any other CertificateUnVerifyException subtype leaves this true, so handle returns true.
        var go = true
        if (exception is CertificateOutDateException) {
            Toast.makeText(context,"The certificate is expired",Toast.LENGTH_SHORT).show()
            go = false
        } else if (exception is PeerReplacedCertPublicKeyException) {
            val pin = "sha256/" + decode(certificate)
            Logger.e("$host/$pin certificate public key changed")
            go = false
        } else if (exception is UnknownCertificateException) {
            // 提示不信任证书
            Toast.makeText(context,"The certificate is not trusted",Toast.LENGTH_SHORT).show()
            go = false
        }
        Logger.e("$host handle result $go.")
        return go
    }
}
