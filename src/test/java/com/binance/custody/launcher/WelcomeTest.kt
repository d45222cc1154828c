package com.binance.custody.launcher

import android.view.ViewGroup
import app.start.AppDriver
import app.ui.binding.TabPagerBinding3
import com.binance.custody.R
import com.binance.custody.launcher.activity.UserConfigActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

/** With no session the splash screen hands over to the welcome carousel. */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest {

    @Test
    fun splashWithoutSessionOpensWelcomeWithFourPages() {
        val driver = AppDriver().launch()
        val activity = driver.current
        assertTrue("ended on $activity", activity is UserConfigActivity)
        // The splash screen asked the server for the app config before it looked for a session.
        assertTrue(StandInServer.get().received.any { it.path.endsWith("user/api/v1/appConfig") })

        // The first child of the content frame is the inflated layout root, which
        // TabPagerBinding3.bind expects.
        val content = activity!!.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val binding = TabPagerBinding3.bind(content)
        assertEquals(4, binding.viewPager.adapter!!.itemCount)
        assertTrue(driver.texts().contains(activity.getString(R.string.start_with_block_custody_des)))

        // Pages are zero-based, so 3 is the fourth and last; its text is only rendered after
        // settle.
        binding.viewPager.currentItem = 3
        driver.settle()
        assertTrue(driver.texts().contains(activity.getString(R.string.user_config_step4_des)))
    }
}
