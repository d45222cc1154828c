/*
 * Builds withdrawal, whitelist, fee and approval requests through ApiClient, and each one returns
 * an RxJava Observable of a ResponseWrapper. Every method resolves its URL via NodeUrls
 * (navAccountTo for the approval policy list, navTo otherwise), creates a tag from
 * RequestTagFactory and then calls clearTagCache, fills a parameter map, and supplies a Gson
 * TypeToken so the reply is parsed into the matching bean. The POST methods copy the caller's
 * two-factor parameters in first, so the named fields written after them win on a key clash. Only
 * getWithdrawWallet reshapes its result, turning beans into WithdrawalWallet models.
 */
package app.withdrawal

import api.response.Response
import api.response.ResponseWrapper
import app.approval.ApprovalTransferStatusBean
import app.config2.NodeUrls
import app.http.ApiClient
import app.model3.WithdrawalFeeBean
import app.request.AddWhitelistAddressBean
import app.request.WithdrawalRequestBean
import app.wallet.beans.TransactionApprovalPolicyResponse
import app.wallet.beans.WithdrawWalletBean
import app.wallet.beans.WithdrawalStatus
import com.binance.custody.asset.beans.TransactionApprovalPolicyRequest
import com.binance.custody.asset.model.WithdrawalWallet
import com.google.gson.reflect.TypeToken
import domains.BlankResp
import io.reactivex.Observable
import network.RequestTagFactory
import whitelist.model.WhiteListResponseBean

/**
 * Holds no fields; each method builds a new parameter map per call.
 */
object WithdrawalApi {
    private fun clearTagCache() {
    }

    /**
     * Passes the payload through ResponseWrapper.map, turning each WithdrawWalletBean into a
     * WithdrawalWallet with WithdrawalWallet.create; a null list stays null and an empty list
     * stays empty.
     */
    private fun mapWithdrawWallet(response: ResponseWrapper<List<WithdrawWalletBean>?>): ResponseWrapper<List<WithdrawalWallet>?> {
        return response.map { list -> list?.map { WithdrawalWallet.create(it) } }
    }

    /**
     * Adds a withdrawal whitelist address with a v2 JSON POST. institutionId, asset and memo are
     * sent only when non-null and non-empty, while symbol, address, network and label are always
     * sent, even when empty.
     */
    fun addAddress(
        twofaParams: Map<String, String>,
        walletId: String,
        institution: String?,
        symbol: String,
        address: String,
        network: String,
        asset: String?,
        label: String,
        memo: String?
    ): Observable<ResponseWrapper<AddWhitelistAddressBean?>> {
        // friendlyPostJson receives the URL, the tag, the body map and the
        // Response<AddWhitelistAddressBean> type used to parse the reply.
        return ApiClient.invoke().friendlyPostJson(
            NodeUrls.navTo("v2/institution/withdrawal/whitelist"),
            RequestTagFactory.instance.assembleTag(null).also { clearTagCache() },
            mutableMapOf<String, String>().also {
                // Two-factor entries go in first, so a twofa key named like walletId or address is
                // replaced by the explicit value set below.
                it.putAll(twofaParams)
                it["walletId"] = walletId
                // An empty or null institution leaves the institutionId key out of the body
                // entirely instead of sending a blank value.
                if (!institution.isNullOrEmpty()) {
                    it["institutionId"] = institution
                }
                it["symbol"] = symbol
                it["address"] = address
                it["network"] = network
                if (!asset.isNullOrEmpty()) {
                    it["asset"] = asset
                }
                it["label"] = label
                if (!memo.isNullOrEmpty()) {
                    it["memo"] = memo
                }
            },
            object : TypeToken<Response<AddWhitelistAddressBean>>() {}.type
        )
    }

    /**
     * Removes a whitelist entry by ID through a v1 DELETE; no two-factor parameters are attached,
     * and the reply is parsed as Any.
     */
    fun deleteAddress(
        whitelistId: String
    ): Observable<ResponseWrapper<Any>> {
        return ApiClient.invoke().friendlyDelete(
            NodeUrls.navTo("v1/institution/withdrawal/whitelist"),
            RequestTagFactory.instance.assembleTag(null).also { clearTagCache() },
            mutableMapOf(
                "whitelistId" to whitelistId
            ),
            object : TypeToken<Response<Any>>() {}.type
        )
    }

