/*
 * Brings up process-wide services when the application process starts, one step after another in
 * onCreate. Telemetry comes first, then context and version info, crash tracking, activity
 * tracking, image loading, storage with key setup and routing hosts, networking, the bridge, the
 * router, language and finally the monitoring agent. Later steps read state that earlier ones set:
 * the image loader takes its context from AppContext, and the routing defaults and key fallback
 * read AppInfo.isDebug from initContext. Routing hosts are kept in StorageManager and copied into
 * NodeUrls for the rest of the app.
 */
package com.binance.custody

import androidx.appcompat.app.AppCompatDelegate
import agent.DynatraceAgent
import agent.DynatraceDefaults
import agent.DynatraceInit
import agent.OptInState
import agent.config.DynatraceCallback
import agent.config.DynatraceConfig
import agent.logging.AgentLog
import agent.store.DynatraceStore
import app.webview2.BridgeInitializer
import app.component.BaseApplication
import app.config2.NetworkMonitor
import app.config2.NodeUrls
import app.http.FingerprintInitializer
import app.http.NetworkInitializer
import app.imageloader.ImageLoader
import app.imageloader.ImageLoaderConfig
import app.imageloader.glide.GlideImageLoaderStrategy
import app.locale.LanguageManager
import app.logging.Logger
import app.prefs.ext.getBinanceMainNode
import app.prefs.ext.getBinancePro
import app.prefs.ext.getCloudMessagingNode
import app.prefs.ext.getDevicesFingerprintMainNode
import app.prefs.ext.getMainNode
import app.prefs.ext.getWebSocketNode
import app.prefs.ext.getWebSocketPro
import app.prefs.ext.setBinanceMainNode
import app.prefs.ext.setBinancePro
import app.prefs.ext.setCloudMessagingNode
import app.prefs.ext.setDevicesFingerprintMainNode
import app.prefs.ext.setMainNode
import app.prefs.ext.setWebSocketNode
import app.prefs.ext.setWebSocketPro
import app.lifecycle2.AppManager
import app.storage.StorageManager
import app.telemetry.SentryTelemetry
import app.tracing.ViewTracker
import app.util.AppContext
import app.util.AppInfo
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.elasticexecutor.ElasticExecutor
import com.binance.hydrogen.storage.security.KeystoreManager
import com.tencent.mmkv.MMKV
import domains.ImageUrlHeaders
import enumutil.LevelNames
import telemetry.TelemetryHolder
import telemetry.core.Telemetry
import java.security.KeyStore

open class CustodyApp : BaseApplication() {
    /**
     * Used both as the telemetry options tag and as the log tag when key setup fails.
     */
    val tag = "CustodyApp"


    /**
     * Does nothing unless the user has opted in and the agent reports itself enabled. The
     * requested config (collection level 3, crash reporting on) is compared with the stored
     * config. Only a difference causes the three preference keys to be written and a forced
     * reinit, so a launch with unchanged settings skips the reinit.
     */
    fun initDynatrace(){

        val dynatraceConfig = DynatraceConfig.builder()
            .dataCollectionLevel(3)
            .crashReportingOptedIn(true)
            .build()
        if (OptInState.isOptedIn() && DynatraceAgent.getSimpleAgentInfo().isAgentEnabled) {
            // don't let crashReplayOptedIn be true while crashReportingOptedIn is false
            var requestedConfig : DynatraceConfig = dynatraceConfig
            if(!dynatraceConfig.crashReportingOptedIn && dynatraceConfig.crashReplayOptedIn) {
                requestedConfig = DynatraceConfig.builder(dynatraceConfig).crashReplayOptedIn(false).build()
                if (OptInState.isCrashReplayOptedIn()){
                    AgentLog.w(DynatraceDefaults.TAG,"CrashReplayOptedIn cannot be true when CrashReportOptIn is false")
                }
            }


            val currentConfig = if (!OptInState.isOptedIn()) DynatraceCallback.DEFAULT.config else DynatraceStore.getConfig()
            if (requestedConfig != currentConfig) {
                // persist the new settings before re-initialising the agent
                DynatraceAgent.getStorage().preferences.edit()
                    .putBoolean("DTXOptInCrashes", requestedConfig.crashReportingOptedIn)
                    .putString("DTXDataCollectionLevel", LevelNames.nameOf(requestedConfig.dataCollectionLevel))
                    .putBoolean("DTXCrashReplayOptedIn", requestedConfig.crashReplayOptedIn)
                    .apply()
                DynatraceInit.reinit(true, DynatraceCallback(requestedConfig))
            }
        }
    }

