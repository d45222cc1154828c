package app.api

import api.response.ResponseWrapper
import app.model2.WalletType
import app.model4.FiatConvert
import app.wallet3.WalletApi
import io.reactivex.Observable

/**
 * Each method hands its arguments unchanged to the WalletApi data source and returns that result
 * with no mapping or caching.
 */
class WalletService(private val remoteDataSource: WalletApi) {
    fun createWallet(
        twofaParams: Map<String, String>, institutionId: String, walletName: String,
        walletType: WalletType
    ): Observable<ResponseWrapper<Unit>> {
        return remoteDataSource.createWallet(twofaParams, institutionId, walletName, walletType)
    }

    fun setWalletSetting(
        institutionId: String,
        walletId: String,
        walletName: String
    ): Observable<ResponseWrapper<Unit>> {
        return remoteDataSource.setWalletSetting(institutionId,walletId,walletName)
    }

    fun getFiatAmountConvert(
        coinId: String,
        coinAmount: String
    ): Observable<ResponseWrapper<FiatConvert?>?> {
        // Both the wrapper and its data may be null, so callers must check each level.
        // map only widens the item type to the nullable one declared here.
        return remoteDataSource.getFiatAmountConvert(coinId, coinAmount).map { it }
    }
}
