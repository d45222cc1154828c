package app.start

import android.content.Context
import app.prefs.ext.setBinanceMainNode
import app.prefs.ext.setBinancePro
import app.prefs.ext.setCloudMessagingNode
import app.prefs.ext.setDevicesFingerprintMainNode
import app.prefs.ext.setMainNode
import app.prefs.ext.setWebSocketNode
import app.prefs.ext.setWebSocketPro
import app.storage.StorageManager
import com.binance.custody.CustodyApp
import com.tencent.mmkv.MMKV
import standin.StandInServer

/**
 * The app as installed on a phone whose node settings point at the backend stand-in: before
 * CustodyApp starts, the stand-in is started (or put back to its seeded state) and the nodes that
 * CustodyApp.initRoutingNodes reads are stored through the app's own settings. Everything else is
 * CustodyApp as the manifest names it. robolectric.properties makes it the tests' application.
 */
class StandInApp : CustodyApp() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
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
    }
}
