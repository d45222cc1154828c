/*
 * Builds and sends this app's HTTP calls for wallets, assets, transaction and convert history,
 * two-factor setup, KYC, institutions, DeFi dapp checks and remote config. Each method makes a
 * fresh ApiClient, resolves an address through NodeUrls, attaches headers and a query or body map,
 * and returns the client's Observable; two convert coin-list calls instead suspend through
 * toSuspend. The nested TypeToken subclasses carry the full generic response type, which is passed
 * as .type so the client knows what to parse. Most calls take headers from getCommonHeaders, which
 * adds the stored fiat currency as "x-currency"; a few build headers otherwise.
 */
package app.api

import api.response.PagingItem
import api.response.Response
import api.response.ResponseWrapper
import app.account.UserInfo
import app.bean2.CompanyListResult
import app.bean2.ConvertHistoryBean
import app.bean2.DepositAddressBean
import app.bean2.JudgeSupportChainIdBean
import app.bean2.JudgeSupportDappBean
import app.bean2.MultiApprovalBean
import app.config2.NodeUrls
import app.http.ApiClient
import app.model.AppConfigBean
import app.model.CoinBean
import app.model.WalletBean
import app.model.WalletListBean
import app.model3.RecaptchaDomainConfigBean
import app.model3.WithdrawalFeeBean
import app.model4.AssetListBean
import app.model4.FiatCurrency
import app.model4.InstitutionProfileBean
import app.model4.InstitutionUserProfileBean
import app.model4.KycUrlBean
import app.model4.MirroredAssetBean
import app.model4.TransactionHistoryBean
import app.model4.UserAgreementTermsResponse
import app.prefs.ext.getFiatCurrency
import app.status.toMap
import app.status2.toSuspend
import app.storage.StorageManager
import app.totp.GenerationTotpBean
import app.translation.SubmitTranslationRequest
import com.binance.custody.account.bean.CDNJwt
import com.binance.custody.wallet.beans.SubmitTranslationBean
import com.google.gson.reflect.TypeToken
import domains.BlankResp
import io.reactivex.Observable
import network.RequestTagFactory

/**
 * Holds no fields, so each call is independent of earlier calls and builds all of its inputs
 * afresh.
 */
object PelveTo {

    /**
     * Overload that also sends the transaction type. Both overloads post to the same path and
     * differ only in the "type" key and in the token class, though both tokens describe
     * Response<TransactionHistoryBean>.
     */
    fun getSharedTransactionHistory(
        symbol: String,
        direction: Int,
        asset: String,
        walletId: String,
        pageIndex: Int,
        pageLimit: Int,
        transactionType: Int
    ): Observable<ResponseWrapper<TransactionHistoryBean>> {
        val client = ApiClient()
        val address = NodeUrls.navTo("v1/wallet/sharedTransactionHistory")
        val headers = getCommonHeaders()
        // Every value goes in as a string, so numbers are stringified first: direction 1,
        // pageIndex 0, pageLimit 20 and transactionType 3 become "1", "0", "20" and "3".
        val body =
            mapOf(
                "symbol" to symbol,
                "direction" to direction.toString(),
                "asset" to asset,
                "walletId" to walletId,
                "pageIndex" to pageIndex.toString(),
                "pageLimit" to pageLimit.toString(),
                "type" to transactionType.toString()
            )
        return client.friendlyPostJson(
            address,
            headers,
            body,
            SharedTransactionHistoryWithTypeToken().type
        )
    }

    /**
     * Same request as the overload above but without any "type" key, so the server gets no type
     * filter from this call.
     */
    fun getSharedTransactionHistory(
        symbol: String,
        direction: Int,
        asset: String,
        walletId: String,
        pageIndex: Int,
        pageLimit: Int
    ): Observable<ResponseWrapper<TransactionHistoryBean>> {
        val client = ApiClient()
        val address = NodeUrls.navTo("v1/wallet/sharedTransactionHistory")
        val headers = getCommonHeaders()
        val body =
            mapOf(
                "symbol" to symbol,
                "direction" to direction.toString(),
                "asset" to asset,
                "walletId" to walletId,
                "pageIndex" to pageIndex.toString(),
                "pageLimit" to pageLimit.toString()
            )
        return client.friendlyPostJson(
            address,
            headers,
            body,
            SharedTransactionHistoryToken().type
        )
    }

