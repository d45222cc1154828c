/*
 * Gives ARouter its table of screens: the root maps each group name to the class that fills that
 * group. The router calls a group's loadInto when a path in that group is first resolved, and
 * putActivities then turns the group's path-to-class-name pairs into activity routes. Screens are
 * found reflectively by name, so whether a route exists is decided at that load.
 */
package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot

/*
 * The app's route table, in the shape the route compiler gives it: one root naming the groups,
 * one group per first path segment. Each route names its screen by class name; a screen that is
 * not in the build is left out of its group. LogisticsCenter registers the root at start.
 */

class `ARouter$$Root$$app` : IRouteRoot {
    /**
     * Each key must equal the first path segment of the routes its group registers, since that
     * segment picks the group; for example, /asset/send is looked up through the asset entry.
     */
    override fun loadInto(routes: MutableMap<String, Class<out IRouteGroup>>) {
        // Groups are registered as classes, not instances; the router creates one only when that
        // group is needed.
        routes["account"] = `ARouter$$Group$$account`::class.java
        routes["asset"] = `ARouter$$Group$$asset`::class.java
        routes["convert"] = `ARouter$$Group$$convert`::class.java
        routes["hybird"] = `ARouter$$Group$$hybird`::class.java
        routes["launcher"] = `ARouter$$Group$$launcher`::class.java
        routes["trade"] = `ARouter$$Group$$trade`::class.java
        routes["twofa"] = `ARouter$$Group$$twofa`::class.java
        routes["wallet"] = `ARouter$$Group$$wallet`::class.java
        routes["walletconnect"] = `ARouter$$Group$$walletconnect`::class.java
    }
}

/** Adds each screen of [screens] (path to activity class name) whose class is in the build. */
private fun MutableMap<String, RouteMeta>.putActivities(group: String, screens: Map<String, String>) {
    // Order is irrelevant: each path is its own key, and within one mapOf a repeated path keeps
    // only its last class name.
    for ((path, className) in screens) {
        // Single-argument Class.forName also initializes the class, so a screen's static
        // initializers run when its group loads, before anyone opens it.
        val type = try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            // Only ClassNotFoundException is skipped; any other failure while loading or
            // initializing a class propagates out of loadInto for the whole group.
            continue
        }
        // Assigning replaces any route the atlas already holds under the same path. Every route is
        // an activity with no parameter types, and the last two arguments are the same for all.
        this[path] = RouteMeta.build(RouteType.ACTIVITY, type, path, group, null, -1, Int.MIN_VALUE)
    }
}

/**
 * Six routes, every path beginning with /account/ to agree with the group name passed beside them.
 */
class `ARouter$$Group$$account` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) = atlas.putActivities(
        "account",
        mapOf(
            "/account/emailverify" to "com.binance.custody.account.activity.EmailVerificationActivity",
            "/account/forgotpassword" to "com.binance.custody.account.activity.ForgotPasswordActivity",
            "/account/login" to "com.binance.custody.account.activity.LoginActivity",
            "/account/membersignup" to "com.binance.custody.account.activity.MemberSignupActivity",
            "/account/resetpassword" to "com.binance.custody.account.activity.ResetPasswordActivity",
            "/account/setdisplayname" to "com.binance.custody.account.activity.SetDisplayNameActivity"
        )
    )
}

/**
 * The last entry's class lives in the launcher package, though its path is in the asset group;
 * grouping follows the path, not the screen's package.
 */
class `ARouter$$Group$$asset` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) = atlas.putActivities(
        "asset",
        mapOf(
            "/asset/addressadd" to "com.binance.custody.asset.activity.AddAddressActivity",
            "/asset/addressmanager" to "com.binance.custody.asset.activity.AddressManagerActivity",
            "/asset/coinchoose" to "com.binance.custody.asset.activity.CoinChooseActivity",
            "/asset/convertcoinchoose" to "com.binance.custody.asset.activity.ConvertCoinChooseActivity",
            "/asset/receive" to "com.binance.custody.asset.activity.ReceiveAssetActivity",
            "/asset/send" to "com.binance.custody.asset.activity.WithdrawAssetActivity",
            "/asset/share_wallet_history" to "com.binance.custody.asset.activity.AssetHistoryOfShareWalletActivity",
            "/asset/share_wallet_send" to "com.binance.custody.asset.activity.WithdrawAssetOfShareWalletActivity",
            "/asset/transaction_approval_policy" to "com.binance.custody.asset.activity.TransactionApprovalPolicyActivity",
            "/asset/withdrawstatus" to "com.binance.custody.launcher.activity.ApprovalWithdrawActivity"
        )
    )
}

