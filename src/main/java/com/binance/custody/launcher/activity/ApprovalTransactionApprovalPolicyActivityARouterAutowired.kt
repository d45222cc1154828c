/*
 * Injects route arguments into ApprovalTransactionApprovalPolicyActivity when ARouter runs
 * autowiring for it.
 */
package com.binance.custody.launcher.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ApprovalTransactionApprovalPolicyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    /**
     * target must be that activity; any other object throws ClassCastException at the cast.
     */
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ApprovalTransactionApprovalPolicyActivity
        val intent = substitute.intent
        intent.getStringExtra("approval_id")
    }
}