    /**
     * GET with no query; type is passed by name so friendlyGet's own default applies to the query
     * parameter.
     */
    fun getUserInfo(): Observable<ResponseWrapper<UserInfo>> {
        val client = ApiClient()
        val address = NodeUrls.navAccountTo("v1/myinfo")
        val headers = getCommonHeaders()
        return client.friendlyGet(
            address,
            headers,
            type = UserInfoToken().type
        )
    }

    /**
     * The required institutionId is always sent; each of cursor, limit, walletId and status is
     * left out of the query when null rather than sent as an empty value.
     */
    fun getConvertHistory(
        institutionId: String,
        cursor: String?,
        limit: Int?,
        walletId: String? = null,
        status: String? = null
    ): Observable<ResponseWrapper<PagingItem<ConvertHistoryBean>>> {
        val client = ApiClient()
        val address = NodeUrls.navConvertTo("v1/otc/convert/history")
        // Headers come straight from RequestTagFactory.assembleTag(null) instead of
        // getCommonHeaders, so this code puts no "x-currency" entry on this request.
        val headers = RequestTagFactory.assembleTag(null).also { clearTagCache() }
        return client.friendlyGet(
            address,
            headers,
            mutableMapOf<String, String>()
                .apply { put("institutionId", institutionId) }
                .apply {
                    // Example: cursor null, limit 20 and the rest null give the query
                    // {institutionId, limit = "20"}; a non-null cursor such as "abc" adds cursor =
                    // "abc".
                    if (cursor != null) {
                        put("cursor", cursor)
                    }
                }
                .apply {
                    if (limit != null) {
                        put("limit", limit.toString())
                    }
                }
                .apply {
                    if (walletId != null) {
                        put("walletId", walletId)
                    }
                }
                .apply {
                    if (status != null) {
                        put("status", status)
                    }
                },
            ConvertHistoryToken().type
        )
    }

    /**
     * Same body shape as getTransactionHistory, but the address is resolved through navDeFiTo to
     * the walletConnect history path.
     */
    fun getDappTransactionHistory(
        symbol: String,
        direction: Int,
        network: String,
        asset: String,
        walletId: String,
        pageIndex: Int,
        pageLimit: Int
    ): Observable<ResponseWrapper<TransactionHistoryBean>> {
        val client = ApiClient()
        val address = NodeUrls.navDeFiTo("v1/walletConnect/transactionHistory")
        val headers = getCommonHeaders()
        val body =
            mapOf(
                "symbol" to symbol,
                "direction" to direction.toString(),
                "network" to network,
                "asset" to asset,
                "walletId" to walletId,
                "pageIndex" to pageIndex.toString(),
                "pageLimit" to pageLimit.toString()
            )
        return client.friendlyPostJson(
            address,
            headers,
            body,
            DappTransactionHistoryToken().type
        )
    }

    /**
     * Unlike the shared-history calls, this body includes "network" and contains no "type" key.
     */
    fun getTransactionHistory(
        symbol: String,
        direction: Int,
        network: String,
        asset: String,
        walletId: String,
        pageIndex: Int,
        pageLimit: Int
    ): Observable<ResponseWrapper<TransactionHistoryBean>> {
        val client = ApiClient()
        val address = NodeUrls.navTo("v1/wallet/transactionHistory")
        val headers = getCommonHeaders()
        val body =
            mapOf(
                "symbol" to symbol,
                "direction" to direction.toString(),
                "network" to network,
                "asset" to asset,
                "walletId" to walletId,
                "pageIndex" to pageIndex.toString(),
                "pageLimit" to pageLimit.toString()
            )
        return client
            .friendlyPostJson(address, headers, body, TransactionHistoryToken().type)
    }

    /**
     * GET keyed by both coinId and walletId; the server looks the asset up within that wallet.
     */
    fun getAsset(walletId: String, coinId: String): Observable<ResponseWrapper<MirroredAssetBean>> {
        val client = ApiClient()
        val address = NodeUrls.navTo("v1/wallet/asset")
        val headers = getCommonHeaders()
        val params = mapOf("coinId" to coinId, "walletId" to walletId)
        return client
            .friendlyGet(address, headers, params, AssetToken().type)
    }

