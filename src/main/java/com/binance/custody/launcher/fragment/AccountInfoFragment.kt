/*
 * Builds the account screen, with a header for the user's name, country icon and role label and a
 * list of tappable rows that each open another screen through ARouter paths. The lateinit binding
 * field is assigned only in createViewDelegate, and every other method reads it, so no method that
 * touches the views can run before that inflation. setUpViews always sets up the security,
 * settings and billing rows, shows or hides the company block depending on the stored user role,
 * and starts collecting the view model's state. Each onResume asks the view model to reload user
 * info, and also company settings and billing status for roles with company access. Results come
 * back as InfoResultState values and are written into the header and the row subtitles, while an
 * EventBus subscription re-checks the company block when a refresh event arrives.
 */
package com.binance.custody.launcher.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.account.UserInfo
import app.event.BaseEvent
import app.event.CompanySettingRefreshEvent
import app.order.CompanySettingInfo
import app.prefs.ext.WalletState
import app.prefs.ext.getUserRole
import app.state.InfoResultState
import app.status.RoleLabels
import app.status.safetyLoad
import app.status2.getBillingStatusColor
import app.status2.getBillingStatusString
import app.storage.StorageManager
import app.ui.binding.ScrollBinding
import app.ui.binding.ThreeTextRowBinding
import app.util.launchAndCollect
import app.util.setPendingApprovalCount
import app.wallet.state2.WalletStore
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.R
import com.binance.custody.launcher.viewmodel.AccountInfoViewModel
import com.veldetix.network.exception.RequestNetworkException
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logout.LogoutCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.lifecycle2.CompanySettingsHolder
import user.session.UserDataCleaner

@AndroidEntryPoint
class AccountInfoFragment : Hilt_AccountInfoFragment(), LogoutCallback {

    /**
     * Injected wallet store, used in this class only by logoutSuccess to reset the stored wallet
     * id.
     */
    @Inject
    lateinit var userPreferenceDataStore: WalletStore

    /**
     * Override of the base class's layout id property. createViewDelegate inflates its own named
     * layout resource and does not read this field.
     */
    override var layoutResId: Int = 2131558545
    /**
     * The view model is scoped to this fragment, created lazily on first access and kept across
     * configuration changes, so state collected in observerState survives a rotation.
     */
    private val viewModel: AccountInfoViewModel by viewModels()

    /**
     * Holds the header views and the nine row bindings. Reading it before createViewDelegate
     * assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ScrollBinding

    /**
     * Sets up the views in order: header, default rows, company rows depending on role, billing
     * row, and then the state collector. Data is not loaded here; onResume requests it.
     */
    override fun setUpViews(rootView: View, savedInstanceState: Bundle?) {
        // Registering here and unregistering in onDestroyView pairs the two per view lifetime.
        // EventBus throws if the same subscriber is registered twice without unregistering in
        // between.
        EventBus.getDefault().register(this)

        // The right header icon opens the display-name editor and passes the name currently shown.
        binding.iconRight.setOnClickListener {
            // Read at click time, so it holds whatever onGetUserInfo last wrote, or the cleared
            // text if user info has not arrived yet.
            val displayName = binding.subtitleText.text.toString()
            ARouter.getInstance().build("/account/setdisplayname").withString("username", displayName)
                .navigation()
        }
        // Cleared so no stale name shows until GetUserInfoSuccess fills it in.
        binding.subtitleText.text = ""
        // The institution title is read once per view creation and is not refreshed on resume.
        binding.titleText.text = WalletState.mInstitutionNanme
        // The security and settings rows are set up for every role, before the role check decides
        // on the company block.
        setUpDefaultTabs()
        setUpCompanySetting()
        setupBillingTab()
        observerState()
    }

    /**
     * Left empty on purpose: setup happens in setUpViews and data loading in onResume.
     */
    override fun work(savedInstanceState: Bundle?) {}

    /**
     * Security entry lives in rowThree; it is always shown and has no subtitle data.
     */
    private fun setUpSecurityTab() {
        binding.rowThree.icon.setImageResource(2131624052)
        binding.rowThree.title.setText(2131821444)
        binding.rowThree.root.setOnClickListener {
            ARouter.getInstance().build("/launcher/security").navigation()
        }
    }

    /**
     * Settings entry lives in rowNine; like security it is independent of role.
     */
    private fun setUpSettingsTab() {
        binding.rowNine.icon.setImageResource(2131624058)
        binding.rowNine.title.setText(2131821502)
        binding.rowNine.root.setOnClickListener {
            ARouter.getInstance().build("/launcher/settings").navigation()
        }
    }

