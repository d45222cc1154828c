/*
 * Hosts five main tabs in a pager with swipe input turned off, so pages change only through the
 * tab icons, navigateTab or a PositionEvent. setUpViews injects and forwards any deep link,
 * registers for EventBus events, builds the pager adapter from the lazily created fragment map and
 * starts collecting MainViewModel state. work then asks the view model for terms, the approval
 * count and, for permitted roles, the billing count. State results and bus events drive the terms
 * bottom sheet, badge counts, logout, recreation and tab switches. Tab ordinals double as pager
 * positions, so tabFragments must keep the enum's order.
 */
package com.binance.custody.launcher.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.hilt.MainActivityBase
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.R
import com.binance.custody.launcher.fragment.AccountInfoFragment
import com.binance.custody.launcher.fragment.ApprovalHomePageFragment
import com.binance.custody.launcher.fragment.ConvertMainFragment
import com.binance.custody.launcher.fragment.WalletFragment
import com.binance.custody.launcher.viewmodel.MainViewModel
import com.binance.custody.market.fragment.MarketHomeFragment
import com.veldetix.base.fragment.BaseAppFragment
import com.veldetix.base.widget.SafeBottomSheetDialogFragment
import com.veldetix.launcher.view.UserUpdateTermsAndPrivacyLayout
import com.veldetix.network.exception.RequestNetworkException
import app.lifecycle2.AppManager
import app.lifecycle2.CompanySettingsHolder
import app.ui.binding.MainActivityBinding
import app.event.ActivityResultEvent
import app.event.BaseEvent
import app.event.ErrorCodeEvent
import app.event.ItemCountEvent
import app.event.PositionEvent
import app.event.RecreateEvent
import event.UpdateApprovalCountEvent
import app.event.UpdateUnpaidBillingCountEvent
import app.event.VisibilityEvent
import app.util.launchAndCollect
import app.util.setPendingApprovalCount
import fragments.DynamicFragmentStateAdapter
import app.state.AgreementState
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs.ext.WalletState
import app.prefs.ext.getUserRole
import app.storage.StorageManager
import terms.TermsTypes
import app.status.hideKeyboard
import view.showToast

@Route(path = "/launcher/main")
class MainActivity : MainActivityBase() {

    /**
     * Assigned in createViewDelegate; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainActivityBinding

    @JvmField
    @Autowired(name = "deep_link_uri")
    var deepLinkUri: String? = null

    private var mainLayoutResId: Int = R.layout.main_activity
    /**
     * A single sheet instance is reused, so the Agreed state dismisses the same sheet that
     * showUpdateForTermsAndPrivacy shows.
     */
    private val bottomSheet by lazy { SafeBottomSheetDialogFragment() }
    lateinit var tabAdapter: DynamicFragmentStateAdapter
    /**
     * View whose keyboard the panel's hide button closes; when it is null the button does nothing.
     */
    var stickKeyboardAnchorView: View? = null

    private val viewModel: MainViewModel by viewModels()

    /**
     * mapOf keeps insertion order, so values come out in Tab ordinal order and become matching
     * pages, e.g. Tab.APPROVAL (ordinal 3) is page 3. NONE assumes access from the main thread
     * only.
     */
    private val tabFragments: Map<Tab, BaseAppFragment> by lazy(LazyThreadSafetyMode.NONE) {
        mapOf(
            Tab.WALLET to WalletFragment.newInstance(),
            Tab.MARKET to MarketHomeFragment.newInstance(),
            Tab.CONVERT to ConvertMainFragment.newInstance(),
            Tab.APPROVAL to ApprovalHomePageFragment.newInstance(),
            Tab.ACCOUNT to AccountInfoFragment.newInstance()
        )
    }

    /**
     * Order here does not matter, because updateTabsUi matches icons by view id rather than by
     * index.
     */
    private val animationViews: List<LottieAnimationView> by lazy {
        listOf(binding.walletTabIcon, binding.marketTabIcon, binding.convertTabIcon, binding.approvalTabIcon, binding.accountTabIcon)
    }

