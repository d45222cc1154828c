/*
 * Handles Firebase Cloud Messaging callbacks. An incoming message is read as a data payload into a
 * DataMessageBean. On success, a tap intent is built from the bean and both go to
 * NotificationUtil; otherwise the plain notification part, if any, is shown. A new token is posted
 * with the app name, version name and stored email through the injected use case on the IO
 * scheduler.
 */
package com.binance.custody.launcher.notification

import app.prefs.ext.getEmail
import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.binance.custody.launcher.activity.SchemeActivity
import com.binance.custody.launcher.bean.DataMessageBean
import com.binance.elasticexecutor.R
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import app.logging.Logger
import notifications.NotificationUtil
import observer.ResultObserver
import io.reactivex.schedulers.Schedulers
import app.storage.StorageManager
import app.usecase.CloudMessagingTokenUseCase
import app.util.getVersionName
import javax.inject.Inject

@AndroidEntryPoint
class MessagingService : Hilt_MessagingService() {

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var notificationUtil: NotificationUtil
    @Inject
    lateinit var postCloudMessagingTokenUseCase: CloudMessagingTokenUseCase

    private val disposable = CompositeDisposable()

    // Action 1 opens an in-app page, action 2 a web url; both are sent as URL-safe Base64.
    private fun getIntent(bean: DataMessageBean): Intent {

        // SchemeActivity is the default target. It is returned without data when action is neither
        // 1 nor 2, or when the matching field is null.
        var intent = Intent(this, SchemeActivity::class.java)

        when (bean.action) {
            1 -> {
                bean.internalPageUri?.let { data ->
                    val uri = Uri.parse(String(Base64.decode(data, Base64.URL_SAFE)))
                    Logger.d(TAG, uri.toString())
                    intent.data = uri
                }
            }
            2 -> {
                bean.webUrl?.let { data ->
                    intent = Intent()
                    val uri = Uri.parse(String(Base64.decode(data, Base64.URL_SAFE)))
                    Logger.d(TAG, uri.toString())
                    intent.data = uri
                }
            }
        }
        return intent
    }

    private fun parseDataMessage(message: RemoteMessage): DataMessageBean? {
        return try {
            // Data entries are copied into a JSONObject for Gson. An empty map gives "{}", which
            // yields a bean with unset fields, not null. Any exception returns null, so
            // onMessageReceived falls back to the notification part.
            val json = JSONObject()
            val set = message.data.keys
            for (key in set) {
                json.put(key, message.data[key])
            }
            gson.fromJson(json.toString(), DataMessageBean::class.java)
        } catch (e: Exception) {
            null
        }
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Logger.d(TAG, "message data: ${message.data}")
        val bean = parseDataMessage(message)
        if (bean != null) {
            val intent = getIntent(bean)
            notificationUtil.buildNotification(bean, intent)
        } else {
            // With neither a parsed bean nor a notification part, nothing is shown.
            message.notification?.let {
                notificationUtil.buildNotification(it)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.d(TAG, "new token received")
        // Inside run, this is the app name, passed as the use case's second argument.
        applicationContext.getString(R.string.app_name).run {
            // Nothing is posted when no email is stored or when the use case returns null; success
            // and failure are only logged.
            StorageManager.get().getEmail()?.let { email ->
                postCloudMessagingTokenUseCase(token, this, applicationContext.getVersionName(), email)
                    ?.subscribeOn(Schedulers.io())
                    ?.subscribe(
                        object : ResultObserver<Boolean>() {
                            override fun success(t: Boolean?) {
                                Logger.v(TAG, "post cloud messaging token success.")
                            }

                            override fun error(e: Throwable) {
                                Logger.e(TAG, "post cloud messaging token failure.")
                            }
                        }
                    )
            }
        }
    }

    companion object {
        private const val TAG = "MessagingService"
    }
}
