/*
 * ARouter calls inject with the target; the two string extras are read by their keys into the
 * activity's fields, replacing whatever they held.
 */
package com.veldetix.hybrid.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills BardActivity's @Autowired fields from its intent, as ARouter's generated injectors do; an
 * absent extra leaves a field null.
 */
class `BardActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target that is not a BardActivity, or is null, makes this cast throw.
        val substitute = target as BardActivity
        substitute.webUrl = substitute.intent.getStringExtra("web_url")
        substitute.header = substitute.intent.getStringExtra("header")
    }
}
