// Stand-in for the outside config service that the splash screen reads: the dynamic config is a
// JWT (signed here with a key made at start) whose "domains" claim holds the certificate pins that
// the captcha uses; the stand-in pins its own certificate for its host.
package standin

import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object ConfigEndpoints {

    private val key = ByteArray(32).also { SecureRandom().nextBytes(it) }

    fun register(server: StandInServer) {
        server.route("config/dynamic-config") {
            val claims = mapOf(
                "iat" to System.currentTimeMillis() / 1000,
                "domains" to mapOf("pinning" to listOf(mapOf("name" to StandInServer.HOST_NAME, "key" to server.certificatePin)))
            )
            StandInServer.Raw(StandInServer.GSON.toJson(mapOf("data" to jwt(StandInServer.GSON.toJson(claims)))))
        }
    }

    private fun jwt(claims: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val unsigned = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." +
            encoder.encodeToString(claims.toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }
        return unsigned + "." + encoder.encodeToString(mac.doFinal(unsigned.toByteArray()))
    }
}
