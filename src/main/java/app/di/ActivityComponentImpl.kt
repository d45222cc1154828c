package app.di

import android.app.Activity
import app.hilt.CompanyConfigInjector
import app.hilt.CompanyListInjector
import app.hilt.LogoutDialogInjector
import app.hilt.MainActivityInjector
import app.listeners.AccountInfoFragmentInjector
import app.listeners.ApprovalHomePageFragmentInjector
import app.listeners.BinanceMirrorFragmentInjector
import app.listeners.ConvertFragmentInjector
import app.listeners.WalletFragmentInjector
import app.listeners.ZenveFenFragmentInjector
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
import androidx.fragment.app.Fragment
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import app.withdraw.AddressManagerInjector
import app.withdraw.CoinChooseInjector
import app.withdraw.ReceiveAssetInjector
import com.binance.custody.asset.activity.AddressManagerActivity
import com.binance.custody.asset.activity.CoinChooseActivity
import com.binance.custody.asset.activity.ReceiveAssetActivity
import com.binance.custody.asset.dialog.UserGuideDialog
import ui.callbacks.UserGuideListener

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
    CoinChooseInjector,
    ReceiveAssetInjector,
    AddressManagerInjector {

    // Screens without @Inject fields have nothing to set.
    override fun injectLoginActivity(activity: LoginActivity) = Unit
    override fun injectMemberSignupActivity(activity: MemberSignupActivity) = Unit
    override fun injectEmailVerificationActivity(activity: EmailVerificationActivity) = Unit
    override fun injectForgotPasswordActivity(activity: ForgotPasswordActivity) = Unit
    override fun injectLogoutDialog(logoutDialogActivity: LogoutDialogActivity) = Unit
    override fun injectMain(mainActivity: MainActivity) = Unit
    override fun injectCoinChoose(activity: CoinChooseActivity) = Unit
    override fun injectReceiveAsset(activity: ReceiveAssetActivity) = Unit
    override fun injectAddressManager(activity: AddressManagerActivity) = Unit

    override fun injectCompanyConfigActivity(activity: CompanyConfigActivity) {
        activity.userPreferenceDataStore = app.walletStore
    }

    override fun injectCompanyListActivity(activity: CompanyListActivity) {
        activity.userPreferenceDataStore = app.walletStore
    }

    override fun injectSingleTypeCompanyActivity(activity: SingleTypeCompanyActivity) {
        activity.userPreferenceDataStore = app.walletStore
    }

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ViewModels.keys, ViewModelComponentImpl.Builder(app))

    override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
        private lateinit var fragment: Fragment

        override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }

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
    BinanceMirrorFragmentInjector,
    ZenveFenFragmentInjector,
    UserGuideListener {

    override fun inject(fragment: AccountInfoFragment) {
        fragment.userPreferenceDataStore = app.walletStore
    }

    // The other tabs have no @Inject fields.
    override fun inject(fragment: WalletFragment) = Unit
    override fun inject(fragment: ApprovalHomePageFragment) = Unit
    override fun inject(fragment: ConvertFragment) = Unit
    override fun inject(fragment: BinanceMirrorFragment) = Unit
    override fun inject(fragment: ZenveFenFragment) = Unit
    override fun onUserGuideShown(userGuideDialog: UserGuideDialog) = Unit

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ViewModels.keys, ViewModelComponentImpl.Builder(app))
}
