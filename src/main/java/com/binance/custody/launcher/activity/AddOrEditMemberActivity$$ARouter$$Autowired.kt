/*
 * Copies the member mode and the member being edited from the launching intent into
 * AddOrEditMemberActivity.
 */
package com.binance.custody.launcher.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.binance.custody.launcher.model.CompanyUserInfo

// Injects the route parameters into AddOrEditMemberActivity.
class `AddOrEditMemberActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any) {
        val substitute = target as AddOrEditMemberActivity
        // Without the extra the screen keeps its default mode, adding a member.
        substitute.memberMode = substitute.intent.getIntExtra("member_mode", substitute.memberMode)
        // Assigned even when the "data" extra is missing, in which case companyUserInfo becomes
        // null.
        substitute.companyUserInfo = substitute.intent.getParcelableExtra<CompanyUserInfo>("data")
    }
}
