/*
 * Passes email, password and the possibly null captcha token to AccountApi.userPreLogin in that
 * order and returns its Observable unchanged, adding no checks of its own.
 */
package app.auth.usecase

import account.api.AccountApi
import api.response.ResponseWrapper
import com.veldetix.twofa.bean.TwofaSceneBean
import io.reactivex.Observable

/**
 * First login step: checks email and password (with the captcha token when one was needed) and
 * answers with the 2FA scene the user must pass before the login is confirmed.
 */
class UserPreLoginUseCase {
    operator fun invoke(
        email: String,
        password: String,
        captchaToken: String?
    ): Observable<ResponseWrapper<TwofaSceneBean>> =
        AccountApi.userPreLogin(email, password, captchaToken)
}
