/*
 * Receives a verification dialog's result codes, failures, close event and captcha id.
 */
package app.verify

interface VerifyCallback {

    fun onDialogResult(code: String, secCode: String)

    fun onFailed(message: String, json: String)

    fun onClose()

    fun onGetGeetestId(captchaId: String)
}
