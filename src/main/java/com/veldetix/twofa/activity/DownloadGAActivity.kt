/*
 * Screen routed at /twofa/downloadga that inflates its layout through view binding and wires three
 * taps: open the authenticator's store page, go back, or move on to the backup-key screen.
 * setUpViews reads the binding, so createViewDelegate must have assigned it first, or the lateinit
 * access throws. work does nothing here.
 */
package com.veldetix.twofa.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.base.BaseActivity2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.veldetix.twofa.R
import databinding.ActivityDownloadGaBinding

@Route(path = "/twofa/downloadga")
class DownloadGAActivity : BaseActivity2() {

    lateinit var binding: ActivityDownloadGaBinding

    override fun createViewDelegate(): View {
        binding = ActivityDownloadGaBinding.inflate(layoutInflater)
        return binding.root
    }

    override var layoutResId: Int = R.layout.activity_download_ga

    override fun setUpViews(savedInstanceState: Bundle?) {
        binding.rlDownload.setOnClickListener {
            val uri =
                Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.authenticator2")
            // ACTION_VIEW with an https store link lets the system choose the handler, such as the
            // store app or a browser.
            startActivity(Intent(Intent.ACTION_VIEW, uri));
        }
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.btnNext.setOnClickListener {
            ARouter.getInstance().build("/twofa/backupkey")
                .navigation(mContext)
            // Finishing here takes this screen off the back stack, so going back from the
            // backup-key screen skips it.
            finish()
        }
    }

    override fun work(savedInstanceState: Bundle?) {

    }
}
