package app.start

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.Rect
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.http.ApiClient
import app.prefs.ext.setEmail
import app.prefs.ext.setToken
import app.prefs.ext.setUserId
import app.storage.StorageManager
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

/**
 * Drives the app the way a phone would: the launcher intent opens the first screen, every activity
 * that a screen starts is created in turn, and background work is given time to finish.
 */
class AppDriver {
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Intents the app started that no screen of its own answers, in order. */
    val outside = mutableListOf<Intent>()

    /** Screens that another screen opened over, paused until the screens above them finish. */
    private val paused = mutableSetOf<ActivityController<out Activity>>()

    /** Screens opened for a result, with the screen that asked and the intent it asked with, until they finish. */
    private val resultsOwed = mutableMapOf<Activity, Pair<Activity, Intent>>()

    val current: Activity? get() = controllers.lastOrNull { !it.get().isFinishing }?.get()

    /** Stores a session of the stand-in's user as a log-in before this start would have left it. */
    fun signedInAs(email: String): AppDriver {
        val state = StandInServer.get().state
        val user = state.userByEmail(email)!!
        StorageManager.get().setToken(state.newSession(user))
        StorageManager.get().setEmail(email)
        // A log-in also stores the user id it loads with the user's info
        StorageManager.get().setUserId(user.userId)
        return this
    }

    fun launch(): AppDriver {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("no launcher activity in the manifest")
        start(intent)
        return settle()
    }

    /** Opens a screen by an intent from outside the app, as a link or a tapped notification does. */
    fun open(intent: Intent): AppDriver {
        start(intent)
        return settle()
    }

    /**
     * Runs queued main-thread work and server calls until, for a few rounds, no call is running, the
     * stand-in gets no request and no new screen opens.
     */
    fun settle(timeoutMs: Long = 15000): AppDriver {
        val end = System.currentTimeMillis() + timeoutMs
        var quietRounds = 0
        var lastRequests = -1
        while (System.currentTimeMillis() < end && quietRounds < 5) {
            ShadowLooper.idleMainLooper()
            // A screen opened for a result hands it to the screen that asked, as it finishes.
            resultsOwed.keys.filter { it.isFinishing }.forEach { done ->
                val (caller, asked) = resultsOwed.remove(done)!!
                shadowOf(caller).receiveResult(asked, shadowOf(done).resultCode, shadowOf(done).resultIntent)
            }
            // The screen below one that finished comes back to the front.
            val top = controllers.lastOrNull { !it.get().isFinishing }
            if (top != null && paused.remove(top)) {
                top.resume()
                quietRounds = 0
            }
            // Every screen's shadow reads the one instrumentation, which records the screens opened for a result.
            val forResult = generateSequence { controllers.firstOrNull()?.let { shadowOf(it.get()).nextStartedActivityForResult } }.toList()
            // Screens opened from the application context are recorded on the application.
            val started = controllers.mapNotNull { shadowOf(it.get()).nextStartedActivity } +
                listOfNotNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
            runStartedServices()
            val requests = StandInServer.get().received.size
            if (started.isEmpty() && requests == lastRequests && ApiClient().okHttpClient.dispatcher.runningCallsCount() == 0) {
                quietRounds++
                Thread.sleep(50)
            } else {
                quietRounds = 0
                started.forEach { intent ->
                    val caller = current
                    start(intent)
                    forResult.firstOrNull { it.intent.filterEquals(intent) && it.requestCode >= 0 }?.let { asked ->
                        if (caller != null) resultsOwed[current!!] = caller to asked.intent
                    }
                }
                if (started.isEmpty()) Thread.sleep(20)
                lastRequests = requests
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        }
        return this
    }

    /** Creates each service that was started and hands it its intent, as the system would. */
    private fun runStartedServices() {
        while (true) {
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService ?: return
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Service>
            Robolectric.buildService(type, intent).create().startCommand(0, 1).destroy()
        }
    }

    /**
     * Presses back on the top screen. The screens below were left running when it opened, so the
     * one now on top goes through the pause, stop, restart and resume that a phone gives it on
     * coming back to the front.
     */
    fun back(): AppDriver {
        current!!.onBackPressed()
        ShadowLooper.idleMainLooper()
        controllers.lastOrNull { !it.get().isFinishing }?.let { top ->
            if (!paused.remove(top)) top.pause()
            top.stop().restart().start().resume()
        }
        return settle()
    }

    /** The system rebuilds the top screen, as on a rotation, from the state that it saved. */
    fun recreate(): AppDriver {
        controllers.last { !it.get().isFinishing }.recreate()
        return settle()
    }

    private fun start(intent: Intent) {
        if (intent.component == null) {
            // An implicit intent goes to the activity that the manifest's filters give it.
            // One that no screen of the app answers (a share sheet) is handed to the system: kept in outside.
            val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)
                ?: return run { outside += intent }
            intent.setClassName(resolved.activityInfo.packageName, resolved.activityInfo.name)
        }
        val className = intent.component!!.className
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(className) as Class<Activity>
        controllers.lastOrNull { !it.get().isFinishing }?.let { it.pause(); paused += it }
        // The system hands the new screen its own copy of the extras, parcelled across processes.
        val parcel = Parcel.obtain().apply { writeParcelable(intent, 0); setDataPosition(0) }
        val copy = parcel.readParcelable<Intent>(type.classLoader)!!.also { parcel.recycle() }
        controllers += Robolectric.buildActivity(type, copy).setup()
    }

    /**
     * Touches a control as a finger would: it is scrolled into sight, must be shown with a size inside
     * the screen, and must be the view that takes a touch at its centre, not one drawn over it.
     */
    fun tap(view: View): AppDriver {
        val (x, y) = onScreen(view)
        val root = view.rootView
        val origin = IntArray(2).also { root.getLocationOnScreen(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, (x - origin[0]).toFloat(), (y - origin[1]).toFloat(), 0)
            root.dispatchTouchEvent(event)
            event.recycle()
            if (action == MotionEvent.ACTION_DOWN) {
                // Each group keeps the child that took the touch until the finger is lifted.
                var taker: View = root
                while (taker is ViewGroup) taker = ReflectionHelpers.getField<Any?>(taker, "mFirstTouchTarget")?.let { ReflectionHelpers.getField<View>(it, "child") } ?: break
                var inside: View? = taker
                while (inside != null && inside !== view) inside = inside.parent as? View
                assertTrue("${name(view)} at $x,$y: the touch went to ${name(taker)}", inside === view)
            }
        }
        return settle()
    }

    /** Scrolls the view into sight and fails unless it is shown with a size inside the screen; gives its centre. */
    fun onScreen(view: View): Pair<Int, Int> {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        ShadowLooper.idleMainLooper()
        val screen = view.resources.displayMetrics
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        assertTrue("${name(view)} is not shown", view.isShown)
        assertTrue("${name(view)} is ${view.width}x${view.height} px", view.width > 0 && view.height > 0)
        assertTrue("${name(view)} at ${at[0]},${at[1]} (${view.width}x${view.height}) is off the screen",
            at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= screen.widthPixels && at[1] + view.height <= screen.heightPixels)
        return (at[0] + view.width / 2) to (at[1] + view.height / 2)
    }

    private fun name(view: View): String =
        view.javaClass.simpleName + (if (view.id > 0) " " + runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("") else "")

    /** The view that the current screen set as its content. */
    fun contentView(): View =
        current!!.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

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
