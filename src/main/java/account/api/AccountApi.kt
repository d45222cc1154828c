/*
 * Wraps each account endpoint in one method that returns an RxJava Observable of a
 * ResponseWrapper. Each method follows the same path. It creates a new ApiClient, resolves a
 * relative path through NodeUrls.navAccountTo, and builds a tag with
 * RequestTagFactory.assembleTag(null). It then calls clearTagCache and passes the URL, the tag, an
 * optional body and a Gson type to one of the client's request helpers. The object has no fields,
 * and each call builds its own client, so the methods share no state here and need no call order.
 */
package account.api

import api.response.Response
import api.response.ResponseWrapper
import app.account.UserInfo
import app.config2.NodeUrls
import app.device.DeviceInfoUtil
import app.http.ApiClient
import captcha2.NeedCaptchaBean
import com.veldetix.twofa.bean.TwofaSceneBean
import com.google.gson.reflect.TypeToken
import app.sign.ApiSigner
import domains.BlankResp
import io.reactivex.Observable
import network.RequestTagFactory

/**
 * A Kotlin object, so there is one instance and callers use AccountApi.method() directly.
 */
object AccountApi {

    fun checkNeedCaptcha(): Observable<ResponseWrapper<List<NeedCaptchaBean>>> {
        // run makes the new ApiClient the receiver, so get, friendlyGet, friendlyPostJson and put
        // resolve to its methods; because run is inline, the return inside the block exits
        // checkNeedCaptcha itself.
        return ApiClient().run {
            val reqUrl = NodeUrls.navAccountTo("v1/public/captcha/need")
            val reqTag = RequestTagFactory.assembleTag(null)
            clearTagCache()
            // The anonymous TypeToken subclass keeps the full Response<List<NeedCaptchaBean>> type
            // at runtime, which lets Gson build NeedCaptchaBean elements rather than generic maps;
            // emptyMap() sends no query parameters.
            return get(
                reqUrl,
                reqTag,
                emptyMap(),
                object : TypeToken<Response<List<NeedCaptchaBean>>>() {}.type
            )
        }
    }

    fun getBlockedEmailDomain(): Observable<ResponseWrapper<List<String>>> {
        return ApiClient().run {
            val reqUrl = NodeUrls.navAccountTo("v1/enum/blockedSignupEmailDomain")
            val reqTag = RequestTagFactory.assembleTag(null)
            clearTagCache()
            // The payload is returned as a plain list of strings; nothing here filters or
            // normalises the entries.
            return get(
                reqUrl,
                reqTag,
                emptyMap(),
                object : TypeToken<Response<List<String>>>() {}.type
            )
        }
    }

    fun getPinCodeStatus(): Observable<ResponseWrapper<Any>> {
        return ApiClient().run {
            val reqUrl = NodeUrls.navAccountTo("v1/user/pinCode/status")
            val reqTag = RequestTagFactory.assembleTag(null)
            clearTagCache()
            // Only the type is passed by name, so friendlyGet's other parameters keep their
            // defaults; the <Any> argument and the TypeToken's inner type are not checked against
            // each other by the compiler, so they must be kept in step by hand.
            return friendlyGet<Any>(
                reqUrl,
                reqTag, type = object : TypeToken<Response<Any>>() {}.type
            )
        }
    }

    fun getUserInfo(): Observable<ResponseWrapper<UserInfo>> {
        return ApiClient().run {
            val reqUrl = NodeUrls.navAccountTo("v1/myinfo")
            val reqTag = RequestTagFactory.assembleTag(null)
            clearTagCache()
            // Same GET pattern as getPinCodeStatus, but the data is parsed into UserInfo.
            return friendlyGet<UserInfo>(
                reqUrl,
                reqTag, type = object : TypeToken<Response<UserInfo>>() {}.type
            )
        }
    }

