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
        val agreedTermIds: MutableSet<Int> = mutableSetOf(),
        /** Where the user's own identity check stands (INITIAL, PROCESS, REVIEW, PASS, REJECT). */
        var kycStatus: String = "INITIAL",
        /** The country the user lives in (ISO code); blank until the identity check names one. */
        var country: String = "",
        /** The secret last made for the user to bind, kept until a code from it binds it. */
        var pendingAuthenticatorSecret: String? = null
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
        var masRequired: Int = 1,
        /** User ids of the scheme's approvers, the scheme's total; the owner alone at first. */
        val masApprovers: MutableList<String> = mutableListOf(ownerUserId)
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

    /**
     * Whether a wallet may take in (canDeposit) and send out (canWithdraw) one coin on one network,
     * and whether that network is congested, as the wallet's coin rows and send screens show it.
     */
    class CoinAccess(
        val walletId: String,
        val symbol: String,
        val network: String,
        var canDeposit: Boolean = true,
        var canWithdraw: Boolean = true,
        var congested: Boolean = false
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

    /**
     * Where a withdrawal (the Transfer of direction 30 with the same withdrawId) goes and what it
     * costs, with the approval it waits for and who asked for it.
     */
    class Withdrawal(
        val withdrawId: String,
        val approvalId: String,
        val initiatorId: String,
        val toAddress: String,
        val toAddressLabel: String?,
        val fee: String,
        /** The company's wallet it goes to, when it goes to one rather than to an address. */
        val toWalletId: String? = null
    )

    /** Where one approver stands on an approval: pending until they approve or reject it. */
    class ApprovalDecision(val userId: String, val role: String, var status: String = "pending", var time: Long? = null)

    /**
     * A request that the company's approvers decide on. type is the app's approval type key
     * (withdrawal, add_whitelist, mas_set, convert, create_api_key, defi, batch_edit_tap, exchange),
     * status one of processing, approved, rejected, cancelled, expired; content is the
     * type-specific payload, sent to the app as a JSON string. Roles are those the people had in
     * the company when the request was raised.
     */
    class Approval(
        val approvalId: String,
        val institutionId: String,
        val type: String,
        var status: String,
        val initiatorId: String,
        val initiatorRole: String,
        val approvers: List<ApprovalDecision>,
        /** Approvals needed for the request to pass. */
        val required: Int,
        val createdAt: Long,
        val content: MutableMap<String, Any?>,
        var actionTime: Long = createdAt
    )
    /**
     * An image the KYC page had the app upload for kycUserId (the page's KYC transaction): the slot
     * is made by v1/kyc/uploadUrl, the bytes come with the PUT to its upload URL.
     */
    class KycUpload(val fileKey: String, val userId: String, val kycUserId: String, val institutionId: String, val fileName: String, val fileType: String) {
        var bytes: ByteArray? = null
    }

    /**
     * An exchange account bound by its UID to a company's wallet (status 1 bound, 0 unbound), with
     * what it has mirrored into the wallet and not settled yet, and what it holds on the exchange
     * (which a settle from the account pays with), by coin symbol.
     */
    class BoundAccount(
        val bindId: String,
        val institutionId: String,
        val walletId: String,
        val thirdUserId: String,
        var status: Int = 1,
        val borrowed: MutableMap<String, String> = mutableMapOf(),
        val held: MutableMap<String, String> = mutableMapOf()
    )

    /** One mirror (type 1) or settle (type 2, with its channel) of a bound account, status 2 done. */
    class MirrorRecord(
        val orderId: String,
        val bindId: String,
        val symbol: String,
        val type: Int,
        val amount: String,
        val channel: String?,
        val createTime: Long,
        val status: Int = 2
    )
    /** A chain that wallets may connect to DApps on: its id, its network, and the coin paid on it. */
    class DappChain(val chainId: String, val network: String, val symbol: String, val scale: Int)

    /** A DApp the company's wallets may connect to, as the supported list names it. */
    class SupportedDapp(val name: String, val url: String, val iconUrl: String, val description: String)

    /**
     * A pairing that a DApp (DappPeer) offered over WalletConnect, as the DApp sees it: whether the
     * wallet approved it, with which accounts on which chain, and whether it has ended.
     */
    class DappSession(val topic: String, val dappId: String, val handshakeId: Long) {
        var walletId: String? = null
        var approved: Boolean? = null
        var accounts: List<String> = emptyList()
        var chainId: Long? = null
        var closed = false
    }

    /** A DApp transaction a wallet submitted: the order that its approval request follows. */
    class DappOrder(val orderViewId: String, val traceId: String, val walletId: String, val chainId: String, val approvalId: String)

    /**
     * One of a company's transaction approval policies, checked in the order of the company's
     * list: the conditions a transaction matches (sender, from, coin, maxAmount, to; absent is
     * any) and what it does then: allow, block, or mas (masRequired of the approvers approve).
     */
    class Policy(
        val policyId: String,
        val institutionId: String,
        val conditions: Map<String, String>,
        val action: String,
        val masRequired: Int = 0,
        val approverIds: List<String> = emptyList(),
        val createTime: Long = 1767225600000
    )

    /** A code sent by email, written to the log where the user (or a test) reads it. */
    class EmailCode(val email: String, val purpose: String, val code: String)

    val users = mutableListOf<User>()
    val institutions = mutableListOf<Institution>()
    val invitations = mutableListOf<Invitation>()
    val depositAddresses = mutableListOf<DepositAddress>()
    val whitelistAddresses = mutableListOf<WhitelistAddress>()
    val wallets = mutableListOf<Wallet>()
    val coinAccess = mutableListOf<CoinAccess>()
    val transfers = mutableListOf<Transfer>()
    val withdrawals = mutableListOf<Withdrawal>()
    val emailCodes = mutableListOf<EmailCode>()
    val approvals = mutableListOf<Approval>()
    val kycUploads = mutableListOf<KycUpload>()
    val boundAccounts = mutableListOf<BoundAccount>()
    val mirrorRecords = mutableListOf<MirrorRecord>()

    /** Whether the exchange takes mirror orders now (the mirror tab's banner shows when it does not). */
    var mirrorAvailable = true

    /** Paths (or a piece of them) whose next request fails with 503, as a server that is briefly down answers, once each. */
    val failOnce = mutableSetOf<String>()

    /**
     * A price the convert screen was quoted for one wallet, by its queryPriceNo: the order that is
     * submitted or confirmed under it must trade the same coins.
     */
    class ConvertQuote(val queryPriceNo: String, val walletId: String, val fromSymbol: String, val toSymbol: String, val fromAmount: String, val toAmount: String)

    val convertQuotes = mutableMapOf<String, ConvertQuote>()
    val dappChains = mutableListOf<DappChain>()
    val supportedDapps = mutableListOf<SupportedDapp>()
    val dappSessions = mutableListOf<DappSession>()
    val dappOrders = mutableListOf<DappOrder>()
    val policies = mutableListOf<Policy>()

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

    /** What one US dollar is worth in each fiat currency, as the exchange's currency list gives it. */
    val fiatUsdRates = mutableMapOf<String, String>()

    /**
     * One pair of the exchange's spot market with its 24-hour figures, which each trade moves, and
     * its order book: the quantity resting at each price, bids and asks.
     */
    class Market(
        val id: Int, val baseAsset: String, val quoteAsset: String, val quoteAssetPrecision: Int,
        var lastPrice: java.math.BigDecimal, val openPrice: java.math.BigDecimal,
        var highPrice: java.math.BigDecimal, var lowPrice: java.math.BigDecimal,
        var volume: java.math.BigDecimal, var quoteVolume: java.math.BigDecimal
    ) {
        val symbol: String get() = baseAsset + quoteAsset
        val bids = java.util.TreeMap<java.math.BigDecimal, java.math.BigDecimal>(Comparator.reverseOrder())
        val asks = java.util.TreeMap<java.math.BigDecimal, java.math.BigDecimal>()
        /** Raised by each change of the book, as the exchange numbers its depth updates. */
        var bookUpdateId = 1000L
    }

    /** One trade on the exchange; buyerMaker when the buyer's order rested in the book. */
    class MarketTrade(val id: Long, val symbol: String, val price: java.math.BigDecimal, val quantity: java.math.BigDecimal, val time: Long, val buyerMaker: Boolean)

    val markets = mutableListOf<Market>()
    val marketTrades = mutableListOf<MarketTrade>()

    /** A closed candle of a pair's chart. */
    class Candle(val open: java.math.BigDecimal, val high: java.math.BigDecimal, val low: java.math.BigDecimal, val close: java.math.BigDecimal, val volume: java.math.BigDecimal)

    /** Each pair's closed candles before the current one, oldest first, by symbol. */
    val marketCandles = mutableMapOf<String, MutableList<Candle>>()

    /** A coin's profile as the exchange's pair page shows it. */
    class CoinProfile(
        val rank: String, val marketCap: String, val circulatingSupply: String, val totalSupply: String, val maxSupply: String?,
        val issueDate: String?, val issuePriceUsd: String?, val description: String
    )

    /** The coins' profiles, by asset. */
    val coinProfiles = mutableMapOf<String, CoinProfile>()

    /** The pairs each user (by id) has marked as favourites. */
    val favoritePairs = mutableMapOf<String, MutableSet<String>>()

    /**
     * A wallet's spot order on the exchange: a limit order rests in its pair's book until filled or
     * cancelled, holding what it would spend (locked) out of the wallet's free balance.
     */
    class SpotOrder(
        val orderId: String, val walletId: String, val traderId: String, val symbol: String, val side: String, val type: String,
        val price: java.math.BigDecimal?, val quantity: java.math.BigDecimal, var executedQuantity: java.math.BigDecimal,
        var executedQuote: java.math.BigDecimal, var status: String, val time: Long
    )

    val spotOrders = mutableListOf<SpotOrder>()

    /** One fill of a wallet's spot order, with the exchange's commission on what the order received. */
    class SpotFill(
        val tradeId: Long, val orderId: String, val walletId: String, val symbol: String, val side: String, val orderType: String,
        val price: java.math.BigDecimal, val quantity: java.math.BigDecimal, val commission: java.math.BigDecimal,
        val commissionAsset: String, val time: Long
    )

    val spotFills = mutableListOf<SpotFill>()

    /** The listen key that names each wallet's stream of execution reports, by wallet id. */
    val listenKeys = mutableMapOf<String, String>()

    /** What a wallet's open spot orders hold of the asset. */
    fun spotLocked(walletId: String, asset: String): java.math.BigDecimal =
        spotOrders.filter { it.walletId == walletId && it.status in listOf("NEW", "PARTIALLY_FILLED") }.sumOf { order ->
            val market = market(order.symbol)!!
            val left = order.quantity - order.executedQuantity
            when {
                order.side == "BUY" && market.quoteAsset == asset -> left * order.price!!
                order.side == "SELL" && market.baseAsset == asset -> left
                else -> java.math.BigDecimal.ZERO
            }
        }

    /** Open connections to the exchange's stream, with the streams each has subscribed to. */
    val marketSockets = mutableMapOf<okhttp3.WebSocket, MutableSet<String>>()

    fun market(symbol: String?): Market? = markets.firstOrNull { it.symbol.equals(symbol, ignoreCase = true) }

    /** Records a trade of quantity at price and moves the pair's 24-hour figures with it. */
    fun trade(market: Market, price: java.math.BigDecimal, quantity: java.math.BigDecimal, buyerMaker: Boolean): MarketTrade {
        market.lastPrice = price
        market.highPrice = market.highPrice.max(price)
        market.lowPrice = market.lowPrice.min(price)
        market.volume += quantity
        market.quoteVolume += price * quantity
        return MarketTrade((marketTrades.maxOfOrNull { it.id } ?: 0L) + 1, market.symbol, price, quantity, System.currentTimeMillis(), buyerMaker)
            .also { marketTrades += it }
    }

    /**
     * A company's invoice for its custody fee: amount of symbol (on network) to pay into the
     * custodian's address by dueDate. status is waiting_payment, overdue or paid; a paid one names
     * the wallet it was paid from.
     */
    class Invoice(
        val invoiceId: String,
        val institutionId: String,
        val invoiceNumber: String,
        val issueDate: Long,
        val dueDate: Long,
        val symbol: String,
        val amount: String,
        var status: String,
        var paidFromWalletId: String? = null
    )

    val invoices = mutableListOf<Invoice>()

    /** The company's invoices still to pay, as the main screen's billing badge counts them. */
    fun unpaidInvoices(institutionId: String): List<Invoice> =
        invoices.filter { it.institutionId == institutionId && it.status in setOf("waiting_payment", "overdue") }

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

    /** Captcha tokens handed to solved challenges, each for its scene and good for one call. */
    val captchaTokens = mutableMapOf<String, String>()

    /** What appConfig answers about app versions. */
    var mandatoryUpgrade = false
    var suggestUpgrade = false

    init {
        seed()
    }

    /** Puts the state back to the seeded data. */
    fun reset() {
        users.clear(); terms.clear(); institutions.clear(); invitations.clear(); wallets.clear(); coinAccess.clear(); transfers.clear()
        emailCodes.clear(); apiNodeScores.clear(); deviceFingerprints.clear(); sessions.clear(); twofaRequests.clear(); pushTokens.clear()
        mandatoryUpgrade = false; suggestUpgrade = false; captchaNeeded.clear(); captchaTokens.clear(); invoices.clear()
        devices.clear(); fiatCurrencies.clear()
        approvals.clear(); withdrawals.clear()
        depositAddresses.clear(); whitelistAddresses.clear()
        kycUploads.clear(); policies.clear()
        convertQuotes.clear()
        boundAccounts.clear(); mirrorRecords.clear(); mirrorAvailable = true; failOnce.clear()
        dappChains.clear(); supportedDapps.clear(); dappSessions.clear(); dappOrders.clear()
        fiatUsdRates.clear(); markets.clear(); marketTrades.clear(); favoritePairs.clear(); spotOrders.clear(); spotFills.clear(); listenKeys.clear()
        marketCandles.clear(); coinProfiles.clear()
        marketSockets.keys.forEach { it.close(1001, "Going away") }; marketSockets.clear()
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
        users += User("10001", SEEDED_EMAIL, SEEDED_PASSWORD, "Alice Chen", SEEDED_AUTHENTICATOR_SECRET, agreedTermIds = mutableSetOf(501, 502), kycStatus = "PASS", country = "SG")
        users += User("10002", "bob@custody.test", SEEDED_PASSWORD, "Bob Ortiz", null, agreedTermIds = mutableSetOf(501, 502), kycStatus = "PROCESS", country = "GB")
        users += User("10003", "carol@custody.test", SEEDED_PASSWORD, "Carol Diaz", null, agreedTermIds = mutableSetOf(501, 502), kycStatus = "PASS", country = "SG")
        seedAddresses()
        institutions += Institution("20001", "Northwind Custody Ltd", "SG", "10001", "approved", "PASS", eachWithdrawalLimit = 1000000,
            masApprovers = mutableListOf("10001", "10003"))
        institutions += Institution("20002", "Harbor Trust LLC", "US", "10099", "approved", "PASS")
        institutions += Institution("20003", "Bob Ortiz Holdings", "GB", "10002", "approved", "PROCESS")
        invitations += Invitation("30001", "20002", "10001", "sent", "approver")
        // Northwind's members besides Alice: Carol approves; two invitations are still out.
        invitations += Invitation("30002", "20001", "10003", "accepted", "approver")
        invitations += Invitation("30003", "20001", "", "sent", "auditor", email = "dan@northwind.test")
        invitations += Invitation("30004", "20001", "", "expired", "spender", email = "erin@northwind.test")
        wallets += Wallet("40001", "20001", "Treasury", false, mutableMapOf("BTC" to "2.5", "ETH" to "40", "USDT" to "125000"))
        wallets += Wallet("40002", "20001", "Operations", true, mutableMapOf("USDT" to "8200.5", "ETH" to "0"))
        for (wallet in wallets) for (symbol in wallet.balances.keys) coinAccess += CoinAccess(wallet.walletId, symbol, COINS.getValue(symbol).network)
        // Operations holds ETH only to pay its network fees: it may take ETH in but not send it out.
        coinAccess("40002", "ETH", "ETH").canWithdraw = false
        // Treasury's balances are what these leave: 3 BTC in, 0.4 out, 0.1 on its way out; 35 ETH
        // in and 5 mirrored from its exchange account (seedMirror).
        transfers += Transfer("40001", "BTC", 20, 20, "3", "COMPLETED", 1768212900000)
        transfers += Transfer("40001", "ETH", 20, 20, "35", "COMPLETED", 1768388400000)
        transfers += Transfer("40001", "USDT", 20, 20, "125000", "COMPLETED", 1768581000000)
        transfers += Transfer("40001", "BTC", 30, 55, "0.4", "COMPLETED", 1768920000000, "50001")
        transfers += Transfer("40001", "BTC", 30, 55, "0.1", "PROCESSING", 1770109500000, "50002")
        // Operations' USDT: 10,000 in from Treasury's payroll float, 1,799.5 paid out.
        transfers += Transfer("40002", "USDT", 20, 20, "10000", "COMPLETED", 1768640400000)
        transfers += Transfer("40002", "USDT", 30, 55, "1799.5", "COMPLETED", 1769245200000)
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
        seedApprovals()
        // Northwind paid December's custody fee from Treasury; January's is still to pay. (Dates
        // at noon UTC, so the day shown is the same in any time zone of the machine.)
        invoices += Invoice("90001", "20001", "NW-2025-12", 1764590400000, 1767182400000, "USDT", "1250", "paid", "40001")
        invoices += Invoice("90002", "20001", "NW-2026-01", 1767268800000, 1769860800000, "USDT", "1250", "waiting_payment")
        seedMirror()
        seedMarkets()
    }

    /**
     * The exchange's spot pairs (BTC and ETH against USDT, ETH against BTC) at the coins' USD prices,
     * each with a few orders of other traders resting on both sides; Alice marks BTCUSDT a favourite.
     */
    private fun seedMarkets() {
        fiatUsdRates += mapOf("USD" to "1", "EUR" to "0.92", "GBP" to "0.79", "SGD" to "1.34", "JPY" to "151.2")
        fun market(id: Int, base: String, quote: String, precision: Int, last: String, open: String, high: String, low: String, volume: String) =
            Market(id, base, quote, precision, last.toBigDecimal(), open.toBigDecimal(), high.toBigDecimal(), low.toBigDecimal(),
                volume.toBigDecimal(), (volume.toBigDecimal() * last.toBigDecimal()).setScale(precision, java.math.RoundingMode.DOWN)).also { markets += it }
        market(1, "BTC", "USDT", 2, COINS.getValue("BTC").usdPrice, "58800", "60450", "58500", "1520.4").apply {
            bids += mapOf("59990".toBigDecimal() to "0.8".toBigDecimal(), "59980".toBigDecimal() to "1.5".toBigDecimal())
            asks += mapOf("60010".toBigDecimal() to "0.6".toBigDecimal(), "60020".toBigDecimal() to "2".toBigDecimal())
        }
        market(2, "ETH", "USDT", 2, COINS.getValue("ETH").usdPrice, "3100", "3120", "2980", "22840.7").apply {
            bids += mapOf("2999.5".toBigDecimal() to "12".toBigDecimal(), "2999".toBigDecimal() to "30".toBigDecimal())
            asks += mapOf("3000.5".toBigDecimal() to "9".toBigDecimal(), "3001".toBigDecimal() to "25".toBigDecimal())
        }
        market(3, "ETH", "BTC", 6, "0.05", "0.05", "0.0506", "0.0494", "840.2").apply {
            bids += mapOf("0.04998".toBigDecimal() to "40".toBigDecimal())
            asks += mapOf("0.05002".toBigDecimal() to "35".toBigDecimal())
        }
        favoritePairs["10001"] = mutableSetOf("BTCUSDT")
        seedMarketHistory()
    }

    /**
     * The pairs' earlier candles and latest trades (which leave their 24-hour figures as seeded), and
     * the profiles of BTC and ETH.
     */
    private fun seedMarketHistory() {
        fun candles(symbol: String, vararg rows: String) {
            marketCandles[symbol] = rows.map { row ->
                val (open, high, low, close, volume) = row.split(' ').map { it.toBigDecimal() }
                Candle(open, high, low, close, volume)
            }.toMutableList()
        }
        candles("BTCUSDT", "56200 57400 55900 57100 1310.2", "57100 58300 56800 58050 1422.8", "58050 59100 57600 58800 1388.5")
        candles("ETHUSDT", "3180 3240 3120 3150 20110.4", "3150 3190 3080 3120 21530.9", "3120 3160 3060 3100 19874.2")
        candles("ETHBTC", "0.0512 0.0518 0.0505 0.0508 702.4", "0.0508 0.051 0.0497 0.05 768.1")
        val now = System.currentTimeMillis()
        listOf(
            Triple("BTCUSDT", "59990", "0.05"), Triple("BTCUSDT", "60010", "0.12"), Triple("BTCUSDT", "60000", "0.3"),
            Triple("ETHUSDT", "2999.5", "1.2"), Triple("ETHUSDT", "3000", "4.5")
        ).forEachIndexed { i, (symbol, price, quantity) ->
            marketTrades += MarketTrade(i + 1L, symbol, price.toBigDecimal(), quantity.toBigDecimal(), now - (60_000L * (5 - i)), i % 2 == 0)
        }
        coinProfiles["BTC"] = CoinProfile("1", "1190000000000", "19830000", "19830000", "21000000", "1230940800000", null,
            "Bitcoin is a decentralised digital currency with a fixed supply.")
        coinProfiles["ETH"] = CoinProfile("2", "361000000000", "120300000", "120300000", null, "1438214400000", "0.311",
            "Ether is the native coin of the Ethereum network.")
    }

    /**
     * Treasury is bound to Northwind's exchange account, which mirrored 5 ETH into it, not settled
     * yet, and holds 3 ETH on the exchange.
     */
    private fun seedMirror() {
        boundAccounts += BoundAccount("80001", "20001", "40001", "35867412", borrowed = mutableMapOf("ETH" to "5"), held = mutableMapOf("ETH" to "3"))
        mirrorRecords += MirrorRecord("81001", "80001", "ETH", 1, "5", null, 1768500000000)
    }

    /**
     * Northwind's requests: Bob raised, as a trader there (each request keeps the roles of its
     * people), two whitelist requests, a scheme change, an API key, a policy edit and the
     * transfers of seedTransferApprovals that wait for Alice's approval; Alice has asked for one
     * that Bob is still to approve, so she may cancel it. One earlier request was approved by Alice.
     */
    private fun seedApprovals() {
        val now = System.currentTimeMillis()
        val hour = 3_600_000L
        fun whitelist(address: String, symbol: String, label: String) = mutableMapOf<String, Any?>(
            "address" to address, "asset" to symbol, "iconUrl" to "", "institutionId" to "20001",
            "label" to label, "network" to COINS.getValue(symbol).network, "symbol" to symbol
        )
        approvals += Approval(
            "50001", "20001", "add_whitelist", "processing", "10002", "trader",
            listOf(ApprovalDecision("10001", "creator")), 1, now - 2 * hour,
            whitelist("0x52908400098527886E0F7030069857D2E4169EE7", "USDT", "Harbor payouts")
        )
        approvals += Approval(
            "50002", "20001", "add_whitelist", "processing", "10002", "trader",
            listOf(ApprovalDecision("10001", "creator")), 1, now - 5 * hour,
            whitelist("bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq", "BTC", "Cold storage")
        )
        approvals += Approval(
            "50003", "20001", "add_whitelist", "processing", "10001", "creator",
            listOf(ApprovalDecision("10002", "trader")), 1, now - 26 * hour,
            whitelist("0xde0B295669a9FD93d5F28D9Ec85E40f4cb697BAe", "ETH", "Exchange deposit")
        )
        approvals += Approval(
            "50004", "20001", "add_whitelist", "approved", "10002", "trader",
            listOf(ApprovalDecision("10001", "creator", "approved", now - 70 * hour)), 1, now - 72 * hour,
            whitelist("0x742d35Cc6634C0532925a3b844Bc454e4438f44e", "USDT", "Payroll"), now - 70 * hour
        )
        // Bob asks that both of Northwind's approvers, Alice and Carol, approve from now on.
        fun scheme(required: Int) = mapOf(
            "required" to required, "total" to 2,
            "dataList" to listOf(
                mapOf("userId" to "10001", "displayName" to "Alice Chen", "email" to SEEDED_EMAIL, "role" to "creator"),
                mapOf("userId" to "10003", "displayName" to "Carol Diaz", "email" to "carol@custody.test", "role" to "approver")
            )
        )
        approvals += Approval(
            "50005", "20001", "mas_set", "processing", "10002", "trader",
            listOf(ApprovalDecision("10001", "creator")), 1, now - 8 * hour,
            mutableMapOf<String, Any?>("before" to scheme(1), "after" to scheme(2), "masRequired" to 1, "masTotal" to 2)
        )
        // Bob asks for a read-only API key on every wallet.
        approvals += Approval(
            "50006", "20001", "create_api_key", "processing", "10002", "trader",
            listOf(ApprovalDecision("10001", "creator")), 1, now - 9 * hour,
            mutableMapOf(
                "id" to "70001", "apiKeyName" to "Treasury reporting", "masRequired" to false, "wallets" to emptyList<Any>(),
                "trustedIps" to emptyList<Any>(), "permissionConfig" to mapOf("enquiry" to true, "withdrawal" to false),
                "apiKey" to "", "status" to "approving", "validStartTime" to now - 9 * hour, "validEndTime" to now + 365 * 24 * hour
            )
        )
        // Northwind's policies: Treasury's BTC up to 10 to whitelisted addresses needs one of
        // Alice and Carol; Operations may pay out up to 5,000 USDT by itself.
        val treasuryBtc = Policy(
            "80001", "20001", mapOf("from" to "Treasury", "coin" to "BTC", "maxAmount" to "10", "to" to "Whitelisted addresses"),
            "mas", 1, listOf("10001", "10003")
        )
        val operationsUsdt = Policy("80002", "20001", mapOf("from" to "Operations", "coin" to "USDT", "maxAmount" to "5000"), "allow")
        policies += treasuryBtc
        policies += operationsUsdt
        // Bob's edit of the transaction approval policies leaves three where there were two: it
        // adds one that blocks ETH from leaving Operations.
        val blockEth = Policy("80003", "20001", mapOf("from" to "Operations", "coin" to "ETH"), "block", createTime = now - 10 * hour)
        approvals += Approval(
            "50007", "20001", "batch_edit_tap", "processing", "10002", "trader",
            listOf(ApprovalDecision("10001", "creator")), 1, now - 10 * hour,
            mutableMapOf("newTapsCount" to 3, "oldTapsCount" to 2, "taps" to listOf(treasuryBtc, operationsUsdt, blockEth))
        )
        seedTransferApprovals(now, hour)
        // DApps connect on Ethereum only, and one DApp is on the supported list.
        dappChains += DappChain("1", "ETH", "ETH", 18)
        supportedDapps += SupportedDapp("Harbor Swap", "https://swap.harbor.test", "", "Token swaps")
        // Bob asks to convert 12000 USDT of Treasury into ETH at its price then.
        approvals += Approval(
            "50011", "20001", "convert", "processing", "10002", "trader",
            listOf(ApprovalDecision("10001", "creator")), 1, now - 20 * hour,
            convertContent("70201", wallets.single { it.walletId == "40001" }, "USDT", "ETH", "12000", "0.3", "3")
        )
        // Alice's convert of 2 ETH of Treasury into USDT, which Carol approved: it waits for Alice
        // to confirm its price.
        approvals += Approval(
            "50012", "20001", "convert", "approved", "10001", "creator",
            listOf(ApprovalDecision("10003", "approver", "approved", now - 2 * hour)), 1, now - 3 * hour,
            convertContent("70202", wallets.single { it.walletId == "40001" }, "ETH", "USDT", "2", "0.5", "4")
                .also { it["convertStatus"] = "trade_confirming" },
            now - 2 * hour
        )
    }

    /**
     * A convert order as its approval carries it (the order itself: orderNumber is the id the
     * convert endpoints know it by). convertStatus follows the order from approval_processing on.
     */
    fun convertContent(orderNumber: String, wallet: Wallet, from: String, to: String, fromAmount: String, slippage: String, queryPriceNo: String): MutableMap<String, Any?> {
        val price = convertPrice(from, to)
        val fee = CONVERT_FEES.getValue(to)
        fun asset(symbol: String, amount: String) =
            mapOf("amount" to amount, "amountScale" to 8, "iconUrl" to "", "symbol" to symbol, "protocol" to COINS.getValue(symbol).network)
        return mutableMapOf(
            "convertStatus" to "approval_processing", "orderNumber" to orderNumber, "queryPriceNo" to queryPriceNo,
            "fromAsset" to asset(from, fromAmount), "toAsset" to asset(to, convertAmount(fromAmount, from, to)),
            "price" to price.toPlainString(), "priceScale" to 8,
            "reversePrice" to convertPrice(to, from).toPlainString(), "reversePriceScale" to 8,
            "fee" to mapOf("amount" to fee, "amountScale" to 8, "symbol" to to),
            "slipageTolerance" to slippage, "sending" to null, "receiving" to null, "tradingOnCredit" to emptyMap<String, Any>(),
            "tradingWallet" to mapOf("id" to wallet.walletId, "walletName" to wallet.walletName)
        )
    }

    /** How much of to one from buys, at the coins' USD prices. */
    fun convertPrice(from: String, to: String): java.math.BigDecimal =
        usdPrice(from).divide(usdPrice(to), 8, java.math.RoundingMode.DOWN).stripTrailingZeros()

    /** What amount of from is worth in to, at the coins' USD prices. */
    fun convertAmount(amount: String, from: String, to: String): String =
        (java.math.BigDecimal(amount) * usdPrice(from)).divide(usdPrice(to), 8, java.math.RoundingMode.DOWN).stripTrailingZeros().toPlainString()

    /**
     * The initiator confirms an approved order at a fresh price (the coins' USD prices now): the
     * wallet pays the from amount and receives what it is worth, less the network fee, and the
     * order is done.
     */
    fun completeConvert(approval: Approval) {
        @Suppress("UNCHECKED_CAST")
        val from = approval.content["fromAsset"] as Map<String, Any?>
        @Suppress("UNCHECKED_CAST")
        val to = approval.content["toAsset"] as Map<String, Any?>
        @Suppress("UNCHECKED_CAST")
        val walletId = (approval.content["tradingWallet"] as Map<String, Any?>)["id"] as String
        val symbol = to["symbol"] as String
        val received = java.math.BigDecimal(convertAmount(from["amount"] as String, from["symbol"] as String, symbol)) - java.math.BigDecimal(CONVERT_FEES.getValue(symbol))
        debit(walletId, from["symbol"] as String, from["amount"] as String)
        val wallet = wallets.single { it.walletId == walletId }
        wallet.balances[symbol] = (java.math.BigDecimal(wallet.balances[symbol] ?: "0") + received).stripTrailingZeros().toPlainString()
        approval.content["toAsset"] = to + ("amount" to received.stripTrailingZeros().toPlainString())
        approval.content["price"] = convertPrice(from["symbol"] as String, symbol).toPlainString()
        approval.content["convertStatus"] = "receiving_success"
    }

    /**
     * Bob's requests that move coins, each waiting for Alice: the 0.1 BTC withdrawal from
     * Treasury still in progress among its transfers, a USDT payment a DApp asks Treasury to
     * make, and 5000 USDT from Treasury to the company's exchange account.
     */
    private fun seedTransferApprovals(now: Long, hour: Long) {
        val withdrawal = transfers.single { it.withdrawId == "50002" }
        withdrawals += Withdrawal("50002", "50008", "10002", "bc1qxy2kgdygjrsqtzq2n0yrf2493p83kkfjhx0wlh", "Harbor cold wallet", "0.0002")
        approvals += Approval(
            "50008", "20001", "withdrawal", "processing", "10002", "trader",
            listOf(ApprovalDecision("10001", "creator")), 1, withdrawal.ts,
            mutableMapOf("id" to "50002", "symbol" to "BTC", "status" to "approving", "amount" to withdrawal.amount, "amountScale" to "8")
        )
        approvals += Approval(
            "50009", "20001", "defi", "processing", "10002", "trader",
            listOf(ApprovalDecision("10001", "creator")), 1, now - 12 * hour,
            mutableMapOf(
                "status" to 10, "amount" to "250", "createTime" to now - 12 * hour, "updateTime" to now - 12 * hour,
                "networkFee" to "0.0021",
                "coinInfo" to mapOf(
                    "asset" to "USDT", "displayScale" to 2, "fullName" to "Tether", "iconUrl" to "", "id" to 3, "mainCoin" to false,
                    "network" to "ETH", "networkFullName" to "Ethereum", "protocol" to "ERC20", "scale" to 6, "symbol" to "USDT"
                ),
                "dappInfo" to mapOf(
                    "dappIconUrl" to "", "dappName" to "Harbor Swap", "dappUrl" to "https://swap.harbor.test/pool", "dappDescription" to "Token swaps"
                ),
                "walletInfo" to mapOf("id" to "40001", "walletName" to "Treasury", "type" to 10),
                "defiOrderInfo" to mapOf(
                    "from" to "0x3f5CE5FBFe3E9af3971dD833D26bA9b5C936f0bE", "to" to "0x66f820a414680B5bcda5eECA5dea238543F42054",
                    "gasPrice" to "0x3b9aca00", "gas" to "21000", "value" to "0x0", "data" to "0x", "nonce" to "7"
                )
            )
        )
        approvals += Approval(
            "50010", "20001", "exchange", "processing", "10002", "trader",
            listOf(ApprovalDecision("10001", "creator")), 1, now - 14 * hour,
            mutableMapOf("id" to "70101", "walletId" to "40001", "status" to "approving", "symbol" to "USDT", "amount" to "5000")
        )
    }

    /** The approvals the user raised or is asked to decide on, newest first. */
    fun approvalsOf(user: User): List<Approval> =
        approvals.filter { a -> a.initiatorId == user.userId || a.approvers.any { it.userId == user.userId } }
            .sortedByDescending { it.createdAt }

    /**
     * A new request of the user's in the company, waiting for the company's other members whose role
     * approves requests; it passes with as many approvals as the company's scheme asks for.
     */
    fun raiseApproval(user: User, institutionId: String, type: String, content: MutableMap<String, Any?>): Approval {
        val institution = institutions.single { it.institutionId == institutionId }
        val approvers = companyMembers(institutionId).filter { (userId, role) -> userId != user.userId && role in APPROVER_ROLES }
            .map { (userId, role) -> ApprovalDecision(userId, role) }
        val id = ((approvals.maxOfOrNull { it.approvalId.toLong() } ?: 50000L) + 1).toString()
        return Approval(
            id, institutionId, type, "processing", user.userId, roleIn(user, institutionId), approvers,
            institution.masRequired, System.currentTimeMillis(), content
        ).also { approvals += it }
    }

    /** The company's members (its creator and those who accepted an invitation) with their roles. */
    private fun companyMembers(institutionId: String): List<Pair<String, String>> =
        listOf(institutions.single { it.institutionId == institutionId }.ownerUserId to "creator") +
            invitations.filter { it.institutionId == institutionId && it.status == "accepted" && it.userId.isNotEmpty() }.map { it.userId to it.role }

    /** Where the user stands on the approval as an approver; null when they are not one. */
    fun decisionOf(approval: Approval, user: User): String? {
        val decision = approval.approvers.firstOrNull { it.userId == user.userId }?.status ?: return null
        // A request that ended while the user had not decided is no longer theirs to decide.
        return if (decision == "pending" && approval.status != "processing") approval.status else decision
    }

    /**
     * The generic approval action: the initiator cancels, an approver approves or rejects while
     * the request is processing. The request passes once enough approvers approved and fails
     * once too few are left to pass it. Anything else is refused.
     */
    fun decideApproval(user: User, approvalId: String, action: String): Approval {
        val approval = approvalsOf(user).firstOrNull { it.approvalId == approvalId }
            ?: throw StandInServer.ApiError("500001", "No such approval")
        if (approval.status != "processing") throw StandInServer.ApiError("500002", "This request has already been processed")
        val now = System.currentTimeMillis()
        when (action) {
            "cancelled" -> {
                if (approval.initiatorId != user.userId) {
                    throw StandInServer.ApiError("500003", "Only the initiator can cancel this request")
                }
                approval.status = "cancelled"
            }
            "approved", "rejected" -> {
                val decision = approval.approvers.firstOrNull { it.userId == user.userId && it.status == "pending" }
                    ?: throw StandInServer.ApiError("500004", "You are not an approver of this request")
                decision.status = action
                decision.time = now
                val approved = approval.approvers.count { it.status == "approved" }
                val open = approval.approvers.count { it.status == "pending" }
                if (approved >= approval.required) approval.status = "approved"
                else if (approved + open < approval.required) approval.status = "rejected"
            }
            else -> throw StandInServer.ApiError("100002", "Unknown action $action")
        }
        approval.actionTime = now
        if (approval.status != "processing") settle(approval)
        return approval
    }

    /** What a request changes once it ends, by type. */
    fun settle(approval: Approval) {
        when (approval.type) {
            // The key's own status follows the request.
            "create_api_key" -> approval.content["status"] = when (approval.status) {
                "approved" -> "active"
                "rejected" -> "inactive"
                else -> approval.status
            }
            // A passed withdrawal goes out at once: its transfer completes and leaves the wallet;
            // one that ends otherwise fails, and its coins are no longer frozen.
            "withdrawal" -> {
                val transfer = transfers.single { it.withdrawId == approval.content["id"] }
                transfer.status = if (approval.status == "approved") "COMPLETED" else "FAILED"
                if (approval.status == "approved") debit(transfer.walletId, transfer.symbol, transfer.amount)
                // Coins sent to another of the company's wallets arrive there.
                val toWalletId = withdrawals.single { it.withdrawId == transfer.withdrawId }.toWalletId
                if (approval.status == "approved" && toWalletId != null) {
                    wallets.single { it.walletId == toWalletId }.balances.merge(transfer.symbol, transfer.amount) { a, b ->
                        (java.math.BigDecimal(a) + java.math.BigDecimal(b)).toPlainString()
                    }
                }
                approval.content["status"] = if (approval.status == "approved") "success" else "failed"
            }
            // A passed address request puts the address in the company's address book.
            "add_whitelist" -> if (approval.status == "approved") {
                val content = approval.content
                whitelistAddresses += WhitelistAddress(
                    ((whitelistAddresses.maxOfOrNull { it.whitelistId.toInt() } ?: 60000) + 1).toString(), approval.institutionId,
                    content["symbol"] as String, content["network"] as String, content["address"] as String,
                    content["label"] as String, content["memo"] as String?
                )
            }
            // The DApp's transaction is sent and succeeds, paying its amount out of the wallet, or
            // ends as the request did.
            "defi" -> {
                approval.content["status"] = when (approval.status) {
                    "approved" -> 34
                    "rejected" -> 11
                    "expired" -> 12
                    else -> 13
                }
                @Suppress("UNCHECKED_CAST")
                if (approval.status == "approved") debit((approval.content["walletInfo"] as Map<String, Any?>)["id"] as String,
                    (approval.content["coinInfo"] as Map<String, Any?>)["symbol"] as String, approval.content["amount"] as String)
            }
            // An approved order waits for its initiator to confirm the price; one that ends
            // otherwise is over.
            "convert" -> approval.content["convertStatus"] = if (approval.status == "approved") "trade_confirming" else "approval_" + approval.status
            // A passed policy edit becomes the company's list of policies.
            "batch_edit_tap" -> if (approval.status == "approved") {
                policies.removeAll { it.institutionId == approval.institutionId }
                @Suppress("UNCHECKED_CAST")
                policies += approval.content["taps"] as List<Policy>
            }
            // A passed scheme change becomes the company's scheme.
            "mas_set" -> if (approval.status == "approved") {
                @Suppress("UNCHECKED_CAST")
                val after = approval.content["after"] as Map<String, Any?>
                val institution = institutions.single { it.institutionId == approval.institutionId }
                institution.masRequired = (after["required"] as Number).toInt()
                institution.masApprovers.clear()
                @Suppress("UNCHECKED_CAST")
                institution.masApprovers += (after["dataList"] as List<Map<String, Any?>>).map { it["userId"].toString() }
            }
            "exchange" -> {
                if (approval.status == "approved") {
                    debit(approval.content["walletId"] as String, approval.content["symbol"] as String, approval.content["amount"] as String)
                }
                approval.content["status"] = if (approval.status == "approved") "success" else approval.status
            }
        }
    }

    /** Takes amount of the coin out of the wallet's balance. */
    fun debit(walletId: String, symbol: String, amount: String) {
        val wallet = wallets.single { it.walletId == walletId }
        wallet.balances[symbol] = (java.math.BigDecimal(wallet.balances.getValue(symbol)) - java.math.BigDecimal(amount)).toPlainString()
    }

    /** What the captcha service gives the page for a solved challenge of scene: a one-time token. */
    fun solveCaptcha(scene: String): String = "cap-" + UUID.randomUUID().toString().also { captchaTokens["cap-$it"] = scene }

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

    /** The company's people with their roles: its creator and those whose invitation was accepted. */
    fun members(institutionId: String): List<Pair<String, String>> =
        listOf(institutions.single { it.institutionId == institutionId }.ownerUserId to "creator") +
            invitations.filter { it.institutionId == institutionId && it.status == "accepted" }.map { it.userId to it.role }

    /** The user's role in the company; a company the user is not in refuses the call. */
    fun roleIn(user: User, institutionId: String): String =
        companiesOf(user).firstOrNull { it.first.institutionId == institutionId }?.second
            ?: throw StandInServer.ApiError("300003", "You are not a member of this company")

    /**
     * The wallet's access to the coin on the network; a coin it has no entry for (one it took in
     * later) may move both ways on an uncongested network.
     */
    fun coinAccess(walletId: String, symbol: String, network: String): CoinAccess =
        coinAccess.firstOrNull { it.walletId == walletId && it.symbol == symbol && it.network == network }
            ?: CoinAccess(walletId, symbol, network)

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

        /** The least and most of each coin one convert order may sell. */
        val CONVERT_LIMITS = mapOf("BTC" to ("0.0001" to "10"), "ETH" to ("0.001" to "200"), "USDT" to ("10" to "500000"))

        /** The network fee a convert order pays in the coin it receives. */
        val CONVERT_FEES = mapOf("BTC" to "0.0002", "ETH" to "0.002", "USDT" to "5")

        const val SEEDED_EMAIL = "alice@custody.test"
        const val SEEDED_PASSWORD = "Custody#2026"
        const val SEEDED_AUTHENTICATOR_SECRET = "JBSWY3DPEHPK3PXP"

        /** What a withdrawal costs on each network, in the network's own coin. */
        val NETWORK_FEES = mapOf("BTC" to "0.0002", "ETH" to "0.002")

        /** The roles that decide on the company's requests. */
        val APPROVER_ROLES = setOf("creator", "admin", "approver")

        private val RANDOM = java.security.SecureRandom()
    }
}
