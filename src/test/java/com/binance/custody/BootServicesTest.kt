/*
 * Checks the background network work the app does at start, under StandInServer. Results arrive
 * off the main thread, so waitFor polls for them instead of relying on the driver settling.
 */
package com.binance.custody

import app.config2.NodeUrls
import app.prefs.ext.getBinancePro
import app.prefs.ext.getDevicesFingerprintID
import app.start.AppDriver
import app.storage.StorageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import java.net.InetAddress

/** What the app does with the network at start, beside the screens. */
@RunWith(RobolectricTestRunner::class)
class BootServicesTest {

    /**
     * Calls check every 50 ms until it returns true and throws AssertionError once more than
     * timeoutMs has passed. The default 10000 ms allows about 200 polls, and a check that passes
     * on the first call returns without sleeping.
     */
    private fun waitFor(what: String, timeoutMs: Long = 10000, check: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(50)
        }
    }

    @Test
    fun startProbesTheBootConfigsNodesAndSwitchesToTheFastest() {
        AppDriver().launch()
        val server = StandInServer.get()
        // The stand-in's boot config lists it under its name and its loopback address; the
        // loopback address scores better, so the app moves its exchange node and websocket there.
        val fastest = "${InetAddress.getByName(StandInServer.HOST_NAME).hostAddress}:${server.port}"
        // The stored exchange node is the first to change, so the test waits for it and then
        // compares the in-memory node, which must agree.
        waitFor("the node switch") { StorageManager.get().getBinancePro() == fastest }
        assertEquals(fastest, NodeUrls.binanceNode)
        waitFor("the websocket address") { NodeUrls.getWebSocketEndpoint() == "wss://$fastest/ws" }
    }

    @Test
    fun startRegistersTheDeviceFingerprint() {
        AppDriver().launch()
        waitFor("the fingerprint id") { StorageManager.get().getDevicesFingerprintID().isNotEmpty() }
        val device = StandInServer.get().state.deviceFingerprints.getValue(StorageManager.get().getDevicesFingerprintID())
        assertEquals("com.binance.custody", device["packageName"])
        assertTrue(device["isRoot"] in listOf("0", "1"))
    }
}
