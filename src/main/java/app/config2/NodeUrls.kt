/*
 * Holds the current hosts in mutable properties, loaded from StorageManager when the object is
 * first accessed. Most URL builders read these properties at call time, so a switch affects URLs
 * built afterwards. After a probe, NetworkStrategy calls switchBinanceMainNode and
 * updateWebSocketNode. Those two, like switchCloudMessagingNode, write the new value back to
 * storage, while switchNode, switchBinanceNode, switchWebSocketNode and
 * switchDeviceFingerprintNode change only memory. QA, dev and test hosts are special-cased so that
 * probing does not move them.
 */
package app.config2

import app.prefs.ext.getBinanceMainNode
import app.prefs.ext.getBinancePro
import app.prefs.ext.getCloudMessagingNode
import app.prefs.ext.getDevicesFingerprintMainNode
import app.prefs.ext.getMainNode
import app.prefs.ext.getWebSocketNode
import app.prefs.ext.getWebSocketPro
import app.prefs.ext.setBinanceMainNode
import app.prefs.ext.setCloudMessagingNode
import app.prefs.ext.setWebSocketNode
import app.prefs.ext.setWebSocketPro
import app.storage.StorageManager
import network2.NetworkPolicyRegistry

/**
 * Holds the current nodes and builds the urls from them.
 */
object NodeUrls {
    /**
     * Built once in init from the startup mainNode; switchNode does not rebuild it.
     */
    var BASE_URL: String
    var mainNode: String
    var BINANCE_BASE_URL = "https://www.exchange.example"

    /**
     * Main exchange host.
     */
    var binanceNode: String

    /**
     * Host which is the pro service.
     */
    var binancePro: String

    /**
     * Host for the device fingerprint.
     */
    var fMainNode = StorageManager.get().getDevicesFingerprintMainNode().orEmpty()
    val CDN_NODE_QA = "https://config-qa.example/v1/config/dynamic-config"
    val CDN_NODE_ONLINE = "https://portal-config.example/config/dynamic-config"
    val bootConfigUrl = listOf("https://cdn-one.example/bapi/composite/v3/public/common/config/app/dynamic-config.jwt.json",
    "https://cdn-two.example/bapi/composite/v3/public/common/config/app/dynamic-config.jwt.json")
    /**
     * Node for push messages; [switchNode] sets it for the known main nodes.
     */
    var cloudMessagingNode: String

    var webSocketNode: String
    var webSocketWsPro : String

    init {
        mainNode = StorageManager.get().getMainNode().orEmpty()
        webSocketNode = StorageManager.get().getWebSocketNode().orEmpty()
        webSocketWsPro = StorageManager.get().getWebSocketPro().orEmpty()
        binanceNode = StorageManager.get().getBinanceMainNode().orEmpty()
        binancePro = StorageManager.get().getBinancePro().orEmpty()
        BASE_URL = "https://${mainNode}/ltu/capi/custody/wallet/api/"
        cloudMessagingNode = StorageManager.get().getCloudMessagingNode().orEmpty()
    }
    fun getCreateCompanyUrl() = "https://${mainNode}/ltu/en/enterprise-application/"
    fun getLegalCurrency() = "https://${binanceNode}/bapi/asset/v1/public/asset-service/product/currency"

    // server config
    fun getDynamicCDNConfig(): String = CDN_NODE_ONLINE

    fun getSignAccount() = "https://${mainNode}/accountterms"

    fun getSignUpPrivacy() = "https://${mainNode}/ltu/en/privacy"
    fun getSignUpTerms() = "https://${mainNode}/ltu/en/terms"

    /**
     * wallet resources.
     */
    fun navTo(url: String) = "https://${mainNode}/ltu/capi/custody/wallet/api/$url"

    /**
     * convert service
     */
    fun navConvertTo(url: String) = "https://${mainNode}/ltu/capi/custody/convert/api/$url"

    /**
     * account service
     */
    fun navAccountTo(url: String) = "https://${mainNode}/ltu/capi/custody/user/api/$url"

    /**
     * billing service
     */
    fun navBillingTo(url: String) = "https://${mainNode}/ltu/capi/custody/billing/api/$url"

    /**
     * spot trading service
     */
    fun navZenveFenTo(url: String) = "https://${mainNode}/ltu/capi/custody/zenvefen/api/$url"

    /**
     * collateralized service
     */
    fun navCollateralizedTo(url: String) = "https://${mainNode}/ltu/capi/custody/collateralized/api/$url"

    /**
     * DeFi service
     */
    fun navDeFiTo(url: String) = "https://${mainNode}/ltu/capi/custody/defi/api/$url"
    /**
     * exchange api
     */
    fun navBinanceTo(url: String) = "https://api.exchange.example/api/$url"


