// Stand-in for Sentry's fragment integration (sentry-android-fragment), which no registry serves
// in a version that matches sentry-android-core: it leaves a breadcrumb for each fragment that
// is created or destroyed in an activity.
package io.sentry.android.fragment

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.sentry.Breadcrumb
import io.sentry.IHub
import io.sentry.Integration
import io.sentry.SentryOptions

/**
 * enableAutoFragmentLifecycleTracing is ignored here; when it is set, the real integration opens a
 * span for each fragment.
 */
class FragmentLifecycleIntegration(
    private val application: Application,
    private val enableFragmentLifecycleBreadcrumbs: Boolean,
    private val enableAutoFragmentLifecycleTracing: Boolean
) : Integration, Application.ActivityLifecycleCallbacks {

    private var hub: IHub? = null

    override fun register(hub: IHub, options: SentryOptions) {
        this.hub = hub
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!enableFragmentLifecycleBreadcrumbs || activity !is FragmentActivity) return
        // Only creation and destruction leave breadcrumbs here; the real integration records each
        // fragment lifecycle state from attached to detached.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) = crumb(f, "created")
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) = crumb(f, "destroyed")
        }, true)
    }

    private fun crumb(fragment: Fragment, state: String) {
        hub?.addBreadcrumb(Breadcrumb().apply {
            type = "navigation"
            category = "ui.fragment.lifecycle"
            setData("screen", fragment.javaClass.simpleName)
            setData("state", state)
        })
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
