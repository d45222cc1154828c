package app.captcha

import crypto.ECDSAUtils
import retrofit2.Response

/**
 * Computes the x-sign value over a JSON string and checks whether a response carries that header;
 * results are plain Int codes.
 */
object ComponentRegistry {
    const val SIGN_OK = 0
    const val SIGN_MISSING = 1
    const val SIGN_ERROR = 101

    private const val SIGN_HEADER = "x-sign"

    /**
     * The x-sign value for a request: the device key's signature over jsonData.
     */
    fun computeSign(jsonData: String): String = ECDSAUtils.sign(jsonData)

    /**
     * SIGN_MISSING when the response carries no x-sign header, otherwise SIGN_OK. The app holds no
     * server key to verify a present signature with, so SIGN_ERROR is never returned from here.
     */
    fun checkSignStatus(response: Response<String>): Int {
        // OkHttp header lookup ignores case, and an empty value counts as missing.
        return if (response.headers()[SIGN_HEADER].isNullOrEmpty()) SIGN_MISSING else SIGN_OK
    }
}
