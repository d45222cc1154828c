// Stand-in for the monitoring agent's user-action callbacks, which the agent weaves into click
// handlers at build time. It only keeps the action in progress; the agent that would report it is
// not part of this build.
package app.tracing

import android.app.Application
import android.view.View
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URLConnection

object ViewTracker {

    /** Name of the user action in progress, or null between actions. */
    @Volatile
    @JvmStatic
    var currentAction: String? = null
        internal set

    @JvmStatic
    fun onApplicationCreate(application: Application) {
        ClickTrace.initialized.set(true)
    }

    @JvmStatic
    fun trackClick(view: View?) = start(view)

    @JvmStatic
    fun track(view: View?) = start(view)

    @JvmStatic
    fun trace(view: View?) = start(view)

    @JvmStatic
    fun traceVoke(view: View?) = start(view)

    @JvmStatic
    fun onClick(view: View?) = start(view)

    @JvmStatic
    fun onClickStart(view: View?) = start(view)

    @JvmStatic
    fun begin() {
        currentAction = "PageSelected"
    }

    @JvmStatic
    fun track(connection: URLConnection) {
        currentAction = "Request " + connection.url
    }

    @JvmStatic
    fun getInputStream(connection: HttpURLConnection): InputStream = connection.inputStream

    private fun start(view: View?) {
        currentAction = "Touch on " + (view?.let { it.contentDescription ?: it.javaClass.simpleName } ?: "view")
    }
}
