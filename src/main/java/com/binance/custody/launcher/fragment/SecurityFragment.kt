/*
 * Shows the user's security settings: the authenticator (TOTP) status, the email binding status,
 * and a device management entry. On each resume it asks the view model for user info, and the
 * state flow collected in setUpViews redraws the authenticator and email rows through
 * onGetUserInfo. Tapping the authenticator row opens the authenticator download route when nothing
 * is bound. When an authenticator is bound, it opens a confirmation dialog whose Continue button
 * runs a two-factor check for the "UNBIND_GA" scene and hands the returned params to the view
 * model. Unbind outcomes return on the event flow as a success toast or an error toast.
 */
package com.binance.custody.launcher.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.account.UserInfo
import app.alert.DialogSize
import app.alert.OkDialog
import app.alert.Orientation
import app.callback.ResultCallback
import app.state.SecurityState
import app.state.UnbindState
import toast.ToastHelper
import twofa.TwofaApi
import app.ui.binding.SecurityBinding
import app.util.AppContext
import app.util.launchAndCollect
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.R
import com.binance.custody.launcher.viewmodel.SecurityViewModel
import com.veldetix.network.exception.RequestNetworkException
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SecurityFragment : Hilt_SecurityFragment() {

    // 使用by lazy保证ViewModel只创建一次，且是延迟创建（第一次访问时才创建）
    private val viewModel : SecurityViewModel by viewModels()

    /**
     * Assigned only in createViewDelegate, and every method below reads it, so they depend on that
     * method having run first or the access throws.
     */
    lateinit var binding: SecurityBinding

    override var layoutResId: Int = R.layout.security

    override fun work(savedInstanceState: Bundle?) {
    }

    override fun createViewDelegate(): View {
        // The layout is inflated with no parent, so the root view is not attached here and is
        // returned for the caller to place.
        var rootView = layoutInflater.inflate(R.layout.security, null)
        binding =  SecurityBinding.bind(rootView)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume rather than once lets the rows refresh after returning from the
        // authenticator setup or device management screens.
        viewModel.getUserInfo()
    }

    /**
     * A RequestNetworkException carries its own tip text, which is shown in preference to the
     * generic message; any other throwable shows its message, which may be null.
     */
    private fun onError(e: Throwable) {
        if (e is RequestNetworkException) {
            showToast(e.tip)
        } else {
            showToast(e.message)
        }
    }

    private fun onGetUserInfo(userInfo: UserInfo?) {
        // Returns early when the fragment is detached, because the string, drawable and color
        // lookups below need a context.
        if (context == null) return
        userInfo?.let {
            if (it.totpBound) {
                with(binding) {
                    googleAuthText.setText(resources.getString(R.string.Remove_Authenticator))
                    googleAuthIcon.setImageResource(R.drawable.icon_check_circle)
                    googleAuthStatus.setText(resources.getString(R.string.Enabled))
                    googleAuthStatus.setTextColor(resources.getColor(R.color.colorConfirmGreen))
                }
            } else {
                with(binding) {
                    googleAuthText.setText(resources.getString(R.string.Set_Authenticator))
                    googleAuthIcon.setImageResource(R.drawable.icon_not_set_circle)
                    googleAuthStatus.setText(resources.getString(R.string.Not_Set))
                    googleAuthStatus.setTextColor(resources.getColor(R.color.color_A3A3A3))
                }

            }
            // The listener is replaced on each update and captures this userInfo, so a tap always
            // decides between unbind and setup from the latest totpBound value.
            binding.googleAuthText.setOnClickListener { _ ->
                if (it.totpBound) {
                    showUnbindTotpDialog()
                } else {
                    ARouter.getInstance().build("/twofa/downloadga")
                        .navigation(mContext)
                }
            }

            // The email address is shown whether or not it is bound; only the icon and text color
            // differ.
            binding.emailText.setText(it.email)
            if (it.emailBound) {
                binding.emailIcon.setImageResource(R.drawable.icon_check_circle)
                binding.emailText.setTextColor(resources.getColor(R.color.colorConfirmGreen))
            } else {
                binding.emailIcon.setImageResource(R.drawable.icon_not_set_circle)
                binding.emailText.setTextColor(resources.getColor(R.color.color_A3A3A3))
            }
        }
    }

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {
        setupDeviceManagementTab()

        // A state whose userInfo is null is skipped, so the rows keep whatever they showed before.
        viewModel.state.launchAndCollect(lifecycleScope) { state : SecurityState ->
            state.userInfo?.let {
                onGetUserInfo(it)
            }
        }

        // Unbind results arrive as UnbindState events: Unbound shows a top toast if a context is
        // available, and UnbindFailed goes through onError.
        viewModel.event.launchAndCollect(lifecycleScope) { event : UnbindState ->
            when (event) {
                is UnbindState.Unbound -> {
                    mContext?.let {
                        ToastHelper.createAndShowTextTopIcon(
                            it,
                            resources.getString(R.string.google_authentication_removed)
                        )
                    }
                }

                is UnbindState.UnbindFailed -> {
                    onError(event.throwable)
                }
            }
        }

        binding.backLayout.setOnClickListener { activity?.onBackPressed() }
    }

    companion object {
        fun newInstance(): SecurityFragment {
            return SecurityFragment()
        }
    }

    private fun setupDeviceManagementTab() {
        // 设置设备管理文本
        binding.transOutDeviceLayout.apply {
            value.setText(R.string.Device_Management)
            root.setOnClickListener {
                ARouter.getInstance().build("/launcher/devicemanagement").navigation()
            }
        }
    }

    private fun showUnbindTotpDialog() {
        mContext?.let {
            // The dialog is created here, and both buttons dismiss it; Continue starts the unbind
            // check before dismissing.
            var dialog = OkDialog(it,
                resources.getString(R.string.remove_google_verify_des),
                        R.drawable.icon_dialog_warn,DialogSize.NONE)

            dialog.setHeader(resources.getString(R.string.important))
            dialog.setBtnTexts(resources.getString(R.string.Continue), resources.getString(R.string.secondary_button_cancel) )
            dialog.setButtonOrientation(Orientation.VERTICAL)
            dialog.setDialogBtnClickListener(object : OkDialog.ButtonClickListener {
                override fun onOkClick(view: View) {
                    unbindingTotp()
                    dialog.dismiss()
                }

                override fun onCancelClick(view: View) {
                    dialog.dismiss()
                }
            })
        }
    }

    /**
     * 解绑totp
     */
    internal fun unbindingTotp() {
        mContext?.let {
            // The same scene string is passed to the two-factor check and to
            // viewModel.unbindingTotp, so the verification params match the request they
            // authorize.
            TwofaApi.twofaApiService(AppContext.getContext()).checkTwofaBySence(it, "UNBIND_GA", object : ResultCallback {
                override fun onCallbackCode(twofaParams: Map<String, String>) {
                    viewModel.unbindingTotp(twofaParams, "UNBIND_GA")
                }

                override fun onError(errorCode: String, errorMessage: String) {
                    context?.let { ctx ->
                        if (errorMessage.isNotEmpty()) {
                            ToastHelper.createAndShowText(ctx, errorMessage)
                        }
                    }
                }
            })
        }
    }

}
