// Stand-in for the custody server's data: a small in-memory state, seeded at start, that the
// endpoints in this folder read and change. StandInServer guards it with one lock.
package standin

import java.util.UUID

class StandInState {

    class User(
        val userId: String,
        var email: String,
        var password: String,
        var displayName: String,
        /** Base32 secret of the user's authenticator app; null when none is bound. */
        var authenticatorSecret: String?,
        var emailVerified: Boolean = true
    )

    class Institution(
        val institutionId: String,
        val legalEntityName: String,
        val incorporationCountry: String,
        /** The user who applied to create it. */
        val ownerUserId: String,
        var applicationStatus: String,
        var kycStatus: String,
        val applicationTime: String = "2026-01-05 09:30:00"
    )

    class Invitation(
        val invitationId: String,
        val institutionId: String,
        val userId: String,
        var status: String,
        /** The role the user gets in the company once the invitation is accepted. */
        val role: String
    )

    /**
     * Where a wallet receives one coin on one network; memo is set only on networks that need one
     * beside the address.
     */
    class DepositAddress(val walletId: String, val symbol: String, val network: String, val address: String, val memo: String? = null)

    /** An entry of a company's address book: a whitelisted address its wallets may withdraw to. */
    class WhitelistAddress(
        val whitelistId: String,
        val institutionId: String,
        val symbol: String,
        val network: String,
        val address: String,
        val label: String,
        val tag: String? = null
    )

    class Wallet(
        val walletId: String,
        val institutionId: String,
        var walletName: String,
        val shared: Boolean,
        /** Balance by coin symbol, as decimal strings. */
        val balances: MutableMap<String, String>
    )

    /** A code sent by email, written to the log where the user (or a test) reads it. */
    class EmailCode(val email: String, val purpose: String, val code: String)

    val users = mutableListOf<User>()
    val institutions = mutableListOf<Institution>()
    val invitations = mutableListOf<Invitation>()
    val depositAddresses = mutableListOf<DepositAddress>()
    val whitelistAddresses = mutableListOf<WhitelistAddress>()
    val wallets = mutableListOf<Wallet>()
    val emailCodes = mutableListOf<EmailCode>()

    /** A two-factor request: the factors that the user must give for scene. */
    class TwofaRequest(val requestId: String, val user: User, val scene: String, val factors: List<String>)

    val twofaRequests = mutableMapOf<String, TwofaRequest>()

    /** Unpaid invoices of the company, as the main screen's billing badge counts them. */
    var unpaidInvoices = 0

    /** Email domains that sign-up refuses. */
    val blockedEmailDomains = mutableSetOf<String>()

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
        depositAddresses.clear(); whitelistAddresses.clear()
        users.clear(); institutions.clear(); invitations.clear(); wallets.clear()
        emailCodes.clear(); sessions.clear(); twofaRequests.clear(); pushTokens.clear()
        mandatoryUpgrade = false; suggestUpgrade = false; captchaNeeded.clear(); unpaidInvoices = 0
        seed()
    }

    private fun seed() {
        blockedEmailDomains.clear()
        blockedEmailDomains += "blocked-mail.test"
        seedAddresses()
        users += User("10001", SEEDED_EMAIL, SEEDED_PASSWORD, "Alice Chen", SEEDED_AUTHENTICATOR_SECRET)
        users += User("10002", "bob@custody.test", SEEDED_PASSWORD, "Bob Ortiz", null)
        institutions += Institution("20001", "Northwind Custody Ltd", "SG", "10001", "approved", "PASS")
        institutions += Institution("20002", "Harbor Trust LLC", "US", "10099", "approved", "PASS")
        institutions += Institution("20003", "Bob Ortiz Holdings", "GB", "10002", "approved", "PROCESS")
        invitations += Invitation("30001", "20002", "10001", "sent", "approver")
        wallets += Wallet("40001", "20001", "Treasury", false, mutableMapOf("BTC" to "2.5", "ETH" to "40", "USDT" to "125000"))
        wallets += Wallet("40002", "20001", "Operations", true, mutableMapOf("USDT" to "8200.5", "ETH" to "0"))
    }

    /** Northwind's deposit addresses (its tokens on Ethereum share the wallet's Ethereum address) and its address book. */
    private fun seedAddresses() {
        depositAddresses += DepositAddress("40001", "BTC", "BTC", "bc1qnorthwindtreasury7x2k9w4m0d3h5p8s6v")
        depositAddresses += DepositAddress("40001", "ETH", "ETH", "0x4E7d2C1b9A0f3e8D5c6B2a1F0e9D8c7B6a5F4e3D")
        depositAddresses += DepositAddress("40001", "USDT", "ETH", "0x4E7d2C1b9A0f3e8D5c6B2a1F0e9D8c7B6a5F4e3D")
        depositAddresses += DepositAddress("40002", "USDT", "ETH", "0x9aB3c4D5e6F708192a3B4c5D6e7F8091a2B3c4D5")
        depositAddresses += DepositAddress("40002", "ETH", "ETH", "0x9aB3c4D5e6F708192a3B4c5D6e7F8091a2B3c4D5")
        whitelistAddresses += WhitelistAddress("60001", "20001", "BTC", "BTC", "bc1qcoldstorage0k4j8h2g6f5d3s1a9p7o5i3u", "Cold storage")
        whitelistAddresses += WhitelistAddress("60002", "20001", "USDT", "ETH", "0x742d35Cc6634C0532925a3b844Bc454e4438f44e", "Payroll", "monthly")
        whitelistAddresses += WhitelistAddress("60003", "20001", "ETH", "ETH", "0xde0B295669a9FD93d5F28D9Ec85E40f4cb697BAe", "Exchange deposit")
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
