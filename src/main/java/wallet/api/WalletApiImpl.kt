/*
 * Implements WalletApi with GET requests through a new ApiClient per call. Each request is aimed
 * at a path resolved by NodeUrls.navDeFiTo, sends no headers and passes query parameters in a
 * string map. The private TypeToken subclasses hand over the full generic Response type for
 * parsing.
 */
package wallet.api

import api.response.Response
import api.response.ResponseWrapper
import app.bean2.OrderDetailBean
import app.config2.NodeUrls
import app.http.ApiClient
import com.binance.custody.wallet.beans.WalletGetAddress
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

class WalletApiImpl : WalletApi {

    /**
     * Subclassing TypeToken keeps the type argument of Response available at runtime through
     * .type, which a plain class literal would lose to erasure.
     */
    private class AddressResponseType : TypeToken<Response<WalletGetAddress>>()
    private class DefiOrderDetailType : TypeToken<Response<OrderDetailBean>>()

    companion object {}

    override fun getAddress(
        chainID: String,
        walletID: String
    ): Observable<ResponseWrapper<WalletGetAddress>> {
        return ApiClient().friendlyGet(
            NodeUrls.navDeFiTo("v1/walletConnect/getAddressByChainIdWithWalletId"),
            headers = null, params = mutableMapOf<String, String>().also {
                // The query keys are chainId and walletId, spelled differently from the parameters
                // chainID and walletID.
                it["chainId"] = chainID
                it["walletId"] = walletID
            },
            type = AddressResponseType().type
        )
    }

    override fun getDefiOrderDetail(orderViewId: String): Observable<ResponseWrapper<OrderDetailBean>> {
        return ApiClient().friendlyGet(
            NodeUrls.navDeFiTo("v1/walletConnect/getDefiOrderDetail"),
            headers = null, params = mutableMapOf("orderViewId" to orderViewId),
            type = DefiOrderDetailType().type
        )
    }

}
