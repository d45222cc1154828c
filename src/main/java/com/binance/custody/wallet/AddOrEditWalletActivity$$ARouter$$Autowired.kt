/*
 * Copies the three route extras from the launching intent into an AddOrEditWalletActivity's fields
 * when ARouter injects it.
 */
package com.binance.custody.wallet

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddOrEditWalletActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(
        SerializationService::class.java)
    val substitute = target as AddOrEditWalletActivity
    // The field's current value is the default, so a missing extra leaves isSharedWallet false.
    substitute.isSharedWallet = substitute.intent.getBooleanExtra("is_shared_wallet", substitute.isSharedWallet)
    // getStringExtra yields null when the extra is absent, which keeps the activity in create
    // mode.
    substitute.walletName = substitute.intent.getStringExtra("wallet_name")
    substitute.walletId = substitute.intent.getStringExtra("wallet_id")
  }
}
