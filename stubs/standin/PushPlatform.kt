// Stand-in for the push platform (Firebase Cloud Messaging through the phone's services), which
// can't be had here: it hands a push message or a new registration token to the service that the
// app's manifest declares for com.google.firebase.MESSAGING_EVENT, as an intent started on it.
package standin

import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService

object PushPlatform {

    /** Delivers a message: its data entries, and optionally a notification title and body. */
    fun deliver(context: Context, data: Map<String, String>, title: String? = null, body: String? = null) {
        // Every message reaches the service here, while FCM itself shows a message that has a
        // notification in the tray, without the service, when the app is in the background.
        val intent = serviceIntent(context, FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        title?.let { intent.putExtra(FirebaseMessagingService.NOTIFICATION_PREFIX + "title", it) }
        body?.let { intent.putExtra(FirebaseMessagingService.NOTIFICATION_PREFIX + "body", it) }
        context.startService(intent)
    }

    /** Tells the app that its registration token changed. */
    fun newToken(context: Context, token: String) {
        context.startService(serviceIntent(context, FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, token))
    }

    private fun serviceIntent(context: Context, action: String): Intent {
        val query = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.packageName)
        val service = context.packageManager.queryIntentServices(query, 0).firstOrNull()?.serviceInfo
            ?: error("no service for ${FirebaseMessagingService.ACTION_MESSAGING_EVENT} in the manifest")
        return Intent(action).setClassName(service.packageName, service.name)
    }
}
