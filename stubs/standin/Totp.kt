// Stand-in for the custody server's authenticator check: time-based one-time codes (RFC 6238:
// HMAC-SHA1 over 30-second steps, six digits) from a Base32 secret, as authenticator apps make them,
// and the random secrets it makes for a user to bind.
package standin

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object Totp {

    /** The code for the given time; tests read it as a user reads the authenticator app. */
    fun code(base32Secret: String, timeMillis: Long = System.currentTimeMillis()): String {
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(decodeBase32(base32Secret), "HmacSHA1"))
        val counter = timeMillis / 1000 / 30
        val hash = mac.doFinal(ByteArray(8) { i -> (counter ushr (8 * (7 - i))).toByte() })
        val offset = hash.last().toInt() and 0x0f
        val binary = ((hash[offset].toInt() and 0x7f) shl 24) or ((hash[offset + 1].toInt() and 0xff) shl 16) or
            ((hash[offset + 2].toInt() and 0xff) shl 8) or (hash[offset + 3].toInt() and 0xff)
        return (binary % 1_000_000).toString().padStart(6, '0')
    }

    /** Accepts the current step and the one before or after it, for clocks a little apart. */
    fun check(base32Secret: String, code: String?): Boolean {
        val now = System.currentTimeMillis()
        return code != null && (-1..1).any { code(base32Secret, now + it * 30_000L) == code }
    }

    /** A new random secret of 16 Base32 characters (80 bits), as the server makes for binding. */
    fun newSecret(): String = (1..16).map { ALPHABET[RANDOM.nextInt(32)] }.joinToString("")

    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
    private val RANDOM = java.security.SecureRandom()

    private fun decodeBase32(text: String): ByteArray {
        val alphabet = ALPHABET
        var buffer = 0
        var bits = 0
        val out = java.io.ByteArrayOutputStream()
        for (c in text.uppercase().filter { it != '=' && it != ' ' }) {
            buffer = (buffer shl 5) or alphabet.indexOf(c)
            bits += 5
            if (bits >= 8) {
                out.write((buffer shr (bits - 8)) and 0xff)
                bits -= 8
            }
        }
        return out.toByteArray()
    }
}
