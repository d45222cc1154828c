/*
 * Passes both entry points straight to TwofaManager, with the same context and callback: a scene
 * code goes to checkTwofa and a scene answer to checkNextPage.
 */
package twofa

import android.content.Context
import app.callback.ResultCallback
import com.veldetix.twofa.bean.TwofaSceneBean

class TwofaApiServiceImpl : TwofaApiService {

    override fun checkTwofaBySence(context: Context, senceCode: String, listener: ResultCallback) {
        TwofaManager.checkTwofa(context, senceCode, listener)
    }

    override fun handleTwofa(context: Context, twofaSceneBean: TwofaSceneBean, listener: ResultCallback) {
        TwofaManager.checkNextPage(context, twofaSceneBean, listener)
    }
}
