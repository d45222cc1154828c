/*
 * Deletes a withdrawal whitelist entry by id, returning WithdrawalApi's observable as is.
 */
package pelveto

import app.withdrawal.WithdrawalApi
import api.response.ResponseWrapper
import io.reactivex.Observable

class DeleteAddressUseCase {
    operator fun invoke(whitelistId: String): Observable<ResponseWrapper<Any>> {
        return WithdrawalApi.deleteAddress(whitelistId)
    }
}
