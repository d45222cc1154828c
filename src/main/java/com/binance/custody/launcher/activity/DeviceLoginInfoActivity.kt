/*
 * Shows the login records of one device, handed in as a routed extra, in a vertical list with
 * pull-to-refresh and load-more. setUpViews injects that extra before the title bar reads it,
 * wires the refresh layout and list, then collects view-model states that drive the progress
 * dialog, refresh indicator and adapter. Every request is keyed by the device fingerprint, and
 * only pull-to-refresh passes true as the second argument.
 */
package com.binance.custody.launcher.activity

import app.wallet.adapters.DeviceAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.hilt.DeviceLoginInfoBaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.R
import com.veldetix.launcher.bean.DeviceInfoBean
import com.veldetix.launcher.viewmodel.DeviceLoginInfoViewModel
import app.ui.binding.RefreshGridBinding
import app.util.launchAndCollect
import app.status2.getPlatformIconResId
import app.approval.state.DeviceListState

@Route(path = "/launcher/devicelogininfo")
class DeviceLoginInfoActivity : DeviceLoginInfoBaseActivity() {

    /**
     * Set by ARouter injection from the "device_info" extra; if that extra is absent the property
     * stays uninitialized and any read of it throws.
     */
    @Autowired(name = "device_info")
    lateinit var deviceInfo: DeviceInfoBean

    private lateinit var binding: RefreshGridBinding

    private val viewModel: DeviceLoginInfoViewModel by viewModels()
    private val adapter = DeviceAdapter(false)

    override var layoutResId: Int = R.layout.custody_layout_refresh_grid

    override fun createViewDelegate(): View {
        binding = RefreshGridBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        // Must run first, because setupTitleBar and the refresh listeners read deviceInfo, which
        // only this call sets.
        ARouter.getInstance().inject(this)
        setupTitleBar()
        setupRefreshLayout()
        setupDeviceListView()

        // Collection is tied to lifecycleScope, so it ends with the activity; each emitted state
        // is mapped to UI below.
        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            when {
                // These states need no UI change
                state is DeviceListState.DeviceListLoading || state is DeviceListState.DeviceListEmpty -> {}
                state is DeviceListState.DeviceListInitial -> {
                    showProgressDialog()
                }

                // On failure the spinner and refresh indicator stop, while the list keeps its
                // current items.
                state is DeviceListState.DeviceListFailure -> {
                    hideProgressDialog()
                    binding.refreshLayout.bncFinishRefresh()
                }

                state is DeviceListState.DeviceListSuccess -> {
                    hideProgressDialog()
                    binding.refreshLayout.bncFinishRefresh()
                    // Load-more stays enabled only while the page reports more items, so the final
                    // page turns it off.
                    binding.refreshLayout.bncEnableLoadMore(state.pagingItem.hasMore)
                    adapter.update(state.pagingItem, state.isUpdate)
                }
            }
        }
    }

    override fun work(savedInstanceState: Bundle?) {
        // The initial request relies on deviceInfo having been injected in setUpViews.
        viewModel.getDeviceLoginList(deviceInfo.deviceFingerprint)
    }

    private fun setupTitleBar() {
        binding.firstImage.setOnClickListener { onBackPressed() }
        binding.titleText.text = deviceInfo.deviceName
        binding.secondImage.setImageResource(deviceInfo.deviceType.getPlatformIconResId())
    }

    private fun setupDeviceListView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.bncSetRefreshListener {
            // true marks a refresh; load-more below leaves it out.
            viewModel.getDeviceLoginList(deviceInfo.deviceFingerprint, true)
        }

        binding.refreshLayout.bncSetLoadMoreListener {
            viewModel.getDeviceLoginList(deviceInfo.deviceFingerprint)
        }
    }
}
