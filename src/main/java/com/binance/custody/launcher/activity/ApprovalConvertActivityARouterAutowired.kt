/*
 * Implements ARouter's ISyringe for ApprovalConvertActivity: inject fetches the
 * SerializationService, casts the target, and copies the "approval_id" string extra from its
 * launch intent into approvalId.
 */
package com.binance.custody.launcher.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ApprovalConvertActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ApprovalConvertActivity
        substitute.approvalId = substitute.intent.getStringExtra("approval_id")
    }
}
