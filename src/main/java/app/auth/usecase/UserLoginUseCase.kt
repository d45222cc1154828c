/*
 * Hands the parameter map to AccountApi.userLogin unchanged; its values may be null, and what the
 * map holds is up to the caller.
 */
package app.auth.usecase

import account.api.AccountApi
import api.response.ResponseWrapper
import com.veldetix.twofa.bean.TwofaSceneBean
import io.reactivex.Observable

/**
 * Second login step: confirms the login with the parameters the 2FA check returned (requestId and
 * the entered codes); the session token comes back in the response header.
 */
class UserLoginUseCase {
    operator fun invoke(twofaParams: Map<String, String?>): Observable<ResponseWrapper<TwofaSceneBean>> =
        AccountApi.userLogin(twofaParams)
}
