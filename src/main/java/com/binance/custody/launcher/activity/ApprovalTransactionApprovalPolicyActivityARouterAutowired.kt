package com.binance.custody.launcher.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import t.a_2

/**
 * Injector for the activity's routed extras; inject is called with the target activity.
 */
class `ApprovalTransactionApprovalPolicyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            a_2.F().N(SerializationService::class.java)
        // The cast throws ClassCastException if the target is any other type.
        val substitute = target as ApprovalTransactionApprovalPolicyActivity
        val intent = substitute.intent
        intent.getStringExtra("approval_id")
    }
}
