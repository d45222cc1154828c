/*
 * Activity-level and fragment-level injection components that implement Hilt's component
 * interfaces directly. Hilt's activity view model factory and fragment component manager reach
 * them through the entry point interfaces, and each screen reaches its own injector interface to
 * get its fields. Most injector methods set nothing; the rest copy services out of the
 * AppComponent passed in, namely the 2FA API service, the wallet store and approval step factories
 * built around the screen being injected. Both classes build their view model factory from the
 * same ViewModels.keys with a fresh ViewModelComponentImpl builder, and each fragment component is
 * created through the activity's builder.
 */
package app.di

import android.app.Activity
import app.hilt.CompanyConfigInjector
import app.hilt.CompanyListInjector
import app.hilt.LogoutDialogInjector
import app.hilt.MainActivityInjector
import app.hilt.CompanyWithdrawalLimitInjector
import com.binance.custody.launcher.activity.CompanyWithdrawalLimitActivity
import app.hilt.SchemeInjector
import com.binance.custody.launcher.activity.SchemeActivity
import app.listeners.AccountInfoFragmentInjector
import app.listeners.ApprovalHomePageFragmentInjector
import app.listeners.BinanceMirrorFragmentInjector
import app.listeners.ConvertFragmentInjector
import app.listeners.ConvertHistoryFragmentInjector
import com.binance.custody.launcher.fragment.ConvertHistoryFragment
import app.listeners.WalletFragmentInjector
import app.listeners.ZenveFenFragmentInjector
import ui.hilt.OrderDetailInjector
import app.hilt.OrderDetailInjector as DappOrderDetailInjector
import ui.hilt.OrderManagementInjector
import ui.hilt.OrderHistoryFragmentInjector
import ui.hilt.TradeHistoryFragmentInjector
import com.binance.custody.trade.ui.ordermanagement.OrderManagementActivity
import com.binance.custody.trade.ui.ordermanagement.OrderHistoryFragment
import com.binance.custody.trade.ui.ordermanagement.TradeHistoryFragment
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.launcher.fragment.AccountInfoFragment
import com.binance.custody.launcher.fragment.ApprovalHomePageFragment
import com.binance.custody.launcher.fragment.BinanceMirrorFragment
import com.binance.custody.launcher.fragment.ConvertFragment
import com.binance.custody.launcher.fragment.WalletFragment
import com.binance.custody.trade.ui.zenvefen.ZenveFenFragment
import app.ui.base.EmailVerificationInjector
import app.ui.base.ForgotPasswordInjector
import app.ui.base.LoginActivityComponent
import app.ui.base.MemberSignupActivityComponent
import com.binance.custody.account.activity.EmailVerificationActivity
import com.binance.custody.account.activity.ForgotPasswordActivity
import com.binance.custody.account.activity.LoginActivity
import com.binance.custody.account.activity.MemberSignupActivity
import com.binance.custody.launcher.activity.CompanyConfigActivity
import com.binance.custody.launcher.activity.CompanyListActivity
import com.binance.custody.launcher.activity.LogoutDialogActivity
import com.binance.custody.launcher.activity.SingleTypeCompanyActivity
import hilt.SingleTypeCompanyInjector
import app.hilt.AssetInfoInjector
import com.binance.custody.launcher.activity.AssetInfoActivity
import app.hilt.CurrencyInjector
import app.hilt.DeviceLoginInfoInjector
import app.hilt.DeviceManagementInjector
import app.hilt.LanguageInjector
import app.hilt.SecurityActivityInjector
import app.hilt.SettingsActivityInjector
import app.listeners.AboutUsFragmentInjector
import app.listeners.SecurityFragmentInjector
import app.listeners.SettingsFragmentInjector
import com.binance.custody.launcher.activity.CurrencyActivity
import com.binance.custody.launcher.activity.DeviceLoginInfoActivity
import com.binance.custody.launcher.activity.DeviceManagementActivity
import com.binance.custody.launcher.activity.LanguageActivity
import com.binance.custody.launcher.activity.SecurityActivity
import com.binance.custody.launcher.activity.SettingsActivity
import com.binance.custody.launcher.fragment.AboutUsFragment
import com.binance.custody.launcher.fragment.SecurityFragment
import com.binance.custody.launcher.fragment.SettingsFragment
import app.hilt.ApprovalDetailInjector
import app.hilt.ApprovalWhitelistAddressInjector
import app.hilt.ApprovalsMultiApprovalSchemeInjector
import app.hilt.ApprovalApiKeyInjector
import app.hilt.ApprovalTransactionApprovalPolicyInjector
import app.approval.step.TransactionApprovalPolicyStepFactory
import com.binance.custody.launcher.activity.ApprovalTransactionApprovalPolicyActivity
import com.binance.custody.launcher.activity.ApprovalApiKeyActivity
import com.binance.custody.launcher.activity.ApprovalsMultiApprovalSchemeActivity
import app.listeners.ApprovalListFragmentInjector
import app.listeners.MyApprovalFragmentInjector
import com.binance.custody.launcher.activity.ApprovalDetailActivity
import com.binance.custody.launcher.activity.ApprovalWhitelistAddressActivity
import com.binance.custody.launcher.fragment.ApprovalListFragment
import com.binance.custody.launcher.fragment.MyApprovalFragment
import twofa.TwofaApi
import androidx.fragment.app.Fragment
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import app.wallet.state3.WalletInjector
import com.binance.custody.wallet.AddOrEditWalletActivity
import app.hilt.CompanyWalletsInjector
import com.binance.custody.launcher.activity.CompanyWalletsActivity
import app.withdraw.AddressManagerInjector
import app.withdraw.AddAddressInjector
import app.withdraw.WithdrawAssetInjector
import app.withdraw.WithdrawShareWalletInjector
import app.withdraw.AssetHistoryShareWalletInjector
import app.withdraw.CoinChooseInjector
import app.withdraw.ReceiveAssetInjector
import com.binance.custody.asset.activity.AddressManagerActivity
import com.binance.custody.asset.activity.AddAddressActivity
import com.binance.custody.asset.activity.WithdrawAssetActivity
import com.binance.custody.asset.activity.WithdrawAssetOfShareWalletActivity
import com.binance.custody.asset.activity.AssetHistoryOfShareWalletActivity
import com.binance.custody.asset.activity.CoinChooseActivity
import com.binance.custody.asset.activity.ReceiveAssetActivity
import com.binance.custody.asset.dialog.UserGuideDialog
import ui.callbacks.UserGuideListener
import app.hilt.AddOrEditMemberInjector
import app.hilt.CompanyUserListInjector
import app.hilt.InviteMultiUserInjector
import app.hilt.InviteMultiUserResultInjector
import com.binance.custody.launcher.activity.AddOrEditMemberActivity
import com.binance.custody.launcher.activity.CompanyUserListActivity
import com.binance.custody.launcher.activity.InviteMultiUserActivity
import com.binance.custody.launcher.activity.InviteMultiUserResultActivity
import twofa.TwofaApiServiceImpl
import app.approval.step.ApprovalStepFactoryModule
import app.hilt.ApprovalWithdrawInjector
import app.hilt.ApprovalDappTxInjector
import app.hilt.ApprovalBinanceTransferInjector
import com.binance.custody.launcher.activity.ApprovalWithdrawActivity
import com.binance.custody.launcher.activity.ApprovalDappTxActivity
import com.binance.custody.launcher.activity.ApprovalBinanceTransferActivity
import app.hilt.ApprovalConvertInjector
import app.withdraw.ConvertCoinChooseInjector
import com.binance.custody.asset.activity.ConvertCoinChooseActivity
import com.binance.custody.launcher.activity.ApprovalConvertActivity
import app.hilt.TradeHelperInjector
import app.withdraw.TransactionApprovalInjector
import app.hilt.BillingListActivityInjector
import com.binance.custody.launcher.activity.BillingListActivity
import com.binance.custody.asset.activity.TransactionApprovalPolicyActivity
import com.binance.custody.launcher.activity.CompanyMultiApprovalSchemeActivity
import app.hilt.WalletConnectScanQRCodeInjector
import app.hilt.WalletConnectTXSubmitStatusInjector
import app.wallet2.WalletConnectDAppInjector
import app.wallet2.WalletConnectDetailInjector
import app.wallet2.WalletConnectTxDetailInjector
import com.binance.custody.launcher.activity.WalletConnectScanQRCodeActivity
import com.binance.custody.launcher.activity.WalletConnectTXSubmitStatusActivity
import com.binance.custody.wallet.activity.WalletConnectDAppActivity
import com.binance.custody.wallet.activity.WalletConnectDAppDetailActivity
import com.binance.custody.wallet.activity.WalletConnectDAppTXDetailActivity
import app.hilt.ConnectBinanceInjector
import app.hilt.BinanceMirrorCoinListInjector
import app.hilt.MirrorInjector
import app.hilt.SettleInjector
import com.binance.custody.launcher.activity.SettleActivity
import app.hilt.MirroredCoinInfoInjector
import com.binance.custody.launcher.activity.MirroredCoinInfoActivity
import app.listeners.CoinMirrorHistoryFragmentInjector
import com.binance.custody.launcher.fragment.CoinMirrorHistoryFragment
import com.binance.custody.launcher.activity.MirrorActivity
import com.binance.custody.launcher.activity.BinanceMirrorCoinListActivity
import app.listeners.ConnectBinanceFragmentInjector
import com.binance.custody.launcher.activity.ConnectBinanceActivity
import com.binance.custody.launcher.fragment.ConnectBinanceFragment
import com.binance.custody.market.fragment.MarketDetailHeaderFragment
import com.binance.custody.market.fragment.MarketTradeDetailFragment
import com.binance.custody.market.fragment.MarketTradeHistoryFragment
import com.binance.custody.market.fragment.MarketTradeInfoFragment
import com.binance.custody.market.fragment.SkyLineFragment
import market.callback.MarketDetailHeaderCallback
import market.callback.MarketTradeDetailCallback
import market.callback.MarketTradeHistoryCallback
import market.callback.MarketTradeInfoCallback
import market.callback.SkyLineCallback

