/*
 * Passes straight through to AccountApi.checkNeedCaptcha with no arguments, so a caller can invoke
 * the use case like a function.
 */
package app.auth.usecase

import account.api.AccountApi
import api.response.ResponseWrapper
import captcha2.NeedCaptchaBean
import io.reactivex.Observable

/**
 * Asks the server which captcha scenes (bizId) currently need a challenge; the caller picks its own
 * scene from the list.
 */
class CheckCaptchaUseCase {
    operator fun invoke(): Observable<ResponseWrapper<List<NeedCaptchaBean>>> =
        AccountApi.checkNeedCaptcha()
}