/**
 * Even if this one class is absent, the group stays listed in the root; it then loads empty and
 * /convert/history finds no route.
 */
class `ARouter$$Group$$convert` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) = atlas.putActivities(
        "convert",
        mapOf(
            "/convert/history" to "com.veldetix.launcher.activity.ConvertHistoryActivity"
        )
    )
}

/**
 * Paths must start with /hybird/, exactly the key the root registers, or they would be sought in
 * another group.
 */
class `ARouter$$Group$$hybird` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) = atlas.putActivities(
        "hybird",
        mapOf(
            "/hybird/bard" to "com.veldetix.hybrid.activity.BardActivity",
            "/hybird/createcompany" to "com.veldetix.hybrid.activity.CreateCompanyWebActivity",
            "/hybird/webview" to "com.veldetix.hybrid.activity.CustodyWebActivity"
        )
    )
}

/**
 * Two different classes share the simple name OrderDetailActivity, under /launcher/orderdetail and
 * /launcher/spotorderdetail; only the full class name and the path tell them apart. Paths are
 * matched exactly, so /launcher/assetInfo needs its capital I.
 */
class `ARouter$$Group$$launcher` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) = atlas.putActivities(
        "launcher",
        mapOf(
            "/launcher/addmember" to "com.binance.custody.launcher.activity.AddOrEditMemberActivity",
            "/launcher/approvalapikey" to "com.binance.custody.launcher.activity.ApprovalApiKeyActivity",
            "/launcher/approvalbinancetransfer" to "com.binance.custody.launcher.activity.ApprovalBinanceTransferActivity",
            "/launcher/approvalconvert" to "com.binance.custody.launcher.activity.ApprovalConvertActivity",
            "/launcher/approvaldapptx" to "com.binance.custody.launcher.activity.ApprovalDappTxActivity",
            "/launcher/approvaldetail" to "com.binance.custody.launcher.activity.ApprovalDetailActivity",
            "/launcher/approvalmultiapprovalscheme" to "com.binance.custody.launcher.activity.ApprovalsMultiApprovalSchemeActivity",
            "/launcher/approvaltransactionapprovalpolicy" to "com.binance.custody.launcher.activity.ApprovalTransactionApprovalPolicyActivity",
            "/launcher/approvalwhitelistaddress" to "com.binance.custody.launcher.activity.ApprovalWhitelistAddressActivity",
            "/launcher/assetInfo" to "com.binance.custody.launcher.activity.AssetInfoActivity",
            "/launcher/billingdetail" to "com.binance.custody.launcher.activity.BillingDetailActivity",
            "/launcher/billinglist" to "com.binance.custody.launcher.activity.BillingListActivity",
            "/launcher/binancemirrorcoinlist" to "com.binance.custody.launcher.activity.BinanceMirrorCoinListActivity",
            "/launcher/companyconfig" to "com.binance.custody.launcher.activity.CompanyConfigActivity",
            "/launcher/companys" to "com.binance.custody.launcher.activity.CompanyListActivity",
            "/launcher/companyuserlist" to "com.binance.custody.launcher.activity.CompanyUserListActivity",
            "/launcher/connectbinance" to "com.binance.custody.launcher.activity.ConnectBinanceActivity",
            "/launcher/currency" to "com.binance.custody.launcher.activity.CurrencyActivity",
            "/launcher/devicelogininfo" to "com.binance.custody.launcher.activity.DeviceLoginInfoActivity",
            "/launcher/devicemanagement" to "com.binance.custody.launcher.activity.DeviceManagementActivity",
            "/launcher/invitemultiuser" to "com.binance.custody.launcher.activity.InviteMultiUserActivity",
            "/launcher/invitemultiuserresult" to "com.binance.custody.launcher.activity.InviteMultiUserResultActivity",
            "/launcher/language" to "com.binance.custody.launcher.activity.LanguageActivity",
            "/launcher/logout" to "com.binance.custody.launcher.activity.LogoutDialogActivity",
            "/launcher/main" to "com.binance.custody.launcher.activity.MainActivity",
            "/launcher/marketdetail" to "com.binance.custody.market.activity.MarketDetailActivity",
            "/launcher/mirror" to "com.binance.custody.launcher.activity.MirrorActivity",
            "/launcher/mirroredcoininfo" to "com.binance.custody.launcher.activity.MirroredCoinInfoActivity",
            "/launcher/multiapprovalscheme" to "com.binance.custody.launcher.activity.CompanyMultiApprovalSchemeActivity",
            "/launcher/orderdetail" to "com.binance.custody.launcher.activity.OrderDetailActivity",
            "/launcher/scheme" to "com.binance.custody.launcher.activity.SchemeActivity",
            "/launcher/security" to "com.binance.custody.launcher.activity.SecurityActivity",
            "/launcher/settings" to "com.binance.custody.launcher.activity.SettingsActivity",
            "/launcher/settle" to "com.binance.custody.launcher.activity.SettleActivity",
            "/launcher/singletype" to "com.binance.custody.launcher.activity.SingleTypeCompanyActivity",
            "/launcher/splash" to "com.binance.custody.launcher.activity.SplashActivity",
            "/launcher/spotorderdetail" to "com.binance.custody.trade.ui.ordermanagement.OrderDetailActivity",
            "/launcher/spotordermanagement" to "com.binance.custody.trade.ui.ordermanagement.OrderManagementActivity",
            "/launcher/userconfig" to "com.binance.custody.launcher.activity.UserConfigActivity",
            "/launcher/wallets" to "com.binance.custody.launcher.activity.CompanyWalletsActivity",
            "/launcher/withdrawal" to "com.binance.custody.launcher.activity.CompanyWithdrawalLimitActivity"
        )
    )
}