/**
 * One per activity: it injects the activity's fields and gives its view models their arguments.
 */
class ActivityComponentImpl(val app: AppComponent, val activity: Activity) :
    ActivityComponent,
    GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    LoginActivityComponent,
    MemberSignupActivityComponent,
    EmailVerificationInjector,
    ForgotPasswordInjector,
    CompanyConfigInjector,
    CompanyListInjector,
    SingleTypeCompanyInjector,
    LogoutDialogInjector,
    MainActivityInjector,
    SchemeInjector,
    AssetInfoInjector,
    SecurityActivityInjector,
    DeviceManagementInjector,
    DeviceLoginInfoInjector,
    SettingsActivityInjector,
    LanguageInjector,
    CurrencyInjector,
    WalletInjector,
    CompanyWalletsInjector,
    ApprovalDetailInjector,
    ApprovalWhitelistAddressInjector,
    ApprovalsMultiApprovalSchemeInjector,
    ApprovalApiKeyInjector,
    ApprovalTransactionApprovalPolicyInjector,
    CoinChooseInjector,
    ReceiveAssetInjector,
    AddressManagerInjector,
    AddAddressInjector,
    WithdrawAssetInjector,
    WithdrawShareWalletInjector,
    AssetHistoryShareWalletInjector,
    CompanyWithdrawalLimitInjector,
    CompanyUserListInjector,
    AddOrEditMemberInjector,
    InviteMultiUserInjector,
    InviteMultiUserResultInjector,
    ApprovalWithdrawInjector,
    ApprovalDappTxInjector,
    ApprovalBinanceTransferInjector,
    ApprovalConvertInjector,
    TradeHelperInjector,
    WalletConnectScanQRCodeInjector,
    WalletConnectTXSubmitStatusInjector,
    WalletConnectDAppInjector,
    WalletConnectDetailInjector,
    WalletConnectTxDetailInjector,
    TransactionApprovalInjector,
    BillingListActivityInjector,
    ConnectBinanceInjector,
    BinanceMirrorCoinListInjector,
    MirrorInjector,
    SettleInjector,
    MirroredCoinInfoInjector,
    ConvertCoinChooseInjector,
    OrderManagementInjector,
    OrderDetailInjector,
    DappOrderDetailInjector {

    // Screens without @Inject fields have nothing to set.
    override fun injectLoginActivity(activity: LoginActivity) = Unit
    // An @Inject field added to one of these screens is not filled by these methods; its method
    // here must assign it.
    override fun injectMemberSignupActivity(activity: MemberSignupActivity) = Unit
    override fun injectEmailVerificationActivity(activity: EmailVerificationActivity) = Unit
    override fun injectForgotPasswordActivity(activity: ForgotPasswordActivity) = Unit
    override fun injectLogoutDialog(logoutDialogActivity: LogoutDialogActivity) = Unit
    // The main activity sets nothing here, even though its account info and settings tabs receive
    // the wallet store through the fragment component.
    override fun injectMain(mainActivity: MainActivity) = Unit
    override fun injectCompanyWithdrawalLimit(companyWithdrawalLimitActivity: CompanyWithdrawalLimitActivity) = Unit
    // The overloaded inject methods are chosen by the screen's parameter type, so each screen
    // class matches exactly one of them.
    override fun inject(schemeActivity: SchemeActivity) = Unit
    override fun inject(assetInfoActivity: AssetInfoActivity) = Unit
    // Security, settings, language and currency screens set nothing here; the settings fragment,
    // unlike its activity, does receive the wallet store.
    override fun injectSecurityActivity(activity: SecurityActivity) = Unit
    override fun inject(deviceManagementActivity: DeviceManagementActivity) = Unit
    override fun injectDeviceLoginInfo(deviceLoginInfoActivity: DeviceLoginInfoActivity) = Unit
    override fun injectSettingsActivity(activity: SettingsActivity) = Unit
    override fun injectLanguage(languageActivity: LanguageActivity) = Unit
    override fun injectCurrency(currencyActivity: CurrencyActivity) = Unit
    override fun inject(injectedActivity: AddOrEditWalletActivity) = Unit
    override fun injectCompanyWallets(companyWalletsActivity: CompanyWalletsActivity) = Unit
    // The coin choosers, receive, address, withdrawal and asset history screens set nothing.
    override fun injectCoinChoose(activity: CoinChooseActivity) = Unit
    override fun injectConvertCoinChoose(activity: ConvertCoinChooseActivity) = Unit
    override fun injectReceiveAsset(activity: ReceiveAssetActivity) = Unit
    override fun injectAddressManager(activity: AddressManagerActivity) = Unit
    override fun injectAddAddress(activity: AddAddressActivity) = Unit
    override fun injectWithdrawAsset(activity: WithdrawAssetActivity) = Unit
    override fun injectWithdrawShareWallet(activity: WithdrawAssetOfShareWalletActivity) = Unit
    override fun injectAssetHistory(activity: AssetHistoryOfShareWalletActivity) = Unit
    // Member management screens set nothing except the multi-user invite, which gets its 2FA
    // service further down.
    override fun injectCompanyUserList(companyUserListActivity: CompanyUserListActivity) = Unit
    override fun injectAddOrEditMember(addOrEditMemberActivity: AddOrEditMemberActivity) = Unit
    override fun injectInviteMultiUserResult(inviteMultiUserResultActivity: InviteMultiUserResultActivity) = Unit
    // Billing list, transaction approval policy and company multi-approval scheme screens take no
    // fields; the policy screen here is the asset one, not the approval policy screen injected
    // further down.
    override fun injectBillingListActivity(activity: BillingListActivity) = Unit
    override fun injectTransactionApproval(activity: TransactionApprovalPolicyActivity) = Unit
    override fun injectCompanyMultiApprovalScheme(companyMultiApprovalSchemeActivity: CompanyMultiApprovalSchemeActivity) = Unit
    override fun injectWalletConnectScanQRCode(walletConnectScanQRCodeActivity: WalletConnectScanQRCodeActivity) = Unit
    override fun injectWalletConnectTXSubmitStatus(walletConnectTXSubmitStatusActivity: WalletConnectTXSubmitStatusActivity) = Unit
    override fun injectDApp(view: WalletConnectDAppActivity) = Unit
    // The DApp list and DApp detail screens set nothing; only the transaction detail screen below
    // gets the 2FA service.
    override fun injectDetail(view: WalletConnectDAppDetailActivity) = Unit

    // The service comes from TwofaApi given the application, not the activity, so the activity
    // passed in plays no part in building it.
    override fun injectTxDetail(view: WalletConnectDAppTXDetailActivity) {
        view.twofaApiService = TwofaApi.twofaApiService(app.application)
    }

    // The connect screen and the mirror coin list set nothing, unlike MirrorActivity and
    // SettleActivity just below.
    override fun injectConnectBinance(connectBinanceActivity: ConnectBinanceActivity) = Unit
    override fun injectBinanceMirrorCoinListActivity(activity: BinanceMirrorCoinListActivity) = Unit

    // MirrorActivity and SettleActivity get the same application-based service; nothing else is
    // set on them.
    override fun inject(mirrorActivity: MirrorActivity) {
        mirrorActivity.twofaApiService = TwofaApi.twofaApiService(app.application)
    }

    override fun inject(settleActivity: SettleActivity) {
        settleActivity.twofaApiService = TwofaApi.twofaApiService(app.application)
    }
    override fun inject(activity: MirroredCoinInfoActivity) = Unit
    override fun inject(orderManagementActivity: OrderManagementActivity) = Unit
    // This one takes the trade package's OrderDetailActivity, written out in full because another
    // class of the same simple name is injected further down.
    override fun injectOrderDetail(orderDetailActivity: com.binance.custody.trade.ui.ordermanagement.OrderDetailActivity) = Unit

    override fun injectInviteMultiUser(inviteMultiUserActivity: InviteMultiUserActivity) {
        // Unlike the other screens, this one gets a TwofaApiServiceImpl made directly, without the
        // application, and a new one on each injection.
        inviteMultiUserActivity.twofaApiService = TwofaApiServiceImpl()
    }

    override fun injectCompanyConfigActivity(activity: CompanyConfigActivity) {
        // The company configuration, company list and single-type company screens all read
        // app.walletStore at injection, so they use whatever store the app component holds then.
        activity.userPreferenceDataStore = app.walletStore
    }

    override fun injectCompanyListActivity(activity: CompanyListActivity) {
        activity.userPreferenceDataStore = app.walletStore
    }

    override fun injectSingleTypeCompanyActivity(activity: SingleTypeCompanyActivity) {
        activity.userPreferenceDataStore = app.walletStore
    }

    // The approval detail, multi-approval scheme and API key approval screens need nothing
    // injected.
    override fun injectApprovalDetail(approvalDetailActivity: ApprovalDetailActivity) = Unit
    override fun inject(approvalsMultiApprovalSchemeActivity: ApprovalsMultiApprovalSchemeActivity) = Unit
    override fun injectApprovalApiKey(approvalApiKeyActivity: ApprovalApiKeyActivity) = Unit

    // The policy screen's approval steps, as ApprovalStepFactoryModule provides them.
    override fun inject(approvalTransactionApprovalPolicyActivity: ApprovalTransactionApprovalPolicyActivity) {
        // A new factory is built with the activity passed in as its argument, so nothing is shared
        // between screen instances.
        approvalTransactionApprovalPolicyActivity.transactionApprovalPolicyApprovalStepFactory =
            TransactionApprovalPolicyStepFactory(approvalTransactionApprovalPolicyActivity)
    }

    override fun inject(approvalWhitelistAddressActivity: ApprovalWhitelistAddressActivity) {
        // The whitelist address approval gets only the 2FA service; it has no step factory.
        approvalWhitelistAddressActivity.twofaApiService = TwofaApi.twofaApiService(app.application)
    }

    // The withdrawal, DApp-transaction and exchange-transfer screens show their steps as
    // ApprovalStepFactoryModule provides them.
    override fun inject(approvalWithdrawActivity: ApprovalWithdrawActivity) {
        // Both fields are set on every injection, replacing whatever the activity held before.
        approvalWithdrawActivity.twofaApiService = TwofaApi.twofaApiService(app.application)
        approvalWithdrawActivity.withdrawApprovalStepFactory = ApprovalStepFactoryModule.provideWithdrawApprovalStepFactory(approvalWithdrawActivity)
    }

    override fun injectApprovalDappTx(approvalDappTxActivity: ApprovalDappTxActivity) {
        approvalDappTxActivity.twofaApiService = TwofaApi.twofaApiService(app.application)
        // The DApp transaction approval and the order detail below use the same factory method, so
        // both show DApp transaction steps.
        approvalDappTxActivity.dappTxApprovalStepFactory = ApprovalStepFactoryModule.provideDappTxApprovalStepFactory(approvalDappTxActivity)
    }

    // The alias DappOrderDetailInjector lets two interfaces both named OrderDetailInjector be
    // implemented here; this method and injectOrderDetail above take different OrderDetailActivity
    // classes.
    override fun inject(orderDetailActivity: com.binance.custody.launcher.activity.OrderDetailActivity) {
        orderDetailActivity.twofaApiService = TwofaApi.twofaApiService(app.application)
        orderDetailActivity.dappTxApprovalStepFactory = ApprovalStepFactoryModule.provideDappTxApprovalStepFactory(orderDetailActivity)
    }

    override fun injectApprovalBinanceTransfer(approvalBinanceTransferActivity: ApprovalBinanceTransferActivity) {
        approvalBinanceTransferActivity.twofaApiService = TwofaApi.twofaApiService(app.application)
        // Here the field is called stepFactory; the exchange-transfer approval steps come from
        // their own module method.
        approvalBinanceTransferActivity.stepFactory = ApprovalStepFactoryModule.provideBinanceTransferApprovalStepFactory(approvalBinanceTransferActivity)
    }

    override fun injectApprovalConvert(approvalConvertActivity: ApprovalConvertActivity) {
        approvalConvertActivity.twofaApiService = TwofaApi.twofaApiService(app.application)
        // The convert factory comes from a bind-named method of the same module, called like the
        // provide methods with the activity.
        approvalConvertActivity.convertApprovalStepFactory = ApprovalStepFactoryModule.bindConvertApprovalStepFactory(approvalConvertActivity)
    }

    // Each call wraps a new ViewModelComponentImpl builder on the app component together with
    // ViewModels.keys, the keys Hilt checks to decide which view models it creates.
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ViewModels.keys, ViewModelComponentImpl.Builder(app))

    // A new builder per call; fragment() must be called before build(), because build reads the
    // lateinit fragment and throws if it was never set.
    override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
        private lateinit var fragment: Fragment

        // Returns the builder itself, so build() can be chained after it.
        override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }

        // The fragment component shares this activity's AppComponent but not the activity itself.
        override fun build(): FragmentComponent = FragmentComponentImpl(app, fragment)
    }
}

