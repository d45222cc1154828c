// Stand-in for the custody server and its neighbours, which can't be had here. It serves HTTPS on
// this machine (a certificate made at start, signed by a root that is added to this JVM's trust
// store the way a CA is installed on a phone) and answers the endpoints the app calls from the
// small in-memory state in StandInState, in the {code, success, message, data} envelope the app's
// RequestClient reads. The app finds it through its own node settings (see host).
package standin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.io.FileInputStream
import java.net.InetAddress
import java.security.KeyStore
import okhttp3.CertificatePinner
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

class StandInServer private constructor() {

    val state = StandInState()

    /** Every endpoint the stand-in answers, by path below the host. */
    private val routes = mutableMapOf<String, (Call) -> Any?>()
    private val prefixRoutes = mutableMapOf<String, (Call) -> Any?>()

    /** Web socket endpoints by path: each upgrade is served by a listener the factory makes. */
    private val webSockets = mutableMapOf<String, () -> WebSocketListener>()

    private val server = MockWebServer()

    /**
     * The same stand-in as an HTTPS proxy, for the outside hosts that the code names in full (the
     * CDN config and the like): the JVM's proxy setting points at it, as a phone's network setting
     * would, and each request is answered by its path.
     */
    private val proxy = MockWebServer()

    /** host:port to store as the app's nodes. */
    val host: String get() = "$HOST_NAME:${server.port}"

    val proxyPort: Int get() = proxy.port

    val port: Int get() = server.port

    /** The pin of the certificate the stand-in serves, as the app's pinning code writes pins. */
    lateinit var certificatePin: String
        private set

    /** Every request received, newest last, for tests to read. */
    val received = mutableListOf<Call>()

    init {
        AccountEndpoints.register(this)
        TwofaEndpoints.register(this)
        ConfigEndpoints.register(this)
        WalletEndpoints.register(this)
        AssetEndpoints.register(this)
        SettingsEndpoints.register(this)
        ApprovalEndpoints.register(this)
        AddressEndpoints.register(this)
        WebEndpoints.register(this)
        CompanyEndpoints.register(this)
        TransferApprovalEndpoints.register(this)
        ConvertEndpoints.register(this)
        MirrorEndpoints.register(this)
        WalletConnectEndpoints.register(this)
        MarketEndpoints.register(this)
        MarketStream.register(this)
        MarketDetailEndpoints.register(this)
        SpotEndpoints.register(this)
        SpotOrderEndpoints.register(this)
        WithdrawalEndpoints.register(this)
        BillingEndpoints.register(this)
    }

    fun route(path: String, handler: (Call) -> Any?) {
        routes[path] = handler
    }

    /** Answers every path that starts with prefix (paths that hold an id). */
    fun routePrefix(prefix: String, handler: (Call) -> Any?) {
        prefixRoutes[prefix] = handler
    }

    fun webSocket(path: String, listener: () -> WebSocketListener) {
        webSockets[path] = listener
    }

