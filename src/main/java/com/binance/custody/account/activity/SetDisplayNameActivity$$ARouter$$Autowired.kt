/*
 * Copies the "username" string extra of the launching intent into SetDisplayNameActivity.username.
 */
package com.binance.custody.account.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// Injects the route parameters into SetDisplayNameActivity.
class `SetDisplayNameActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any) {
        // Any other target fails here with ClassCastException.
        val substitute = target as SetDisplayNameActivity
        // The name the account tab showed; null when the route carried none.
        substitute.username = substitute.intent.getStringExtra("username")
    }
}
