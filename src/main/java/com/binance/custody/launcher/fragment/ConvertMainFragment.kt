/*
 * Hosts a three-page convert screen in which a tab strip and a ViewPager2 follow each other:
 * tapping a tab moves the pager, and a page change selects the matching tab. The route argument
 * injected in setUpViews picks the starting page. A history button, shown only while the first tab
 * is selected, opens the history route. The view sits inside a tooltip scaffold, and every tooltip
 * call is passed to one TooltipManager.
 */
package com.binance.custody.launcher.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.android.uikit.tabs.BNCTabLayout
import com.binance.android.uikit.tabs.indicators.DrawableIndicator
import com.binance.custody.trade.ui.zenvefen.ZenveFenFragment
import com.veldetix.base.fragment.BaseAppFragment
import app.ui.binding.TabPagerBinding
import fragments.DynamicFragmentStateAdapter
import app.ui.layout.LayoutMode
import scaffold.ScaffoldBinding
import app.tabs.TabItem as BNCTab
import app.tabs.DefaultTabAdapterFactory
import app.ui.collapse.ToolTipHost
import app.ui.collapse.TooltipManager

class ConvertMainFragment : BaseAppFragment(), ToolTipHost {
    override var layoutResId: Int = R.layout.fragment_tab_pager

    // Route argument choosing the tab selected on start
    @Autowired(name = "select_page")
    @JvmField
    var selectPage: String = "COLD_CONVERT"

    /**
     * The page order must match the tab labels built in setUpViews: index 0 is the convert page, 1
     * the mirror page and 2 the ZenveFen page. The lazy list keeps the same three instances for
     * the life of this fragment.
     */
    private val fragments by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<Fragment>(
            ConvertFragment.newInstance(),
            BinanceMirrorFragment.newInstance(),
            ZenveFenFragment.newInstance()
        )
    }
    private lateinit var pagerAdapter: DynamicFragmentStateAdapter
    private val tooltipsDelegate = TooltipManager()

    /**
     * Builds one tab from its label, with a shared dimension and two colors taken from resources;
     * requireContext means it may only be called while the fragment is attached.
     */
    private fun getBNCTab(tabName: String) = BNCTab(
        tabName,
        resources.getDimension(R.dimen.dimen_3),
        null,
        ContextCompat.getColor(requireContext(), R.color.C500),
        ContextCompat.getColor(requireContext(), R.color.C1000),
        false
    )

    private lateinit var binding: TabPagerBinding
    override fun createViewDelegate(): View {
        binding = TabPagerBinding.inflate(layoutInflater)
        // The scaffold's root is returned rather than the binding's, so the tab pager is shown
        // inside the tooltip layer.
        return getToolTipsScaffold(binding).root
    }

    /**
     * A value of -1 means no target and leaves the page unchanged; any other value is given to the
     * pager as a page index.
     */
    override fun navigateTab(tab: Int) {
        if (tab != -1) {
            binding.viewPager.currentItem = tab
        }
    }

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        // Injection must run first so that selectPage holds the route value when the starting tab
        // is chosen at the end of this method.
        ARouter.getInstance().inject(this)

        binding.image.setOnClickListener {
            ARouter.getInstance().build("/convert/history").navigation(context)
        }

        binding.tabLayout.indicator = context?.let {
            DrawableIndicator(it).apply {
                measureMode = LayoutMode.MODE_MATCH_EDGE
                setIndicatorDrawable(R.drawable.bg_indicator_color_750)
            }
        }

        val tab1 = getBNCTab(getString(R.string.cold_convert))
        val tab2 = getBNCTab(getString(R.string.binance_mirror))
        val tab3 = getBNCTab(getString(R.string.spot))

        val list = listOf(tab1, tab2, tab3)

        binding.tabLayout.adapter = DefaultTabAdapterFactory().create(list)

        binding.tabLayout.onTabChangeListener = object : BNCTabLayout.OnTabChangeListener {
            override fun onTabSelected(index: Int) {
                // Tab taps drive the pager here, and the page callback registered below drives the
                // tab the other way.
                binding.viewPager.setCurrentItem(index)
                // The history button only belongs to the first tab
                if (index == 0) {
                    binding.image.visibility = View.VISIBLE
                } else {
                    binding.image.visibility = View.GONE
                }
            }

            override fun onTabScrolled(index: Int, progress: Float, px: Int) {

            }

            override fun onTabScrollStateChanged(state: Int) {
            }

        }
        pagerAdapter = DynamicFragmentStateAdapter(childFragmentManager, lifecycle).apply {
            setFragmentsAndUpdate(fragments)
        }
        binding.viewPager.adapter = pagerAdapter
        // With saving off, the pager does not restore its own current page, so the starting page
        // always comes from selectPage.
        binding.viewPager.isSaveEnabled = false

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.tabLayout.setCurrentItem(position, true)
            }
        })

        // Only "COLD_CONVERT" maps to page 0. Any other value, unknown ones included, opens page
        // 1, so page 2 is reached only through the tabs, the pager or navigateTab.
        val intentPage = if (selectPage == "COLD_CONVERT") {
            0
        } else {
            1
        }

        // This runs last so that the adapters and listeners already exist when the starting tab is
        // selected.
        binding.tabLayout.setCurrentItem(intentPage)
    }

    override fun work(savedInstanceState: Bundle?) {
    }

    companion object {
        fun newInstance() = ConvertMainFragment()
    }

    /**
     * All three tooltip methods go through the single tooltipsDelegate instance.
     */
    override fun getToolTipsScaffold(view: View): ScaffoldBinding =
        tooltipsDelegate.getToolTipsScaffold(view)

    override fun getToolTipsScaffold(binding: ViewBinding): ScaffoldBinding =
        tooltipsDelegate.getToolTipsScaffold(binding)

    override fun showTooltips(
        view: View,
        text: String,
        click: ToolTipHost.PartClick?,
        indexStart: Int,
        indexEnd: Int,
    ) {
        tooltipsDelegate.showTooltips(view, text, click, indexStart, indexEnd)
    }
}
