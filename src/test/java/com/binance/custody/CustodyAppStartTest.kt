/*
 * Checks, without opening a screen, that the application from the manifest read the nodes
 * StandInApp stored and loaded the router's route table.
 */
package com.binance.custody

import app.config2.NodeUrls
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

/** The application the manifest names starts up storage, the server nodes and the router. */
@RunWith(RobolectricTestRunner::class)
class CustodyAppStartTest {

    @Test
    fun startReadsTheStoredNodesAndRegistersTheRoutes() {
        // Under robolectric.properties this is StandInApp, which is a CustodyApp.
        assertTrue(RuntimeEnvironment.getApplication() is CustodyApp)

        // The nodes stored before the start win over the defaults.
        val host = StandInServer.get().host
        assertEquals(host, NodeUrls.mainNode)
        assertEquals("https://$host/ltu/capi/custody/user/api/v1/appConfig", NodeUrls.navAccountTo("v1/appConfig"))
        assertEquals("wss://$host/ws", NodeUrls.webSocketNode)

        // completion looks the path up in the routes registered at start and fills in the
        // destination class; the expected name shows the splash route was loaded.
        val postcard = ARouter.getInstance().build("/launcher/splash")
        LogisticsCenter.completion(postcard)
        assertEquals("com.binance.custody.launcher.activity.SplashActivity", postcard.destination.name)
    }
}
