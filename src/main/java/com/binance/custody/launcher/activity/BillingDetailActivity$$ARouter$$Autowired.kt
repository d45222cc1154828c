/*
 * Copies two string extras of the launching intent into BillingDetailActivity.
 */
package com.binance.custody.launcher.activity

import com.alibaba.android.arouter.facade.template.ISyringe

// Injects the route parameters into BillingDetailActivity: the invoice and the status the list showed.
class `BillingDetailActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any) {
        val substitute = target as BillingDetailActivity
        // A missing or null extra keeps the field's current value instead of clearing it.
        substitute.billingStatus = substitute.intent.getStringExtra("billing_status") ?: substitute.billingStatus
        substitute.billingInvoice = substitute.intent.getStringExtra("billing_invoice") ?: substitute.billingInvoice
    }
}
