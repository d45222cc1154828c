// Stand-in for the custody server's account-settings endpoints: making a new authenticator secret,
// binding it once a code from it checks, and removing the authenticator (each after its two-factor
// check), the devices a user has logged in from with their log-ins, and the fiat
// currencies amounts can be shown in. All from StandInState.
package standin

import standin.StandInServer.ApiError
import standin.StandInServer.Call

/**
 * The generation route has to run before binding, because binding reads the pending secret that
 * generation stores on the user and then clears it. The device routes only reach devices whose
 * userId is the caller's.
 */
object SettingsEndpoints {

    private const val USER = "ltu/capi/custody/user/api/"
    private const val WALLET = "ltu/capi/custody/wallet/api/"

    fun register(server: StandInServer) {
        val state = server.state
        server.route(USER + "v1/mfa/totp/generation") { call ->
            val user = state.signedIn(call)
            val secret = Totp.newSecret()
            user.pendingAuthenticatorSecret = secret
            mapOf("secret" to secret, "url" to "otpauth://totp/Custody:${user.email}?secret=$secret&issuer=Custody")
        }
        server.route(USER + "v1/mfa/totp/binding") { call ->
            val user = state.signedIn(call)
            if (user.authenticatorSecret != null) throw ApiError("200007", "An authenticator is already bound")
            val secret = user.pendingAuthenticatorSecret ?: throw ApiError("200008", "No authenticator key was made")
            if (!Totp.check(secret, call.param("totpCode"))) throw ApiError("200005", "The authenticator code is wrong")
            val request = state.checkTwofa(call, "BIND_GA")
            if (request.user !== user) throw ApiError("200002", "The verification request has expired")
            user.authenticatorSecret = secret
            user.pendingAuthenticatorSecret = null
            emptyMap<String, Any>()
        }
        server.route(USER + "v1/mfa/totp/unbinding") { call ->
            val user = state.signedIn(call)
            if (user.authenticatorSecret == null) throw ApiError("200006", "No authenticator is bound")
            val request = state.checkTwofa(call, "UNBIND_GA")
            if (request.user !== user) throw ApiError("200002", "The verification request has expired")
            user.authenticatorSecret = null
            emptyMap<String, Any>()
        }
        server.route(USER + "v1/device/latest") { call ->
            val user = state.signedIn(call)
            // Most recently used first, each with its last log-in.
            val rows = state.devices.filter { it.userId == user.userId }
                .sortedByDescending { device -> device.logins.maxOf { it.time } }
                .map { device -> deviceJson(device, device.logins.maxBy { it.time }) }
            page(rows, call)
        }
        server.route(USER + "v1/device/log") { call ->
            val device = deviceOf(state, call)
            page(device.logins.sortedByDescending { it.time }.map { deviceJson(device, it) }, call)
        }
        server.route(USER + "v1/device") { call ->
            if (call.request.method != "DELETE") throw ApiError("404", "No such endpoint: ${call.path}", 404)
            state.devices.remove(deviceOf(state, call))
        }
        server.route(WALLET + "v1/currency/fiat") { call ->
            state.signedIn(call)
            state.fiatCurrencies.map { mapOf("symbol" to it.symbol, "name" to it.name, "sign" to it.sign, "icon" to "") }
        }
    }

    /** The caller's device named by the fingerprint parameter. */
    private fun deviceOf(state: StandInState, call: Call): StandInState.Device {
        val user = state.signedIn(call)
        val fingerprint = call.require("fingerprint")
        return state.devices.firstOrNull { it.fingerprint == fingerprint && it.userId == user.userId }
            ?: throw ApiError("100404", "No such device")
    }

    private fun deviceJson(device: StandInState.Device, login: StandInState.DeviceLogin) = mapOf(
        "deviceFingerprint" to device.fingerprint, "deviceName" to device.name, "deviceType" to device.type,
        "ip" to login.ip, "loginTime" to login.time, "positionCity" to login.city,
        "positionCountry" to login.country, "userId" to device.userId
    )

    /** One page of rows from the cursor (an offset) on, at most limit long. */
    private fun page(rows: List<Map<String, Any?>>, call: Call): Map<String, Any?> {
        val from = call.param("cursor")?.toIntOrNull() ?: 0
        val limit = call.param("limit")?.toIntOrNull() ?: 30
        val page = rows.drop(from).take(limit)
        val next = from + page.size
        return mapOf("cursor" to next.toString(), "data" to page, "hasMore" to (next < rows.size), "total" to rows.size)
    }
}
