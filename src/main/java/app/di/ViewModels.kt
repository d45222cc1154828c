/*
 * Maps each view model class to a lambda that constructs it from a ViewModelComponentImpl. The map
 * is built once, when the object is first used, but each lambda runs anew for every creation.
 * Every use case, repository and API object it names is therefore new and belongs to that one view
 * model. Shared state comes only through it.app: walletStore, walletConnectStore and
 * marketRepository are lazy, so there is one instance of each per AppComponent. View models that
 * restore arguments read it.savedStateHandle, which is empty when the builder was given none.
 */
package app.di

import account.recaptcha.GetRecaptchaDomainsUseCase
import account.recaptcha.UserInfoLoader
import androidx.lifecycle.ViewModel
import app.api.ApprovalRepository
import app.api.CloudMessagingRepository
import app.api.CollateralRepository
import app.auth.usecase.CheckCaptchaUseCase
import app.auth.usecase.GetBlockedEmailDomainsUseCase
import app.auth.usecase.SendForgotPasswordEmailUseCase
import app.auth.usecase.SendSignupEmailUseCase
import app.auth.usecase.UserLoginUseCase
import app.auth.usecase.UserPreLoginUseCase
import app.auth.usecase.UserSignUpUseCase
import app.auth.usecase.VerifyForgotPasswordEmailUseCase
import app.market.ExchangeInfoApiImpl
import app.market.MarketApi
import app.market.usecase.DepthAggregateUseCase
import app.market.usecase.DisconnectSocketUseCase
import app.market.usecase.GetTradingPairsMapUseCase
import app.market.usecase.ObserveWebSocketStateUseCase
import app.market.usecase.SubscribeMiniTickerUseCase
import app.market.usecase.SubscribeTickerUseCase
import app.market.usecase.UnsubscribeUseCase
import app.usecase.ApprovalHomePageUseCase
import app.usecase.ApprovalItemMapper
import app.usecase.AssetListUseCase
import app.usecase.CdnCertificationUseCase
import app.usecase.CloudMessagingTokenUseCase
import app.usecase.CompanyListUseCase
import app.usecase.ConfirmConvertUseCase
import app.usecase.GetCompanyLimitsUseCase
import app.usecase.GetInvoiceGlobalStatusUseCase
import app.usecase.GetMirroredCoinListUseCase
import app.usecase.QueryConvertInfoUseCase
import app.usecase.RefreshConvertUseCase
import app.usecase.TradeConfigUseCase
import app.usecase.WalletByIdUseCase
import app.usecase.WalletListUseCase
import app.usecase.WalletUseCase
import app.usecase2.CancelOrderUseCase
import app.usecase2.GetDepthUseCase
import app.usecase2.GetExchangeInfoUseCase
import app.usecase2.GetAssetListUseCase
import app.usecase2.GetOrderTradesUseCase
import app.usecase2.GetTradeHistoryUseCase
import com.binance.custody.trade.ui.ordermanagement.viewmodel.ZenveFenOrderHistoryViewModel
import com.binance.custody.trade.ui.ordermanagement.viewmodel.ZenveFenTradeViewModel
import app.usecase2.GetListenKeyUseCase
import app.usecase2.GetOrderListUseCase
import app.usecase2.GetTradeSpotEnableUseCase
import app.usecase2.GetTradingPairsFavoriteMapUseCase
import app.usecase2.GetWalletAccountUseCase
import app.usecase2.KeepListenKeyAliveUseCase
import app.usecase2.PlaceOrderUseCase
import app.usecase2.SubscribeDepthUseCase
import app.usecase2.SubscribeListenKeyUseCase
import app.usecase2.SyncOrderUseCase
import billing.InvoiceApiImpl
import com.binance.custody.account.viewmodel.EmailVerificationViewModel
import com.binance.custody.account.viewmodel.LoginViewModel
import com.binance.custody.account.viewmodel.SplashViewModel
import com.binance.custody.launcher.viewmodel.AccountInfoViewModel
import com.binance.custody.launcher.viewmodel.BinanceMirrorViewModel
import com.binance.custody.launcher.viewmodel.ConvertFragmentModel
import com.binance.custody.launcher.viewmodel.MainViewModel
import com.binance.custody.launcher.viewmodel.WalletViewModel
import com.binance.custody.market.viewmodel.MarketViewModel
import app.market.usecase.GetKlinesUseCase
import app.market.usecase.GetMarketPairUseCase
import app.market.usecase.GetMarketTradeDetailUseCase
import app.market.usecase.GetMarketTradeHistoryUseCase
import app.market.usecase.MarketTradeFavoriteUseCase
import app.market.usecase.SubscribeKLineUseCase
import app.market.KlineApiImpl
import com.binance.custody.market.viewmodel.MarketDetailViewModel
import com.binance.custody.market.viewmodel.SkyLineViewModel
import com.binance.custody.market.viewmodel.TickerViewModel
import com.binance.custody.market.viewmodel.TradeDetailViewModel
import com.binance.custody.market.viewmodel.TradeHistoryViewModel
import com.binance.custody.trade.ui.spotsearch.viewmodel.TradeSearchFavoritesViewModel
import com.binance.custody.trade.ui.spotsearch.viewmodel.TradeSearchViewModel
import com.binance.custody.trade.ui.funds.FundsViewModel
import com.binance.custody.trade.ui.zenvefen.viewmodel.ZenveFenOrderViewModel
import com.binance.custody.trade.ui.zenvefen.viewmodel.ZenveFenViewModel
import com.veldetix.account.viewmodel.ForgotPasswordViewModel
import com.veldetix.account.viewmodel.MemberSignupViewModel
import com.veldetix.launcher.viewmodel.ApprovalHomePageViewModel
import com.veldetix.launcher.viewmodel.ConvertInfoCheckViewModel
import usecase.SubmitConvertUseCase
import zenvefen.ZenveFenApiImpl
import com.binance.custody.launcher.viewmodel.AssetInfoViewModel
import domain.usecase.GetAssetUseCase
import billing.DeviceRepository
import com.binance.custody.launcher.viewmodel.SecurityViewModel
import com.veldetix.launcher.viewmodel.DeviceLoginInfoViewModel
import com.veldetix.launcher.viewmodel.DeviceManagementViewModel
import com.veldetix.launcher.viewmodel.FiatCurrencyViewModel
import domain.usecase.DeleteDeviceUseCase
import domain.usecase.DeviceLogsUseCase
import domain.usecase.DevicesUseCase
import domain.usecase.FiatCurrencyListUseCase
import app.api.WalletService
import app.usecase.CreateWalletUseCase
import app.usecase.SetWalletSettingUseCase
import app.wallet3.WalletApi
import com.binance.custody.wallet.WalletSettingViewModel
import app.api.InstitutionRepositoryImpl
import app.usecase.GetCompanyWalletsUseCase
import com.binance.custody.launcher.viewmodel.CompanyWalletsViewModel
import app.usecase.ApprovalActionUseCase
import app.usecase.ApprovalDetailUseCase
import app.usecase.ApprovalListUseCase
import com.veldetix.launcher.viewmodel.ApprovalListViewModel
import com.veldetix.launcher.viewmodel.ApprovalWhiteListAddressViewModel
import com.veldetix.launcher.viewmodel.MyApprovalViewModel
import com.veldetix.launcher.viewmodel.MultiApprovalSchemeViewModel
import com.binance.custody.launcher.viewmodel.ApprovalApiKeyViewModel
import com.binance.custody.launcher.viewmodel.ApprovalTransactionApprovalPolicyViewModel
import app.usecase.GetConvertFromCoinListUseCase
import app.usecase.GetConvertToCoinListUseCase
import app.usecase.WalletAddressUseCase
import app.usecase.WalletDepositAddressUseCase
import com.binance.custody.asset.viewmodel.CoinChooseViewModel
import com.binance.custody.asset.viewmodel.ReceiveAssetViewModel
import com.veldetix.asset.viewmodel.AddressManagerViewModel
import com.binance.custody.asset.viewmodel.AddAddressViewModel
import com.binance.custody.asset.viewmodel.WithdrawAssetViewModel
import com.binance.custody.launcher.viewmodel.AssetHistoryOfSharedWalletViewModel
import app.usecase.SharedTransactionHistoryUseCase
import wallet.address.AddAddressUseCase
import guide.GetIsShowReceiveUserGuideUseCase
import guide.SetIsShowReceiveUserGuideUseCase
import pelveto.AddressListQuery
import pelveto.DeleteAddressUseCase
import app.auth.usecase.SetDisplayNameUseCase
import app.usecase.DeleteUserUseCase
import app.usecase.EditUserRoleUseCase
import app.usecase.GetCompanyUserListUseCase
import app.usecase.InviteUserUseCase
import com.binance.custody.launcher.viewmodel.EditUserViewModel
import com.veldetix.account.viewmodel.SetDisplayNameViewModel
import com.veldetix.launcher.viewmodel.CompanyUserListViewModel
import com.veldetix.launcher.viewmodel.InviteMultiUserViewModel
import domain.usecase.ReInviteUserUseCase
import com.binance.custody.launcher.viewmodel.ApprovalWithdrawViewModel
import com.binance.custody.launcher.viewmodel.ApprovalDappTxViewModel
import com.binance.custody.launcher.viewmodel.OrderDetailViewModel
import app.usecase.DefiOrderDetailUseCase
import com.binance.custody.launcher.viewmodel.ApprovalBinanceTransferViewModel
import app.usecase.WithdrawalStatusUseCase
import app.usecase.TransferStatusUseCase
import app.usecase.CancelConvertUseCase
import com.veldetix.launcher.viewmodel.ConvertHistoryViewModel
import domain.usecase.ConvertHistoryUseCase
import com.binance.custody.launcher.viewmodel.ApprovalConvertViewModel
import billing.ApproverRepository
import com.binance.custody.launcher.viewmodel.CompanyApprovalSchemeViewModel
import remote.ApproverRemoteData
import app.usecase.JudgeSupportChainIdUseCase
import app.usecase.PostJudgeSupportDappUseCase
import app.wallet4.SubmitTranslationUseCase
import app.wallet4.WalletAddressUseCase as WalletConnectAddressUseCase
import com.binance.custody.launcher.viewmodel.WalletConnectConnectingViewModel
import com.binance.custody.wallet.viewmodel.WalletConnectDAppViewModel
import wallet.api.WalletApiImpl
import com.veldetix.asset.viewmodel.TransactionApprovalViewModel
import pelveto.GetTransactionApprovalPolicyListUseCase
import com.veldetix.launcher.viewmodel.BillingListViewModel
import domain.usecase.InvoiceListUseCase
import app.usecase.GetInvoiceWalletListUseCase
import domain.usecase.InvoiceDetailUseCase
import domain.usecase.InvoiceDownloadUrlUseCase
import billing.GetFeeUseCase
import com.binance.custody.launcher.viewmodel.BillingDetailViewModel
import com.binance.custody.launcher.viewmodel.SelectPaymentWalletViewModel
import domain.usecase.InvoicePaymentUseCase
import com.binance.custody.launcher.viewmodel.ConnectBinanceViewModel
import domain.usecase.BindThirdUidUseCase
import domain.usecase.BindAccountListUseCase
import domain.usecase.PriceQueryUseCase
import com.binance.custody.launcher.viewmodel.BinanceMirrorCoinListViewModel
import app.usecase.SupportCoinListUseCase
import app.usecase.BorrowUseCase
import com.veldetix.launcher.viewmodel.MirrorViewModel
import com.binance.custody.launcher.viewmodel.SettleViewModel
import domain.usecase.SettleUseCase
import app.usecase.GetNetworkFeeUseCase
import com.veldetix.launcher.viewmodel.MirroredCoinInfoViewModel
import com.veldetix.launcher.viewmodel.CoinMirrorHistoryViewModel
import domain.usecase.GetFiatAmountConvertUseCase
import domain.usecase.MirrorHistoryUseCase