    /**
     * Requests whitelist pages with limit 100, sent as a string; pass the last ID seen on the
     * previous page as lastWhitelistId to continue from there.
     */
    fun getAddressList(
        institutionId: String,
        lastWhitelistId: String? = null
    ): Observable<ResponseWrapper<WhiteListResponseBean?>> {
        return ApiClient.invoke().friendlyGet(
            NodeUrls.navTo("v1/institution/withdrawal/whitelist"),
            RequestTagFactory.instance.assembleTag(null).also { clearTagCache() },
            mutableMapOf<String, String>(
                "institutionId" to institutionId,
                "limit" to "100"
            ).also {
                // Null or empty asks for the first page.
                if (!lastWhitelistId.isNullOrEmpty()) {
                    it.put("lastWhitelistId", lastWhitelistId)
                }
            },
            object : TypeToken<Response<WhiteListResponseBean>>() {}.type
        )
    }

    /**
     * Unlike the other calls, this one resolves its URL with navAccountTo; pageSize and pageNo are
     * turned into strings with string templates.
     */
    fun getTransactionApprovalPolicyList(
        data: TransactionApprovalPolicyRequest
    ): Observable<ResponseWrapper<TransactionApprovalPolicyResponse>> {
        return ApiClient.invoke().friendlyGet(
            NodeUrls.navAccountTo("v1/approval/tap/list/pagination"),
            RequestTagFactory.instance.assembleTag(null).also { clearTagCache() },
            mapOf(
                "pageSize" to "${data.pageSize}",
                "pageNo" to "${data.pageNo}",
                "institutionId" to data.institutionId
            ),
            object : TypeToken<Response<TransactionApprovalPolicyResponse>>() {}.type
        )
    }

    /**
     * The order ID goes into the URL path instead of the query, and the call sends an empty
     * parameter map.
     */
    fun getTransferStatus(
        orderId: String
    ): Observable<ResponseWrapper<ApprovalTransferStatusBean?>> {
        return ApiClient.invoke().friendlyGet(
            NodeUrls.navTo("v1/wallet/transfer/status/${orderId}"),
            RequestTagFactory.instance.assembleTag(null).also { clearTagCache() },
            emptyMap(),
            object : TypeToken<Response<ApprovalTransferStatusBean>>() {}.type
        )
    }

    fun getWithdrawWallet(
        symbol: String,
        institutionId: String
    ): Observable<ResponseWrapper<List<WithdrawalWallet>?>> {
        // The explicit type argument fixes friendlyGet's result as a nullable list of beans, which
        // is the shape mapWithdrawWallet accepts in the trailing map step.
        return ApiClient.invoke().friendlyGet<List<WithdrawWalletBean>?>(
            NodeUrls.navTo("v1/wallet/withdrawal/walletList"),
            RequestTagFactory.instance.assembleTag(null).also { clearTagCache() },
            mapOf(
                "symbol" to symbol,
                "institutionId" to institutionId
            ),
            object : TypeToken<Response<List<WithdrawWalletBean>>>() {}.type
        ).map(::mapWithdrawWallet)
    }

    /**
     * Fetches a v1 fee quote keyed by amount, wallet and whitelist entry; the amount string is
     * forwarded unchanged, with no parsing or formatting here.
     */
    fun getWithdrawalFee(
        amount: String,
        walletId: String,
        whitelistId: String
    ): Observable<ResponseWrapper<WithdrawalFeeBean?>> {
        return ApiClient.invoke().friendlyGet(
            NodeUrls.navTo("v1/wallet/withdrawal/fee"),
            RequestTagFactory.instance.assembleTag(null).also { clearTagCache() },
            mapOf(
                "amount" to amount,
                "walletId" to walletId,
                "whitelistId" to whitelistId
            ),
            object : TypeToken<Response<WithdrawalFeeBean>>() {}.type
        )
    }

    /**
     * Fetches a v2 fee quote keyed by asset and network instead of amount and whitelist entry, and
     * parses it into the same WithdrawalFeeBean as the v1 call.
     */
    fun getWithdrawalFeeV2(
        asset: String,
        network: String,
        walletId: String
    ): Observable<ResponseWrapper<WithdrawalFeeBean?>> {
        return ApiClient.invoke().friendlyGet(
            NodeUrls.navTo("v2/wallet/withdrawal/fee"),
            RequestTagFactory.instance.assembleTag(null).also { clearTagCache() },
            mapOf(
                "asset" to asset,
                "network" to network,
                "walletId" to walletId
            ),
            object : TypeToken<Response<WithdrawalFeeBean>>() {}.type
        )
    }

