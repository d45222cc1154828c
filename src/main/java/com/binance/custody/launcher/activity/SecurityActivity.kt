/*
 * Shows SecurityFragment as the whole screen: setUpViews puts a fresh instance into mFrameLayout
 * of activity_security, and work does nothing.
 */
package com.binance.custody.launcher.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.custody.launcher.R
import com.binance.custody.launcher.fragment.SecurityFragment
import app.hilt.SecurityBaseActivity

@Route(path = "/launcher/security")
class SecurityActivity : SecurityBaseActivity() {
    override var layoutResId: Int = R.layout.activity_security

    override fun setUpViews(savedInstanceState: Bundle?) {
        // replace removes any fragment already in the container, so it only ever holds one.
        supportFragmentManager.beginTransaction().replace(R.id.mFrameLayout, SecurityFragment.newInstance()).commit();
    }

    override fun work(savedInstanceState: Bundle?) {
    }

}
