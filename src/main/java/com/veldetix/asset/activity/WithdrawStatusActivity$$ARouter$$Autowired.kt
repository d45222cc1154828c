/*
 * Fills WithdrawStatusActivity's withdrawal id from the launching intent's "withdrawal_id" extra
 * when ARouter injects that activity.
 */
package com.veldetix.asset.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter's auto-generated. Don't change it!
 */
class `WithdrawStatusActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService?=null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WithdrawStatusActivity
        // getStringExtra returns null when the extra is absent, which leaves mWithdrawalId null.
        substitute.mWithdrawalId = substitute.intent.getStringExtra("withdrawal_id")
    }
}