    fun getAllAssetList(): Observable<ResponseWrapper<Any>> {
        val client = ApiClient()
        // The address comes from NodeUrls.getBinanceUrl, not one of the nav helpers, and the
        // payload type is Any, so callers receive an unparsed structure and must inspect it
        // themselves.
        val address = NodeUrls.getBinanceUrl("bapi/asset/v2/public/asset/asset/get-all-asset")
        val headers = getCommonHeaders()
        return client
            .friendlyGet(address, headers, type = AllAssetListToken().type)
    }

    /**
     * cursor 0 stands for the first page and searchWord "" for no search; neither is then sent.
     * hideZero defaults to 0.
     */
    fun getAssetList(
        walletId: String,
        cursor: Int,
        limit: Int,
        searchWord: String = "",
        hideZero: Int = 0
    ): Observable<ResponseWrapper<AssetListBean>> {
        val client = ApiClient()
        val address = NodeUrls.navTo("v2/wallet/assetList")
        val headers = getCommonHeaders()
        // withBalance is always "1". Example: walletId "w1", cursor 0, limit 20, defaults give
        // {walletId = "w1", limit = "20", withBalance = "1", hideZero = "0"}; cursor 40 and
        // searchWord "eth" add cursor = "40" and searchWord = "eth".
        val params = mutableMapOf<String, String>().apply {
            put("walletId", walletId)
            put("limit", limit.toString())
            put("withBalance", "1")
            put("hideZero", hideZero.toString())
        }.also { if (searchWord.isNotEmpty()) it.put("searchWord", searchWord) }
            .also { if (cursor != 0) it.put("cursor", cursor.toString()) }
        return client.friendlyGet(address, headers, params, AssetListToken().type)
    }

    /**
     * The returned payload is the address as a plain String, chosen per network within the given
     * wallet.
     */
    fun getWalletAddress(network: String, walletId: String): Observable<ResponseWrapper<String>> {
        val client = ApiClient()
        val address = NodeUrls.navTo("v1/wallet/address")
        val headers = getCommonHeaders()
        val params = mapOf("network" to network, "walletId" to walletId)
        return client
            .friendlyGet(address, headers, params, WalletAddressToken().type)
    }

    /**
     * Uses client.get rather than friendlyGet, as getRecaptchaDomainsConfig does, with an empty
     * query.
     */
    fun getAppConfig(): Observable<ResponseWrapper<AppConfigBean>> {
        val client = ApiClient()
        val address = NodeUrls.navAccountTo("v1/appConfig")
        val headers = getCommonHeaders()
        val params = emptyMap<String, String>()
        return client.get(address, headers, params, AppConfigToken().type)
    }

    /**
     * Fetches one wallet by id through a single-key query.
     */
    fun getWalletById(walletId: String): Observable<ResponseWrapper<WalletBean>> {
        val client = ApiClient()
        val address = NodeUrls.navTo("v1/wallet")
        val headers = getCommonHeaders()
        val params = mapOf("walletId" to walletId)
        return client.friendlyGet(address, headers, params, WalletByIdToken().type)
    }

    /**
     * Lists the wallets of one institution; the payload is a list, so its token wraps
     * List<WalletListBean>.
     */
    fun getWalletList(institutionId: String): Observable<ResponseWrapper<List<WalletListBean>>> {
        val client = ApiClient()
        val address = NodeUrls.navTo("v1/institution/walletList")
        val headers = getCommonHeaders()
        val params = mapOf("institutionId" to institutionId)
        return client.friendlyGet(address, headers, params, WalletListToken().type)
    }

    /**
     * All three of symbol, network and walletId are sent as query values.
     */
    fun getWalletDepositAddress(
        symbol: String,
        network: String,
        walletId: String
    ): Observable<ResponseWrapper<DepositAddressBean>> {
        val client = ApiClient()
        val address = NodeUrls.navTo("v1/wallet/deposit/address")
        val headers = getCommonHeaders()
        val params =
            mapOf(
                "symbol" to symbol,
                "network" to network,
                "walletId" to walletId
            )
        return client
            .friendlyGet(address, headers, params, WalletDepositAddressToken().type)
    }

