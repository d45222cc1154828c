/*
 * Invoking the use case returns the Observable of AccountApi.getBlockedEmailDomain unchanged, with
 * nothing added.
 */
package app.auth.usecase

import account.api.AccountApi
import api.response.ResponseWrapper
import io.reactivex.Observable

/**
 * The email domains that may not be used to sign up.
 */
class GetBlockedEmailDomainsUseCase {
    operator fun invoke(): Observable<ResponseWrapper<List<String>>> =
        AccountApi.getBlockedEmailDomain()
}
