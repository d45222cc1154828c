/*
 * Declares the wallet network calls as RxJava Observables of ResponseWrapper. One looks up a
 * wallet's address on a chain, the other fetches order details.
 */
package wallet.api

import api.response.ResponseWrapper
import app.bean2.OrderDetailBean
import com.binance.custody.wallet.beans.WalletGetAddress
import io.reactivex.Observable

interface WalletApi {

    /**
     * 根据钱包 Id 与 ChainId 获取该钱包该链地址
     */
    fun getAddress(chainID: String, walletID: String): Observable<ResponseWrapper<WalletGetAddress>>


    /**
     * 获取交易详情
     */
    fun getDefiOrderDetail(orderViewId: String): Observable<ResponseWrapper<OrderDetailBean>>
}
