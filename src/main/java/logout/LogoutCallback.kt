package logout

/**
 * 登出回调
 */
interface LogoutCallback {
    /**
     * 登出成功
     */
    fun logoutSuccess()

    /**
     * 登出失败
     */
    fun onError(error: Throwable)
}
