/*
 * Fills ResetPasswordActivity's twofaScene from the "two_fa" Parcelable extra of the intent that
 * started it.
 */
package com.binance.custody.account.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.veldetix.twofa.bean.TwofaSceneBean

// Injects the route parameters into ResetPasswordActivity.
class `ResetPasswordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        // The SerializationService is looked up from ARouter on every inject and kept in this
        // field.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target fails here with ClassCastException.
        val substitute = target as ResetPasswordActivity
        // The scene the emailed code returned; null when the route carried none.
        substitute.twofaScene = substitute.intent.getParcelableExtra<TwofaSceneBean>("two_fa")
    }
}
