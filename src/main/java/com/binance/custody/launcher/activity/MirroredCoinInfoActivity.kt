/*
 * Shows one mirrored coin: a header with its symbol, icon, network, amount and a fiat estimate,
 * three tabbed history lists, and buttons that route to the mirror and settle screens. ARouter
 * injects the two beans, and the lazy tab fragments are built from them. The fiat header is filled
 * only when the view model's state emits Success. That state comes from the request sent in work,
 * and only when the coin has an amount.
 */
package com.binance.custody.launcher.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.R
import com.binance.custody.launcher.bean.MirroredCoinBean
import com.binance.custody.launcher.fragment.CoinMirrorHistoryFragment
import com.veldetix.base.widget.tablayout.XTabLayout
import com.veldetix.base.widget.tablayout.indicators.LineIndicator
import com.veldetix.base.widget.tablayout.tabs.ColorTransitionTab
import com.veldetix.launcher.bean.CollateralBindAccountBean
import com.veldetix.launcher.viewmodel.MirroredCoinInfoViewModel
import app.approval.state.FiatConvertState
import app.format.FormatUtils
import app.hilt.MirroredCoinInfoBaseActivity
import app.status.safetyLoad
import databinding.ActivityMirroredCoinInfoBinding
import app.util.launchAndCollect
import fragments.DynamicFragmentStateAdapter
import layout.SizeMode
import app.model4.FiatConvert
import wheel.ItemStateListener

@Route(path = "/launcher/mirroredcoininfo")
class MirroredCoinInfoActivity : MirroredCoinInfoBaseActivity() {
    /**
     * Filled by ARouter.inject from the "mirrored_coin" extra. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Autowired(name = "mirrored_coin")
    lateinit var mirroredCoin: MirroredCoinBean

    @Autowired(name = "bind_account")
    lateinit var bindAccount: CollateralBindAccountBean
    /**
     * Created along with the activity from its fragment manager and lifecycle. It gets its pages
     * only in initTabLayout.
     */
    private val fragmentAdapter = DynamicFragmentStateAdapter(supportFragmentManager, lifecycle)

    override var layoutResId: Int = R.layout.activity_mirrored_coin_info

    private lateinit var binding: ActivityMirroredCoinInfoBinding

    private val viewModel: MirroredCoinInfoViewModel by viewModels()

    /**
     * Titles are matched to pages by position, so this order must stay aligned with the fragments
     * list.
     */
    private val tabs: MutableList<String> by lazy(LazyThreadSafetyMode.NONE) {
        mutableListOf(
            getString(R.string.mirror_coin_mirror_details),
            getString(R.string.mirror_coin_settle_records),
            getString(R.string.mirror_coin_return_records)
        )
    }

    /**
     * Lazy, so bindAccount and mirroredCoin are read only on first access, inside initTabLayout.
     * Each fragment receives its own tab position, 0 to 2, as the third argument.
     */
    private val fragments: ArrayList<Fragment> by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf<Fragment>(
            CoinMirrorHistoryFragment.newInstance(
                bindAccount.thirdUserId,
                mirroredCoin.id,
                0
            ),
            CoinMirrorHistoryFragment.newInstance(
                bindAccount.thirdUserId,
                mirroredCoin.id,
                1
            ),
            CoinMirrorHistoryFragment.newInstance(
                bindAccount.thirdUserId,
                mirroredCoin.id,
                2
            )
        )
    }

    @SuppressLint("SetTextI18n")
    private fun initData(item: MirroredCoinBean, fiatConvert: FiatConvert) {
        binding.tvSymbol.text = item.symbol
        binding.ivIcon.safetyLoad(item.iconUrl)
        // Network name and protocol are joined by one space; a null part prints as "null".
        binding.tvNetwork.text = item.networkFullName + " " + item.protocol
        binding.tvAmount.text = item.amount?.let { FormatUtils.formatAmount(it, item.amountScale) }
        binding.tvFiatAmount.text = "\u2248 ${fiatConvert.currencySymbol} " +
            "${FormatUtils.formatAmount(fiatConvert.balanceAmount, fiatConvert.balanceScale)}"
    }

    private fun initTabLayout() {
        binding.tbType.apply {
            indicator = LineIndicator(context).apply {
                mode = SizeMode.MODE_EXACTLY
                lineWidth = resources.getDimension(R.dimen.measure_24dp)
                lineHeight = resources.getDimension(R.dimen.measure_2dp)
                colors = ContextCompat.getColor(context, R.color.primary)
            }
            adapter = object : XTabLayout.Adapter() {

                // Fixed at three, the size of tabs.
                override val count = this@MirroredCoinInfoActivity.tabs.size
                override val layoutDescriber =
                    XTabLayout.LayoutDescriber.spreadLayoutDesc(2)

                override fun getTabView(context: Context, index: Int): ItemStateListener {
                    return ColorTransitionTab(context).apply {
                        text = this@MirroredCoinInfoActivity.tabs[index]
                        normalColor = ContextCompat.getColor(context, R.color.text_3)
                        selectedColor = ContextCompat.getColor(context, R.color.text_1)
                        setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.measure_32sp)
                        )
                    }
                }

                // Adds nothing beyond the superclass behaviour.
                override fun onTabSelected(index: Int, tab: ItemStateListener) {
                    super.onTabSelected(index, tab)
                }
            }
            // Links the tab strip to vpHistory before the pager has an adapter. The adapter is
            // attached just below.
            setupWithViewPager(binding.vpHistory)
        }
        binding.vpHistory.adapter = fragmentAdapter
        // First access to fragments happens here, which builds the three pages from the injected
        // beans.
        fragmentAdapter.setFragmentsAndUpdate(fragments)
        // Both the strip and the pager are set to index 0 so the selected tab and the shown page
        // start on the same item.
        binding.tbType.setCurrentItem(0)
        binding.vpHistory.currentItem = 0
    }

    override fun createViewDelegate(): View {
        // binding is assigned here. initTabLayout and initData use it, so this must run before
        // them.
        binding = ActivityMirroredCoinInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        // Must come before initTabLayout, because that call forces the fragments lazy, which reads
        // the injected fields.
        ARouter.getInstance().inject(this)
        initTabLayout()
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        // Passes both beans on under the same keys this screen was opened with.
        binding.btnMirror.setOnClickListener {
            ARouter.getInstance()
                .build("/launcher/mirror")
                .withParcelable("bind_account", bindAccount)
                .withParcelable("mirrored_coin", mirroredCoin)
                .navigation()
        }
        // Same beans as the mirror button, but this navigation is given mContext.
        binding.btnSettle.setOnClickListener {
            ARouter.getInstance()
                .build("/launcher/settle")
                .withParcelable("mirrored_coin", mirroredCoin)
                .withParcelable("bind_account", bindAccount)
                .navigation(mContext)
        }

        // The header is filled once the fiat conversion has loaded
        viewModel.state.launchAndCollect(lifecycleScope) {
            // Any other state is ignored, so the header keeps its layout defaults until a Success
            // arrives.
            if (it is FiatConvertState.Success) {
                initData(mirroredCoin, it.fiatConvert)
            }
        }
    }

    override fun work(savedInstanceState: Bundle?) {
        // When amount is null, no fiat conversion is requested.
        mirroredCoin.amount?.let {
            viewModel.fetchFiatAmountConvert(
                mirroredCoin.id,
                it
            )
        }
    }
}