/**
 * A group with one route still needs its own class and root entry, because routes are only loaded
 * by group.
 */
class `ARouter$$Group$$trade` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) = atlas.putActivities(
        "trade",
        mapOf(
            "/trade/search" to "com.binance.custody.trade.ui.spotsearch.TradeSearchActivity"
        )
    )
}

/**
 * All three routes load together the first time any /twofa/ path is resolved.
 */
class `ARouter$$Group$$twofa` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) = atlas.putActivities(
        "twofa",
        mapOf(
            "/twofa/backupkey" to "com.veldetix.twofa.activity.GABackupKeyActivity",
            "/twofa/downloadga" to "com.veldetix.twofa.activity.DownloadGAActivity",
            "/twofa/linkga" to "com.veldetix.twofa.activity.LinkGAActivity"
        )
    )
}

/**
 * The mixed case in /wallet/connectdappTXdetail must be matched as written; the last class comes
 * from a different package than the rest.
 */
class `ARouter$$Group$$wallet` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) = atlas.putActivities(
        "wallet",
        mapOf(
            "/wallet/addoreditwallet" to "com.binance.custody.wallet.AddOrEditWalletActivity",
            "/wallet/connectdapp" to "com.binance.custody.wallet.activity.WalletConnectDAppActivity",
            "/wallet/connectdappTXdetail" to "com.binance.custody.wallet.activity.WalletConnectDAppTXDetailActivity",
            "/wallet/connectdappdetail" to "com.binance.custody.wallet.activity.WalletConnectDAppDetailActivity",
            "/wallet/setting" to "com.veldetix.wallet.activity.WalletSettingActivity"
        )
    )
}

/**
 * Kept apart from the wallet group: the whole first segment, walletconnect, selects this group,
 * not a prefix it shares with wallet.
 */
class `ARouter$$Group$$walletconnect` : IRouteGroup {
    override fun loadInto(atlas: MutableMap<String, RouteMeta>) = atlas.putActivities(
        "walletconnect",
        mapOf(
            "/walletconnect/connecting" to "com.binance.custody.launcher.activity.WalletConnectConnectingActivity",
            "/walletconnect/tx_submit_status" to "com.binance.custody.launcher.activity.WalletConnectTXSubmitStatusActivity"
        )
    )
}
