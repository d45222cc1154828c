package app.start

import android.content.Context
import app.prefs.ext.setBinanceMainNode
import app.prefs.ext.setBinancePro
import app.prefs.ext.setCloudMessagingNode
import app.prefs.ext.setDevicesFingerprintMainNode
import app.prefs.ext.setMainNode
import app.prefs.ext.setWebSocketNode
import app.prefs.ext.setWebSocketPro
import app.prefs.ext.TempCache
import app.prefs.ext.WalletState
import app.lifecycle2.AppManager
import app.config2.NetworkStrategy
import app.storage.StorageManager
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.CustodyApp
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.robolectric.TestLifecycleApplication
import standin.StandInServer
import java.lang.reflect.Method

/**
 * The app as installed on a phone whose node settings point at the backend stand-in: before
 * CustodyApp starts, the stand-in is started (or put back to its seeded state) and the nodes that
 * CustodyApp.initRoutingNodes reads are stored through the app's own settings, and the machine's
 * HTTPS proxy points at the stand-in for the outside hosts the code names. Everything else is
 * CustodyApp as the manifest names it. robolectric.properties makes it the tests' application.
 */
class StandInApp : CustodyApp(), TestLifecycleApplication {

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    /**
     * A phone's process ends with its run. Here an answer that comes late from a background thread
     * could still reach a screen of this run after the test and lay out its window while the next
     * test is being set up, so the run's windows are taken down.
     */
    override fun afterTest(method: Method) {
        for (activity in AppManager.getActivityStack().mapNotNull { it.get() }) {
            activity.window?.peekDecorView()?.takeIf { it.isAttachedToWindow }?.let { activity.windowManager.removeViewImmediate(it) }
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // A phone starts each run in a new process; here the classes stay loaded between tests, so
        // the memory cache that a process would lose is emptied.
        TempCache.tempMapClearWhenLogout.clear()
        WalletState.clearData()
        (AppManager.getActivityStack() as MutableList).clear()
        NetworkStrategy.detecting = false
        // The router keeps the first application it was started with; a new process starts it
        // again with this one.
        for (router in listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter"))) {
            router.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        // A new process has an empty event bus: screens of an earlier run that were never closed
        // are not subscribed to it.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // A new process has an empty application-wide view model store (the spot orders' view model).
        app.status.applicationViewModelStore.clear()
        // A new process has not opened the user preferences yet: the next store opens this run's file.
        app.wallet.state2.UserPreferenceStore::class.java.getDeclaredField("dataStore\$delegate").apply { isAccessible = true }.get(null)
            .let { delegate -> delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null) }
        val server = StandInServer.get()
        server.state.reset()
        MMKV.initialize(base)
        val storage = StorageManager.initialize(base, "binance-sp", 0)
        val host = server.host
        storage.setMainNode(host)
        storage.setDevicesFingerprintMainNode("https://$host")
        storage.setCloudMessagingNode("https://$host/ltu/capi")
        storage.setWebSocketPro("wss://$host/ws")
        storage.setWebSocketNode("wss://$host/ws")
        storage.setBinancePro(host)
        storage.setBinanceMainNode(host)
        // The outside hosts that the code names in full are reached through the stand-in as this
        // machine's HTTPS proxy; the app's own nodes on localhost go direct.
        System.setProperty("https.proxyHost", StandInServer.HOST_NAME)
        System.setProperty("https.proxyPort", server.proxyPort.toString())
    }
}
