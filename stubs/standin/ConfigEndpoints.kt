// Stand-in for the outside config service that the splash screen reads: the dynamic config is a
// JWT (signed here with a key made at start) whose "domains" claim holds the certificate pins that
// the captcha uses; the stand-in pins its own certificate for its host. Also the node's boot
// config, probe score and websocket address, and the device fingerprint service, from StandInState.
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
        server.route("bapi/composite/v3/public/common/config/app/dynamic-config") {
            val nodes = server.state.apiNodeScores.keys.map { name ->
                mapOf("name" to name, "apiDomain" to "$name:${server.port}", "key" to name, "networkPolicy" to "NONE")
            }
            mapOf(
                "app" to emptyMap<String, Any>(),
                "domains" to mapOf(
                    "apiAllDomain" to nodes, "subTimeout" to "1", "subSecondTimeout" to "3", "sslPinningEnabled" to false,
                    "connectTimeout" to "15", "reqTimeout" to "15", "resTimeout" to "15"
                )
            )
        }
        server.route("bapi/composite/v2/public/common/config/stub/score") { call ->
            val node = call.hostHeader.substringBefore(':')
            mapOf("score" to (server.state.apiNodeScores[node] ?: throw StandInServer.ApiError("404001", "Unknown node $node")))
        }
        server.route("bapi/mbx/v1/public/mbxgateway/info/get-wssurl") { call -> "wss://${call.hostHeader}/ws" }
        server.route("fvideo/tenant/sign/android") { call ->
            val id = "dfp-" + java.util.UUID.randomUUID().toString().take(12)
            server.state.deviceFingerprints[id] = device(call)
            StandInServer.Raw(StandInServer.GSON.toJson(mapOf("code" to "000000", "success" to true, "dfp" to id, "resign" to false)))
        }
        server.route("fvideo/tenant/report/android") { call ->
            val device = device(call)
            val known = device["dfp"] as? String
            // An id this service never handed out is replaced by a new one.
            val id = known?.takeIf { it in server.state.deviceFingerprints } ?: ("dfp-" + java.util.UUID.randomUUID().toString().take(12))
            server.state.deviceFingerprints[id] = device
            StandInServer.Raw(StandInServer.GSON.toJson(mapOf("code" to "000000", "success" to true, "dfp" to id, "resign" to (id != known))))
        }
    }

    /** The device data the fingerprint calls send: Base64 of a JSON object. */
    private fun device(call: StandInServer.Call): Map<String, Any?> {
        val json = String(Base64.getMimeDecoder().decode(call.body))
        @Suppress("UNCHECKED_CAST")
        return StandInServer.GSON.fromJson(json, Map::class.java) as Map<String, Any?>
    }

    private fun jwt(claims: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val unsigned = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." +
            encoder.encodeToString(claims.toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }
        return unsigned + "." + encoder.encodeToString(mac.doFinal(unsigned.toByteArray()))
    }
}
