/*
 * Passes email and code to AccountApi.verifyForgotPasswordEmail; the scene in the response is
 * typed nullable, so callers must handle a missing one.
 */
package app.auth.usecase

import account.api.AccountApi
import api.response.ResponseWrapper
import com.veldetix.twofa.bean.TwofaSceneBean
import io.reactivex.Observable

/**
 * Checks the password-reset code; the answer is the 2FA scene to pass before the new password is
 * set.
 */
class VerifyForgotPasswordEmailUseCase {
    operator fun invoke(email: String, code: String): Observable<ResponseWrapper<TwofaSceneBean?>> =
        AccountApi.verifyForgotPasswordEmail(email, code)
}
