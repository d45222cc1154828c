/*
 * Fills ApprovalsMultiApprovalSchemeActivity.approvalId from the launching intent's approval_id
 * extra when ARouter injects the activity.
 */
package com.binance.custody.launcher.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ApprovalsMultiApprovalSchemeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as ApprovalsMultiApprovalSchemeActivity).let {
            // getStringExtra returns null when the extra is absent, which leaves approvalId null.
            it.approvalId = it.intent.getStringExtra("approval_id")
        }
    }
}
