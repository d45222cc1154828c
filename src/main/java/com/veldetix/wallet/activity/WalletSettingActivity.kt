/*
 * Shows the wallet settings screen and keeps it current by requesting fresh data each time the
 * activity resumes. Wallet settings come through a presenter and land in
 * onGetWalletSettingSuccess, while the institution's address list comes from the asset service and
 * lands in onGetAddressListSuccess. Both handlers write straight into the view binding. The last
 * settings result is cached in walletBean, and the click handlers read it to pass the wallet name
 * and approvals count to other routes. Four row labels get a trailing gray warning icon built from
 * an HTML image tag.
 */
package com.veldetix.wallet.activity

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.veldetix.asset.bean.AddressItem
import com.veldetix.asset.bean.AddressListResult
import com.veldetix.asset.view.GetAddressListView
import com.veldetix.base.activity.BaseActivity
import com.veldetix.base.data.WalletDataProvider
import com.veldetix.base.util.toast.showToast
import com.veldetix.common.app.AppContext
import app.format.NumberFormatter
import com.veldetix.network.exception.RequestNetworkException
import com.veldetix.wallet.R
import com.veldetix.wallet.adapter.MemberListAdapter
import com.veldetix.wallet.api.AssetApiProvider
import com.veldetix.wallet.bean.WalletMember
import com.veldetix.wallet.bean.WalletSettingBean
import com.veldetix.wallet.contract.WalletSettingPresenter
import com.veldetix.wallet.contract.WalletSettingView
import com.veldetix.wallet.databinding.ActivityWalletSetingBinding
import com.veldetix.wallet.presenter.WalletSettingPresenterImpl

/**
 * @classname: WalletSettingActivity
 * @description: 钱包设置页面Activity
 */
@Route(path = "/wallet/setting")
class WalletSettingActivity : BaseActivity(), WalletSettingView, GetAddressListView {
    /**
     * Assigned in createViewDelegate; every other method reaches views through it, so reading it
     * before that call fails.
     */
    private lateinit var binding: ActivityWalletSetingBinding
    private var presenter: WalletSettingPresenter? = null

    /**
     * Two separate instances of the same adapter type, so approvers and ordinary members are
     * listed independently.
     */
    private var membersAdapter: MemberListAdapter? = null
    private var approvalsAdapter: MemberListAdapter? = null

    /**
     * Null until the first successful settings result; the click handlers fall back to a null name
     * or a size of 0 while it is unset.
     */
    private var walletBean: WalletSettingBean? = null

    override fun createViewDelegate(): View {
        binding = ActivityWalletSetingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        // Lets ARouter inject route extras into this instance.
        ARouter.getInstance().inject(this)

        addIconAfterTextView(binding.tvSetWalletName, R.string.wallet_set_name)
        addIconAfterTextView(binding.tvSetApprovals, R.string.wallet_set_multiple_approvals)
        addIconAfterTextView(binding.tvSetInviteMembers, R.string.wallet_invite_members)
        addIconAfterTextView(binding.tvSetAddress, R.string.wallet_set_whitelist_address)

        approvalsAdapter = MemberListAdapter()
        binding.recyclerViewApprovals.adapter = approvalsAdapter
        // Each list gets its own vertical LinearLayoutManager, because one layout manager cannot
        // be shared between two RecyclerViews.
        val approvalsLayoutManager = LinearLayoutManager(mContext)
        approvalsLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerViewApprovals.layoutManager = approvalsLayoutManager

        membersAdapter = MemberListAdapter()
        binding.recyclerViewMembers.adapter = membersAdapter
        val membersLayoutManager = LinearLayoutManager(mContext)
        membersLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerViewMembers.layoutManager = membersLayoutManager

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.layoutSetName.setOnClickListener {
            ARouter.getInstance().build("/wallet/setname")
                .withString("wallet_name", walletBean?.walletName)
                .navigation(mContext)
        }
        // numberOfApprovals is nullable; a missing value is sent as size 0.
        binding.layoutSetApprovals.setOnClickListener {
            ARouter.getInstance().build("/wallet/setapprovals")
                .withInt("size", walletBean?.numberOfApprovals ?: 0)
                .navigation(mContext)
        }
        binding.layoutInviteMembers.setOnClickListener {
            ARouter.getInstance().build("/wallet/members").navigation(mContext)
        }
        binding.layoutSetAddress.setOnClickListener {
            //跳转到地址管理页
            ARouter.getInstance().build("/asset/addressmanager").navigation(mContext)
        }
        // Sends the same size value as the set-approvals row.
        binding.tvInvite.setOnClickListener {
            ARouter.getInstance().build("/wallet/inviteapprovals").
                    withInt("size", walletBean?.numberOfApprovals ?: 0).
                    navigation(mContext)
        }

        // The presenter reports back through this activity's WalletSettingView callbacks; the
        // settings request in onResume is skipped while this is still null.
        presenter = WalletSettingPresenterImpl(this)
    }

