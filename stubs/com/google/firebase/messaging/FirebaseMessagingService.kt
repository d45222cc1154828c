// Stand-in for firebase-messaging's FirebaseMessagingService, which no registry serves: the push
// platform hands a message or a new registration token to the app's service as an intent (see
// standin/PushPlatform); this base reads the intent and calls onMessageReceived or onNewToken.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Only new tokens and plain messages are handled here, on the main thread; the real service
     * also reports deleted and sent messages and runs its callbacks on a background thread.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val token = intent?.getStringExtra(EXTRA_TOKEN)
        if (intent?.action == ACTION_NEW_TOKEN && token != null) {
            onNewToken(token)
        } else if (intent?.action == ACTION_MESSAGING_EVENT) {
            onMessageReceived(RemoteMessage(intent.extras ?: Bundle()))
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    companion object {
        /** The action the manifest's messaging service declares. */
        const val ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
        const val EXTRA_TOKEN = "token"

        /** Extras under this prefix carry the notification payload; all other extras are data. */
        const val NOTIFICATION_PREFIX = "gcm.notification."
    }
}