    /**
     * scene may be null; it is then sent as an empty string rather than omitted.
     */
    fun unbindTotp(
        twofaParams: Map<String, String>,
        scene: String?
    ): Observable<ResponseWrapper<BlankResp>> {
        val client = ApiClient()
        val address = NodeUrls.navAccountTo("v1/mfa/totp/unbinding")
        val headers = getCommonHeaders()
        // twofaParams is copied into a new map first, so the caller's map is never modified, and
        // "scene" is put afterwards, so the scene argument replaces any "scene" entry in
        // twofaParams.
        val params = mutableMapOf<String, String>()
            .also { it.putAll(twofaParams) }
            .also {
                it.put("scene", scene ?: "")
            }
        return client.friendlyPostJson(address, headers, params, UnbindTotpToken().type)
    }

    /**
     * POST with an empty JSON body; the generated TOTP details come back as GenerationTotpBean.
     */
    fun generateTotp(): Observable<ResponseWrapper<GenerationTotpBean>> {
        val client = ApiClient()
        val address = NodeUrls.navAccountTo("v1/mfa/totp/generation")
        val headers = getCommonHeaders()
        return client.friendlyPostJson(address, headers, emptyMap<String, String>(), GenerationTotpToken().type)
    }

    fun bindTotp(
        twofaParams: Map<String, String>,
        totpCode: String,
        scene: String?
    ): Observable<ResponseWrapper<BlankResp>> {
        val client = ApiClient()
        val address = NodeUrls.navAccountTo("v1/mfa/totp/binding")
        val headers = getCommonHeaders()
        // As in unbindTotp, the scene argument replaces a "scene" entry of twofaParams; totpCode is
        // the code of the authenticator being bound.
        val params = mutableMapOf<String, String>()
            .also { it.putAll(twofaParams) }
            .also {
                // totpCode is also put after the copy, so it replaces any "totpCode" entry in
                // twofaParams.
                it.put("totpCode", totpCode)
                it.put("scene", scene ?: "")
            }
        return client.friendlyPostJson(address, headers, params, BindTotpToken().type)
    }

    /**
     * Asks the DeFi endpoint whether a chain id is supported, sending the id as the only query
     * value.
     */
    fun getJudgeSupportChainId(chainId: String): Observable<ResponseWrapper<JudgeSupportChainIdBean>> {
        val client = ApiClient()
        val address: String = NodeUrls.navDeFiTo("v1/walletConnect/judgeSupportChainId")
        val headers: MutableMap<String, String> = getCommonHeaders()
        val query = mapOf("chainId" to chainId)
        return client.friendlyGet(address, headers, query, JudgeSupportChainIdToken().type)
    }

    /**
     * Although named get, this is a POST; both institutionId and kycType are required and always
     * sent.
     */
    fun getKycUrl(
        institutionId: String,
        kycType: String
    ): Observable<ResponseWrapper<KycUrlBean>> {
        val client = ApiClient()
        val address: String = NodeUrls.navAccountTo("v1/kyc/url")
        val headers: MutableMap<String, String> = getCommonHeaders()
        val body =
            mutableMapOf<String, String>().apply { put("institutionId", institutionId) }
                .apply {
                    put("kycType", kycType)
                }
        return client.friendlyPostJson(address, headers, body, KycUrlToken().type)
    }

    fun getWithdrawalFeeV2(
        asset: String,
        network: String,
        walletId: String
    ): Observable<ResponseWrapper<WithdrawalFeeBean>> {
        val client = ApiClient()
        val address: String = NodeUrls.navTo("v2/wallet/withdrawal/fee")
        // Like getConvertHistory, headers come from assembleTag(null) directly, so this code adds
        // no "x-currency" header here.
        val headers: Map<String, String> =
            RequestTagFactory.assembleTag(null).also { clearTagCache() }
        val query =
            mapOf("asset" to asset, "network" to network, "walletId" to walletId)
        return client.friendlyGet(address, headers, query, WithdrawalFeeV2Token().type)
    }