/**
 * Every view model that takes constructor arguments, with how to make it. The others are made by
 * the default factory.
 */
object ViewModels {

    /**
     * Keys are the exact Class objects the factory is asked for, so a view model absent from this
     * map has no entry at all. Two classes with the same simple name stay separate because their
     * Class objects differ. mapOf keeps insertion order, and a repeated key would keep only the
     * last lambda.
     */
    val providers: Map<Class<*>, (ViewModelComponentImpl) -> ViewModel> = mapOf(
        SplashViewModel::class.java to { SplashViewModel(CompanyListUseCase(), CdnCertificationUseCase()) },
        LoginViewModel::class.java to {
            // The application is passed through from the root component. The cloud messaging use
            // case is built the same way as in ServiceComponentImpl.inject, but this is a separate
            // instance with its own repository.
            LoginViewModel(
                it.app.application, UserPreLoginUseCase(), UserLoginUseCase(), UserInfoLoader(), CompanyListUseCase(),
                CloudMessagingTokenUseCase(CloudMessagingRepository()), CheckCaptchaUseCase(), GetRecaptchaDomainsUseCase()
            )
        },
        MemberSignupViewModel::class.java to {
            // The component argument is unused: every dependency is built fresh, so this entry
            // needs neither saved state nor the shared stores.
            MemberSignupViewModel(GetBlockedEmailDomainsUseCase(), SendSignupEmailUseCase(), CheckCaptchaUseCase(), GetRecaptchaDomainsUseCase())
        },
        EmailVerificationViewModel::class.java to {
            // The saved state handle comes from the component and is empty if the builder got
            // none. The send-email, captcha and loader objects are new and are not shared with the
            // signup or login view models.
            EmailVerificationViewModel(
                it.app.application, it.savedStateHandle, SendSignupEmailUseCase(), SendForgotPasswordEmailUseCase(),
                UserInfoLoader(), CompanyListUseCase(), UserSignUpUseCase(), VerifyForgotPasswordEmailUseCase(),
                CloudMessagingTokenUseCase(CloudMessagingRepository()), CheckCaptchaUseCase(), GetRecaptchaDomainsUseCase()
            )
        },
        ForgotPasswordViewModel::class.java to { ForgotPasswordViewModel(CheckCaptchaUseCase(), GetRecaptchaDomainsUseCase()) },
        MainViewModel::class.java to {
            // Takes both shared stores, so it holds the same walletStore and walletConnectStore
            // instances as the approval and wallet-connect entries below.
            MainViewModel(
                it.app.walletStore, ApprovalHomePageUseCase(ApprovalRepository(), ApprovalItemMapper()),
                GetInvoiceGlobalStatusUseCase(InvoiceApiImpl()), UserInfoLoader(), it.app.walletConnectStore
            )
        },
        WalletViewModel::class.java to { WalletViewModel(WalletListUseCase(), WalletUseCase(), AssetListUseCase(), QueryConvertInfoUseCase()) },
        ApprovalHomePageViewModel::class.java to {
            // Built the same way as the approval use case given to MainViewModel, but as separate
            // objects; only the walletStore is shared between them.
            ApprovalHomePageViewModel(ApprovalHomePageUseCase(ApprovalRepository(), ApprovalItemMapper()), it.app.walletStore)
        },
        AccountInfoViewModel::class.java to {
            // A new invoice API object is built for each creation and is not shared with the
            // billing view models.
            AccountInfoViewModel(GetInvoiceGlobalStatusUseCase(InvoiceApiImpl()), GetCompanyLimitsUseCase(), UserInfoLoader())
        },
        MarketViewModel::class.java to {
            // Read once into a local so all four use cases hold the same reference; the first such
            // read anywhere triggers the lazy build in AppComponent.
            val repo = it.app.marketRepository
            // The disconnect and state-observing use cases act on the repository that every other
            // market view model also holds, not on a private one.
            MarketViewModel(SubscribeMiniTickerUseCase(repo), GetTradingPairsMapUseCase(repo), DisconnectSocketUseCase(repo), ObserveWebSocketStateUseCase(repo))
        },
        ConvertFragmentModel::class.java to { ConvertFragmentModel(QueryConvertInfoUseCase(), PriceQueryUseCase(), WalletByIdUseCase()) },
        MarketDetailViewModel::class.java to {
            // Calls MarketApi() twice, which gives the pair and favorite use cases separate API
            // objects, while the socket state comes from the shared repository.
            MarketDetailViewModel(
                GetMarketPairUseCase(MarketApi()), ObserveWebSocketStateUseCase(it.app.marketRepository),
                MarketTradeFavoriteUseCase(MarketApi()), it.app.walletStore
            )
        },
        SkyLineViewModel::class.java to {
            val repo = it.app.marketRepository
            // Subscribing and unsubscribing go through the shared repository, while
            // GetKlinesUseCase uses its own new KlineApiImpl instead.
            SkyLineViewModel(SubscribeKLineUseCase(repo), UnsubscribeUseCase(repo), GetKlinesUseCase(KlineApiImpl()))
        },
        TickerViewModel::class.java to { TickerViewModel(SubscribeTickerUseCase(it.app.marketRepository), UnsubscribeUseCase(it.app.marketRepository)) },
        TradeDetailViewModel::class.java to { TradeDetailViewModel(GetMarketTradeDetailUseCase(MarketApi())) },
        TradeHistoryViewModel::class.java to {
            val repo = it.app.marketRepository
            // The repository is handed over twice, once inside the unsubscribe use case and once
            // directly, so both refer to the same shared instance.
            TradeHistoryViewModel(GetMarketTradeHistoryUseCase(MarketApi()), UnsubscribeUseCase(repo), repo)
        },
        ConvertInfoCheckViewModel::class.java to {
            // Each use case gets its own ApprovalRepository, so they share no repository object.
            ConvertInfoCheckViewModel(RefreshConvertUseCase(ApprovalRepository()), ConfirmConvertUseCase(ApprovalRepository()), SubmitConvertUseCase())
        },
        BinanceMirrorViewModel::class.java to {
            // Three CollateralRepository objects are built, one per use case, alongside the shared
            // walletStore.
            BinanceMirrorViewModel(
                BindAccountListUseCase(CollateralRepository()), GetMirroredCoinListUseCase(CollateralRepository()),
                it.app.walletStore, TradeConfigUseCase(CollateralRepository())
            )
        },
        ConnectBinanceViewModel::class.java to { ConnectBinanceViewModel(BindThirdUidUseCase(CollateralRepository()), WalletListUseCase()) },
        BinanceMirrorCoinListViewModel::class.java to {
            BinanceMirrorCoinListViewModel(SupportCoinListUseCase(CollateralRepository()), GetMirroredCoinListUseCase(CollateralRepository()))
        },
        SettleViewModel::class.java to {
            // Same pattern as the entries above: every use case wraps its own new
            // CollateralRepository, so no repository object passes between these screens.
            SettleViewModel(GetMirroredCoinListUseCase(CollateralRepository()), SettleUseCase(CollateralRepository()), GetNetworkFeeUseCase(CollateralRepository()))
        },
        MirroredCoinInfoViewModel::class.java to { MirroredCoinInfoViewModel(GetFiatAmountConvertUseCase(WalletService(WalletApi()))) },
        CoinMirrorHistoryViewModel::class.java to { CoinMirrorHistoryViewModel(MirrorHistoryUseCase(CollateralRepository())) },
        MirrorViewModel::class.java to { MirrorViewModel(BorrowUseCase(CollateralRepository()), GetAssetUseCase(), SupportCoinListUseCase(CollateralRepository())) },
        ZenveFenViewModel::class.java to {
            val repo = it.app.marketRepository
            // One API object serves the account, order-placing and spot-enable use cases of this
            // view model; each new creation builds another.
            val api = ZenveFenApiImpl()
            // GetDepthUseCase is built twice, once inside SubscribeDepthUseCase and once on its
            // own, each with its own MarketApi. The depth subscription, ticker and unsubscribe use
            // cases share the repository read above.
            ZenveFenViewModel(
                GetTradingPairsMapUseCase(repo), GetWalletAccountUseCase(api), GetExchangeInfoUseCase(ExchangeInfoApiImpl()),
                SubscribeDepthUseCase(repo, GetDepthUseCase(MarketApi())), GetDepthUseCase(MarketApi()), SubscribeTickerUseCase(repo),
                UnsubscribeUseCase(repo), PlaceOrderUseCase(api), it.app.walletStore, DepthAggregateUseCase(), GetTradeSpotEnableUseCase(api)
            )
        },
        TradeSearchViewModel::class.java to {
            val repo = it.app.marketRepository
            // Wired the same as the favorites entry below: identical use cases over the shared
            // repository, differing only in the view model class.
            TradeSearchViewModel(SubscribeMiniTickerUseCase(repo), GetTradingPairsFavoriteMapUseCase(repo), ObserveWebSocketStateUseCase(repo))
        },
        TradeSearchFavoritesViewModel::class.java to {
            val repo = it.app.marketRepository
            TradeSearchFavoritesViewModel(SubscribeMiniTickerUseCase(repo), GetTradingPairsFavoriteMapUseCase(repo), ObserveWebSocketStateUseCase(repo))
        },
        ZenveFenOrderViewModel::class.java to {
            val repo = it.app.marketRepository
            // Shared within this view model by the cancel, listen-key, order-list, sync and
            // keep-alive use cases.
            val api = ZenveFenApiImpl()
            // The listen key is fetched and kept alive through the API object but subscribed
            // through the shared repository, so these use cases reach two different objects.
            ZenveFenOrderViewModel(
                CancelOrderUseCase(api), GetListenKeyUseCase(api), GetOrderListUseCase(api), SyncOrderUseCase(api),
                SubscribeListenKeyUseCase(repo), KeepListenKeyAliveUseCase(api), UnsubscribeUseCase(repo)
            )
        },
        FundsViewModel::class.java to { FundsViewModel(GetAssetListUseCase(ZenveFenApiImpl())) },
        ZenveFenOrderHistoryViewModel::class.java to { ZenveFenOrderHistoryViewModel(GetOrderListUseCase(ZenveFenApiImpl())) },
        ZenveFenTradeViewModel::class.java to { ZenveFenTradeViewModel(GetTradeHistoryUseCase(ZenveFenApiImpl())) },
        com.binance.custody.trade.ui.ordermanagement.viewmodel.OrderDetailViewModel::class.java to {
            // Written with its full name because the simple name OrderDetailViewModel is imported
            // for another class used further down. The two Class keys differ, so both entries stay
            // in the map.
            com.binance.custody.trade.ui.ordermanagement.viewmodel.OrderDetailViewModel(GetOrderTradesUseCase(ZenveFenApiImpl()))
        },
        AssetInfoViewModel::class.java to { AssetInfoViewModel(AssetListUseCase(), GetAssetUseCase(), it.savedStateHandle) },
        SecurityViewModel::class.java to { SecurityViewModel(UserInfoLoader()) },
        DeviceManagementViewModel::class.java to { DeviceManagementViewModel(DevicesUseCase(DeviceRepository()), DeleteDeviceUseCase(DeviceRepository())) },
        DeviceLoginInfoViewModel::class.java to { DeviceLoginInfoViewModel(DeviceLogsUseCase(DeviceRepository())) },
        FiatCurrencyViewModel::class.java to { FiatCurrencyViewModel(FiatCurrencyListUseCase()) },
        WalletSettingViewModel::class.java to {
            // Two WalletService objects are built, each over its own WalletApi, one for creating
            // wallets and one for settings.
            WalletSettingViewModel(CreateWalletUseCase(WalletService(WalletApi())), SetWalletSettingUseCase(WalletService(WalletApi())), WalletListUseCase())
        },
        CompanyWalletsViewModel::class.java to { CompanyWalletsViewModel(GetCompanyWalletsUseCase(InstitutionRepositoryImpl())) },
        ApprovalListViewModel::class.java to { ApprovalListViewModel(ApprovalListUseCase(ApprovalItemMapper(), ApprovalRepository())) },
        MyApprovalViewModel::class.java to { MyApprovalViewModel(it.app.walletStore) },
        ApprovalWhiteListAddressViewModel::class.java to {
            // ApprovalActionUseCase here and in the approval entries below receives the shared
            // walletStore, while its repository is new each time.
            ApprovalWhiteListAddressViewModel(ApprovalDetailUseCase(ApprovalRepository()), ApprovalActionUseCase(ApprovalRepository(), it.app.walletStore))
        },
        MultiApprovalSchemeViewModel::class.java to {
            // Wired exactly like the whitelist-address entry above; only the view model class
            // differs.
            MultiApprovalSchemeViewModel(ApprovalDetailUseCase(ApprovalRepository()), ApprovalActionUseCase(ApprovalRepository(), it.app.walletStore))
        },
        CompanyApprovalSchemeViewModel::class.java to { CompanyApprovalSchemeViewModel(ApproverRepository(ApproverRemoteData())) },
        TransactionApprovalViewModel::class.java to { TransactionApprovalViewModel(GetTransactionApprovalPolicyListUseCase()) },
        BillingListViewModel::class.java to { BillingListViewModel(InvoiceListUseCase(InvoiceApiImpl())) },
        BillingDetailViewModel::class.java to {
            // Four InvoiceApiImpl objects are built, one for each use case that takes one;
            // GetFeeUseCase takes none.
            BillingDetailViewModel(
                InvoiceDetailUseCase(InvoiceApiImpl()), InvoiceDownloadUrlUseCase(InvoiceApiImpl()), GetFeeUseCase(),
                InvoicePaymentUseCase(InvoiceApiImpl()), GetInvoiceWalletListUseCase(InvoiceApiImpl())
            )
        },
        SelectPaymentWalletViewModel::class.java to { SelectPaymentWalletViewModel(GetInvoiceWalletListUseCase(InvoiceApiImpl())) },
        ApprovalApiKeyViewModel::class.java to {
            // Like the other approval detail entries, this one also gets the saved state handle,
            // which is empty if the builder received none.
            ApprovalApiKeyViewModel(ApprovalDetailUseCase(ApprovalRepository()), ApprovalActionUseCase(ApprovalRepository(), it.app.walletStore), it.savedStateHandle)
        },
        ApprovalTransactionApprovalPolicyViewModel::class.java to {
            ApprovalTransactionApprovalPolicyViewModel(
                ApprovalDetailUseCase(ApprovalRepository()), ApprovalActionUseCase(ApprovalRepository(), it.app.walletStore), it.savedStateHandle
            )
        },
        CoinChooseViewModel::class.java to {
            CoinChooseViewModel(AssetListUseCase(), GetConvertFromCoinListUseCase(), GetConvertToCoinListUseCase())
        },
        ReceiveAssetViewModel::class.java to {
            // The guide get and set use cases are built on the same walletStore instance, which
            // the root component shares with every other entry that uses it.
            ReceiveAssetViewModel(
                GetIsShowReceiveUserGuideUseCase(it.app.walletStore), SetIsShowReceiveUserGuideUseCase(it.app.walletStore),
                WalletAddressUseCase(), WalletDepositAddressUseCase()
            )
        },
        AddressManagerViewModel::class.java to { AddressManagerViewModel(AddressListQuery(), DeleteAddressUseCase()) },
        AddAddressViewModel::class.java to { AddAddressViewModel(AddAddressUseCase()) },
        WithdrawAssetViewModel::class.java to { WithdrawAssetViewModel(it.savedStateHandle) },
        AssetHistoryOfSharedWalletViewModel::class.java to { AssetHistoryOfSharedWalletViewModel(SharedTransactionHistoryUseCase()) },
        SetDisplayNameViewModel::class.java to { SetDisplayNameViewModel(SetDisplayNameUseCase()) },
        CompanyUserListViewModel::class.java to {
            // Two InstitutionRepositoryImpl objects are built, one per use case, so the list and
            // re-invite calls do not share one.
            CompanyUserListViewModel(GetCompanyUserListUseCase(InstitutionRepositoryImpl()), ReInviteUserUseCase(InstitutionRepositoryImpl()))
        },
        EditUserViewModel::class.java to { EditUserViewModel(EditUserRoleUseCase(InstitutionRepositoryImpl()), DeleteUserUseCase(InstitutionRepositoryImpl())) },
        InviteMultiUserViewModel::class.java to { InviteMultiUserViewModel(InviteUserUseCase(InstitutionRepositoryImpl())) },
        ApprovalWithdrawViewModel::class.java to {
            // The withdrawal status use case takes no repository. The action use case carries the
            // shared walletStore, and the saved state handle is passed last.
            ApprovalWithdrawViewModel(WithdrawalStatusUseCase(), ApprovalActionUseCase(ApprovalRepository(), it.app.walletStore), it.savedStateHandle)
        },
        ApprovalDappTxViewModel::class.java to {
            ApprovalDappTxViewModel(ApprovalDetailUseCase(ApprovalRepository()), ApprovalActionUseCase(ApprovalRepository(), it.app.walletStore), it.savedStateHandle)
        },
        OrderDetailViewModel::class.java to {
            // This is the OrderDetailViewModel from the imported package, distinct from the fully
            // named one above. Its detail use case is built over a new WalletApiImpl.
            OrderDetailViewModel(ApprovalActionUseCase(ApprovalRepository(), it.app.walletStore), DefiOrderDetailUseCase(WalletApiImpl()), it.savedStateHandle)
        },
        ApprovalBinanceTransferViewModel::class.java to {
            // Same shape as the withdrawal entry, with the transfer status use case in place of
            // the withdrawal one.
            ApprovalBinanceTransferViewModel(TransferStatusUseCase(), ApprovalActionUseCase(ApprovalRepository(), it.app.walletStore), it.savedStateHandle)
        },
        ConvertHistoryViewModel::class.java to { ConvertHistoryViewModel(ConvertHistoryUseCase(), WalletListUseCase()) },
        ApprovalConvertViewModel::class.java to {
            // Three separate ApprovalRepository objects are built, one each for the detail, cancel
            // and action use cases.
            ApprovalConvertViewModel(ApprovalDetailUseCase(ApprovalRepository()), CancelConvertUseCase(ApprovalRepository()), ApprovalActionUseCase(ApprovalRepository(), it.app.walletStore))
        },
        WalletConnectConnectingViewModel::class.java to {
            // Gets the same walletConnectStore instance as MainViewModel and the DApp entry below.
            WalletConnectConnectingViewModel(it.app.walletConnectStore, JudgeSupportChainIdUseCase(), PostJudgeSupportDappUseCase())
        },
        WalletConnectDAppViewModel::class.java to {
            // WalletConnectAddressUseCase is an import alias for a second class named
            // WalletAddressUseCase, kept apart from the one used by the receive-asset entry. It is
            // built over a new WalletApiImpl.
            WalletConnectDAppViewModel(it.app.walletConnectStore, WalletConnectAddressUseCase(WalletApiImpl()), SubmitTranslationUseCase())
        }
    )

    /**
     * Has exactly the key set of providers, with every value true. It must stay declared after
     * providers: object properties initialize in order, and reading providers earlier would find
     * it still null.
     */
    val keys: Map<Class<*>, Boolean> = providers.mapValues { true }
}