    /**
     * Billing lives in rowOne and is wired for every role. Its subtitle and badge only get data
     * from getBillingStatus, which onResume calls only when hasCompanySettingPermission is true.
     */
    private fun setupBillingTab() {
        binding.rowOne.icon.setImageResource(2131624037)
        binding.rowOne.title.setText(2131820680)
        binding.rowOne.root.setOnClickListener {
            ARouter.getInstance().build("/launcher/billinglist").navigation()
        }
    }

    /**
     * rowTwo opens the multi-approval scheme; onGetCompanySettingInfo later fills its subtitle as
     * required/total.
     */
    private fun setupMasTab() {
        binding.rowTwo.icon.setImageResource(2131624005)
        binding.rowTwo.title.setText(2131820765)
        binding.rowTwo.root.setOnClickListener {
            ARouter.getInstance().build("/launcher/multiapprovalscheme").navigation()
        }
    }

    /**
     * rowFour has no subtitle set by onGetCompanySettingInfo, unlike the other company rows.
     */
    private fun setupTransactionApprovalPolicyTab() {
        binding.rowFour.icon.setImageResource(2131624067)
        binding.rowFour.title.setText(2131821698)
        binding.rowFour.root.setOnClickListener {
            ARouter.getInstance().build("/asset/transaction_approval_policy").navigation()
        }
    }

    /**
     * rowFive's subtitle later shows the user count from the company settings.
     */
    private fun setupUsersTab() {
        binding.rowFive.icon.setImageResource(2131624075)
        binding.rowFive.title.setText(2131820767)
        binding.rowFive.root.setOnClickListener {
            ARouter.getInstance().build("/launcher/companyuserlist").navigation()
        }
    }

    /**
     * rowSix's subtitle later shows the wallet count.
     */
    private fun setupWalletTab() {
        binding.rowSix.icon.setImageResource(2131624093)
        binding.rowSix.title.setText(2131820768)
        binding.rowSix.root.setOnClickListener {
            ARouter.getInstance().build("/launcher/wallets").navigation()
        }
    }

    /**
     * rowSeven's subtitle later shows the count of whitelisted addresses.
     */
    private fun setupWhitelistAddressesTab() {
        binding.rowSeven.icon.setImageResource(2131624097)
        binding.rowSeven.title.setText(2131820769)
        binding.rowSeven.root.setOnClickListener {
            // Unlike the other rows, this navigation passes mContext to ARouter instead of calling
            // navigation() with no arguments.
            ARouter.getInstance().build("/asset/addressmanager").navigation(mContext)
        }
    }

    /**
     * rowEight's subtitle later shows either the withdrawal limit or the unlimited label.
     */
    private fun setupWithdrawalLimitTab() {
        binding.rowEight.icon.setImageResource(2131231019)
        binding.rowEight.title.setText(2131820770)
        binding.rowEight.root.setOnClickListener {
            ARouter.getInstance().build("/launcher/withdrawal").navigation()
        }
    }

    /**
     * Decides whether the company block is shown and whether company and billing data are fetched.
     * The role is read from storage on every call, so a changed role takes effect on the next
     * resume or refresh event.
     */
    private fun hasCompanySettingPermission(): Boolean {
        val role = StorageManager.get().getUserRole()
        // Both checks must pass: "approver", "spender" and "auditor" are always refused even if
        // modifyCompanySetting lists them, and any other role passes only when
        // modifyCompanySetting contains it.
        return "approver" != role && "spender" != role && "auditor" != role && CompanySettingsHolder.modifyCompanySetting.contains(
            role
        )
    }

    /**
     * Routes each emitted state to its handler by type. State types not matched here are ignored.
     */
    private fun observerState() {
        viewModel.state.launchAndCollect(lifecycleScope) { state ->
            if (state is InfoResultState.GetUserInfoSuccess) {
                // User info fills the header: icon, display name and role footer.
                onGetUserInfo(state.info)
            } else if (state is InfoResultState.GetCompanySettingSuccess) {
                // Company settings fill the subtitles of rows two and five to eight.
                onGetCompanySettingInfo(state.info)
            } else if (state is InfoResultState.GetBillingStatusSuccess) {
                // Billing status sets the text and colour of the rowOne subtitle, and unpaidNum
                // goes to the badge, with null shown as 0.
                setBillingTabStatus(state.status)
                binding.rowOne.value.setPendingApprovalCount(
                    // the row's value text is its count badge
                    state.unpaidNum ?: 0
                )
            } else if (state is InfoResultState.ErrorState) {
                // Errors from any of the three requests end up as a toast through onError.
                onError(state.e)
            }
        }
    }