    private fun initTracker() {
        SentryTelemetry.init(this)
    }


    /**
     * ViewTracker.onApplicationCreate is called before super.onCreate, so it runs ahead of the
     * base class setup.
     */
    override fun onCreate() {
        ViewTracker.onApplicationCreate(this)
        super.onCreate()
        // Inside apply, tag would mean the options' own property, so this@CustodyApp is needed to
        // read this class's tag.
        TelemetryHolder.getInstance().telemetry.init(applicationContext, Telemetry.Options().apply { tag = this@CustodyApp.tag })
        initContext()
        initTracker()
        initBaseRuntimeEnv()
        initImageLoader()
        initNetwork()
        initBard()
        initRouter()
        initMultiLanguage()
        initDebug()
        initDynatrace()
    }

    private fun initBard() {
        BridgeInitializer().init()
    }

    private fun initBaseRuntimeEnv() {
        // AppManager gets lifecycle callbacks only for activities created after this call, so
        // registration has to happen during onCreate.
        registerActivityLifecycleCallbacks(AppManager)
    }

    /**
     * Must run before initImageLoader, which reads AppContext.getContext(), and before
     * initNetwork, whose key and routing steps read AppInfo.isDebug set here.
     */
    private fun initContext() {
        AppContext.init(this)
        AppInfo.apply {
            isDebug = false
            setAppVersion("1.16.0", 38)
        }
    }

    /**
     * Images go through the Glide strategy carrying the auth headers from ImageUrlHeaders, with
     * work scheduled on an ElasticExecutor.
     */
    private fun initImageLoader() {
        ImageLoader.init(
            AppContext.getContext(),
            ImageLoaderConfig(
                GlideImageLoaderStrategy(ImageUrlHeaders.imageUrlAuthHeaders),
                executor = ElasticExecutor()
            )
        )
    }

