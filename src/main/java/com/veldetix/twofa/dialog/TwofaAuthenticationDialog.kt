/*
 * Shows a prompt to continue authenticator-based verification. Next starts navigation to the
 * "/twofa/downloadga" route and closes the dialog, while Cancel only closes it. The view binding
 * is created in getDelegetView and then used by setUpViews.
 */
package com.veldetix.twofa.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.veldetix.base.dialog.BaseDialog
import com.veldetix.twofa.R
import com.veldetix.twofa.databinding.DialogTwofaAuthenticationBinding

/**
 * 使用Authenticator软件时,认证身份的弹窗
 */
class TwofaAuthenticationDialog constructor(context: Context) : BaseDialog(context) {
    override fun getLayoutResId(): Int= R.layout.dialog_twofa_authentication

    override fun getDelegetView(): View {
        // Assigns the lateinit binding that setUpViews reads; reading mBinding before this runs
        // throws.
        mBinding=DialogTwofaAuthenticationBinding.inflate(layoutInflater)
        return mBinding.root
    }
    override fun setUpViews(bundle: Bundle?) {
        mBinding.btnNext.setOnClickListener {
            ARouter.getInstance().build("/twofa/downloadga")
                .navigation(context)
            // Closes the dialog after the route request has been made.
            dismiss()
        }
        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    lateinit var mBinding: DialogTwofaAuthenticationBinding;
    override fun work(bundle: Bundle?) {

    }
    companion object{
        fun newInstance(context: Context):TwofaAuthenticationDialog{
            return TwofaAuthenticationDialog(context)
        }
    }
}