    /**
     * The full URL comes from NodeUrls.getRecaptchaDomainConfigUrl instead of a path helper; the
     * query is empty.
     */
    fun getRecaptchaDomainsConfig(): Observable<ResponseWrapper<RecaptchaDomainConfigBean>> {
        val url = NodeUrls.getRecaptchaDomainConfigUrl()
        val headers = getCommonHeaders()
        val query = emptyMap<String, String>()
        return ApiClient().get(url, headers, query, RecaptchaDomainsConfigToken().type)
    }

    fun getMultiApprovalScheme(
        institutionId: String
    ): Observable<ResponseWrapper<MultiApprovalBean>> {
        // Institution id travels as a query value rather than in the path.
        val address = NodeUrls.navAccountTo("v1/institution/mas")
        val query = mutableMapOf("institutionId" to institutionId)
        return ApiClient().friendlyGet(
            address,
            getCommonHeaders(),
            query,
            MultiApprovalSchemeToken().type
        )
    }

    /**
     * Lists institutions for the current user; no query values are needed.
     */
    fun getCompanyList(): Observable<ResponseWrapper<CompanyListResult>> {
        val client = ApiClient()
        val address = NodeUrls.navAccountTo("v1/institution")
        val headers = getCommonHeaders()
        val query = emptyMap<String, String>()
        return client.friendlyGet(address, headers, query, CompanyListToken().type)
    }

    fun acceptCompany(id: String): Observable<ResponseWrapper<BlankResp>> {
        // The id is placed into the path by plain text replacement, e.g. id "42" gives
        // "v1/invitation/42/acception"; the id is inserted as-is.
        val address: String =
            NodeUrls.navAccountTo("v1/invitation/{id}/acception".replace("{id}", id))
        val query = emptyMap<String, String>()
        val client = ApiClient()
        // Accepting sends an empty JSON body; the path alone identifies the invitation.
        return client.friendlyPostJson(
            address,
            getCommonHeaders(),
            query,
            AcceptCompanyToken().type
        )
    }

    /**
     * Mirror of acceptCompany using the rejection path, e.g. id "42" gives
     * "v1/invitation/42/rejection", also with an empty body.
     */
    fun rejectCompany(id: String): Observable<ResponseWrapper<BlankResp>> {
        val address: String =
            NodeUrls.navAccountTo("v1/invitation/{id}/rejection".replace("{id}", id))
        val query = emptyMap<String, String>()
        val client = ApiClient()
        return client.friendlyPostJson(
            address,
            getCommonHeaders(),
            query,
            RejectCompanyToken().type
        )
    }

    fun getFiatCurrencyList(): Observable<ResponseWrapper<List<FiatCurrency>>> {
        val client = ApiClient()
        val address = NodeUrls.navTo("v1/currency/fiat")
        // Passes neither headers nor query, so friendlyGet's defaults apply and getCommonHeaders
        // is not called.
        return client.friendlyGet(address, type = FiatCurrencyListToken().type)
    }

    /**
     * Suspends instead of returning an Observable: toSuspend turns the call into the payload
     * directly, so callers get the List<CoinBean> without the ResponseWrapper.
     */
    suspend fun getCovertFromCoinList(walletId: String): List<CoinBean> {
        val client = ApiClient()
        val address = NodeUrls.navConvertTo("v1/otc/convert/coin/from")
        val headers = getCommonHeaders()
        val query = mapOf("walletId" to walletId)
        return client.friendlyGet<List<CoinBean>>(address, headers, query, CovertFromCoinListToken().type)
            .toSuspend()
    }

    suspend fun getCovertToCoinList(symbol: String): List<CoinBean> {
        val client = ApiClient()
        val address = NodeUrls.navConvertTo("v1/otc/convert/coin/to")
        val headers = getCommonHeaders()
        // The symbol argument is sent under the key "coinSymbol", listing the coins that the given
        // coin can be converted into.
        val query = mapOf("coinSymbol" to symbol)
        return client.friendlyGet<List<CoinBean>>(address, headers, query, CovertToCoinListToken().type)
            .toSuspend()
    }