    /**
     * MMKV and StorageManager are initialized first because initRoutingNodes reads and writes
     * through StorageManager.get(). setEnv compares NodeUrls.mainNode against the debug host, so
     * it has to come after initRoutingNodes.
     */
    private fun initNetwork() {
        MMKV.initialize(this)
        StorageManager.initialize(this, "binance-sp", 0)

        initSSBN()
        initRoutingNodes()
        NetworkMonitor.init()
        AppInfo.setEnv(NodeUrls.mainNode == "test-node.example")

        NetworkInitializer().init()

        FingerprintInitializer().initializer(this)
        // Forces the non-night theme for the whole app, whatever the system dark mode setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    private fun initRouter() {
        // A router init failure is printed and swallowed, so language setup and the monitoring
        // agent still run.
        try {
            ARouter.init(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initMultiLanguage() {
        // The system language is saved first, then setConfiguration is applied to this
        // application.
        LanguageManager.instance.saveSystemCurrentLanguage()
        LanguageManager.instance.setConfiguration(this)
    }

    private fun initDebug() {}

    /**
     * Each host is resolved the same way: a non-empty stored value wins, while null or empty gets
     * a default that is written back, so the next launch reads it from storage. Example: first
     * launch in a release build with nothing stored, so mainNode takes the release host and that
     * host is persisted. Two defaults copy an earlier result, so the order matters: webSocketNode
     * falls back to webSocketWsPro and binanceNode to binancePro, each resolved just before.
     */
    private fun initRoutingNodes() {
        var node: String? = StorageManager.get().getMainNode()
        if (node?.isNotEmpty() == true) {
            NodeUrls.mainNode = node
        } else {
            NodeUrls.mainNode = if (AppInfo.isDebug) "test-node.example" else "main-node.example"
            StorageManager.get().setMainNode(NodeUrls.mainNode)
        }
        node = StorageManager.get().getDevicesFingerprintMainNode()
        if (node?.isNotEmpty() == true) {
            NodeUrls.fMainNode = node
        } else {
            NodeUrls.fMainNode =
                if (AppInfo.isDebug) "https://fp-test.example"
                else "https://fp-main.example"
            StorageManager.get().setDevicesFingerprintMainNode(NodeUrls.fMainNode)
        }
        node = StorageManager.get().getCloudMessagingNode()
        if (node?.isNotEmpty() == true) {
            // The cloud messaging host is applied through switchCloudMessagingNode in both
            // branches, not by assigning a field.
            NodeUrls.switchCloudMessagingNode(node)
        } else {
            val cloudMessagingNode = if (AppInfo.isDebug) "https://test-node.example/ltu/capi" else "https://main-node.example/ltu/capi"
            NodeUrls.switchCloudMessagingNode(cloudMessagingNode)
            StorageManager.get().setCloudMessagingNode(cloudMessagingNode)
        }
        node = StorageManager.get().getWebSocketPro()
        if (node?.isNotEmpty() == true) {
            NodeUrls.webSocketWsPro = node
        } else {
            NodeUrls.webSocketWsPro = "wss://socket-node.example:9443/ws"
            StorageManager.get().setWebSocketPro(NodeUrls.webSocketWsPro)
        }
        node = StorageManager.get().getWebSocketNode()
        if (node?.isNotEmpty() == true) {
            NodeUrls.webSocketNode = node
        } else {
            NodeUrls.webSocketNode = NodeUrls.webSocketWsPro
            StorageManager.get().setWebSocketNode(NodeUrls.webSocketNode)
        }
        node = StorageManager.get().getBinancePro()
        if (node?.isNotEmpty() == true) {
            NodeUrls.binancePro = node
        } else {
            NodeUrls.binancePro = "pro-node.example"
            StorageManager.get().setBinancePro(NodeUrls.binancePro)
        }
        node = StorageManager.get().getBinanceMainNode()
        if (node?.isNotEmpty() == true) {
            NodeUrls.binanceNode = node
        } else {
            NodeUrls.binanceNode = NodeUrls.binancePro
            StorageManager.get().setBinanceMainNode(NodeUrls.binanceNode)
        }
    }

    /**
     * If the Android key store loads, ensureSsbnIv gets false. If getInstance or load throws, it
     * gets true and the listener's onSsbnInitFailed receives the exception. Key creation under the
     * alias "custody" is tried either way, and its failure is only logged, so startup goes on.
     */
    private fun initSSBN() {
        val manager = KeystoreManager.InstanceHolder.instance
        manager.listener = KeystoreManager.KeyStoreListener { e ->
            e.printStackTrace().also {
                Logger.e(tag, it.toString())
            }
        }
        // The fallback follows AppInfo.isDebug, which initContext sets.
        manager.useFallback = AppInfo.isDebug
        val keyStoreLoaded = try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            manager.keyStore = keyStore
            // AndroidKeyStore is opened with load(null), as it takes no stream or password.
            keyStore.load(null)
            true
        } catch (e: Exception) {
            manager.ensureSsbnIv(true)
            manager.listener?.apply {
                onSsbnInitFailed(e)
            }
            false
        }
        if (keyStoreLoaded) {
            manager.ensureSsbnIv(false)
        }
        try {
            KeystoreManager.InstanceHolder.instance.createKey(this, "custody")
        } catch (e: java.lang.Exception) {
            e.printStackTrace().also {
                Logger.e(tag, it.toString())
            }
        }
    }
}
