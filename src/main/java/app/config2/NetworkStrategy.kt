/*
 * Picks the fastest API node and moves the app onto it. start() either requests the boot config or
 * reuses the stored domain list. It then hands the domains to the prober, and handleProbeResult()
 * switches NodeUrls and storage to the winner before getWssUrl() refreshes the websocket node. The
 * detecting flag is the shared guard: start() sets it and the branches that close a run clear it.
 * Subscribers learn of a new node through probeResultSubject, and EventBus receives DefaultConfig
 * when a run settles. init() must come first, since it sets up Aquarius and AsheEntry before the
 * first probe.
 */
package app.config2

import app.aquarius.Aquarius
import app.aquarius.HttpClientConfig
import app.ashe.AsheEntry
import app.config.DomainInfo
import app.config.NetworkPolicyGroup
import app.config3.optApiDomainList
import app.config3.optSubSecondTimeout
import app.config3.optSubTimeout
import app.http.ApiClient
import app.logging.Logger as LogUtils
import app.logging2.Logger
import app.prefs.ext.getBinanceMainNode
import app.prefs.ext.getBinancePro
import app.prefs.ext.setBinancePro
import io.reactivex.subjects.PublishSubject
import app.probe.ProbeSource
import app.util.AppContext
import app.storage.StorageManager
import api.response.Response
import com.google.gson.reflect.TypeToken
import domains.domainDelegate
import network2.NetworkPolicyRegistry
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * 1. get the boot config.
 * 2. save the boot config
 * 3. build the probe list from the domain list
 * 4. probe the nodes
 * 5. take the fastest node
 * 6. fetch the websocket url and update it
 */
internal object NetworkStrategy {
    /**
     * While true, later start() calls return at once, so overlapping runs are dropped rather than
     * queued. It is cleared only by the branches that end a run.
     */
    var detecting = false
    /**
     * Shared by the blocking default-host probe and the asynchronous probeStart. It is created
     * when NetworkStrategy is first accessed.
     */
    val prober = AsheEntry.createProber()

    /**
     * Emits the probed node whenever it replaces the current pro node.
     */
    val probeResultSubject = PublishSubject.create<ProbeSource>()
    private var bootDomains = listOf<DomainInfo>()

    /**
     * The HTTP layer and the probe library are set up before start(), which at once asks for the
     * boot config. If no main node is stored yet, the default domains are probed as well.
     */
    fun init(config: HttpClientConfig) {
        Aquarius.init(config)
        AsheEntry.init(AppContext.context, object : Logger { override fun log(msg: String) { this@NetworkStrategy.log(msg) } })
        start(requestBootConfig = true)
        if (StorageManager.get().getBinanceMainNode().isBlank()) {
            defaultHostProbeStart()
        }
    }

    private fun defaultHostProbeStart() {
        // Unlike probeStart, the default domains are probed by their raw apiDomain, not through
        // NodeUrls.fullNode.
        val defaultDomains = domainDelegate.defaultDomains.map { it.toSource() }
        log("speed test for default nodes: $defaultDomains")
        // probeBlock returns its result directly, with 3 passed as the timeout. A null result
        // closes the run with a DefaultConfig event.
        prober.probeBlock(defaultDomains, 3L)?.let {
            handleProbeResult(it)
        } ?: run {
            log("probeBlock detect failed and use default")
            EventBus.getDefault().post(DefaultConfig())
            detecting = false
        }
    }

    fun log(msg: String) {
        LogUtils.d("NetworkStrategy", msg)
    }

    /**
     * The subject is exposed only as an Observable, so callers can subscribe but cannot emit.
     */
    fun probeResult(): Observable<ProbeSource> = probeResultSubject

    /**
     * 1. get the boot config, or use the locally saved domain list.
     * 2. make sure there is a domain list
     * 3. probe the nodes
     * @param requestBootConfig if true, the boot config is always requested first
     */
    @Synchronized
    fun start(requestBootConfig: Boolean) {
        if (detecting) {
            log("speed test is starting")
            return
        }
        detecting = true
        log("speed test start")
        if (requestBootConfig) {
            probeStartWithRequestBootConfig()
        } else {
            val apiDomainList = StorageManager.get().optApiDomainList()
            if (apiDomainList.isNullOrEmpty()) {
                probeStartWithRequestBootConfig()
            } else {
                log("speed test for local apiDomainList: $apiDomainList")
                val realTimeOut = StorageManager.get().optSubSecondTimeout()
                val timeout = if (realTimeOut <= 0) 5L else realTimeOut
                probeStart(apiDomainList, calculateFirstDelayTime(), timeout, this::probeStartWithRequestBootConfig)
            }
        }
    }