    private fun start() {
        val root = HeldCertificate.Builder().certificateAuthority(0).commonName("Stand-in root").build()
        val serverCertificate = HeldCertificate.Builder().commonName(HOST_NAME)
            .apply { (listOf(HOST_NAME, InetAddress.getByName(HOST_NAME).hostAddress) + OUTSIDE_HOSTS).forEach { addSubjectAlternativeName(it) } }
            .signedBy(root).build()
        certificatePin = CertificatePinner.pin(serverCertificate.certificate)
        trustRoot(root)
        val handshake = HandshakeCertificates.Builder().heldCertificate(serverCertificate, root.certificate).build()
        val dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        server.useHttps(handshake.sslSocketFactory(), false)
        server.dispatcher = dispatcher
        server.start(InetAddress.getByName(HOST_NAME), 0)
        proxy.useHttps(handshake.sslSocketFactory(), true)
        proxy.dispatcher = object : Dispatcher() {
            // A proxy client opens each connection with CONNECT, then speaks TLS to the host.
            private val tunnel = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)

            override fun peek(): MockResponse = tunnel

            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.method == "CONNECT") tunnel else answer(request)
        }
        proxy.start(InetAddress.getByName(HOST_NAME), 0)
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val call = Call(request)
        synchronized(received) { received += call }
        webSockets[call.path]?.let { return MockResponse().withWebSocketUpgrade(it()) }
        synchronized(state) { state.failOnce.firstOrNull { it in call.path }?.also { state.failOnce.remove(it) } }?.let { return MockResponse().setResponseCode(503) }
        val handler = routes[call.path] ?: prefixRoutes.entries.firstOrNull { call.path.startsWith(it.key) }?.value ?: return MockResponse().setResponseCode(404)
            .setBody(GSON.toJson(mapOf("code" to "404", "success" to false, "message" to "No such endpoint: ${call.path}")))
        val body = try {
            val data = synchronized(state) { handler(call) }
            if (data is Raw) return MockResponse().setHeader("Content-Type", "application/json").setBody(data.json)
            // A websocket upgrade (the exchange stream) is answered as it is.
            if (data is MockResponse) return data
            mapOf("code" to "000000", "success" to true, "message" to null, "data" to data)
        } catch (e: ApiError) {
            if (e.httpCode != 200) {
                // The body here differs from the exchange's own errors for the exchange's routes
                // that refuse with a status other than 200: the code is a string and the text is
                // under message, while the exchange sends the code as a number and the text under
                // msg.
                return MockResponse().setResponseCode(e.httpCode)
                    .setBody(GSON.toJson(mapOf("code" to e.code, "message" to e.message)))
            }
            mapOf("code" to e.code, "success" to false, "message" to e.message, "data" to null)
        }
        val response = MockResponse().setHeader("Content-Type", "application/json").setBody(GSON.toJson(body))
        call.responseHeaders.forEach { (name, value) -> response.setHeader(name, value) }
        if (call.delayMs > 0) response.setHeadersDelay(call.delayMs, java.util.concurrent.TimeUnit.MILLISECONDS)
        return response
    }

    /** One request: its path below the host, parameters from the query, form or JSON body, token. */
    class Call(val request: RecordedRequest) {
        /** How long the answer takes to start, for an endpoint whose real answer takes a moment. */
        var delayMs = 0L

        // Repeated slashes count as one, as web servers merge them.
        val path: String = request.requestUrl?.encodedPath.orEmpty().replace(Regex("/{2,}"), "/").removePrefix("/")
        val body: String = request.body.clone().readUtf8()
        val token: String? = request.getHeader("x-auth-token")
        /** The host:port the client asked for, which tells apart the names the stand-in answers under. */
        val hostHeader: String = (request.getHeader("Host") ?: request.getHeader(":authority")).orEmpty()
        val responseHeaders = mutableMapOf<String, String>()

        private val json: JsonObject? = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()

        // Only a form post is read as fields: any other body, an image PUT among them, stays as it came.
        private val form: Map<String, String> =
            if (request.getHeader("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")) {
                body.split('&').mapNotNull { pair ->
                    val i = pair.indexOf('=')
                    if (i <= 0) null else decode(pair.substring(0, i)) to decode(pair.substring(i + 1))
                }.toMap()
            } else {
                emptyMap()
            }

        fun param(name: String): String? {
            request.requestUrl?.queryParameter(name)?.let { return it }
            form[name]?.let { return it }
            val value = json?.get(name) ?: return null
            return if (value.isJsonPrimitive) value.asString else if (value.isJsonNull) null else value.toString()
        }

        fun require(name: String): String =
            param(name)?.takeIf { it.isNotEmpty() } ?: throw ApiError("100001", "$name is required")

        private fun decode(s: String) = java.net.URLDecoder.decode(s, "UTF-8")
    }

    /** An answer sent as it is, for endpoints whose body has no envelope. */
    class Raw(val json: String)

    /** An answer with success false (or another HTTP status), as the server gives for a refused call. */
    class ApiError(val code: String, message: String, val httpCode: Int = 200) : RuntimeException(message)

    companion object {
        const val HOST_NAME = "localhost"

        /** Outside hosts that the code names in full, served through the proxy. */
        val OUTSIDE_HOSTS = listOf("portal-config.example")

        val GSON: Gson = GsonBuilder().serializeNulls().create()

        @Volatile
        private var instance: StandInServer? = null

        /** Starts the stand-in once per process and gives it back. */
        @JvmStatic
        fun get(): StandInServer = instance ?: synchronized(this) {
            instance ?: StandInServer().also { it.start(); instance = it }
        }

        /**
         * Adds the root to a copy of the JVM's trust store and makes that copy the default one, as
         * installing a CA on a phone adds it to the system store. The app's own pinning still runs:
         * it pins only the hosts its config names, and this one is not among them.
         */
        private fun trustRoot(root: HeldCertificate) {
            val type = KeyStore.getDefaultType()
            val store = KeyStore.getInstance(type)
            val password = "stand-in"
            // Each Robolectric sandbox of one run starts its own stand-in: the store that an earlier
            // one made stays the base, so the roots of all of them stay trusted.
            val earlier = System.getProperty("javax.net.ssl.trustStore")?.let(::File)?.takeIf { it.name.startsWith("stand-in-trust") }
            val cacerts = File(System.getProperty("java.home"), "lib/security/cacerts")
            when {
                earlier != null -> FileInputStream(earlier).use { store.load(it, password.toCharArray()) }
                cacerts.exists() -> FileInputStream(cacerts).use { store.load(it, null) }
                else -> store.load(null, null)
            }
            store.setCertificateEntry("stand-in-root-" + store.size(), root.certificate)
            val file = File.createTempFile("stand-in-trust", ".jks").apply { deleteOnExit() }
            file.outputStream().use { store.store(it, password.toCharArray()) }
            // On Android a CA the user installs goes to the user store, which apps trust only as
            // far as their network security config allows, but this root is trusted by every
            // client in the JVM that reads the default trust store.
            System.setProperty("javax.net.ssl.trustStore", file.absolutePath)
            System.setProperty("javax.net.ssl.trustStorePassword", password)
            System.setProperty("javax.net.ssl.trustStoreType", type)
        }
    }
}