    fun getPushServiceUrl(url: String) = "$cloudMessagingNode/$url"
    fun getBinanceUrl(url: String) = "https://${binanceNode}/$url"
    fun getBinanceProUrl(url: String) = "https://${binancePro}/$url"

    /**
     * The QA and dev hosts keep their own host; every other binanceNode goes to the fixed API
     * host.
     */
    fun getBinanceApiUrl(url: String): String {
        return when (binanceNode) {
            "www.qa-exchange.example", "www.dev-exchange.example" -> getBinanceUrl(url)
            else -> "https://api.exchange.example/$url"
        }
    }

    /**
     * Only the QA host is redirected to the gateway; all others use getBinanceUrl.
     */
    fun getBinanceUrlForApiAndSapi(url: String): String {
        return when(binanceNode){
            "www.qa-exchange.example" -> "https://qa-gateway.example/$url"
            else -> getBinanceUrl(url)
        }
    }

    fun getWebSocketEndpoint() = webSocketNode

    fun switchNode(node: String) {
        if (node.isBlank()) return
        mainNode = node
        val baseUrl = when (node) {
            "preprod.stage-env.example" -> "https://preprod.stage-env.example/ltu/capi"
            MAIN_NODE_DEV -> "https://$MAIN_NODE_DEV/ltu/capi"
            MAIN_NODE_QA -> "https://$MAIN_NODE_QA/ltu/capi"
            MAIN_NODE_QA_WEBSIE -> "https://$MAIN_NODE_QA_WEBSIE/ltu/capi"
            MAIN_NODE_PRO -> "https://$MAIN_NODE_PRO/ltu/capi"
            MAIN_NODE_PREPROD_WEBSITE -> "https://$MAIN_NODE_PREPROD_WEBSITE/ltu/capi"
            else -> null
        }
        baseUrl?.let { switchCloudMessagingNode(baseUrl) }
    }

    fun switchDeviceFingerprintNode(node: String) {
        if (node.isBlank()) return
        fMainNode = node
    }
    fun switchBinanceNode(node: String) {
        if (node.isBlank()) return
        binanceNode = node
    }
    fun switchWebSocketNode(node: String) {
        if (node.isBlank()) return
        webSocketNode = node
    }


    /**
     * Unlike the other switches, this one has no blank check, so the value is stored exactly as
     * given.
     */
    fun switchCloudMessagingNode(node: String){
        cloudMessagingNode = node
        StorageManager.get().setCloudMessagingNode(node)

    }
    /**
     * If binanceNode is the QA or dev host, both binanceNode and the stored main node stay put and
     * only binancePro moves. binancePro is not persisted here; NetworkStrategy stores it with
     * setBinancePro.
     */
    fun switchBinanceMainNode(node: String){
        if(binanceNode != "www.qa-exchange.example"  && binanceNode != "www.dev-exchange.example"){
            binanceNode = node
            StorageManager.get().setBinanceMainNode(binanceNode)
        }
        binancePro = node
    }
    /**
     * The pro websocket domain is always recorded in memory and storage. The return is true only
     * when webSocketNode actually changes, so passing the current value gives false.
     */
    fun updateWebSocketNode(domain: String):Boolean{
        webSocketWsPro = domain
        StorageManager.get().setWebSocketPro(domain)
        // test and QA websocket nodes are never replaced
       return if (webSocketNode != WS_QA_URL &&
            webSocketNode != WS_TEST_NODE &&
            webSocketNode != WS_TEST_NODE2 &&
            webSocketNode != domain){
            webSocketNode = domain
           StorageManager.get().setWebSocketNode(domain)
            true
        }else {
            false
        }


    }
    /**
     * Resolves the full node of the domain through its network policy.
     */
    fun fullNode(domain: String): String {
        // The result depends on the registry state, which NetworkStrategy refreshes from the boot
        // config before probing.
        return NetworkPolicyRegistry.findNetworkPolicyByDomain(domain).fullNode(domain)
    }

    fun getRecaptchaDomainConfigUrl() = "https://portal-config.example/recaptcha"



    // MainNode
    const val MAIN_NODE_PREPROD_WEBSITE = "pre-website.stage-env.example"
    /**
     * switchNode matches these hosts exactly, so changing a value changes which host gets a cloud
     * messaging base url.
     */
    const val MAIN_NODE_QA = "qa.stage-env.example"
    const val MAIN_NODE_QA_WEBSIE ="qa-website.stage-env.example"
    const val MAIN_NODE_DEV = "dev.stage-env.example"
    const val MAIN_NODE_PRO = "www.prime-portal.example"
    /**
     * These three are the websocket values that updateWebSocketNode never overwrites.
     */
    const val WS_QA_URL = "ws://ws.qa-exchange.example:9080/ws"
    const val WS_TEST_NODE = "wss://testnet.exchange-sandbox.example/ws"
    const val WS_TEST_NODE2 = "wss://testnet.exchange-sandbox.example/stream"



}