    fun getCompanyUserProfile(
        institutionId: String
    ): Observable<ResponseWrapper<InstitutionUserProfileBean>> {
        val client = ApiClient()
        // The user profile is resolved through navTo, while getCompanyProfile below uses
        // navAccountTo.
        val address = NodeUrls.navTo("v1/institution/userProfile")
        val headers = getCommonHeaders()
        val query =
            mutableMapOf<String, String>().apply { put("institutionId", institutionId) }
        return client.friendlyGet(address, headers, query, CompanyUserProfileToken().type)
    }

    fun getCompanyProfile(
        institutionId: String
    ): Observable<ResponseWrapper<InstitutionProfileBean>> {
        val client = ApiClient()
        val address = NodeUrls.navAccountTo("v1/institution/profile")
        val headers = getCommonHeaders()
        val query =
            mutableMapOf<String, String>().apply { put("institutionId", institutionId) }
        return client.friendlyGet(address, headers, query, CompanyProfileToken().type)
    }

    /**
     * Each of the four fields is sent only when non-empty; e.g. an empty dappDescription gives a
     * body with three keys, and all four empty give an empty body.
     */
    fun postJudgeSupportDapp(
        dappUrl: String,
        dappIconUrl: String,
        dappName: String,
        dappDescription: String
    ): Observable<ResponseWrapper<JudgeSupportDappBean>> {
        val client = ApiClient()
        val address: String = NodeUrls.navDeFiTo("v1/walletConnect/judgeSupportDapp")
        val headers: MutableMap<String, String> = getCommonHeaders()
        val body =
            mutableMapOf<String, String>()
                .also { if (dappUrl.isNotEmpty()) it.put("dappUrl", dappUrl) }
                .also {
                    if (dappIconUrl.isNotEmpty()) {
                        it.put("dappIconUrl", dappIconUrl)
                    }
                }
                .also { if (dappName.isNotEmpty()) it.put("dappName", dappName) }
                .also {
                    if (dappDescription.isNotEmpty()) {
                        it.put("dappDescription", dappDescription)
                    }
                }
        return client.friendlyPostJson(address, headers, body, JudgeSupportDappToken().type)
    }

    fun getCDNCertificationInfo(): Observable<ResponseWrapper<CDNJwt>> {
        val client = ApiClient()
        val url = NodeUrls.getDynamicCDNConfig()
        val headers = getCommonHeaders()
        val query = mutableMapOf<String, String>()
        // Uses getNotInResponse, and CdnCertificationToken describes CDNJwt itself rather than
        // Response<CDNJwt>, so the parsed body is the JWT object with no Response wrapper.
        return client
            .getNotInResponse(url, headers, query, CdnCertificationToken().type)
    }

    /**
     * send user agreement
     */
    fun sendUserAgreement(updateData: List<Int>):
            Observable<ResponseWrapper<UserAgreementTermsResponse>> {
        val client = ApiClient()
        val address = NodeUrls.navAccountTo("v1/userTerms/agreement")
        val headers = getCommonHeaders()
        // The body value is a list, not a string, so putValueList is used with a map of String to
        // List<Int>; e.g. listOf(1, 3) stays a single list value under "userTermsIds".
        val body =
            mutableMapOf<String, List<Int>>("userTermsIds" to updateData)
        return client
            .putValueList(address, headers, body, UserAgreementToken().type)
    }

    fun postSubmitTranslation(
        request: SubmitTranslationRequest
    ): Observable<ResponseWrapper<SubmitTranslationBean>> {
        val client = ApiClient()
        val address: String = NodeUrls.navDeFiTo("v1/walletConnect/submitTranslation")
        val headers: MutableMap<String, String> = getCommonHeaders()
        // request.toMap yields values of type Any, so this body, unlike the others here, is not
        // limited to string values.
        val params: Map<String, Any> = request.toMap()
        return client.friendlyPostJson(
            url = address,
            headers = headers,
            params = params,
            type = SubmitTranslationToken().type
        )
    }

    /**
     * Returns a new mutable map on every call, so callers may add entries without affecting other
     * requests; no caller here passes extra headers.
     */
    private fun getCommonHeaders(headers: Map<String, String> = emptyMap()): MutableMap<String, String> {
        return mutableMapOf<String, String>().also {
            it.putAll(headers)
            // "x-currency" is put after putAll, so the stored fiat currency always replaces any
            // "x-currency" supplied in headers.
            it.put(
                "x-currency",
                StorageManager.get().getFiatCurrency()
            )
            val extraTag: String? = null
            RequestTagFactory.assembleTag(extraTag).also { clearTagCache() }
        }
    }

