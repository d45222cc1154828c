/*
 * Makes and uses the signing key pair. generateKeyPair stores both keys through ApiSigner, and
 * sign reads the private key back from there by default. A pair must therefore have been generated
 * before the first sign that relies on the default.
 */
package crypto

import android.util.Base64
import app.sign.ApiSigner
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec

/**
 * The device key pair that request parameters are signed with. Keys are kept Base64 encoded by
 * ApiSigner: the private key as PKCS#8, the public key as X.509 for the server to verify with.
 */
object ECDSAUtils {
    private const val SIGN_ALGORITHM = "SHA256withECDSA"

    /**
     * Makes a new pair, e.g. ("EC", 256), and stores it in place of the current one.
     */
    fun generateKeyPair(algorithm: String, keySize: Int): KeyPair {
        val keyPair = KeyPairGenerator.getInstance(algorithm).apply { initialize(keySize) }.generateKeyPair()
        ApiSigner.setPrivateKey(encode(keyPair.private.encoded))
        ApiSigner.setPublicKey(encode(keyPair.public.encoded))
        return keyPair
    }

    /**
     * Base64 SHA256withECDSA signature of data made with the stored private key.
     */
    fun sign(data: String, privateKey: String = ApiSigner.getPrivateKey()): String {
        val signature = Signature.getInstance(SIGN_ALGORITHM)
        signature.initSign(decodePrivateKey(privateKey))
        // The data is signed as its UTF-8 bytes, so a verifier must check the same UTF-8 form of
        // data.
        signature.update(data.toByteArray(Charsets.UTF_8))
        return encode(signature.sign())
    }

    private fun decodePrivateKey(privateKey: String): PrivateKey {
        // Keys are always rebuilt as EC, so sign works only with a pair generated with algorithm
        // "EC". NO_WRAP matches how encode wrote the key, with no line breaks.
        val spec = PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP))
        return KeyFactory.getInstance("EC").generatePrivate(spec)
    }

    private fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
