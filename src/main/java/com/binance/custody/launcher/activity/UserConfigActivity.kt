/*
 * Shows a pager of four UserConfigFragment pages with dot indicators, plus two buttons that open
 * the member signup and login routes. The lateinit binding is assigned in createViewDelegate and
 * read by setUpViews and initTabLayout, so createViewDelegate has to run first. initTabLayout
 * builds one tab view per fragment, hands the fragment list to the pager adapter, links the tab
 * layout to the pager and puts both on the first page.
 */
package com.binance.custody.launcher.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.R
import com.binance.custody.launcher.fragment.UserConfigFragment
import com.binance.custody.launcher.view.UserConfigViewTab
import com.veldetix.base.widget.tablayout.XTabLayout
import app.base.BaseActivity2
import app.ui.binding.TabPagerBinding3
import app.util.ScreenUtils
import fragments.DynamicFragmentStateAdapter
import wheel.ItemStateListener

@Route(path = "/launcher/userconfig")
class UserConfigActivity : BaseActivity2() {
    override var layoutResId: Int = R.layout.activity_user_config

    private lateinit var binding: TabPagerBinding3

    /**
     * Built without locking, so it must be first touched on the main thread; its four entries,
     * indices 0 to 3, set both the page count and the tab count.
     */
    private val mFragments: ArrayList<Fragment> by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<Fragment>(UserConfigFragment.newInstance(0), UserConfigFragment.newInstance(1), UserConfigFragment.newInstance(2), UserConfigFragment.newInstance(3))
    }

    override fun createViewDelegate(): View {
        binding = TabPagerBinding3.inflate(layoutInflater)
        return binding.root
    }

    override fun setUpViews(savedInstanceBundle: Bundle?) {
        initTabLayout()
        binding.apply {
            secondButton.setOnClickListener {
                // Scene transition options are passed through ARouter so the signup screen opens
                // with an activity transition.
                ARouter.getInstance().build("/account/membersignup").withOptionsCompat(ActivityOptionsCompat.makeSceneTransitionAnimation(this@UserConfigActivity)).navigation(this@UserConfigActivity)
            }
            firstButton.setOnClickListener {
                ARouter.getInstance().build("/account/login").withOptionsCompat(ActivityOptionsCompat.makeSceneTransitionAnimation(this@UserConfigActivity)).navigation(this@UserConfigActivity)
            }
        }
    }

    override fun work(savedInstanceBundle: Bundle?) = Unit

    // 初始化tablayout，和viewpager2
    private fun initTabLayout() {
        binding.tabLayout.adapter = object : XTabLayout.Adapter() {
            // Read once when the adapter is created, so it is 4.
            override val count = mFragments.size

            override fun getTabView(context: Context, position: Int): ItemStateListener {
                return UserConfigViewTab(context).apply {
                    // Unselected dots are 8 by 8 dp and the selected one is 14 by 8 dp, so the
                    // current page's indicator is wider.
                    normalBackground = resources.getDrawable(R.drawable.bg_tab_unselected)
                    normailWidth = ScreenUtils.dpToPx(this@UserConfigActivity, 8f)
                    normalHeight = ScreenUtils.dpToPx(this@UserConfigActivity, 8f)

                    selectedBackground = resources.getDrawable(R.drawable.bg_tab_selected)
                    selectedWidth = ScreenUtils.dpToPx(this@UserConfigActivity, 14f)
                    selectedHeight = ScreenUtils.dpToPx(this@UserConfigActivity, 8f)
                }
            }
        }

        val adapter = DynamicFragmentStateAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.adapter = adapter
        // The fragment list is supplied after the adapter is attached to the pager.
        adapter.setFragmentsAndUpdate(mFragments)

        // Linked only after the pager has its adapter and pages, so the tabs can follow page
        // changes.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Tab and pager are both set to 0 so the indicator and the shown page start out matching.
        binding.tabLayout.setCurrentItem(0)
        binding.viewPager.currentItem = 0
    }
}
