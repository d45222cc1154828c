/*
 * Shows a two-tab screen with approvals first and the user's own requests second, each backed by a
 * fragment in a ViewPager2. The routed "data" string picks the start position. "processed" opens
 * the approvals fragment on its index 1. "request" selects the second tab. setUpViews must inject
 * that extra before the lazy fragment list is first read, because the list reads status only once.
 * The tab layout and the pager each have a listener that moves the other, so both stay on the same
 * index.
 */
package com.binance.custody.launcher.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.android.uikit.tabs.BNCTabLayout
import com.binance.android.uikit.tabs.indicators.DrawableIndicator
import com.binance.custody.launcher.R
import com.binance.custody.launcher.fragment.ApprovalListFragment
import com.binance.custody.launcher.fragment.MyApprovalFragment
import com.veldetix.network.exception.RequestNetworkException
import app.hilt.ApprovalDetailBaseActivity
import app.ui.binding.TabPagerBinding2
import app.ui.layout.LayoutMode
import app.tabs.TabItem
import app.tabs.DefaultTabAdapterFactory
import fragments.DynamicFragmentStateAdapter

@Route(path = "/launcher/approvaldetail")
class ApprovalDetailActivity : ApprovalDetailBaseActivity() {
    // Tab to open: "pending", "processed" or "request"
    @Autowired(name = "data")
    @JvmField
    var status: String? = "pending"

    /**
     * Built on first access, which happens in setUpViews after injection, so later changes to
     * status have no effect here. For example, "processed" gives MyApprovalFragment index 1, while
     * "pending", "request" or null give 0.
     */
    private val fragments: ArrayList<Fragment> by lazy(LazyThreadSafetyMode.NONE) {
        val tabIndex = when (status) {
            "processed" -> 1
            "pending" -> 0
            else -> 0
        }
        arrayListOf<Fragment>(
            MyApprovalFragment.newInstance(
                tabIndex
            ), ApprovalListFragment.newInstance(
                "my_request"
            )
        )
    }

    lateinit var binding: TabPagerBinding2
    lateinit var pagerAdapter: DynamicFragmentStateAdapter

    override var layoutResId: Int = R.layout.tab_pager_2

    override fun createViewDelegate(): View {
        binding = TabPagerBinding2.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Network request failures show their tip field, and any other throwable shows its message,
     * which may be null.
     */
    override fun handleThrowable(e: Throwable) {
        when (e) {
            is RequestNetworkException -> {
                showToast(e.tip)
            }
            else -> {
                showToast(e.message)
            }
        }
    }

    override fun setUpViews(bundle: Bundle?) {
        // Has to run before the fragments list is first read below, or the list would be built
        // from the "pending" default.
        ARouter.getInstance().inject(this)
        binding.iconImage.setOnClickListener {
            onBackPressed()
        }
        with(binding.tabLayout) {
            indicator = DrawableIndicator(this@ApprovalDetailActivity).apply {
                measureMode = LayoutMode.MODE_MATCH_EDGE
                setIndicatorDrawable(R.drawable.main_tab_indicator)
            }
            // Tab order must match the fragment list order, so tab 0 is approvals and tab 1 is
            // requests.
            adapter = DefaultTabAdapterFactory().segment(
                listOf(
                    getBNCTab(getString(R.string.my_approvals)),
                    getBNCTab(getString(R.string.my_requests_switch_button))
                )
            )
            onTabChangeListener = object : BNCTabLayout.OnTabChangeListener {
                override fun onTabScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                // Moving the pager here fires the page callback below, which sets the same index
                // back on the tab layout.
                override fun onTabSelected(position: Int) {
                    binding.viewPager.currentItem = position
                }

                override fun onTabScrollStateChanged(state: Int) {
                }

            }
        }
        pagerAdapter = DynamicFragmentStateAdapter(supportFragmentManager, lifecycle)
        pagerAdapter.setFragmentsAndUpdate(fragments)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.tabLayout.setCurrentItem(position, true)
            }
        })

        // Only "request" changes the starting tab, while "processed" only changes the start page
        // inside the approvals fragment.
        if (status == "request") {
            binding.tabLayout.setCurrentItem(1)
        }
    }

    /**
     * The two unnamed arguments are passed as null and false, and every tab shares the same text
     * size and colors.
     */
    private fun getBNCTab(tabName: String): TabItem {
        return TabItem(
            text = tabName,
            textSize = resources.getDimension(R.dimen.text_size_14),
            null,
            selectedColor = ContextCompat.getColor(this, R.color.primary),
            normalColor = ContextCompat.getColor(this, R.color.contentBuy),
            false,
        )
    }

    override fun work(bundle: Bundle?) {
    }

    companion object
}
