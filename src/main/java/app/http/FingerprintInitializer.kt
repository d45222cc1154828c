/*
 * On a background coroutine, reports the stored device fingerprint ID if one exists, or else
 * fetches a new one and stores it. Failures are recorded to Crashlytics and not thrown.
 */
package app.http

import android.content.Context
import app.config2.NodeUrls
import app.prefs.ext.getDevicesFingerprintID
import app.prefs.ext.setDevicesFingerprintID
import app.storage.StorageManager
import com.fp.android.device.fingerprint.DeviceFingerprint
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FingerprintInitializer {
    val TAG = "FingerInitializer"
    /**
     * Passed as the type argument to both fingerprint calls.
     */
    val TYPE = "custody"
    fun initializer(context: Context) {
        // GlobalScope is bound to no lifecycle, so initializer returns at once and the work
        // continues after the caller is gone.
        GlobalScope.launch {
            // An empty stored ID counts as absent and leads to a fresh fetch.
            if (StorageManager.get().getDevicesFingerprintID().isNotEmpty()) {
                try {
                    DeviceFingerprint.reportFvideoId(
                        context,
                        NodeUrls.fMainNode,
                        "",
                        TYPE,
                        StorageManager.get().getDevicesFingerprintID()
                    )
                } catch (e: Exception) {
                    Firebase.crashlytics.recordException(e)
                }
            } else {
                try {
                    val fid = DeviceFingerprint.getFvideoId(
                        context,
                        NodeUrls.fMainNode,
                        "",
                        TYPE
                    )
                    // Reached only if the fetch did not throw. After a failed fetch the ID stays
                    // empty, so the next call fetches again.
                    StorageManager.get().setDevicesFingerprintID(fid)
                } catch (e: Exception) {
                    Firebase.crashlytics.recordException(e)
                }
            }
        }


    }


}
