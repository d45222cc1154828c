// Stand-in for the custody server's data: a small in-memory state, seeded at start, that the
// endpoints in this folder read and change. StandInServer guards it with one lock.
package standin

import java.util.UUID
import standin.StandInServer.Companion.HOST_NAME

class StandInState {

    class User(
        val userId: String,
        var email: String,
        var password: String,
        var displayName: String,
        /** Base32 secret of the user's authenticator app; null when none is bound. */
        var authenticatorSecret: String?,
        var emailVerified: Boolean = true,
        /** Ids of the terms documents the user has agreed to. */
        val agreedTermIds: MutableSet<Int> = mutableSetOf()
    )

    class Institution(
        val institutionId: String,
        val legalEntityName: String,
        val incorporationCountry: String,
        /** The user who applied to create it. */
        val ownerUserId: String,
        var applicationStatus: String,
        var kycStatus: String,
        val applicationTime: String = "2026-01-05 09:30:00",
        /** The most one withdrawal may move, in USD; 0 or less is unlimited. */
        var eachWithdrawalLimit: Int = 0,
        /** Approvals a request needs under the company's multi-approval scheme. */
        var masRequired: Int = 1
    )

    /**
     * A company's invitation, which once accepted is the user's membership there: the company's
     * member list names it by invitationId. An invitee without an account yet has userId "" and
     * is known by email.
     */
    class Invitation(
        val invitationId: String,
        val institutionId: String,
        val userId: String,
        var status: String,
        /** The role the user gets in the company once the invitation is accepted. */
        var role: String,
        val email: String? = null,
        /** A trader's limits (USD, blank for none) and the shared wallets the trader may use. */
        var limitPerOrder: String? = null,
        var limitPerDay: String? = null,
        var tradableSharedWalletId: List<String> = emptyList(),
        /** How many times the invitation was mailed. */
        var timesSent: Int = 1
    )

    class Wallet(
        val walletId: String,
        val institutionId: String,
        var walletName: String,
        val shared: Boolean,
        /** Balance by coin symbol, as decimal strings. */
        val balances: MutableMap<String, String>
    )

    /** One version of a terms document (terms_and_conditions or data_privacy_policy) at its url. */
    class TermsDocument(val id: Int, val type: String, val url: String, val version: String)
    /**
     * A deposit (direction 20, type 20) or withdrawal (direction 30, type 55) of one coin of a
     * wallet, as the asset screen's history lists it. A withdrawal still PROCESSING keeps its amount
     * frozen in the wallet's balance.
     */
    class Transfer(
        val walletId: String,
        val symbol: String,
        val direction: Int,
        val type: Int,
        val amount: String,
        var status: String,
        val ts: Long,
        val withdrawId: String = ""
    )

    /** A code sent by email, written to the log where the user (or a test) reads it. */
    class EmailCode(val email: String, val purpose: String, val code: String)

    val users = mutableListOf<User>()
    val institutions = mutableListOf<Institution>()
    val invitations = mutableListOf<Invitation>()
    val wallets = mutableListOf<Wallet>()
    val transfers = mutableListOf<Transfer>()
    val emailCodes = mutableListOf<EmailCode>()

    /** The current version of each terms document; a new version needs every user's agreement again. */
    val terms = mutableListOf<TermsDocument>()

    /** A two-factor request: the factors that the user must give for scene. */
    class TwofaRequest(val requestId: String, val user: User, val scene: String, val factors: List<String>)

    val twofaRequests = mutableMapOf<String, TwofaRequest>()

    /** A phone or browser a user has logged in from, with its log-ins, newest last. */
    class Device(val fingerprint: String, val userId: String, val name: String, val type: String, val logins: MutableList<DeviceLogin>)

    class DeviceLogin(val ip: String, val time: Long, val city: String?, val country: String)

    val devices = mutableListOf<Device>()

    /** A fiat currency amounts can be shown in. */
    class FiatCurrency(val symbol: String, val name: String, val sign: String)

    val fiatCurrencies = mutableListOf<FiatCurrency>()

    /** Unpaid invoices of the company, as the main screen's billing badge counts them. */
    var unpaidInvoices = 0

    /** Email domains that sign-up refuses. */
    val blockedEmailDomains = mutableSetOf<String>()

    /**
     * The API nodes the boot config lists, by host name (each at the stand-in's port), with the
     * score the probe endpoint gives each: the app switches to the lowest.
     */
    val apiNodeScores = mutableMapOf<String, Double>()

    /** Device fingerprint ids handed out, with the device data the app last sent under each. */
    val deviceFingerprints = mutableMapOf<String, Map<String, Any?>>()

    /** Push tokens posted by the app, with the extra data they came with. */
    val pushTokens = mutableMapOf<String, String?>()

    /** Session token to user id. */
    val sessions = mutableMapOf<String, String>()

    /**
     * The captcha scenes (custody_login, ...) that ask for a captcha. None by default: the
     * challenge is a web page, and Robolectric's WebView runs no page.
     */
    val captchaNeeded = mutableSetOf<String>()

