/*
 * Binds an authenticator app to the account in two requests. Pressing Link first runs the
 * account's two-factor check for the BIND_GA scene. Only when that check hands back its params
 * does bindingTotp send them together with the typed code. A successful bind closes the screen; a
 * failed one shows a toast and leaves the screen open for another try. The binding is created in
 * createViewDelegate and read by the click listeners and by bindingTotp, so it must exist before
 * either runs.
 */
package com.veldetix.twofa.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.api.PelveTo
import app.base.BaseActivity2
import app.callback.ResultCallback
import app.util.AppContext
import com.alibaba.android.arouter.facade.annotation.Route
import com.veldetix.network.exception.RequestNetworkException
import com.veldetix.twofa.R
import databinding.ActivityLinkGaBinding
import domains.BlankResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.ResultObserver
import toast.ToastHelper
import twofa.TwofaApi

/**
 * Reached through ARouter by this path from the backup-key screen; binds the authenticator app
 * with a code it shows.
 */
@Route(path = "/twofa/linkga")
class LinkGAActivity : BaseActivity2() {

    lateinit var binding: ActivityLinkGaBinding

    override fun createViewDelegate(): View {
        binding = ActivityLinkGaBinding.inflate(layoutInflater)
        return binding.root
    }

    override var layoutResId: Int = R.layout.activity_link_ga

    override fun setUpViews(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.btnLink.setOnClickListener { onLinkClick(this, it) }
    }

    /**
     * Sends the typed authenticator code with the check's params. Once bound the screen closes,
     * and Security reloads the user's info on resume.
     */
    @SuppressLint("CheckResult")
    private fun bindingTotp(twofaParams: Map<String, String>, scene: String) {
        // The code is trimmed of surrounding spaces. An empty field is sent as an empty code,
        // since nothing checks it here.
        PelveTo.bindTotp(twofaParams, binding.etCode.text.toString().trim(), scene)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<BlankResp>() {
                override fun success(result: BlankResp?) {
                    finish()
                }

                override fun error(e: Throwable) {
                    showToast(if (e is RequestNetworkException) e.tip else e.message)
                }
            })
    }

    override fun work(savedInstanceState: Bundle?) {

    }

    companion object {
        /**
         * The account's two-factor check comes first; the same scene is sent with the binding.
         */
        @JvmStatic
        fun onLinkClick(activity: LinkGAActivity, view: View) {
            // The service is built with the application context, while the activity itself is
            // passed to the check call. The callback below decides what happens next.
            TwofaApi.twofaApiService(AppContext.getContext()).checkTwofaBySence(activity, "BIND_GA", object : ResultCallback {
                override fun onCallbackCode(twofaParams: Map<String, String>) {
                    activity.bindingTotp(twofaParams, "BIND_GA")
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    // An error with an empty message ends with no feedback at all.
                    if (errorMessage.isNotEmpty()) {
                        ToastHelper.createAndShowText(activity, errorMessage)
                    }
                }
            })
        }
    }
}