    fun resetPassword(loginRequestData: Map<String, String>?, password: String): Observable<ResponseWrapper<Any>> {
        return ApiClient().run {
            val reqUrl = NodeUrls.navAccountTo("v2/password/forgot/password")
            val reqTag = RequestTagFactory.assembleTag(null)
            clearTagCache()
            // loginRequestData is copied first and password is written last, so a "password" key
            // in the map is replaced; for example {token=a, password=old} with password "new"
            // sends {token=a, password=new}, and a null map sends only {password=new}.
            val reqBody = LinkedHashMap<String, Any>()
            loginRequestData?.let {
                reqBody.putAll(it)
            }
            reqBody["password"] = password

            return friendlyPostJson<Any>(
                reqUrl,
                reqTag, reqBody, object : TypeToken<Response<Any>>() {}.type
            )
        }
    }

    fun sendForgotPasswordEmail(email: String, captchaToken: String?): Observable<ResponseWrapper<Any>> {
        return ApiClient().run {
            val reqUrl = NodeUrls.navAccountTo("v1/password/forgot/email")
            val reqTag = RequestTagFactory.assembleTag(null)
            clearTagCache()
            val reqBody = linkedMapOf("email" to email)
            // isNullOrEmpty smart-casts captchaToken to String inside the branch; a null or empty
            // token leaves the key out, so the body is just {email=...}.
            if (!captchaToken.isNullOrEmpty()) {
                reqBody["captchaToken"] = captchaToken
            }
            return friendlyPostJson<Any>(
                reqUrl,
                reqTag, reqBody, object : TypeToken<Response<Any>>() {}.type
            )
        }
    }

    fun sendSignupEmail(email: String, captchaToken: String?): Observable<ResponseWrapper<Any>> {
        return ApiClient().run {
            val reqUrl = NodeUrls.navAccountTo("v1/signup/verificationEmail")
            val reqTag = RequestTagFactory.assembleTag(null)
            clearTagCache()
            // Same optional-captcha rule as sendForgotPasswordEmail, posted to the signup
            // verification path.
            val reqBody = linkedMapOf("email" to email)
            if (!captchaToken.isNullOrEmpty()) {
                reqBody["captchaToken"] = captchaToken
            }
            return friendlyPostJson<Any>(
                reqUrl,
                reqTag, reqBody, object : TypeToken<Response<Any>>() {}.type
            )
        }
    }

    fun setDisplayName(displayName: String): Observable<ResponseWrapper<Any>> {
        return ApiClient().run {
            val reqUrl = NodeUrls.navAccountTo("v1/user/displayName")
            val reqTag = RequestTagFactory.assembleTag(null)
            clearTagCache()
            val reqBody = linkedMapOf("displayName" to displayName)
            // This is the only call here that sends a PUT.
            return put<Any>(
                reqUrl,
                reqTag, reqBody, object : TypeToken<Response<Any>>() {}.type
            )
        }
    }

    fun userLogin(twofaParams: Map<String, String?>): Observable<ResponseWrapper<TwofaSceneBean>> {
        return ApiClient().run {
            val reqUrl = NodeUrls.navAccountTo("v2/confirmLogin")
            val reqTag = RequestTagFactory.assembleTag(null)
            clearTagCache()
            // The map allows Any? because twofaParams may carry null values, which are kept as
            // entries rather than dropped.
            val reqBody = LinkedHashMap<String, Any?>()
            reqBody["deviceName"] = DeviceInfoUtil.getDeviceName()
            reqBody["publicKey"] = ApiSigner.getPublicKey()
            // deviceName and publicKey are written before twofaParams, so a key of the same name
            // in twofaParams overrides them.
            reqBody.putAll(twofaParams)

            return friendlyPostJson<TwofaSceneBean>(
                reqUrl,
                reqTag, reqBody, object : TypeToken<Response<TwofaSceneBean>>() {}.type
            )
        }
    }

