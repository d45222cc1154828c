/*
 * Shows the signed-in account's email, country icon and authenticator and email binding status,
 * and offers logout and removal of the authenticator binding. Each resume asks the account API
 * service for user info, and the result comes back through onGetUserInfo to fill the bound views.
 * Logout goes through a confirm dialog, then logoutSuccess clears the stored session and routes to
 * "/launcher/userconfig". Authenticator removal chains a confirm dialog, a two-factor check for
 * scene "UNBIND_GA", the unbinding presenter and onUnbindingSuccess, which reloads user info.
 * Errors passed to onError are shown as toasts.
 */
package com.veldetix.launcher.fragment

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.veldetix.base.fragment.BaseAppFragment
import com.veldetix.launcher.R
import com.veldetix.network.exception.RequestNetworkException
import app.status.safetyLoad
import shared.kit.storage.session.local.SessionStorage
import shared.kit.ui.widget.dialog.ConfirmDialog
import shared.kit.ui.widget.dialog.DialogButtonOrientation
import shared.kit.ui.widget.dialog.DialogIconType
import shared.kit.ui.widget.toast.ToastManager
import shared.module.account.api.ApiServiceProvider
import app.account.UserInfo
import shared.module.account.api.view.AccountView
import view.BaseView
import shared.module.app.context.AppContext
import shared.module.base.ext.toast.showToast
import shared.module.base.session.UserSessionStore
import shared.module.launcher.databinding.FragmentAccountInfoBinding
import shared.module.launcher.impl.UnbindingPresenterImpl
import shared.module.launcher.presenter.UnbindView
import shared.module.launcher.presenter.UnbindingPresenter
import shared.module.twofa.api.TwofaServiceProvider
import shared.module.twofa.api.callback.TwofaCallback

class AccountInfoFragment : BaseAppFragment(), BaseView, AccountView, UnbindView {
    private lateinit var binding: FragmentAccountInfoBinding

    /**
     * Created at the end of setUpViews and null before that, so the two-factor callback calls it
     * with a safe call.
     */
    private var unBindingPresenter: UnbindingPresenter? = null