    /** What appConfig answers about app versions. */
    var mandatoryUpgrade = false
    var suggestUpgrade = false

    init {
        seed()
    }

    /** Puts the state back to the seeded data. */
    fun reset() {
        users.clear(); terms.clear(); institutions.clear(); invitations.clear(); wallets.clear(); transfers.clear()
        emailCodes.clear(); apiNodeScores.clear(); deviceFingerprints.clear(); sessions.clear(); twofaRequests.clear(); pushTokens.clear()
        mandatoryUpgrade = false; suggestUpgrade = false; captchaNeeded.clear(); unpaidInvoices = 0
        devices.clear(); fiatCurrencies.clear()
        seed()
    }

    private fun seed() {
        blockedEmailDomains.clear()
        blockedEmailDomains += "blocked-mail.test"
        apiNodeScores[HOST_NAME] = 50.0
        // The same stand-in under its loopback address, as a second node that answers faster.
        apiNodeScores[java.net.InetAddress.getByName(HOST_NAME).hostAddress] = 20.0
        terms += TermsDocument(501, "terms_and_conditions", "https://$HOST_NAME/ltu/en/terms/v3", "3")
        terms += TermsDocument(502, "data_privacy_policy", "https://$HOST_NAME/ltu/en/privacy/v2", "2")
        users += User("10001", SEEDED_EMAIL, SEEDED_PASSWORD, "Alice Chen", SEEDED_AUTHENTICATOR_SECRET, agreedTermIds = mutableSetOf(501, 502))
        users += User("10002", "bob@custody.test", SEEDED_PASSWORD, "Bob Ortiz", null, agreedTermIds = mutableSetOf(501, 502))
        users += User("10003", "carol@custody.test", SEEDED_PASSWORD, "Carol Diaz", null, agreedTermIds = mutableSetOf(501, 502))
        institutions += Institution("20001", "Northwind Custody Ltd", "SG", "10001", "approved", "PASS", eachWithdrawalLimit = 1000000)
        institutions += Institution("20002", "Harbor Trust LLC", "US", "10099", "approved", "PASS")
        institutions += Institution("20003", "Bob Ortiz Holdings", "GB", "10002", "approved", "PROCESS")
        invitations += Invitation("30001", "20002", "10001", "sent", "approver")
        // Northwind's members besides Alice: Carol approves; two invitations are still out.
        invitations += Invitation("30002", "20001", "10003", "accepted", "approver")
        invitations += Invitation("30003", "20001", "", "sent", "auditor", email = "dan@northwind.test")
        invitations += Invitation("30004", "20001", "", "expired", "spender", email = "erin@northwind.test")
        wallets += Wallet("40001", "20001", "Treasury", false, mutableMapOf("BTC" to "2.5", "ETH" to "40", "USDT" to "125000"))
        wallets += Wallet("40002", "20001", "Operations", true, mutableMapOf("USDT" to "8200.5", "ETH" to "0"))
        // Treasury's balances are what these leave: 3 BTC in, 0.4 out, 0.1 on its way out.
        transfers += Transfer("40001", "BTC", 20, 20, "3", "COMPLETED", 1768212900000)
        transfers += Transfer("40001", "ETH", 20, 20, "40", "COMPLETED", 1768388400000)
        transfers += Transfer("40001", "USDT", 20, 20, "125000", "COMPLETED", 1768581000000)
        transfers += Transfer("40001", "BTC", 30, 55, "0.4", "COMPLETED", 1768920000000, "50001")
        transfers += Transfer("40001", "BTC", 30, 55, "0.1", "PROCESSING", 1770109500000, "50002")
        devices += Device("fp-alice-phone", "10001", "Pixel 8", "android", mutableListOf(
            DeviceLogin("203.0.113.7", 1767600000000, "Singapore", "Singapore"),
            DeviceLogin("203.0.113.9", 1768204800000, null, "Singapore")
        ))
        devices += Device("fp-alice-laptop", "10001", "Chrome on macOS", "web", mutableListOf(
            DeviceLogin("198.51.100.23", 1767945600000, "London", "United Kingdom")
        ))
        devices += Device("fp-bob-phone", "10002", "iPhone 15", "ios", mutableListOf(
            DeviceLogin("192.0.2.44", 1767772800000, "Manchester", "United Kingdom")
        ))
        fiatCurrencies += FiatCurrency("USD", "US Dollar", "$")
        fiatCurrencies += FiatCurrency("EUR", "Euro", "€")
        fiatCurrencies += FiatCurrency("GBP", "British Pound", "£")
        fiatCurrencies += FiatCurrency("SGD", "Singapore Dollar", "S$")
        fiatCurrencies += FiatCurrency("JPY", "Japanese Yen", "¥")
    }

