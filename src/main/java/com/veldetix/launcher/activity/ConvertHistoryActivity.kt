/*
 * Hosts the routed convert-history screen by putting a ConvertHistoryFragment into the layout's
 * fragment container during view setup.
 */
package com.veldetix.launcher.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.custody.launcher.fragment.ConvertHistoryFragment
import app.ui.base.BaseActivity

@Route(path = "/convert/history")
class ConvertHistoryActivity : BaseActivity() {

    override var layoutResId: Int = R.layout.activity_history

    override fun setUpViews(savedInstanceState: Bundle?) {
        // commitNow attaches the fragment synchronously, so it is already in place when setUpViews
        // returns.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, ConvertHistoryFragment.newInstance()).commitNow();
    }

    override fun work(savedInstanceState: Bundle?) {
    }
}
