/*
 * Wraps the account user-info request so that every emitted response saves the user's role and ID
 * to the session before it is passed on unchanged.
 */
package account.recaptcha

import api.response.ResponseWrapper
import app.account.UserInfo
import account.api.AccountApi
import io.reactivex.Observable
import user.session.setUerID
import user.session.setUserRole

class UserInfoLoader {

    operator fun invoke(): Observable<ResponseWrapper<UserInfo>>? {
        // Returns null when the API gives no Observable. The session is updated only once someone
        // subscribes and the response has a non-null result.
        return AccountApi.getUserInfo()?.map { it: ResponseWrapper<UserInfo> ->
            it.result?.let { userInfoModel ->
                setUserRole(userInfoModel.institutions)
                setUerID(userInfoModel.id)
            }
            it
        }
    }
}