    /**
     * Uses the same response type as the other fee calls but sends symbol rather than asset, to
     * the fee_shared endpoint.
     */
    fun getWithdrawalShareFee(
        symbol: String,
        network: String,
        walletId: String
    ): Observable<ResponseWrapper<WithdrawalFeeBean?>> {
        return ApiClient.invoke().friendlyGet(
            NodeUrls.navTo("v2/wallet/withdrawal/fee_shared"),
            RequestTagFactory.instance.assembleTag(null).also { clearTagCache() },
            mapOf(
                "symbol" to symbol,
                "network" to network,
                "walletId" to walletId
            ),
            object : TypeToken<Response<WithdrawalFeeBean>>() {}.type
        )
    }

    /**
     * Looks up one withdrawal's status with its ID as a query parameter, whereas getTransferStatus
     * puts its ID in the path.
     */
    fun getWithdrawalStatus(
        withdrawalId: String
    ): Observable<ResponseWrapper<WithdrawalStatus?>> {
        return ApiClient.invoke().friendlyGet(
            NodeUrls.navTo("v1/wallet/withdrawal/status"),
            RequestTagFactory.instance.assembleTag(null).also { clearTagCache() },
            mapOf(
                "withdrawalId" to withdrawalId
            ),
            object : TypeToken<Response<WithdrawalStatus>>() {}.type
        )
    }

    /**
     * Submits a withdrawal against a whitelist entry at v2/wallet/withdrawal/request. memo is
     * non-nullable here and is dropped only when empty; every other field is always sent.
     */
    fun requestWithdraw(
        twofaParams: Map<String, String>,
        walletId: String,
        amount: String,
        whitelistId: String,
        network: String,
        symbol: String,
        memo: String
    ): Observable<ResponseWrapper<WithdrawalRequestBean?>> {
        return ApiClient.invoke().friendlyPostJson(
            NodeUrls.navTo("v2/wallet/withdrawal/request"),
            RequestTagFactory.instance.assembleTag(null).also { clearTagCache() },
            mutableMapOf<String, String>().also {
                // As in addAddress, two-factor entries are added first, so the explicit fields
                // below replace any clashing keys.
                it.putAll(twofaParams)
                it["amount"] = amount
                it["walletId"] = walletId
                it["whitelistId"] = whitelistId
                it["network"] = network
                it["symbol"] = symbol
                if (memo.isNotEmpty()) {
                    it["memo"] = memo
                }
            },
            object : TypeToken<Response<WithdrawalRequestBean>>() {}.type
        )
    }

    /**
     * Posts to the same endpoint as requestWithdraw but names the destination by targetWalletId
     * instead of whitelistId, and also omits network when it is empty. Example: an empty network
     * with memo "x" sends amount, walletId, targetWalletId, symbol and memo plus the two-factor
     * entries.
     */
    fun requestWithdrawForShareWallet(
        twofaParams: Map<String, String>,
        walletId: String,
        amount: String,
        network: String,
        targetWalletId: String,
        symbol: String,
        memo: String
    ): Observable<ResponseWrapper<WithdrawalRequestBean?>> {
        return ApiClient.invoke().friendlyPostJson(
            NodeUrls.navTo("v2/wallet/withdrawal/request"),
            RequestTagFactory.instance.assembleTag(null).also { clearTagCache() },
            mutableMapOf<String, String>().also {
                it.putAll(twofaParams)
                it["amount"] = amount
                it["walletId"] = walletId
                if (network.isNotEmpty()) {
                    it["network"] = network
                }
                it["targetWalletId"] = targetWalletId
                it["symbol"] = symbol
                if (memo.isNotEmpty()) {
                    it["memo"] = memo
                }
            },
            object : TypeToken<Response<WithdrawalRequestBean>>() {}.type
        )
    }

    /**
     * Sends a JSON POST to the approve endpoint with the withdrawal ID and the two-factor
     * parameters, and parses the reply as BlankResp.
     */
    fun withdrawalApprove(
        twofaParams: Map<String, String>,
        withdrawalId: String
    ): Observable<ResponseWrapper<BlankResp?>> {
        return ApiClient.invoke().friendlyPostJson(
            NodeUrls.navTo("v1/wallet/withdrawal/approve"),
            RequestTagFactory.instance.assembleTag(null).also { clearTagCache() },
            mutableMapOf<String, String>().also {
                it.putAll(twofaParams)
                // Written after the two-factor map, so this ID overrides any same-named entry in
                // it.
                it["withdrawalId"] = withdrawalId
            },
            object : TypeToken<Response<BlankResp>>() {}.type
        )
    }
}
