/*
 * Once registered as activity lifecycle callbacks, records every created activity as a weak
 * reference, in creation order, and removes it when the activity is destroyed. A count of started
 * activities drives the foreground flag. The last entry is the most recently created activity, not
 * necessarily the resumed one. Lookups by simple class name return the oldest match.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object AppManager : Application.ActivityLifecycleCallbacks {

    /**
     * Copy-on-write lets loops iterate while callbacks add or remove entries. Weak references do
     * not keep activities alive, so get() can return null.
     */
    private val activityStack: CopyOnWriteArrayList<WeakReference<Activity>> = CopyOnWriteArrayList()
    private var startedActivityCount = 0
    private var foreground = false

    fun finishAllActivity() {
        if (activityStack.isEmpty()) return
        for (activity in activityStack) {
            activity.get()?.finish()
        }
    }

    private fun dump(): String {
        return ""
    }

    /**
     * Scans from the oldest entry, so the first instance created with that name wins.
     */
    fun getActivity(activityClassSimpleName: String): Activity? {
        if (activityStack.isEmpty()) return null
        for (activity in activityStack) {
            val current = activity.get()
            if (activityClassSimpleName == current?.javaClass?.simpleName) {
                return current
            }
        }
        return null
    }

    val activityCount: Int
        get() = activityStack.size

    fun getActivityStack(): List<WeakReference<Activity>> = activityStack

    val availableTopActivity: Activity?
        get() {
            // With fewer than two entries this returns the last entry even if it is finishing.
            // Otherwise it scans from the newest entry and skips cleared or finishing activities.
            if (activityStack.size < 2) {
                return topActivity
            }

            for (i in activityStack.size - 1 downTo 0) {
                val activity = activityStack[i]?.get()
                if (activity != null && !activity.isFinishing) {
                    return activity
                }
            }
            return null
        }

    val penultimateActivity: Activity?
        get() = if (activityStack.isNotEmpty() && activityStack.size >= 2) {
            // The second-newest entry; null if it has been garbage-collected.
            activityStack[activityStack.size - 2]?.get()
        } else null

    val topActivity: Activity?
        get() = if (activityStack.isNotEmpty()) activityStack[activityStack.size - 1]?.get() else null

    fun isActivityInStack(activityClassSimpleName: String): Boolean {
        return getActivity(activityClassSimpleName) != null
    }

    val isForeground: Boolean
        get() = foreground

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStack.add(WeakReference(activity))
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activityStack.isNotEmpty()) {
            val activityWeakReference: WeakReference<Activity>? =
                activityStack.findLast { (activity == it?.get()) }
            if (activityWeakReference != null) {
                activityStack.remove(activityWeakReference)
            }
        }
        dump()
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityStarted(activity: Activity) {
        // Example: A starts (1, foreground), B starts (2), A stops (1), B stops (0, background).
        startedActivityCount++
        if (startedActivityCount == 1) {
            foreground = true
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivityCount--
        if (startedActivityCount == 0) {
            foreground = false
        }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
