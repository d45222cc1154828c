package app.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Drives the app the way a phone would: the launcher intent opens the first screen, every activity
 * that a screen starts is created in turn, and background work is given time to finish.
 */
class AppDriver {
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    val current: Activity? get() = controllers.lastOrNull { !it.get().isFinishing }?.get()

    fun launch(): AppDriver {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("no launcher activity in the manifest")
        start(intent)
        return settle()
    }

    /** Runs queued main-thread work and background results until no new screen opens. */
    fun settle(timeoutMs: Long = 5000): AppDriver {
        val end = System.currentTimeMillis() + timeoutMs
        var quietRounds = 0
        while (System.currentTimeMillis() < end && quietRounds < 5) {
            ShadowLooper.idleMainLooper()
            val started = controllers.mapNotNull { shadowOf(it.get()).nextStartedActivity }
            if (started.isEmpty()) {
                quietRounds++
                Thread.sleep(50)
            } else {
                quietRounds = 0
                started.forEach { start(it) }
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        }
        return this
    }

    private fun start(intent: Intent) {
        val className = intent.component?.className ?: error("implicit intent: $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(className) as Class<Activity>
        controllers += Robolectric.buildActivity(type, intent).setup()
    }

    /** The texts that the current screen shows, top to bottom. */
    fun texts(): List<String> {
        val root = current?.window?.decorView ?: return emptyList()
        val out = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && !view.text.isNullOrBlank()) out += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return out
    }
}
