/*
 * Turns received push payloads into status-bar notifications. Both entry points lead into show,
 * which makes sure the channel exists, numbers the notification and attaches a tap intent when one
 * is available.
 */
package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.binance.custody.R
import com.binance.custody.launcher.bean.DataMessageBean
import com.google.firebase.messaging.RemoteMessage

/**
 * Shows push messages in the status bar; tapping one starts the intent the message was built with,
 * or the app's launcher screen for a message that carried only a notification payload.
 */
class NotificationUtil(private val context: Context) {

    private var nextId = 1

    fun buildNotification(bean: DataMessageBean, intent: Intent) {
        show(bean.title, bean.message, intent)
    }

    fun buildNotification(notification: RemoteMessage.Notification) {
        // getLaunchIntentForPackage can return null, and the notification is then shown without a
        // tap action.
        show(notification.title, notification.body, context.packageManager.getLaunchIntentForPackage(context.packageName))
    }

    private fun show(title: String?, body: String?, intent: Intent?) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android 8 on. This call runs every time, and a channel with
        // this id that already exists is kept, not duplicated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        // Ids count from 1 in each instance. The same number serves as the PendingIntent request
        // code, so FLAG_UPDATE_CURRENT does not overwrite the intent of another notification from
        // this instance.
        val id = nextId++
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
        intent?.let {
            // NEW_TASK lets the activity start from outside an activity context.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            builder.setContentIntent(PendingIntent.getActivity(context, id, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        }
        manager.notify(id, builder.build())
    }

    companion object {
        private const val CHANNEL_ID = "push"
    }
}
