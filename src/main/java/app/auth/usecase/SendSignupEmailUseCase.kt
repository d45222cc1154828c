/*
 * Forwards the address and the optional captcha token to AccountApi.sendSignupEmail, returning its
 * Observable unchanged.
 */
package app.auth.usecase

import account.api.AccountApi
import api.response.ResponseWrapper
import io.reactivex.Observable

/**
 * Mails the sign-up verification code to the given address.
 */
class SendSignupEmailUseCase {
    operator fun invoke(email: String, captchaToken: String?): Observable<ResponseWrapper<Any>> =
        AccountApi.sendSignupEmail(email, captchaToken)
}
