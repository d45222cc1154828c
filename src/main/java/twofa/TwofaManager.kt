/*
 * Starts a two-factor check for a scene code and routes the result to a ResultCallback. checkTwofa
 * runs the request on the IO scheduler and delivers it on the main thread to TwofaCheckObserver,
 * which hands a non-null scene to checkNextPage. That method either reports the request id
 * directly or opens a verification dialog.
 */
package twofa

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import twofa.TwofaApi
import app.callback.ResultCallback
import observer.ResultObserver
import app.util.getActivity
import com.veldetix.network.exception.RequestNetworkException
import com.veldetix.twofa.bean.TwofaSceneBean
import com.veldetix.twofa.bean.VerificationBean
import com.veldetix.twofa.dialog.TwofaAuthenticationDialog
import com.veldetix.twofa.dialog.VerificationDialog
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

object TwofaManager {

    @SuppressLint("CheckResult")
    fun checkTwofa(context: Context, senceCode: String, listener: ResultCallback) {

        // If startFA returns null, nothing runs and the listener is never called; the subscription
        // result is not kept.
        TwofaApi.startFA(senceCode)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(TwofaCheckObserver(context, listener))

    }

    class TwofaCheckObserver(private val context: Context, private val listener: ResultCallback) : ResultObserver<TwofaSceneBean>() {
        override fun error(e: Throwable) {
            // Network failures pass their own code and tip; any other error reports code "-1".
            if (e is RequestNetworkException) {
                listener.onError(e.errorCode, e.tip)
            } else {
                listener.onError("-1", e.message ?: "")
            }
        }

        override fun success(result: TwofaSceneBean?) {
            // A null result ends here without calling the listener.
            if (result == null)
                return

            TwofaManager.checkNextPage(context, result, listener)

        }
    }

    fun checkNextPage(context: Context, result: TwofaSceneBean, listener: ResultCallback) {
        // When nothing needs binding or verifying, the listener receives a map holding only
        // "requestId".
        if (result.needBound.isNullOrEmpty() && result.needVerified.isNullOrEmpty()) {//不需要2FA验证
            val map = linkedMapOf<String, String>()
            map["requestId"] = result.requestId
            listener.onCallbackCode(map)
            return
        }
        // Code "-2" tells the caller that 2FA is needed; it is sent before any dialog is shown.
        listener.onError("-2", "")

        // totp 类型使用认证对话框，其余类型使用验证对话框
        val totpVerified: VerificationBean? = result.needBound?.filter { it.type == "totp" }?.firstOrNull()
        // The "totp" type is searched only in needBound, and a match opens the authentication
        // dialog without attaching the listener.
        if (totpVerified != null) {
            TwofaAuthenticationDialog.newInstance(context).show()
            return
        }

        val dialog = VerificationDialog.newInstance(twofaSceneBean = result)
        dialog.listener = listener
        val activity = getActivity(context)
        // With no FragmentActivity, or a destroyed fragment manager, no dialog is shown and the
        // listener gets nothing after "-2".
        if (activity is FragmentActivity && !activity.supportFragmentManager.isDestroyed) {
            val transaction = activity.supportFragmentManager.beginTransaction()
            dialog.show(transaction, "VerificationDialog")
        }

    }
}