    /**
     * Converts the numeric fields with toString, so a count of 0 shows as "0" rather than being
     * hidden.
     */
    private fun onGetCompanySettingInfo(info: CompanySettingInfo) {
        binding.rowFive.subtitle.text = info.users.toString()
        binding.rowSix.subtitle.text = info.wallets.toString()
        binding.rowSeven.subtitle.text = info.whitelistedAddresses.toString()
        // When isWithdrawalUnlimited is true the label resource replaces the number, and
        // withdrawalLimit is ignored.
        binding.rowEight.subtitle.text =
            if (info.isWithdrawalUnlimited) getString(2131821728) else info.withdrawalLimit.toString()
        // Shown as a fraction, e.g. required 2 and total 3 give "2/3".
        binding.rowTwo.subtitle.text = info.required.toString() + "/" + info.total.toString()
    }

    /**
     * Runs only while the fragment has a context, because RoleLabels needs one to resolve the
     * label. When detached, the whole update is skipped, including the icon and name.
     */
    private fun onGetUserInfo(info: UserInfo) {
        val context = context
        if (context != null) {
            // The country icon is loaded through safetyLoad, an extension on the left ImageView.
            binding.iconLeft.safetyLoad(info.countryIcon)
            binding.subtitleText.text = info.displayName
            // The role comes from local storage, not from the UserInfo payload.
            var role: String? = StorageManager.get().getUserRole()
            // A blank or whitespace-only role is treated like a missing one. For example "  "
            // becomes null, and the footer keeps its previous text instead of being set.
            if (role.isNullOrBlank()) {
                role = null
            }
            if (role != null) {
                binding.footerText.text = RoleLabels.getString(role, context)
            }
        }
    }

    /**
     * Shows the company block and wires its six rows when the role allows, otherwise hides it. It
     * is called at setup and on every CompanySettingRefreshEvent; re-running it just sets the same
     * icons, titles and listeners again.
     */
    private fun setUpCompanySetting() {
        if (hasCompanySettingPermission()) {
            binding.content.visibility = View.VISIBLE
            setupUsersTab()
            setupWalletTab()
            setupWhitelistAddressesTab()
            setupTransactionApprovalPolicyTab()
            setupWithdrawalLimitTab()
            setupMasTab()
            return
        }
        // Only the visibility changes here. Row listeners set by an earlier call stay attached but
        // cannot be tapped while the block is gone.
        binding.content.visibility = View.GONE
    }

    /**
     * Groups the two rows that do not depend on role.
     */
    private fun setUpDefaultTabs() {
        setUpSecurityTab()
        setUpSettingsTab()
    }