    private fun clearTagCache() {}

    /**
     * Each token is a concrete subclass so the generic argument survives erasure and .type reports
     * the full Response<T> type to the client.
     */
    class SharedTransactionHistoryWithTypeToken :
        TypeToken<Response<TransactionHistoryBean>>()

    class WithdrawalFeeV2Token :
        TypeToken<Response<WithdrawalFeeBean>>()

    class DappTransactionHistoryToken :
        TypeToken<Response<TransactionHistoryBean>>()

    /**
     * Matches getAllAssetList's Any payload, so the response body is not mapped to a bean.
     */
    class AllAssetListToken :
        TypeToken<Response<Any>>()

    class ConvertHistoryToken :
        TypeToken<Response<PagingItem<ConvertHistoryBean>>>()

    class SharedTransactionHistoryToken :
        TypeToken<Response<TransactionHistoryBean>>()

    class WalletAddressToken :
        TypeToken<Response<String>>()

    class WalletByIdToken :
        TypeToken<Response<WalletBean>>()

    class TransactionHistoryToken :
        TypeToken<Response<TransactionHistoryBean>>()

    class WalletListToken :
        TypeToken<Response<List<WalletListBean>>>()

    class JudgeSupportChainIdToken :
        TypeToken<Response<JudgeSupportChainIdBean>>()

    class AppConfigToken :
        TypeToken<Response<AppConfigBean>>()

    /**
     * Unbind, bind, accept and reject all expect BlankResp, meaning callers rely only on success
     * or failure, not on a payload.
     */
    class UnbindTotpToken :
        TypeToken<Response<BlankResp>>()

    class GenerationTotpToken :
        TypeToken<Response<GenerationTotpBean>>()

    class BindTotpToken :
        TypeToken<Response<BlankResp>>()

    class JudgeSupportDappToken :
        TypeToken<Response<JudgeSupportDappBean>>()

    class KycUrlToken :
        TypeToken<Response<KycUrlBean>>()

    class MultiApprovalSchemeToken :
        TypeToken<Response<MultiApprovalBean>>()

    class CompanyListToken :
        TypeToken<Response<CompanyListResult>>()

    class AcceptCompanyToken :
        TypeToken<Response<BlankResp>>()

    class RejectCompanyToken :
        TypeToken<Response<BlankResp>>()

    class AssetListToken :
        TypeToken<Response<AssetListBean>>()

    class AssetToken :
        TypeToken<Response<MirroredAssetBean>>()

    class FiatCurrencyListToken :
        TypeToken<Response<List<FiatCurrency>>>()

    /**
     * Both convert coin-list tokens describe the same Response<List<CoinBean>> type.
     */
    class CovertFromCoinListToken :
        TypeToken<Response<List<CoinBean>>>()

    class CovertToCoinListToken :
        TypeToken<Response<List<CoinBean>>>()

    class UserInfoToken :
        TypeToken<Response<UserInfo>>()

    class CompanyUserProfileToken :
        TypeToken<Response<InstitutionUserProfileBean>>()

    class CompanyProfileToken :
        TypeToken<Response<InstitutionProfileBean>>()

    /**
     * The only token not wrapped in Response, matching getNotInResponse in
     * getCDNCertificationInfo.
     */
    class CdnCertificationToken :
        TypeToken<CDNJwt>()

    class SubmitTranslationToken :
        TypeToken<Response<SubmitTranslationBean>>()

    /**
     * Used by sendUserAgreement's PUT of term ids.
     */
    class UserAgreementToken :
        TypeToken<Response<UserAgreementTermsResponse>>()

    /**
     * Used with the plain get call in getRecaptchaDomainsConfig.
     */
    class RecaptchaDomainsConfigToken :
        TypeToken<Response<RecaptchaDomainConfigBean>>()

    /**
     * Used by getWalletDepositAddress for its symbol, network and wallet query.
     */
    class WalletDepositAddressToken :
        TypeToken<Response<DepositAddressBean>>()
}
