/*
 * Fills LogoutDialogActivity.errorCode from the launching intent's "error_code" string extra, the
 * name given in its @Autowired annotation.
 */
package com.binance.custody.launcher.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Injects the route parameters into LogoutDialogActivity.
class `LogoutDialogActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LogoutDialogActivity
        // Any other target type throws ClassCastException, and a missing extra sets errorCode to
        // null instead of its empty default.
        substitute.errorCode = substitute.intent.getStringExtra("error_code")
    }
}
