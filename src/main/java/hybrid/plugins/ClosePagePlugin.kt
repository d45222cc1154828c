/*
 * A JS plugin that closes the screen hosting the calling page. It unwraps the web view's context
 * to reach the activity, answers the page, then finishes the activity.
 */
package hybrid.plugins

import android.app.Activity
import android.content.MutableContextWrapper
import com.binance.bard.bridge.JSPluginResp
import jsplugin.BaseJSPlugin

class ClosePagePlugin : BaseJSPlugin() {

    /**
     * Finishes the activity hosting the page. The answer is sent first, while the page is still
     * there to receive it.
     */
    override fun jsCallNative(callbackId: String, requestParams: String) {
        // The plugin context is a MutableContextWrapper around the hosting activity
        val activity = (context as? MutableContextWrapper)?.baseContext as? Activity
        // Not a MutableContextWrapper, or one wrapping a non-activity context: the page gets the
        // default failure answer and nothing closes.
        if (activity == null) {
            reportFail(callbackId)
            return
        }
        reportSuccess(callbackId, JSPluginResp.success().toJSon())
        activity.finish()
    }
}
