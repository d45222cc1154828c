/*
 * Forwards the address and the optional captcha token to AccountApi.sendForgotPasswordEmail,
 * returning its Observable unchanged.
 */
package app.auth.usecase

import account.api.AccountApi
import api.response.ResponseWrapper
import io.reactivex.Observable

/**
 * Mails the password-reset code to the given address.
 */
class SendForgotPasswordEmailUseCase {
    operator fun invoke(email: String, captchaToken: String?): Observable<ResponseWrapper<Any>> =
        AccountApi.sendForgotPasswordEmail(email, captchaToken)
}
