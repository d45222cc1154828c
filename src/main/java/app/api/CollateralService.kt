/*
 * Declares the collateralized lending calls that CollateralRepository implements. They cover
 * binding a third-party uid, reading bound accounts, supported and mirrored coins, trade config,
 * network fees and loan history, and posting borrow and settle orders. Each returns an RxJava
 * Observable of ResponseWrapper except getMirroredCoinList, which suspends and returns the list
 * itself. bindThirdUid, postBorrow and settle take twofaParams, which the implementation merges
 * into the request body.
 */
package app.api

import api.response.PagingItem
import api.response.ResponseWrapper
import app.bean2.NetworkFeeBean
import app.bean2.TradeConfigBean
import com.binance.custody.launcher.bean.MirroredCoinBean
import com.veldetix.launcher.bean.CollateralBindAccountBean
import com.veldetix.launcher.model.CollateralLoanInfo
import io.reactivex.Observable

interface CollateralService {
    fun getBindAccount(
        institutionId: String,
        walletId: String?
    ): Observable<ResponseWrapper<List<CollateralBindAccountBean>>>

    fun bindThirdUid(
        walletId: String,
        uid: String,
        scene: String,
        twofaParams: Map<String, String>
    ): Observable<ResponseWrapper<Long>>

    /**
     * cursor is an Int and may be null; the implementation omits it when it is null and always
     * sends limit.
     */
    fun getMirrorHistory(
        bindId: String,
        coinId: String,
        type: Int,
        cursor: Int?,
        limit: Int
    ): Observable<ResponseWrapper<PagingItem<CollateralLoanInfo>>>

    fun getSupportCoinList(walletId: String): Observable<ResponseWrapper<List<MirroredCoinBean>>>

    suspend fun getMirroredCoinList(bindId: String?): List<MirroredCoinBean>

    fun getTradeConfig(): Observable<ResponseWrapper<TradeConfigBean>>

    fun getNetworkFee(
        coinSymbol: String,
        network: String,
        walletId: String,
        amount: String
    ): Observable<ResponseWrapper<NetworkFeeBean>>

    fun postBorrow(
        coinId: String,
        borrowAmount: String,
        bindId: String,
        twofaParams: Map<String, String>
    ): Observable<ResponseWrapper<Any>>

    /**
     * amount is sent to the server as "repayAmount", and channel is passed along unchanged.
     */
    fun settle(
        coinId: String,
        amount: String,
        bindId: String,
        channel: String,
        twofaParams: Map<String, String>
    ): Observable<ResponseWrapper<Boolean>>
}