/** One per fragment: it injects the fragment's fields and gives its view models their arguments. */
class FragmentComponentImpl(val app: AppComponent, val fragment: Fragment) :
    FragmentComponent,
    GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    WalletFragmentInjector,
    AccountInfoFragmentInjector,
    ApprovalHomePageFragmentInjector,
    ConvertFragmentInjector,
    ConvertHistoryFragmentInjector,
    BinanceMirrorFragmentInjector,
    ZenveFenFragmentInjector,
    SecurityFragmentInjector,
    SettingsFragmentInjector,
    AboutUsFragmentInjector,
    MyApprovalFragmentInjector,
    ApprovalListFragmentInjector,
    ConnectBinanceFragmentInjector,
    CoinMirrorHistoryFragmentInjector,
    MarketDetailHeaderCallback,
    MarketTradeDetailCallback,
    MarketTradeHistoryCallback,
    MarketTradeInfoCallback,
    SkyLineCallback,
    OrderHistoryFragmentInjector,
    TradeHistoryFragmentInjector,
    UserGuideListener {

    /**
     * The account info and settings tabs are the only fragments here that receive the wallet
     * store; they read app.walletStore at injection time.
     */
    override fun inject(fragment: AccountInfoFragment) {
        fragment.userPreferenceDataStore = app.walletStore
    }

    // The other tabs have no @Inject fields.
    override fun inject(fragment: WalletFragment) = Unit
    override fun inject(fragment: ApprovalHomePageFragment) = Unit
    override fun inject(fragment: ConvertFragment) = Unit
    override fun inject(fragment: ConvertHistoryFragment) = Unit
    override fun inject(fragment: BinanceMirrorFragment) = Unit
    override fun inject(fragment: ZenveFenFragment) = Unit
    override fun inject(fragment: SecurityFragment) = Unit
    override fun inject(fragment: AboutUsFragment) = Unit

    override fun inject(fragment: SettingsFragment) {
        // Same store read as the account info tab, so both tabs see the store the app component
        // holds at injection.
        fragment.userPreferenceDataStore = app.walletStore
    }
    /**
     * The approval list fragments set nothing, while the approval activities above get services
     * and step factories.
     */
    override fun inject(fragment: MyApprovalFragment) = Unit
    override fun inject(fragment: ApprovalListFragment) = Unit
    /**
     * The user guide callback does nothing here; the fragment component only satisfies the
     * interface.
     */
    override fun onUserGuideShown(userGuideDialog: UserGuideDialog) = Unit

    override fun inject(fragment: ConnectBinanceFragment) {
        // The connect fragment's 2FA service comes from TwofaApi with the application, as for the
        // activities.
        fragment.twofaApiService = TwofaApi.twofaApiService(app.application)
    }

    override fun inject(fragment: CoinMirrorHistoryFragment) = Unit
    /**
     * The order and trade history lists of the order management screen set nothing.
     */
    override fun inject(orderHistoryFragment: OrderHistoryFragment) = Unit
    override fun inject(tradeHistoryFragment: TradeHistoryFragment) = Unit

    // The pair screen's pages have no @Inject fields.
    override fun handleDetailHeader(fragment: MarketDetailHeaderFragment) = Unit
    override fun handleTradeDetail(fragment: MarketTradeDetailFragment) = Unit
    override fun handleTradeHistory(fragment: MarketTradeHistoryFragment) = Unit
    override fun handleTradeInfo(fragment: MarketTradeInfoFragment) = Unit
    override fun handleSkyLine(fragment: SkyLineFragment) = Unit

    /**
     * Same factory inputs as the activity component, so fragment and activity view models are
     * built from one key set and one app component.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ViewModels.keys, ViewModelComponentImpl.Builder(app))
}
