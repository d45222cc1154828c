/*
 * Hosts ConnectBinanceFragment inside main_container, and its setup does nothing but install that
 * fragment.
 */
package com.binance.custody.launcher.activity

import android.os.Bundle
import com.binance.custody.launcher.R
import app.hilt.ConnectBinanceBaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.custody.launcher.fragment.ConnectBinanceFragment

@Route(path = "/launcher/connectbinance")
class ConnectBinanceActivity : ConnectBinanceBaseActivity() {

    override var layoutResId: Int = R.layout.activity_connect_binance

    override fun setUpViews(savedInstanceState: Bundle?) {
        val mConnectBinanceFragment = ConnectBinanceFragment.newInstance()
        // Runs whether or not savedInstanceState is null, so a recreated activity swaps any
        // restored fragment for a new instance.
        supportFragmentManager.beginTransaction().replace(R.id.main_container, mConnectBinanceFragment).commit()
    }

    override fun work(savedInstanceState: Bundle?) {
    }
}
