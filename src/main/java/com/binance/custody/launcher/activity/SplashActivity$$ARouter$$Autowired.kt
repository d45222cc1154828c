/*
 * Copies the "deep_link_uri" string extra of the launching intent into SplashActivity.deepLinkUri.
 */
package com.binance.custody.launcher.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * inject casts its target to SplashActivity, so any other target throws ClassCastException.
 */
class `SplashActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        // Looked up from ARouter on every inject.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val targetActivity = target as SplashActivity
        // Null when the launcher opened the splash screen rather than a link.
        targetActivity.deepLinkUri = targetActivity.intent.getStringExtra("deep_link_uri")
    }
}
