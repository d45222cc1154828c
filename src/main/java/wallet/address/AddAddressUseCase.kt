/*
 * Submits an add-address request through WithdrawalApi and narrows the reply to its approval id,
 * keeping the HTTP code and cookie.
 */
package wallet.address

import app.withdrawal.WithdrawalApi

import api.response.ResponseWrapper

import io.reactivex.Observable

class AddAddressUseCase {

    operator fun invoke(
        twofaParams: Map<String, String>,
        walletId: String,
        callbackUrl: String?,
        symbol: String,
        address: String,
        network: String,
        addressTag: String?,
        label: String,
        reason: String?
    ): Observable<ResponseWrapper<String?>>? {
        // If addAddress returns null, the safe call returns null; a reply with no result yields a
        // wrapper holding a null id.
        return WithdrawalApi.addAddress(
            twofaParams,
            walletId,
            callbackUrl,
            symbol,
            address,
            network,
            addressTag,
            label,
            reason
        )?.map {
            ResponseWrapper(
                it.result?.approvalId,
                it.httpCode,
                it.cookie
            )
        }
    }
}