    override var layoutResId: Int
        get() = mainLayoutResId
        set(layoutResId) {
            this.mainLayoutResId = layoutResId
        }

    /**
     * Stores the inflated binding before returning its root, so later code can reach the views
     * through binding.
     */
    override fun createViewDelegate(): View = MainActivityBinding.inflate(layoutInflater).apply { binding = this }.root

// ----------------------------------------------------------------
// Other Methods
// ----------------------------------------------------------------

    @SuppressLint("ClickableViewAccessibility")
    override fun setUpViews(bundle: Bundle?) {
        // Must precede handleDeepLink, because this injection is what fills deepLinkUri.
        ARouter.getInstance().inject(this)
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        handleDeepLink()

        tabAdapter = DynamicFragmentStateAdapter(
            supportFragmentManager,
            lifecycle
        )
        tabAdapter.setFragmentsAndUpdate(tabFragments.values.toList())

        window.statusBarColor = ContextCompat.getColor(this, R.color.colorThemeDark)
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = tabAdapter
        // The pager does not save or restore its own state when the activity is recreated.
        binding.viewPager.isSaveEnabled = false
        // With 5 tabs the limit is 4, which keeps every page alive on either side of the current
        // one.
        binding.viewPager.offscreenPageLimit = tabFragments.size - 1

        binding.run {
            setupTabs()
            stickKeyboardPanel.tvHideKeyboard.setOnClickListener {
                stickKeyboardAnchorView?.let { it.hideKeyboard() }
            }
            sflWalletConnectBtn.setOnClickListener {
                // Passes whatever WalletState holds at click time as the dapp detail data.
                ARouter.getInstance().build("/wallet/connectdappdetail")
                    .withParcelable("wallet_connect_detail_data", WalletState.walletConnectDappDetailData)
                    .navigation()
            }
        }

        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            when(state) {
                // Pending only marks a request in flight; the screen keeps what it shows.
                is AgreementState.Pending -> {
                }
                is AgreementState.Agreed -> {
                    bottomSheet.dismiss()
                }
                is AgreementState.GetTermsSuccess -> {
                    showUpdateForTermsAndPrivacy(
                        state.type,
                        state.idList,
                        state.termsURL,
                        state.privacyURl
                    )
                }
                is AgreementState.GetApprovalCount -> {
                    binding.tvApprovalTip.setPendingApprovalCount(state.count)
                }
                is AgreementState.GetBillingCountSuccess -> {
                    binding.tvAccountTip.setPendingApprovalCount(state.count)
                }
                is AgreementState.ErrorState -> {
                    // Errors from any view model request end up in the toast logic of
                    // handleThrowable.
                    handleThrowable(state.e)
                }
            }
        }

