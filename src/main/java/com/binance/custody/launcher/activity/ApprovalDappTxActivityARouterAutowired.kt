/*
 * Injects route arguments into ApprovalDappTxActivity. inject fetches ARouter's
 * SerializationService, casts the target to the activity and reads its "approval_id" intent extra.
 */
package com.binance.custody.launcher.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ApprovalDappTxActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService =
      ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
    val substitute = target as ApprovalDappTxActivity
    substitute.getIntent()
      .getStringExtra("approval_id")
  }
}
