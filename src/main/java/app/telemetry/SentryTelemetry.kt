/*
 * Wraps the Sentry SDK for the app. init configures the SDK once: it sets the DSN, drops
 * debug-level events, samples traces at a fixed rate and adds fragment lifecycle tracking.
 * trackError and trackEvent report throwables and named messages, converting the app's own
 * LogLevel to a SentryLevel through toSentryLevel. getOkHttpInterceptor supplies an interceptor
 * that OkHttp clients can add. Events captured before init runs don't use this configuration.
 */
package app.telemetry

import android.app.Application
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.fragment.FragmentLifecycleIntegration
import io.sentry.android.okhttp.SentryOkHttpInterceptor
import io.sentry.protocol.Message
import okhttp3.Interceptor

/**
 * Sentry telemetry for error tracking and event logging.
 */
object SentryTelemetry {

    private const val DSN = "https://PUBLIC_KEY@sentry.example/4"

    enum class LogLevel {
        DEBUG, INFO, WARNING, ERROR, FATAL
    }

    fun init(context: Application) {
        SentryAndroid.init(context) { options: SentryAndroidOptions ->
            options.dsn = DSN

            // Debug-level events are not sent
            options.beforeSend = SentryOptions.BeforeSendCallback { event, _ ->
                if (SentryLevel.DEBUG == event.level) {
                    // Returning null from beforeSend discards the event. This also discards
                    // trackError or trackEvent calls made with LogLevel.DEBUG.
                    null
                } else {
                    event
                }
            }

            options.tracesSampler = SentryOptions.TracesSamplerCallback {
                // Every trace gets the same 0.2 rate whatever its context, so about one in five is
                // kept.
                0.2
            }

            options.addIntegration(
                FragmentLifecycleIntegration(context, true, true)
            )
        }
    }

    fun trackError(e: Throwable, level: LogLevel = LogLevel.ERROR) {
        // The scope callback sets the level for this capture only.
        Sentry.captureException(e) { scope -> scope.level = toSentryLevel(level) }
    }

    fun trackEvent(
        name: String,
        extraKey: String? = null,
        extraValue: Any? = null,
        level: LogLevel = LogLevel.INFO
    ) {
        val message = Message()
        message.formatted = name

        val event = SentryEvent()
        event.level = toSentryLevel(level)
        event.message = message
        // The extra is attached only when both key and value are non-null. Passing just one of
        // them drops it without notice.
        if (extraKey != null && extraValue != null) {
            event.setExtra(extraKey, extraValue)
        }

        Sentry.captureEvent(event)
    }

    fun getOkHttpInterceptor(): Interceptor {
        return SentryOkHttpInterceptor()
    }

    /**
     * The when is exhaustive, so adding a LogLevel entry will not compile until a mapping is added
     * here.
     */
    private fun toSentryLevel(levelString: LogLevel): SentryLevel {
        return when (levelString) {
            LogLevel.DEBUG -> SentryLevel.DEBUG
            LogLevel.INFO -> SentryLevel.INFO
            LogLevel.WARNING -> SentryLevel.WARNING
            LogLevel.ERROR -> SentryLevel.ERROR
            LogLevel.FATAL -> SentryLevel.FATAL
        }
    }
}