        // Hide the bottom buttons while the soft keyboard is open
        KeyboardVisibilityEvent.setEventListener(this, this) { isOpen ->
            binding.llBottomBtn.isVisible = !isOpen
        }
    }

    private fun handleDeepLink() {
        // With a null link nothing is navigated; otherwise the link goes to the scheme route under
        // the same extra key.
        deepLinkUri?.let {
            ARouter.getInstance().build("/launcher/scheme").withString("deep_link_uri", it).navigation()
        }
    }

    override fun work(bundle: Bundle?) {
        viewModel.getTerms()
        viewModel.fetchApprovalCount()
        // When the role lacks the permission, the account badge is updated only by
        // UpdateUnpaidBillingCountEvent.
        if (hasCompanySettingPermission()) {
            viewModel.fetchBillingCount()
        }
    }

    private fun hasCompanySettingPermission(): Boolean {
        val role = StorageManager.get().getUserRole()
        // All four checks must pass, e.g. "auditor" is refused even if it appears in
        // modifyCompanySetting.
        return role != "approver" &&
                role != "spender" &&
                role != "auditor" &&
                CompanySettingsHolder.modifyCompanySetting.contains(role)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes 1 and 2 are rebroadcast; any other code goes only to super.
        when (requestCode) {
            // Forward these results to the event subscribers
            1, 2 -> {
                EventBus.getDefault().post(ActivityResultEvent(requestCode, data))
            }
        }
    }

    private fun setupTabs() {
        binding.walletTabIcon.setOnClickListener { navigateTab(Tab.WALLET) }
        binding.marketTabIcon.setOnClickListener { navigateTab(Tab.MARKET) }
        binding.convertTabIcon.setOnClickListener { navigateTab(Tab.CONVERT) }
        binding.approvalTabIcon.setOnClickListener { navigateTab(Tab.APPROVAL) }
        binding.accountTabIcon.setOnClickListener { navigateTab(Tab.ACCOUNT) }

        // Limits each icon's animation to the first 80% of its length when it plays.
        binding.walletTabIcon.setMaxProgress(0.8f)
        binding.marketTabIcon.setMaxProgress(0.8f)
        binding.convertTabIcon.setMaxProgress(0.8f)
        binding.approvalTabIcon.setMaxProgress(0.8f)
        binding.accountTabIcon.setMaxProgress(0.8f)
    }

    /**
     * The defaults blank both texts and clear the anchor, so a call with only visible = false also
     * drops the previous anchor.
     */
    fun setStickKeyboardPanelVisible(visible: Boolean, centerText: String = "", leftText: String = "", anchorView: View? = null) {
        stickKeyboardAnchorView = anchorView
        binding.stickKeyboardPanel.clStickKeyboardPanel.isVisible = visible
        binding.stickKeyboardPanel.tvLeft.text = leftText
        binding.stickKeyboardPanel.tvCenter.text = centerText
    }

    private fun navigateTab(position: Int, subIndex: Int) {
        // position indexes Tab.values(), so anything outside 0..4 throws
        // ArrayIndexOutOfBoundsException.
        navigateTab(Tab.values()[position], subIndex)
    }

    /**
     * subIndex defaults to -1 when no sub-page is requested; its meaning is left to the fragment's
     * navigateTab.
     */
    fun navigateTab(tab: Tab, subIndex: Int = -1) {
        // Choosing the tab already shown does nothing at all, not even passing subIndex on to its
        // fragment.
        if (binding.viewPager.currentItem != tab.ordinal) {
            updateTabTextColor(tab.ordinal)

            when (tab) {
                Tab.WALLET -> updateTabsUi(binding.walletTabIcon.id)
                Tab.MARKET -> updateTabsUi(binding.marketTabIcon.id)
                Tab.CONVERT -> updateTabsUi(binding.convertTabIcon.id)
                Tab.APPROVAL -> updateTabsUi(binding.approvalTabIcon.id)
                Tab.ACCOUNT -> updateTabsUi(binding.accountTabIcon.id)
            }

            // false switches pages without the smooth-scroll animation.
            binding.viewPager.setCurrentItem(tab.ordinal, false)

            tabFragments[tab]?.navigateTab(subIndex)
        }
    }

    private fun updateTabTextColor(tabIndex: Int) {
        val activeColor = ContextCompat.getColor(this@MainActivity, R.color.blueText)
        val inactiveColor = ContextCompat.getColor(this@MainActivity, R.color.blackText)
        // Only the tab whose ordinal equals tabIndex is coloured blue; all the others are black.
        fun color(targetTab: Tab) = if (tabIndex == targetTab.ordinal) activeColor else inactiveColor
        binding.run {
            walletTabText.setTextColor(color(Tab.WALLET))
            marketTabText.setTextColor(color(Tab.MARKET))
            convertTabText.setTextColor(color(Tab.CONVERT))
            approvalTabText.setTextColor(color(Tab.APPROVAL))
            accountTabText.setTextColor(color(Tab.ACCOUNT))
        }
    }

    /**
     * Plays the clicked icon and rewinds every other icon to progress 0, so only the selected tab
     * shows its animated state.
     */
    private fun updateTabsUi(clickedViewId: Int) {
        animationViews.forEach { animationView ->
            if (animationView.id == clickedViewId) {
                animationView.playAnimation()
            } else {
                animationView.cancelAndResetProgress()
            }
        }
    }

    override fun handleThrowable(e: Throwable) {
        super.handleThrowable(e)
        // RequestNetworkException carries its own tip text; for any other error the message is
        // shown, which may be null.
        if (e is RequestNetworkException) {
            showToast(e.tip)
        } else {
            showToast(e.message)
        }
    }

    private fun showUpdateForTermsAndPrivacy(type: String?, idList: List<Int>, termsURL: String?, privacyURl: String?) {
        // A type matching none of the three constants sets no title, so the reused sheet keeps the
        // title from any earlier call.
        if (type == TermsTypes.TYPE_TERMS_USER) {
            bottomSheet.setTitle(mContext?.getString(R.string.title_updated_terms))
        } else if (type == TermsTypes.TYPE_PRIVACY_POLICY) {
            bottomSheet.setTitle(mContext?.getString(R.string.title_updated_privacy))
        } else if (type == TermsTypes.TYPE_ALL) {
            bottomSheet.setTitle(mContext?.getString(R.string.title_update_terms_and_privacy))
        }
        val view = UserUpdateTermsAndPrivacyLayout(this, type = type).apply {
            setURL(termsURL, privacyURl)
            setClickListener(object : UserUpdateTermsAndPrivacyLayout.ClickListener {
                override fun onCancelClick(view: View) {
                    // Declining the updated terms closes every activity through AppManager.
                    AppManager.finishAllActivity()
                }

                override fun onOkClick(view: View) {
                    // Accepting sends the ids; the sheet stays open until an Agreed state
                    // dismisses it.
                    viewModel.sendUserAgreement(idList)
                }
            })
        }
        bottomSheet.setCustomView(view)
        // Not cancelable, so leaving the sheet requires one of its two buttons.
        bottomSheet.isCancelable = false
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    companion object {
    }

// ----------------------------------------------------------------
// Event
// ----------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BaseEvent) {
        // EventBus delivers these calls on the main thread; BaseEvent types not matched below are
        // ignored.
        if(event is UpdateApprovalCountEvent){
            viewModel.updateApprovalCount()
        }else if (event is ErrorCodeEvent) {
            // A server error code routes to logout, passing that code along.
            ARouter.getInstance().build("/launcher/logout").withString("error_code", event.errorCode).navigation(mContext)
        } else if (event is ItemCountEvent) {
            binding.tvConvertTip.setPendingApprovalCount(event.count)
        } else if (event is UpdateUnpaidBillingCountEvent) {
            binding.tvAccountTip.setPendingApprovalCount(event.count)
        } else if (event is RecreateEvent) {
            // recreate rebuilds the activity, and because isSaveEnabled is false the pager does
            // not restore its page.
            recreate()
        } else if (event is VisibilityEvent) {
            binding.sflWalletConnectBtn.isVisible = event.isVisible
        } else if (event is PositionEvent) {
            // Uses the Int overload, which turns the position into a Tab.
            navigateTab(event.position, event.subPosition)
        }
    }
// ----------------------------------------------------------------
// Alias
// ----------------------------------------------------------------

    @Suppress("NOTHING_TO_INLINE")
    private inline fun LottieAnimationView.cancelAndResetProgress() {
        // Cancelling only while running avoids stopping an idle animation; progress is reset in
        // either case.
        if (isAnimating) {
            cancelAnimation()
        }
        progress = 0f
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no further events reach a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

// ----------------------------------------------------------------
// Nested
// ----------------------------------------------------------------

    enum class Tab {
        /**
         * The order here matters: ordinals serve as pager positions, PositionEvent indexes and the
         * keys for tab colours.
         */
        WALLET,
        MARKET,
        CONVERT,
        APPROVAL,
        ACCOUNT
    }
}
