/*
 * Injects routed values into ApprovalWithdrawActivity: it gets ARouter's SerializationService,
 * casts the target to that activity (which throws for any other target), and reads its
 * "withdrawal_id" intent extra.
 */
package com.binance.custody.launcher.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ApprovalWithdrawActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ApprovalWithdrawActivity
        substitute.intent.getStringExtra("withdrawal_id")
    }
}
