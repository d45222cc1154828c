package twofa

import android.content.Context
import app.callback.ResultCallback
import com.veldetix.twofa.bean.TwofaSceneBean

/**
 * What screens call before a guarded action. The callback gets a map with requestId (and the
 * entered emailCode/totpCode) to send with the action, or an error; code "-2" only means that a
 * code-entry dialog is now open.
 */
interface TwofaApiService {

    /** Asks the server what the scene needs, then goes on as [handleTwofa]. */
    fun checkTwofaBySence(context: Context, senceCode: String, listener: ResultCallback)

    /** For flows whose own request already returned the scene answer (login, password reset). */
    fun handleTwofa(context: Context, twofaSceneBean: TwofaSceneBean, listener: ResultCallback)
}
