/*
 * Passes the new name to AccountApi.setDisplayName and returns its Observable as it is.
 */
package app.auth.usecase

import account.api.AccountApi
import api.response.ResponseWrapper
import io.reactivex.Observable

/**
 * Changes the signed-in user's display name.
 */
class SetDisplayNameUseCase {
    operator fun invoke(displayName: String): Observable<ResponseWrapper<Any>> =
        AccountApi.setDisplayName(displayName)
}
