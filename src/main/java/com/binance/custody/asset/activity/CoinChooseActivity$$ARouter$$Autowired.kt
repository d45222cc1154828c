/*
 * Sets CoinChooseActivity.destination from the "to" extra.
 */
package com.binance.custody.asset.activity

import app.status.AssetAction
import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills CoinChooseActivity's route extras from the intent that opened it, as the route compiler
 * would: "to" names what the chosen coin is for.
 */
class `CoinChooseActivity$$ARouter$$Autowired` : ISyringe {

    /**
     * A missing extra leaves destination at its default; a Serializable of another type throws
     * ClassCastException at the cast.
     */
    override fun inject(target: Any) {
        val activity = target as CoinChooseActivity
        (activity.intent.getSerializableExtra("to") as AssetAction?)?.let { activity.destination = it }
    }
}
