package account.recaptcha

import api.response.ResponseWrapper
import app.account.UserInfo
import account.api.AccountApi
import rx.Observable
import user.session.UserSession

class UserInfoLoader {

    /**
     * Returns null when the API gives no observable.
     */
    operator fun invoke(): Observable<ResponseWrapper<UserInfo>>? {
        return AccountApi.getUserInfo()?.map { it: ResponseWrapper<UserInfo> ->
            it.result?.let { userInfoModel ->
                UserSession.setUserRole(userInfoModel.institutions)
                UserSession.setUerID(userInfoModel.id)
            }
            it
        }
    }
}
