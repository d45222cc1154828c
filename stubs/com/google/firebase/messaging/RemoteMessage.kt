// Stand-in for firebase-messaging's RemoteMessage, which no registry serves: one push message as
// the intent extras the platform delivers it with, split into its data entries and its
// notification payload (title and body under FirebaseMessagingService.NOTIFICATION_PREFIX).
package com.google.firebase.messaging

import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService.Companion.NOTIFICATION_PREFIX

class RemoteMessage(private val extras: Bundle) {

    /**
     * Only notification keys are dropped here; the real RemoteMessage also leaves reserved extras
     * such as from out of its data.
     */
    val data: Map<String, String>
        get() = extras.keySet().filter { !it.startsWith(NOTIFICATION_PREFIX) }
            .mapNotNull { key -> extras.getString(key)?.let { key to it } }.toMap()

    /** Null when the message came without a notification payload. */
    val notification: Notification?
        get() {
            val title = extras.getString(NOTIFICATION_PREFIX + "title")
            val body = extras.getString(NOTIFICATION_PREFIX + "body")
            return if (title == null && body == null) null else Notification(title, body)
        }

    class Notification(val title: String?, val body: String?)
}
