/*
 * Wraps three wallet endpoints as RxJava Observables. Each method gets an ApiClient, resolves a
 * relative path through NodeUrls.navTo and fills a parameter map. It then passes that map, with a
 * Gson TypeToken type, to a POST, GET or PATCH call. The nested TypeToken subclasses keep the
 * generic Response type readable at runtime. No state is kept between calls.
 */
package app.wallet3

import api.response.Response
import api.response.ResponseWrapper
import app.config2.NodeUrls
import app.http.ApiClient
import app.model2.WalletType
import app.model4.FiatConvert
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

class WalletApi {

    // 创建钱包
    fun createWallet(twofaParams: Map<String, String>, institutionId: String, walletName: String, walletType: WalletType): Observable<ResponseWrapper<Unit>> {
        val apiClient = ApiClient.invoke()
        val url = NodeUrls.navTo("v1/wallet")
        val param = mutableMapOf<String, Any?>()
        // The two-factor entries are copied in first, so a twofaParams key named institutionId,
        // walletName or type is overwritten by the values set below.
        param.putAll(twofaParams)
        param["institutionId"] = institutionId
        param["walletName"] = walletName
        param["type"] = walletType.id
        val type = CreateWalletTypeToken().type
        return apiClient.friendlyPostJson(
            url = url,
            headers = null,
            params = param,
            type = type
        )
    }

    // 法币金额转换
    fun getFiatAmountConvert(coinId: String, coinAmount: String): Observable<ResponseWrapper<FiatConvert>> {
        val apiClient = ApiClient.invoke()
        val url = NodeUrls.navTo("v1/wallet/fiatAmountConvert")
        // Named getParam and passed as the second map, which this GET call uses for its query
        // values.
        val getParam = mutableMapOf<String, String>()
        getParam["coinId"] = coinId
        getParam["coinAmount"] = coinAmount
        val type = FiatAmountConvertTypeToken().type
        return apiClient.friendlyGet(
            url = url,
            headers = null,
            params = getParam,
            type = type
        )
    }

    // 设置钱包
    fun setWalletSetting(institutionId: String, walletId: String, walletName: String): Observable<ResponseWrapper<Unit>> {
        val apiClient = ApiClient.invoke()
        val url = NodeUrls.navTo("v1/wallet/setting")
        val patchParam = mutableMapOf<String, String>()
        patchParam["institutionId"] = institutionId
        patchParam["walletId"] = walletId
        patchParam["walletName"] = walletName
        val type = WalletSettingTypeToken().type
        // Unlike the other two calls, this one passes url, headers, params and type by position,
        // so their order must match the patch signature.
        return apiClient.patch(url, null, patchParam, type)
    }


    /**
     * Subclassing TypeToken fixes Response<Unit> in the class signature, from which Gson reads the
     * full generic type at runtime.
     */
    class CreateWalletTypeToken : TypeToken<Response<Unit>>()

    class FiatAmountConvertTypeToken : TypeToken<Response<FiatConvert>>()

    class WalletSettingTypeToken : TypeToken<Response<Unit>>()

    companion object
}
