/*
 * Answers login questions from the token and login data held by StorageManager.
 */
package app.device

import android.content.Context
import app.prefs.ext.getToken
import app.prefs.ext.hasLoginInfo
import app.storage.StorageManager
import app.util.LoginStatus

object LoginHelper {

    fun isLoginOrJump(context: Context): Boolean {
        return true
    }

    fun isLogin(): Boolean {
        return StorageManager.get().hasLoginInfo()
    }

    /**
     * Computed on every read: logged in exactly when the stored token is non-empty, and the token
     * is passed along either way.
     */
    val loginInfo: LoginStatus.LoginState
        get() {
            val token: String = StorageManager.get().getToken()
            return if (token.isEmpty()) LoginStatus.LoginState(false, token) else LoginStatus.LoginState(true, token)
        }
}
