/*
 * Passes the three strings to AccountApi.userSignUp in the same order and returns its Observable;
 * the response body is a BlankResp.
 */
package app.auth.usecase

import account.api.AccountApi
import api.response.ResponseWrapper
import domains.BlankResp
import io.reactivex.Observable

/**
 * Creates the account from the email, the chosen password and the code that was mailed.
 */
class UserSignUpUseCase {
    operator fun invoke(
        email: String,
        password: String,
        emailVerificationCode: String
    ): Observable<ResponseWrapper<BlankResp>> =
        AccountApi.userSignUp(email, password, emailVerificationCode)
}