    /** The companies the user works in: those they created, and those whose invitation they accepted. */
    fun companiesOf(user: User): List<Pair<Institution, String>> =
        institutions.filter { it.ownerUserId == user.userId }.map { it to "creator" } +
            invitations.filter { it.userId == user.userId && it.status == "accepted" }
                .map { inv -> institutions.first { it.institutionId == inv.institutionId } to inv.role }

    /** The user's role in the company; a company the user is not in refuses the call. */
    fun roleIn(user: User, institutionId: String): String =
        companiesOf(user).firstOrNull { it.first.institutionId == institutionId }?.second
            ?: throw StandInServer.ApiError("300003", "You are not a member of this company")

    /** What the wallet's withdrawals still in progress hold of the coin. */
    fun frozen(walletId: String, symbol: String): java.math.BigDecimal =
        transfers.filter { it.walletId == walletId && it.symbol == symbol && it.direction == 30 && it.status == "PROCESSING" }
            .fold(java.math.BigDecimal.ZERO) { sum, t -> sum + java.math.BigDecimal(t.amount) }

    fun usdPrice(symbol: String): java.math.BigDecimal = java.math.BigDecimal(COINS.getValue(symbol).usdPrice)

    fun userByEmail(email: String): User? = users.firstOrNull { it.email.equals(email, ignoreCase = true) }

    fun userByToken(token: String?): User? = sessions[token]?.let { id -> users.firstOrNull { it.userId == id } }

    fun newSession(user: User): String = UUID.randomUUID().toString().also { sessions[it] = user.userId }

    /** Makes a six-digit code for email and purpose, replacing an older one, and logs it. */
    fun sendEmailCode(email: String, purpose: String): String {
        val code = (100000 + RANDOM.nextInt(900000)).toString()
        emailCodes.removeAll { it.email.equals(email, true) && it.purpose == purpose }
        emailCodes += EmailCode(email, purpose, code)
        println("Stand-in server: email to $email ($purpose): verification code $code")
        return code
    }

    /** True once for the code last sent to email for purpose. */
    fun takeEmailCode(email: String, purpose: String, code: String?): Boolean {
        val found = emailCodes.firstOrNull { it.email.equals(email, true) && it.purpose == purpose && it.code == code }
            ?: return false
        emailCodes.remove(found)
        return true
    }

    /** The code last sent to email for purpose, as a user reads it from the mail. */
    fun lastEmailCode(email: String, purpose: String): String? =
        emailCodes.lastOrNull { it.email.equals(email, true) && it.purpose == purpose }?.code

    /** With an authenticator bound both the email code and the authenticator code are asked for. */
    fun newTwofaRequest(user: User, scene: String): TwofaRequest {
        val factors = if (user.authenticatorSecret != null) listOf("email", "totp") else listOf("email")
        return TwofaRequest(UUID.randomUUID().toString(), user, scene, factors).also { twofaRequests[it.requestId] = it }
    }

    fun twofaRequestJson(request: TwofaRequest) = mapOf(
        "requestId" to request.requestId,
        "needBound" to emptyList<Any>(),
        "needVerified" to request.factors.map { type ->
            mapOf("type" to type, "mask" to if (type == "email") mask(request.user.email) else "", "required" to true)
        },
        "verifiedNum" to request.factors.size
    )

    /**
     * Checks the codes a guarded action is sent with against its request, which is used up once it
     * passes; a wrong or missing code refuses the action.
     */
    fun checkTwofa(call: StandInServer.Call, scene: String? = null): TwofaRequest {
        val request = twofaRequests[call.param("requestId")]
            ?: throw StandInServer.ApiError("200002", "The verification request has expired")
        if (scene != null && request.scene != scene) throw StandInServer.ApiError("200003", "Wrong verification scene")
        if ("email" in request.factors && !takeEmailCode(request.user.email, request.requestId, call.param("emailCode"))) {
            throw StandInServer.ApiError("200004", "The email verification code is wrong")
        }
        if ("totp" in request.factors && !Totp.check(request.user.authenticatorSecret!!, call.param("totpCode"))) {
            throw StandInServer.ApiError("200005", "The authenticator code is wrong")
        }
        twofaRequests.remove(request.requestId)
        return request
    }

    private fun mask(email: String): String {
        val at = email.indexOf('@')
        return if (at <= 1) email else email[0] + "***" + email.substring(at)
    }

    class Coin(val fullName: String, val network: String, val usdPrice: String)

    companion object {
        /** The coins the stand-in knows, with the network they move on and a USD price. */
        val COINS = mapOf(
            "BTC" to Coin("Bitcoin", "BTC", "60000"),
            "ETH" to Coin("Ethereum", "ETH", "3000"),
            "USDT" to Coin("Tether", "ETH", "1")
        )

        const val SEEDED_EMAIL = "alice@custody.test"
        const val SEEDED_PASSWORD = "Custody#2026"
        const val SEEDED_AUTHENTICATOR_SECRET = "JBSWY3DPEHPK3PXP"

        private val RANDOM = java.security.SecureRandom()
    }
}
