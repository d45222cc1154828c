package com.binance.custody.account.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Injects the route parameters into EmailVerificationActivity.
class `EmailVerificationActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as EmailVerificationActivity
        // email and data are lateinit, so an absent extra leaves them unset rather than null.
        substitute.intent.getStringExtra("email")?.let { substitute.email = it }
        // Overwrites the field with null when the intent has no "password" extra.
        substitute.password = substitute.intent.getStringExtra("password")
        substitute.intent.getStringExtra("data")?.let { substitute.emailVerifyType = it }
    }
}