    fun userLogot(): Observable<ResponseWrapper<BlankResp>> {
        return ApiClient().run {
            val reqUrl = NodeUrls.navAccountTo("v1/logout")
            val reqTag = RequestTagFactory.assembleTag(null)
            clearTagCache()
            // No body is passed, so friendlyPostJson falls back to its default for that parameter;
            // the reply is parsed as BlankResp.
            return friendlyPostJson<BlankResp>(
                reqUrl,
                reqTag, type = object : TypeToken<Response<BlankResp>>() {}.type
            )
        }
    }

    fun userPreLogin(
        email: String,
        password: String,
        captchaToken: String?
    ): Observable<ResponseWrapper<TwofaSceneBean>> {
        return ApiClient().run {
            val reqUrl = NodeUrls.navAccountTo("v2/preLogin")
            val reqTag = RequestTagFactory.assembleTag(null)
            clearTagCache()
            // The body order is email, then password, then captchaToken when it is non-empty; the
            // reply is the same TwofaSceneBean type that userLogin returns.
            val reqBody = LinkedHashMap<String, Any>()
            reqBody["email"] = email
            reqBody["password"] = password
            if (!captchaToken.isNullOrEmpty()) {
                reqBody["captchaToken"] = captchaToken
            }
            return friendlyPostJson<TwofaSceneBean>(
                reqUrl,
                reqTag, reqBody, object : TypeToken<Response<TwofaSceneBean>>() {}.type
            )
        }
    }

    fun userSignUp(
        email: String,
        password: String,
        emailVerificationCode: String
    ): Observable<ResponseWrapper<BlankResp>> {
        return ApiClient().run {
            val reqUrl = NodeUrls.navAccountTo("v1/signup")
            val reqTag = RequestTagFactory.assembleTag(null)
            clearTagCache()
            val reqBody = LinkedHashMap<String, Any>()
            reqBody["email"] = email
            reqBody["password"] = password
            reqBody["emailVerificationCode"] = emailVerificationCode
            // Like userLogin, signup attaches ApiSigner.getPublicKey(); here it is added after the
            // three user fields.
            reqBody["publicKey"] = ApiSigner.getPublicKey()

            return friendlyPostJson<BlankResp>(
                reqUrl,
                reqTag, reqBody, object : TypeToken<Response<BlankResp>>() {}.type
            )
        }
    }

    fun verifyForgotPasswordEmail(
        email: String,
        code: String
    ): Observable<ResponseWrapper<TwofaSceneBean?>> {
        return ApiClient().run {
            val reqUrl = NodeUrls.navAccountTo("v2/password/forgot/email/verification")
            val reqTag = RequestTagFactory.assembleTag(null)
            clearTagCache()
            val reqBody = LinkedHashMap<String, Any>()
            reqBody["email"] = email
            reqBody["emailVerificationCode"] = code

            // Gson's runtime Type carries no Kotlin nullability, so the ? on TwofaSceneBean only
            // affects the Kotlin return type seen by callers.
            return friendlyPostJson<TwofaSceneBean?>(
                reqUrl,
                reqTag, reqBody, object : TypeToken<Response<TwofaSceneBean?>>() {}.type
            )
        }
    }

    fun vertifyPinCode(pinCode: String): Observable<ResponseWrapper<BlankResp>> {
        return ApiClient().run {
            val reqUrl = NodeUrls.navAccountTo("v1/user/pinCode/verification")
            val reqTag = RequestTagFactory.assembleTag(null)
            clearTagCache()
            // The PIN goes in a single JSON field named pinCode and is posted as given; nothing
            // here checks its format or length.
            val reqBody = linkedMapOf("pinCode" to pinCode)
            return friendlyPostJson<BlankResp>(
                reqUrl,
                reqTag, reqBody, object : TypeToken<Response<BlankResp>>() {}.type
            )
        }
    }

    // Intentionally a no-op.
    private fun clearTagCache() {}
}
