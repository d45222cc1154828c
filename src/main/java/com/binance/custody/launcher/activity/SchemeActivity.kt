/*
 * Turns an incoming deep link into in-app navigation and then closes itself. The URI comes from
 * the launching intent's data or, failing that, from the "deep_link_uri" extra that ARouter
 * injection writes into deepLinkUri. With MainActivity already in the stack, the link is routed
 * straight to its target. When this is the only activity, the link goes to the splash route so
 * startup can finish first.
 */
package com.binance.custody.launcher.activity

import android.net.Uri
import android.os.Bundle
import app.lifecycle2.AppManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import approval.deeplink.ApprovalRoute
import app.hilt.SchemeBaseActivity
import app.util.toSnakeCase

@Route(path = "/launcher/scheme")
class SchemeActivity : SchemeBaseActivity() {

    @Autowired(name = "deep_link_uri")
    @JvmField
    var deepLinkUri: String? = null

    private fun handleDeepLink(uri: Uri) {
        when {
            AppManager.isActivityInStack("MainActivity") -> navigationByUri(uri)
            // In any other stack state the link is dropped and nothing is navigated.
            AppManager.activityCount == 1 -> {
                val postcard = ARouter.getInstance().build("/launcher/splash")
                postcard.withString("deep_link_uri", uri.toString())
                postcard.navigation(this)
            }
        }
    }

    private fun navigationByUri(uri: Uri) {
        // URIs with no mapped route are ignored. Query parameters are passed on as string extras
        // under snake_case keys, and only the mapped path is kept from the original URI.
        val routePath = ApprovalRoute.getRoutePath(uri) ?: return
        val bundle = Bundle()
        uri.queryParameterNames.forEach { name ->
            bundle.putString(name.toSnakeCase(), uri.getQueryParameter(name))
        }
        val routed = Uri.Builder()
            .path(routePath)
            .build()
        val postcard = ARouter.getInstance().build(routed)
        postcard.with(bundle).navigation(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the fallback read of deepLinkUri below, because that read
        // depends on it.
        ARouter.getInstance().inject(this)
        var uri: Uri? = intent.data
        if (uri != null) {
            handleDeepLink(uri)
        } else {
            if (deepLinkUri != null) {
                // A string that fails to parse counts as no link, and the activity still finishes.
                uri = try {
                    Uri.parse(deepLinkUri)
                } catch (e: Exception) {
                    null
                }
            }
            if (uri != null) {
                handleDeepLink(uri)
            }
        }
        finish()
    }
}
