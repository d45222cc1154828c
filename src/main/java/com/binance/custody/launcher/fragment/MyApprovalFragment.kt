/*
 * Shows approvals in three segmented tabs (pending, processed and expired), each an
 * ApprovalListFragment held by a ViewPager2 that follows tab taps. The title shows a pending count
 * taken from the MyApprovalViewModel state flow. That count is refreshed on every resume and
 * whenever an UpdateApprovalCountEvent arrives on the EventBus. The fragment registers on the bus
 * in setUpViews and unregisters in onDestroyView, so it handles events only while its view exists.
 * The starting tab comes from the position passed to newInstance.
 */
package com.binance.custody.launcher.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.binance.android.uikit.tabs.BNCTabLayout
import com.binance.android.uikit.tabs.indicators.LineIndicator
import com.veldetix.launcher.viewmodel.MyApprovalViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.TabLayoutBinding
import app.ui.layout.LayoutMode
import app.approval.state.PendingApprovalAction
import app.event.BaseEvent
import event.UpdateApprovalCountEvent
import app.util.launchAndCollect
import app.util.setPendingApprovalCount
import app.tabs.TabItem as BNCTab
import app.tabs.DefaultTabAdapterFactory
import fragments.DynamicFragmentStateAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MyApprovalFragment : com.binance.custody.launcher.fragment.Hilt_MyApprovalFragment() {
    override var layoutResId: Int = R.layout.fragment_tab_layout

    private val viewModel: MyApprovalViewModel by viewModels()
    /**
     * The order of these list fragments must match the tab labels pending, processed and expired.
     */
    private val fragments by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<Fragment>(
            ApprovalListFragment.newInstance("pending"),
            ApprovalListFragment.newInstance("processed"),
            ApprovalListFragment.newInstance("expired")
        )
    }
    private lateinit var pagerAdapter: DynamicFragmentStateAdapter
    /**
     * Index of the tab selected when the view is set up. newInstance sets it before the fragment
     * is shown, and it defaults to 0 (pending).
     */
    var position = 0
    private fun getBNCTab(tabName: String) = BNCTab(
        tabName,
        resources.getDimension(R.dimen.dimen_3),
        null,
        ContextCompat.getColor(requireContext(), R.color.C500),
        ContextCompat.getColor(requireContext(), R.color.C1000),
        false
    )

    private lateinit var binding: TabLayoutBinding
    override fun createViewDelegate(): View {
        binding = TabLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Runs on the main thread. Only UpdateApprovalCountEvent triggers a refresh, and other BaseEvent
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BaseEvent) {
        if (event is UpdateApprovalCountEvent) {
            viewModel.updatePendingApprovalCount()
        }
    }

    /**
     * Refreshing on each resume keeps the title count current after returning from another screen,
     * even when no event was posted.
     */
    override fun onResume() {
        super.onResume()
        viewModel.updatePendingApprovalCount()
    }

    override fun onDestroyView() {
        // Unregistering before super stops event handling before the view is torn down. This pairs
        // with the register call in setUpViews.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        // Registration follows the view lifecycle. Without the matching unregister, a second
        // setUpViews would register again, and EventBus throws on a duplicate registration.
        EventBus.getDefault().register(this)

        val tab1 = getBNCTab(getString(R.string.pending))
        val tab2 = getBNCTab(getString(R.string.processed))
        val tab3 = getBNCTab(getString(R.string.expired))

        val list = listOf(tab1, tab2, tab3)

        // The indicator is a line in the C300 color, sized with MODE_EXACTLY.
        val indicator = LineIndicator(requireContext()).apply {
            mode = LayoutMode.MODE_EXACTLY
            setColors(ContextCompat.getColor(context, R.color.C300))
        }
        binding.tabLayout.indicator = indicator

        binding.tabLayout.adapter = DefaultTabAdapterFactory().segment(list)

        pagerAdapter = DynamicFragmentStateAdapter(childFragmentManager, lifecycle).apply {
            setFragmentsAndUpdate(fragments)
        }

        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.isSaveEnabled = false
        // Only tab taps move the pager, and no page-change callback is registered.
        binding.tabLayout.onTabChangeListener = object : BNCTabLayout.OnTabChangeListener {
            override fun onTabSelected(index: Int) {
                binding.viewPager.currentItem = index
            }

            override fun onTabScrolled(index: Int, progress: Float, px: Int) {

            }

            override fun onTabScrollStateChanged(state: Int) {
            }

        }

        // Selects the starting tab from position, after the adapter, pager and listener are in
        // place.
        binding.tabLayout.setCurrentItem(position, false)

        // Only UpdatePendingApprovalCount changes the UI, by writing its count into the title.
        // Every other state is ignored.
        viewModel.state.launchAndCollect(lifecycleScope) {
            when(it) {
                is PendingApprovalAction.UpdatePendingApprovalCount -> {
                    binding.titleText.setPendingApprovalCount(it.count)
                }
                else -> {
                }
            }
        }
    }

    override fun work(savedInstanceState: Bundle?) {
    }

    companion object {
        /**
         * The position is stored on the new instance before it is returned. Valid values are the
         * tab indices 0 to 2.
         */
        fun newInstance(position: Int): MyApprovalFragment {
            val fragment = MyApprovalFragment()
            fragment.position = position
            return fragment
        }
    }
}