    override var layoutResId: Int = R.layout.fragment_account_info

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a binding made on another screen, such as after
        // "/twofa/downloadga", shows up when the user returns.
        ApiServiceProvider.accountApiService(AppContext.context).getUserInfoPresenter(this).getUserInfo()
    }

    override fun createViewDelegate(): View {
        val rootView = layoutInflater.inflate(R.layout.fragment_account_info, null, false)
        // binding is lateinit, so this must run before any method that reads it.
        binding = FragmentAccountInfoBinding.bind(rootView)
        return binding.root
    }

    override fun setUpViews(root: View, savedInstanceState: Bundle?) {

        binding.btnLogout.setOnClickListener {
            mContext?.let {
                // If resources is null the message falls back to an empty string.
                val dialog = ConfirmDialog(it, resources?.getString(R.string.are_you_sure_logout) ?: "", -1,
                        DialogIconType.NONE)

                dialog.setBtnTexts(resources?.getString(R.string.log_out) ?: "",
                        resources.getString(R.string.cancel))
                dialog.setButtonOrientation(DialogButtonOrientation.VERTICAL)
                dialog.setDialogBtnClickListener(object : ConfirmDialog.Listener {
                    override fun onOkClick(view: View) {
                        // This fragment is passed as the presenter's view, so a successful logout
                        // comes back through logoutSuccess.
                        ApiServiceProvider.accountApiService(AppContext.context).getLogoutPresenter(this@AccountInfoFragment).userLogout()
                        dialog.dismiss()
                    }

                    override fun onCancelClick(view: View) {
                        dialog.dismiss()
                    }
                })
            }
        }

        unBindingPresenter = UnbindingPresenterImpl(this);
    }

    override fun work(savedInstanceState: Bundle?) {
    }

    /**
     * Token and user id are set to empty strings rather than removed. They are cleared before
     * navigating so the next screen starts signed out.
     */
    override fun logoutSuccess() { // reset localstorge
        UserSessionStore.setToken(SessionStorage.get(), "");
        UserSessionStore.setUserId(SessionStorage.get(), "");
        ARouter.getInstance().build("/launcher/userconfig").navigation(mContext);
        // Finishing the activity keeps the user from going back to the account screen.
        activity?.finish();
    }

    override fun onError(e: Throwable) {
        // A RequestNetworkException carries its own tip text; any other error falls back to its
        // message, which may be null.
        if (e is RequestNetworkException) {
            showToast(e.tip)
        } else {
            showToast(e.message)
        }
    }

    override fun onGetUserInfo(info: UserInfo?) {
        // Stops a reply that arrives after the fragment is detached, when resources would no
        // longer be usable.
        if (context == null) return;
        // A null info leaves the views as they were.
        info?.run {
            countryIcon?.let { binding.ivCountry.safetyLoad(it) }
            binding.tvEmail.text = info.email
            val tvGAStatusColor: Int
            // For example, totpBound true gives the remove label, the verified icon, "on" and
            // light_green; false gives enable, the inactive icon and Color_SecondaryBtn.
            if (info.totpBound) {
                binding.tvGAOperation.text = resources.getString(R.string.remove)
                binding.ivGAStatus.setImageResource(R.drawable.ic_status_vertified)
                binding.tvGAStatusValue.text = resources.getString(R.string.on)
                tvGAStatusColor = R.color.light_green
            } else {
                binding.tvGAOperation.text = resources.getString(R.string.enable)
                binding.ivGAStatus.setImageResource(R.drawable.ic_status_inactive)
                binding.tvGAStatusValue.text = resources.getString(R.string.inactive)
                tvGAStatusColor = R.color.Color_SecondaryBtn
            }

            binding.tvGAStatusValue.setTextColor(resources.getColor(tvGAStatusColor))
            // The listener is replaced on each refresh and reads the info from that load, so a
            // click follows the latest known binding state.
            binding.tvGAOperation.setOnClickListener {
                if (info.totpBound) {
                    showUnbindTotpDialog()
                } else {
                    ARouter.getInstance().build("/twofa/downloadga").navigation(mContext)
                }
            }
            val ivEmailStatusColor: Int
            // The email fills both fields; emailBound only chooses the icon and colour.
            binding.tvEmailStatusValue.text = info.email
            if (info.emailBound) {
                binding.ivEmailStatus.setImageResource(R.drawable.ic_status_vertified)
                ivEmailStatusColor = R.color.light_green
            } else {
                binding.ivEmailStatus.setImageResource(R.drawable.ic_status_inactive)
                ivEmailStatusColor = R.color.Color_SecondaryBtn
            }
            binding.tvEmailStatusValue.setTextColor(resources.getColor(ivEmailStatusColor))
        }
    }

    private fun showUnbindTotpDialog() {
        mContext?.let {
            val dialog = ConfirmDialog(it, resources.getString(R.string.remove_google_verify_des), -1,
                    DialogIconType.NONE)

            dialog.setHeader(resources.getString(R.string.important))
            dialog.setBtnTexts(resources.getString(R.string.continue_str), resources.getString(R.string.cancel))
            dialog.setButtonOrientation(DialogButtonOrientation.VERTICAL)
            dialog.setDialogBtnClickListener(object : ConfirmDialog.Listener {
                override fun onOkClick(view: View) {
                    // Continue leads to the two-factor check before any unbinding request is sent.
                    unbindingTotp();
                    dialog.dismiss()
                }

                override fun onCancelClick(view: View) {
                    dialog.dismiss()
                }
            })
        }

    }

    private fun unbindingTotp() {
        mContext?.let {
            // The same scene string goes to the check and to the presenter; the codes the check
            // collects are passed on unchanged.
            TwofaServiceProvider.twofaApiService(AppContext.context).checkTwofaBySence(it, "UNBIND_GA", object : TwofaCallback {
                override fun onCallbackCode(twofaParams: Map<String, String>) {
                    unBindingPresenter?.unbindingTotp(twofaParams, "UNBIND_GA");
                }
            });
        }
    }

    override fun onUnbindingSuccess() {
        // User info is reloaded so the status flips to inactive and the button goes back to
        // enable.
        ApiServiceProvider.accountApiService(AppContext.context).getUserInfoPresenter(this).getUserInfo()
        mContext?.let {
            ToastManager.createAndShowTextTopIcon(it, resources.getString(R.string.google_authentication_removed))
        }
    }

    companion object {
        /**
         * Takes no arguments and sets no bundle; all data is loaded in onResume.
         */
        fun newInstance(): AccountInfoFragment {
            val fragment = AccountInfoFragment()
            return fragment
        }
    }
}
