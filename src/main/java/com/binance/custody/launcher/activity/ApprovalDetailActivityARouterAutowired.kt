/*
 * Copies the launching intent's "data" string extra into ApprovalDetailActivity.status, which
 * becomes null when that extra is missing.
 */
package com.binance.custody.launcher.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ApprovalDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation<SerializationService>(
            SerializationService::class.java
        )
        // The cast throws if target is not an ApprovalDetailActivity, and the !! throws if target
        // is null.
        ApprovalDetailActivity::class.java.cast(target)!!.status = ApprovalDetailActivity::class.java.cast(target)!!.getIntent().getStringExtra("data")
    }
}