    /**
     * Null, empty and "voided" statuses all clear the subtitle text. The text colour is left as it
     * was, so a colour set by an earlier status stays on the empty view.
     */
    private fun setBillingTabStatus(billingStatus: String?) {
        if (billingStatus.isNullOrEmpty() || "voided" == billingStatus) {
            binding.rowOne.subtitle.setText("")
        } else {
            // The lookup maps the status to a string resource id. When it returns null, the
            // subtitle keeps whatever text it had before.
            val status: Int? = billingStatus.getBillingStatusString()
            if (status != null) {
                binding.rowOne.subtitle.setText(status)
            }
            // The colour lookup gives a colour resource id, which ContextCompat resolves to a
            // colour value. When it is null, the current colour stays.
            val color: Int? = billingStatus.getBillingStatusColor()
            if (color != null) {
                // requireContext throws if the fragment is detached when a billing state arrives.
                binding.rowOne.subtitle.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        color
                    )
                )
            }
        }
    }

    /**
     * MAIN delivery keeps the view changes on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BaseEvent) {
        // The subscriber takes BaseEvent, so EventBus delivers every subtype here. Only the
        // company refresh event acts; all others are ignored.
        if (event is CompanySettingRefreshEvent) {
            setUpCompanySetting()
        }
    }

    /**
     * Matches the registration in setUpViews, so events stop arriving once the views this class
     * writes to are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Data reloads on every resume, so returning from a child screen such as the wallet or user
     * list shows fresh counts.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getUseInfo()
        // Without company access only user info is requested, so the company and billing states
        // never arrive and those subtitles stay empty.
        if (hasCompanySettingPermission()) {
            viewModel.getCompanySetting()
            viewModel.getBillingStatus()
        }
    }

    /**
     * Network request failures show their tip text; any other throwable shows its message, which
     * may be null.
     */
    override fun onError(e: Throwable) {
        if (e is RequestNetworkException) {
            showToast(e.tip)
        } else {
            showToast(e.message)
        }
    }

    /**
     * Clears user data, resets the stored wallet id, opens the user config screen and then
     * finishes the host activity. If the fragment is detached, activity is null and the finish
     * step is skipped.
     */
    override fun logoutSuccess() {
        UserDataCleaner.clearUserData()
        // The wallet id is reset through the injected store, which is separate from
        // UserDataCleaner.
        userPreferenceDataStore.setZenveFenWalletId("")
        ARouter.getInstance().build("/launcher/userconfig")
            .navigation(mContext)
        activity?.finish()
    }

    // Inflates the layout and binds every required child view, failing on the first missing one.
    override fun createViewDelegate(): View {
        // The layout is inflated with no parent and no attach step, so the fragment host attaches
        // the returned root. The root must be a ScrollView, because it is cast as one below.
        // The numeric layout id of this call cannot stand as a layout id in this build; the older copy of
        // this screen names the same layout.
        val root = layoutInflater.inflate(R.layout.fragment_account_info, null, false)
        // Each lookup is nested inside the previous success, so the first missing id throws and no
        // later lookup runs.
        val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.main)
        if (constraintLayout != null) {
            // The row entries are included layouts, looked up as plain Views and then wrapped.
            val rowOne = ViewBindings.findChildViewById<View>(root, R.id.row_one)
            if (rowOne != null) {
                // ThreeTextRowBinding.bind wraps the row's root and gives the icon, title,
                // subtitle and value views the tab setup methods use.
                val rowOneBinding = ThreeTextRowBinding.bind(rowOne)
                val rowTwo = ViewBindings.findChildViewById<View>(root, R.id.row_two)
                if (rowTwo != null) {
                    val rowTwoBinding = ThreeTextRowBinding.bind(rowTwo)
                    val rowThree = ViewBindings.findChildViewById<View>(root, R.id.row_three)
                    if (rowThree != null) {
                        val rowThreeBinding = ThreeTextRowBinding.bind(rowThree)
                        val rowFour = ViewBindings.findChildViewById<View>(root, R.id.row_four)
                        if (rowFour != null) {
                            val rowFourBinding = ThreeTextRowBinding.bind(rowFour)
                            val rowFive = ViewBindings.findChildViewById<View>(root, R.id.row_five)
                            if (rowFive != null) {
                                val rowFiveBinding = ThreeTextRowBinding.bind(rowFive)
                                val rowSix = ViewBindings.findChildViewById<View>(root, R.id.row_six)
                                if (rowSix != null) {
                                    val rowSixBinding = ThreeTextRowBinding.bind(rowSix)
                                    val rowSeven = ViewBindings.findChildViewById<View>(root, R.id.row_seven)
                                    if (rowSeven != null) {
                                        val rowSevenBinding = ThreeTextRowBinding.bind(rowSeven)
                                        val rowEight = ViewBindings.findChildViewById<View>(root, R.id.row_eight)
                                        if (rowEight != null) {
                                            val rowEightBinding = ThreeTextRowBinding.bind(rowEight)
                                            val rowNine = ViewBindings.findChildViewById<View>(root, R.id.row_nine)
                                            if (rowNine != null) {
                                                val rowNineBinding = ThreeTextRowBinding.bind(rowNine)
                                                // The header views follow the nine rows, and the
                                                // same missing-view rule applies to them.
                                                val iconLeft = ViewBindings.findChildViewById<ImageView>(root, R.id.iconLeft)
                                                if (iconLeft != null) {
                                                    val iconRight = ViewBindings.findChildViewById<ImageView>(root, R.id.iconRight)
                                                    if (iconRight != null) {
                                                        val titleText = ViewBindings.findChildViewById<TextView>(root, R.id.titleText)
                                                        if (titleText != null) {
                                                            val subtitleText = ViewBindings.findChildViewById<TextView>(root, R.id.subtitleText)
                                                            if (subtitleText != null) {
                                                                val footerText = ViewBindings.findChildViewById<TextView>(root, R.id.footerText)
                                                                if (footerText != null) {
                                                                    // extraText and viewExtra are required for the
                                                                    // binding to be built even though no method here
                                                                    // reads them.
                                                                    val extraText = ViewBindings.findChildViewById<TextView>(root, R.id.extraText)
                                                                    if (extraText != null) {
                                                                        val viewExtra = ViewBindings.findChildViewById<View>(root, R.id.viewExtra)
                                                                        if (viewExtra != null) {
                                                                            val scrollView = root as ScrollView
                                                                            // Arguments go in the order of ScrollBinding's
                                                                            // constructor. Swapping two rows of the same type
                                                                            // would still compile but wire the wrong row.
                                                                            this.binding = ScrollBinding(
                                                                                scrollView,
                                                                                constraintLayout,
                                                                                rowOneBinding,
                                                                                rowTwoBinding,
                                                                                rowThreeBinding,
                                                                                rowFourBinding,
                                                                                rowFiveBinding,
                                                                                rowSixBinding,
                                                                                rowSevenBinding,
                                                                                rowEightBinding,
                                                                                rowNineBinding,
                                                                                iconLeft,
                                                                                iconRight,
                                                                                titleText,
                                                                                subtitleText,
                                                                                footerText,
                                                                                extraText,
                                                                                viewExtra
                                                                            )
                                                                            // Returns the same object that was inflated, now
                                                                            // typed as ScrollView, for the host to attach.
                                                                            return scrollView
                                                                        }
                                                                        // Each throw names the first missing view by its
                                                                        // full resource name, in the form package:id/entry,
                                                                        // via getResourceName.
                                                                        throw NullPointerException(
                                                                            "Missing required view with ID: ".plus(
                                                                                root.resources.getResourceName(
                                                                                    R.id.viewExtra
                                                                                )
                                                                            )
                                                                        )
                                                                    }
                                                                    throw NullPointerException(
                                                                        "Missing required view with ID: ".plus(
                                                                            root.resources.getResourceName(
                                                                                R.id.extraText
                                                                            )
                                                                        )
                                                                    )
                                                                }
                                                                throw NullPointerException(
                                                                    "Missing required view with ID: ".plus(
                                                                        root.resources.getResourceName(
                                                                            R.id.footerText
                                                                        )
                                                                    )
                                                                )
                                                            }
                                                            throw NullPointerException(
                                                                "Missing required view with ID: ".plus(
                                                                    root.resources.getResourceName(
                                                                        R.id.subtitleText
                                                                    )
                                                                )
                                                            )
                                                        }
                                                        throw NullPointerException(
                                                            "Missing required view with ID: ".plus(
                                                                root.resources.getResourceName(
                                                                    R.id.titleText
                                                                )
                                                            )
                                                        )
                                                    }
                                                    throw NullPointerException(
                                                        "Missing required view with ID: ".plus(
                                                            root.resources.getResourceName(
                                                                R.id.iconRight
                                                            )
                                                        )
                                                    )
                                                }
                                                throw NullPointerException(
                                                    "Missing required view with ID: ".plus(
                                                        root.resources.getResourceName(
                                                            R.id.iconLeft
                                                        )
                                                    )
                                                )
                                            }
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    root.resources.getResourceName(
                                                        R.id.row_nine
                                                    )
                                                )
                                            )
                                        }
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                root.resources.getResourceName(
                                                    R.id.row_eight
                                                )
                                            )
                                        )
                                    }
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            root.resources.getResourceName(
                                                R.id.row_seven
                                            )
                                        )
                                    )
                                }
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        root.resources.getResourceName(
                                            R.id.row_six
                                        )
                                    )
                                )
                            }
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    root.resources.getResourceName(
                                        R.id.row_five
                                    )
                                )
                            )
                        }
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                root.resources.getResourceName(
                                    R.id.row_four
                                )
                            )
                        )
                    }
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            root.resources.getResourceName(
                                R.id.row_three
                            )
                        )
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        root.resources.getResourceName(
                            R.id.row_two
                        )
                    )
                )
            }
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    root.resources.getResourceName(
                        R.id.row_one
                    )
                )
            )
        }
        // Reached when the main ConstraintLayout is absent. No row lookup has run yet at that
        // point.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                root.resources.getResourceName(
                    R.id.main
                )
            )
        )
    }

    /**
     * Factory for hosts; it passes no arguments Bundle, so the fragment depends only on injected
     * and stored state.
     */
    companion object {
        /**
         * Equivalent to calling the constructor directly.
         */
        fun newInstance(): AccountInfoFragment {
            return AccountInfoFragment()
        }
    }
}
