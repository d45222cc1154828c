package com.binance.custody

import app.config2.NodeUrls
import app.prefs.ext.getMainNode
import app.prefs.ext.getWebSocketNode
import app.storage.StorageManager
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J01: the application the manifest names starts up storage, the server nodes and the router. */
@RunWith(RobolectricTestRunner::class)
class CustodyAppStartTest {

    @Test
    fun startStoresDefaultNodesAndRegistersTheRoutes() {
        assertTrue(RuntimeEnvironment.getApplication() is CustodyApp)

        // With nothing stored, each node falls back to its default and is saved for later starts.
        assertEquals("main-node.example", StorageManager.get().getMainNode())
        assertEquals("main-node.example", NodeUrls.mainNode)
        assertEquals("https://main-node.example/ltu/capi/custody/user/api/v1/appConfig", NodeUrls.navAccountTo("v1/appConfig"))
        // The plain socket node follows the pro socket node resolved before it.
        assertEquals("wss://socket-node.example:9443/ws", StorageManager.get().getWebSocketNode())

        val postcard = ARouter.getInstance().build("/launcher/splash")
        LogisticsCenter.completion(postcard)
        assertEquals("com.binance.custody.launcher.activity.SplashActivity", postcard.destination.name)
    }
}
