/*
 * Reads the "data" extra from the target activity's intent as an ArrayList of InviteUserInfo and
 * stores it in userList whenever ARouter's inject is called with that activity.
 */
package com.binance.custody.launcher.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.model.InviteUserInfo

// Fills the @Autowired fields of InviteMultiUserResultActivity from its intent extras
class `InviteMultiUserResultActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast assumes the target is the result activity; any other object throws a
        // ClassCastException here.
        val substitute = target as InviteMultiUserResultActivity
        // If the extra is absent, userList is set to null; the cast to the element type is
        // unchecked.
        substitute.userList = (substitute.intent.getSerializableExtra("data") as ArrayList<InviteUserInfo>?)
    }
}
