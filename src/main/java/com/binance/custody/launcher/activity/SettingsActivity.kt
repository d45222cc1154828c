/*
 * Hosts SettingsFragment and rebuilds the screen when settings change. A RecreateEvent posted on
 * the default EventBus recreates it at once, while a set modifyLanguage flag recreates it on the
 * next resume.
 */
package com.binance.custody.launcher.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.custody.launcher.R
import com.binance.custody.launcher.fragment.SettingsFragment
import app.event.BaseEvent
import app.event.RecreateEvent
import app.hilt.SettingsBaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/launcher/settings")
class SettingsActivity : SettingsBaseActivity() {
    /**
     * Reset before recreating, so one request leads to a single rebuild.
     */
    var modifyLanguage = false
    override var layoutResId: Int = R.layout.activity_settings

    /**
     * Delivered on the main thread, and event types other than RecreateEvent are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BaseEvent) {
        when (event) {
            is RecreateEvent -> {
                recreate()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (modifyLanguage) {
            modifyLanguage = false
            recreate();
        }
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        supportFragmentManager.beginTransaction().replace(R.id.mFrameLayout, SettingsFragment.newInstance()).commit()
    }

    override fun work(savedInstanceState: Bundle?) {
    }

    override fun onDestroy() {
        // Removes the subscription made in setUpViews, so the destroyed instance receives no
        // further events.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
