/*
 * Shows a freshly generated authenticator secret and then moves on to the binding screen. The view
 * binding is made in createViewDelegate and read by setUpViews and by the request's callbacks, so
 * it must exist before either runs. work fetches the secret and writes it into tvBackupKey, and
 * any failure becomes a toast. The click handlers sit in the companion as static functions that
 * take the activity, so they reach the screen only through that argument.
 */
package com.veldetix.twofa.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.api.PelveTo
import app.base.BaseActivity2
import app.totp.GenerationTotpBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.veldetix.network.exception.RequestNetworkException
import com.veldetix.twofa.R
import databinding.ActivityGaBackupKeyBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import observer.ResultObserver

/**
 * Reached through ARouter by this path from the download page's Next; shows the secret the server
 * makes for the authenticator app as the backup key.
 */
@Route(path = "/twofa/backupkey")
class GABackupKeyActivity : BaseActivity2() {

    lateinit var binding: ActivityGaBackupKeyBinding

    override fun createViewDelegate(): View {
        binding = ActivityGaBackupKeyBinding.inflate(layoutInflater)
        return binding.root
    }

    override var layoutResId: Int = R.layout.activity_ga_backup_key

    override fun setUpViews(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener { onBackClick(this, it) }
        binding.btnConfirm.setOnClickListener { onConfirmClick(this, it) }
    }

    /**
     * Each opening asks for a new secret; the server binds the last one it made.
     */
    @SuppressLint("CheckResult")
    override fun work(savedInstanceState: Bundle?) {
        // The fetch runs on the io scheduler, and its callbacks run on the main thread because
        // they write to views. The observer that subscribeWith returns is not kept.
        PelveTo.generateTotp()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<GenerationTotpBean>() {
                override fun success(result: GenerationTotpBean?) {
                    // A null result or a null secret leaves the key text empty.
                    binding.tvBackupKey.text = result?.secret
                }

                override fun error(e: Throwable) {
                    // A RequestNetworkException carries text meant for the user in tip. Any other
                    // throwable shows its own message, which can be null.
                    showToast(if (e is RequestNetworkException) e.tip else e.message)
                }
            })
    }

    companion object {
        @JvmStatic
        fun onBackClick(activity: GABackupKeyActivity, view: View) {
            activity.onBackPressed()
        }

        /**
         * Opens the link screen, then finishes this one, so a bound authenticator returns to
         * Security.
         */
        @JvmStatic
        fun onConfirmClick(activity: GABackupKeyActivity, view: View) {
            ARouter.getInstance().build("/twofa/linkga")
                .navigation(activity)
            activity.finish()
        }
    }
}