    /**
     * Asks the stored main node for the boot config on the io scheduler. On a non-null result the
     * network policies are updated and the config is saved before probing, so fullNode already
     * resolves the new domains. A non-numeric or null subSecondTimeout parses to 0 and so becomes
     * 5.
     */
    private fun probeStartWithRequestBootConfig() {
        log("NetworkStrategy start get BootConfig")
        var disposable: Disposable? = null
        disposable = BootConfigService.getBootConfig(StorageManager.get().getBinanceMainNode())
            .subscribeOn(Schedulers.io())
            .subscribe({
                val bootConfig = it.result
                if (bootConfig != null) {
                    bootDomains = bootConfig.domains.apiAllDomain
                    log("get bootConfig success\uff1a${bootDomains}")
                    updatePolicyByDomains(bootConfig.domains.apiAllDomain)
                    BootConfigService.saveBootConfig(bootConfig)
                    if (bootConfig.domains.apiAllDomain.isNotEmpty()) {
                        val realTimeOut = bootConfig.domains.subSecondTimeout.safeToLong()
                        val timeout = if (realTimeOut <= 0) 5L else realTimeOut
                        probeStart(bootConfig.domains.apiAllDomain, calculateFirstDelayTime(bootConfig.domains.subTimeout), timeout) {
                            log("probeStartWithRequestBootConfig detect failed and use default")
                            EventBus.getDefault().post(DefaultConfig())
                            detecting = false
                        }
                        // Dispose happens only after a non-empty domain list starts a probe; with
                        // a null result or an empty list the subscription is kept and the run
                        // ends here.
                        disposable!!.dispose()
                        return@subscribe
                    }
                }
                // A null result or an empty domain list ends the run here, with no probe and no
                // DefaultConfig event.
                detecting = false
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }

    /**
     * A null or non-integer string gives 0: "12" gives 12, while "1.5" and "abc" give 0.
     */
    private fun String?.safeToLong(): Long {
        return try {
            this?.toLong() ?: 0
        } catch (e: NumberFormatException) {
            0
        }
    }

    /**
     * The threshold passed in wins; otherwise the stored subTimeout is used, and blank means 1.
     * The result is never below 1: "0", "-3" and "x" all give 1, while "4" gives 4.
     */
    private fun calculateFirstDelayTime(ssThreshold: String? = null): Long {
        val firstDelay = if (ssThreshold.isNullOrBlank()) {
            val currentSubTimeout = StorageManager.get().optSubTimeout()
            if (currentSubTimeout.isBlank()) 1 else currentSubTimeout.safeToLong()
        } else {
            ssThreshold.safeToLong()
        }
        return firstDelay.coerceAtLeast(1)
    }

    /**
     * Each domain becomes a ProbeSource whose url is resolved through its network policy, so the
     * policies must be current first. Every emitted result goes to handleProbeResult, and an error
     * runs failAction.
     */
    private fun probeStart(list: List<DomainInfo>, firstDelay: Long, timeout: Long, failAction: () -> Unit = {}) {
        prober.probe(list.map { ProbeSource(it.name, NodeUrls.fullNode(it.apiDomain), it.key) }, firstDelay, timeout)
            .subscribe({
                handleProbeResult(it)
            }, { failAction() }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }

    /**
     * A node that differs from the stored pro node is published on the subject before NodeUrls and
     * storage switch. In that case detecting stays true until getWssUrl finishes. If the node is
     * unchanged, a DefaultConfig event is posted and the run ends.
     */
    private fun handleProbeResult(probeResult: ProbeSource) {
        val candle = if (StorageManager.get().getBinancePro() != probeResult.node) {
            probeResultSubject.onNext(probeResult)
            NodeUrls.switchBinanceMainNode(probeResult.node)
            StorageManager.get().setBinancePro(probeResult.node)
            log("finish detecting, the fast node: ${probeResult.node}")
            getWssUrl()
            null
        } else {
            DefaultConfig()
        }
        candle?.let {
            // the node did not change, so detection ends here
            EventBus.getDefault().post(it)
            detecting = false
        }
    }

    /**
     * Calls the just-switched pro node for the websocket url. A non-null result updates the
     * websocket node and posts DefaultConfig. A null result only clears detecting, and an error
     * posts DefaultConfig and clears it.
     */
    private fun getWssUrl() {
        var disposable: Disposable? = null
        disposable = ApiClient().friendlyGet<String>(
            NodeUrls.getBinanceProUrl("bapi/mbx/v1/public/mbxgateway/info/get-wssurl"),
            type = object: TypeToken<Response<String>>(){}.type
        )
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({response->
                log("getWssUrl:${response.result}")
                val newNode = response.result
                if (newNode != null) {
                    log("notify web socket change")
                    NodeUrls.updateWebSocketNode(newNode)
                    EventBus.getDefault().post(DefaultConfig())
                }
                detecting = false
                disposable?.dispose()
            }, {
                error ->
                EventBus.getDefault().post(DefaultConfig())
                detecting = false
                log("getWssUrl error:${error.message}")
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }

    /**
     * Each group updates the policy registered for its type with that group's domains and config.
     */
    private fun updatePolicy(list: List<NetworkPolicyGroup>) {
        if (list.isNotEmpty()) {
            list.forEach { policy ->
                NetworkPolicyRegistry.findNetworkPolicyByType(policy.type).update(policy.domains, policy.config)
            }
        }
    }

    /**
     * Groups domains by networkPolicy, keeping the order of first appearance. For example, domains
     * with policies A, A, B give two groups: A with two apiDomains and B with one.
     */
    private fun updatePolicyByDomains(list: List<DomainInfo>) {
        if (list.isEmpty()) return
        val listPolicy = mutableListOf<NetworkPolicyGroup>()
        list.groupBy { domain -> domain.networkPolicy }.forEach { (key, domains) ->
            listPolicy.add(NetworkPolicyGroup(domains.map { it.apiDomain }, key))
        }
        updatePolicy(listPolicy)
    }
}

/**
 * Convert [DomainInfo] to [ProbeSource]
 */
private fun DomainInfo.toSource(): ProbeSource = ProbeSource(name, apiDomain, key)
