package verification

interface VerificationCallback {


    /**
     * Called once the verification dialog can be shown.
     */
    fun onDialogReady()

    /**
     * 2FA验证成功
     * @param type  2FA类型
     * @param code  2FA验证的code码
     */
    fun onValidateSuccess(type: String, code: String)

    /**
     * 2FA验证失败
     * @param msg  失败信息
     */
    fun onValidateFail(msg: String)

    /**
     * 界面关闭的回调
     */
    fun onClose()

    /**
     * Reports failures that are not a validation result; the message text is the only detail
     * passed.
     */
    fun onError(msg: String)

}