    override fun onResume() {
        // Runs on every resume, so edits made on the name, approvals, members or address screens
        // show up on return.
        super.onResume()
        // 获取钱包设置
        presenter?.getWalletSetting(WalletDataProvider.getMCurrentWalletId())

        //获取地址
        AssetApiProvider.assetApiService(AppContext.getContext())
            .getGetAddressListPresenter(this).getAddressList(WalletDataProvider.getMInstitutionId())
    }

    /**
     * 在TextView后添加灰色感叹号图标
     */
    fun addIconAfterTextView(textView: TextView, resId: Int) {
        // The %1$s placeholder becomes the drawable's resource id as decimal digits, giving a
        // label followed by an img tag whose src is that id.
        val spanHtml = this.resources.getString(resId) + " <img src='%1\$s'>"
        val path: String = String.format(spanHtml,R.drawable.ic_gray_warn)
        // Only API 24 and above build the icon span; the image getter parses src back into an int
        // and loads that drawable.
        val span: CharSequence = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(path, Html.FROM_HTML_MODE_LEGACY, object : Html.ImageGetter {
                override fun getDrawable(source: String?): Drawable? {
                    val id = Integer.valueOf(source)
                    val drawable = resources.getDrawable(id)
                    // A Drawable's bounds start empty, so without this it would take no space and
                    // draw nothing.
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    return drawable
                }
            }, null)
        } else {
            // Older platforms show the plain label without the icon.
            this.resources.getString(resId)
        }
        textView.text = span
    }

    /**
     * A null result is ignored, so the screen keeps its previous values.
     */
    override fun onGetWalletSettingSuccess(walletSetting: WalletSettingBean?) {
        walletSetting?.let { setting ->
            walletBean = setting
            binding.tvWalletName.text = setting.walletName
            // A negative limit means unlimited; for example, -1 shows the unlimited string, while
            // any other value gets a "$" prefix plus NumberFormatter's formatting.
            binding.tvWalletLimit.text = if (setting.eachWithdrawalLimit < 0) {
                resources.getString(R.string.unlimited)
            } else {
                "$" + NumberFormatter.formatWithDividerAndDecimal(setting.eachWithdrawalLimit.toString(), "0")
            }
            binding.tvApprovals.text = String.format(resources.getString(R.string.approvals_required_num), setting.numberOfApprovals.toString())
            // When no approvals count is set, the label reads "none" and rlInvites is hidden.
            if (setting.numberOfApprovals == null) {
                binding.tvApprovals.text = resources.getString(R.string.none)
                binding.rlInvites.visibility = View.GONE
            } else {
                binding.tvApprovals.text = String.format(resources.getString(R.string.approvals_required_num), setting.numberOfApprovals.toString())
                binding.rlInvites.visibility = View.VISIBLE
            }
            initApprovals(setting.approverList)

            // With 3 members, the label is members_num formatted with "3"; a null or empty list
            // shows "none" and hides rlMembers.
            val members = setting.memberList
            var membersContent = resources.getString(R.string.none)
            if (members != null && members.size > 0) {
                binding.rlMembers.visibility = View.VISIBLE
                membersContent = String.format(resources.getString(R.string.members_num),members.size.toString())
            } else {
                binding.rlMembers.visibility = View.GONE
            }
            binding.tvInviteMembers.text = membersContent
            initMembers(setting.memberList)
        }
    }

    /**
     * A null or empty list leaves tvAddress untouched, so it keeps whatever text it had before.
     */
    override fun onGetAddressListSuccess(addressListResult: AddressListResult?) {
        val addressList: List<AddressItem>? = addressListResult?.data
        addressList?.let {
            if (it.isNotEmpty()) {
                val content: String = String.format(resources.getString(R.string.address_num),it.size.toString())
                binding.tvAddress.text = content
            }
        }
    }

    /**
     * 审批人
     */
    private fun initApprovals(list: List<WalletMember>?) {
        val membersList = list
        // The adapter is only updated when the list has items; otherwise its old rows stay inside
        // the hidden RecyclerView.
        if (membersList != null && membersList.isNotEmpty()) {
            binding.recyclerViewApprovals.visibility = View.VISIBLE
            approvalsAdapter?.update(membersList)
        } else {
            binding.recyclerViewApprovals.visibility = View.GONE
        }
    }

    /**
     * 普通成员
     */
    private fun initMembers(list: List<WalletMember>?) {
        val membersList = list
        // Same pattern as initApprovals, applied to the ordinary member list.
        if (membersList != null && membersList.isNotEmpty()) {
            binding.recyclerViewMembers.visibility = View.VISIBLE
            membersAdapter?.update(membersList)
        } else {
            binding.recyclerViewMembers.visibility = View.GONE
        }
    }

    /**
     * Shared error callback for the settings request: network exceptions show their tip, and any
     * other error shows its message.
     */
    override fun onError(e: Throwable) {
        if (e is RequestNetworkException) {
            showToast(this, e.tip)
        } else {
            showToast(this, e.message)
        }
    }

    // Boilerplate code
    override var layoutResId: Int = R.layout.activity_wallet_seting

    /**
     * No extra work is needed here, because setUpViews and onResume do all the loading.
     */
    override fun work(savedInstanceState: Bundle?) {}
}
