/*
 * Runs a screen that either adds a company member or edits an existing one, depending on
 * memberMode, which ARouter injects along with the existing user's CompanyUserInfo. Setup builds
 * the scaffold and footer button, prefills edit mode, then attaches listeners to the email field,
 * both limit inputs, the no-limit toggles, the role row and the wallet picker; every change
 * re-runs checkActionEnable. Add mode hands the entered values back to the caller through
 * setResult and finishes without any request. Edit mode asks EditUserViewModel to edit or delete
 * and shows a progress dialog; the editUserState collector later hides it, toasts, and finishes or
 * reports the error. The validators share the role, selectIDs and the checkbox and text state of
 * the two limit widgets, and inject must run before anything reads memberMode or companyUserInfo.
 */
package com.binance.custody.launcher.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.R
import com.binance.custody.launcher.dialog.SetRoleShareWalletListBottomDialog
import com.binance.custody.launcher.model.CompanyUserInfo
import com.binance.custody.launcher.viewmodel.EditUserViewModel
import com.binance.elasticexecutor.LogUtils
import com.veldetix.base.widget.actionButton.ActionButtonView
import com.veldetix.launcher.dialog.SelectRoleBottomDialog
import app.alert.DialogSize
import app.alert.OkDialog
import app.alert.Orientation
import app.alert.TextAlignment
import app.hilt.AddOrEditMemberActivityBase
import app.ui.button.ActionButtonData
import app.ui.button.DialogButtons
import app.ui.binding.AddOrEditMemberBinding
import app.ui.binding.ImageRowBinding
import app.status2.getMessage
import app.format.FormatUtils
import app.status.RoleLabels
import app.status.clear
import app.prefs.ext.LimitPerDayConfig
import app.prefs.ext.WalletState
import app.ui.collapse.CollapseScaffoldController
import app.ui.collapse.CollapsibleToolbar
import app.ui.collapse.ToolTipHost
import app.ui.collapse.TooltipManager
import app.approval.state.UserRoleAction
import toast.ToastHelper
import app.util.launchAndCollect
import app.util.setMaxLength
import app.util.toFloatOrZero
import validation.isEmail

@Route(path = "/launcher/addmember")
class AddOrEditMemberActivity : AddOrEditMemberActivityBase(), CollapsibleToolbar by CollapseScaffoldController(), ToolTipHost by TooltipManager() {

    override var layoutResId: Int = R.layout.add_or_edit_member

    /**
     * Assigned in createViewDelegate; being lateinit, any read before that call throws.
     */
    lateinit var binding: AddOrEditMemberBinding
        private set
    /**
     * Toolbar row whose ivAction1 becomes the delete icon in edit mode and is hidden in every
     * other mode.
     */
    private lateinit var actionItemBinding: ImageRowBinding


    /**
     * Built on first use in setupScaffold and reused by checkActionEnable to enable or disable the
     * positive button.
     */
    private val actionButtonView: ActionButtonView by lazy {
        ActionButtonView(this)
    }
    private val viewModel by viewModels<EditUserViewModel>()

    /**
     * Role key as a plain string such as "trader" or "spender". It stays null in add mode until a
     * role is picked, and in edit mode it starts from companyUserInfo. The value "trader" alone
     * turns on the limit and shared-wallet fields and their validation.
     */
    var role: String? = null

    // 0: add member, 1: edit member
    @Autowired(name = "member_mode")
    @JvmField
    var memberMode: Int = 0

    /**
     * Read only for edit and delete: it supplies the userId and the stored role, limits and wallet
     * ids that isSettingChanged compares against.
     */
    @Autowired(name = "data")
    @JvmField
    var companyUserInfo: CompanyUserInfo? = null

    /**
     * Shared wallet ids chosen for a trader. Edit mode seeds it from the stored ids, the wallet
     * dialog replaces it wholesale, and add() and save() send it as is.
     */
    var selectIDs: ArrayList<String> = arrayListOf()

    override fun createViewDelegate(): View {
        binding = AddOrEditMemberBinding.inflate(layoutInflater)
        //add delete button
        actionItemBinding = ImageRowBinding.inflate(layoutInflater)
        // The content binding is wrapped first in the collapse scaffold and then in the tooltip
        // scaffold, and the outer root becomes the activity view; the action row is added only
        // after both wrappers exist.
        return getToolTipsScaffold(getCollapseScaffold(binding)).root.also {
            addActionItem(actionItemBinding)
        }
    }

    override fun setUpViews(savedInstanceState: Bundle?) {

        // Must come first, because setupScaffold and setupEditMode branch on memberMode and read
        // companyUserInfo.
        ARouter.getInstance().inject(this)

        setupScaffold()
        setupEditMode()

        // The checkbox has already toggled itself when clicked, so this only refreshes the field;
        // the label next to it must flip the box in code instead.
        binding.wLimitInputParOrder.cbNoLimit.setOnClickListener {
            onLimitPerOrderCheckClick(it)
        }

        binding.wLimitInputParOrder.tvNoLimit.setOnClickListener {
            onNoLimitPerOrderClick(it)
        }

        binding.wLimitInputParDay.cbNoLimit.setOnClickListener {
            onLimitPerDayCheckClick(it)
        }

        binding.wLimitInputParDay.tvNoLimit.setOnClickListener {
            onNoLimitPerDayClick(it)
        }

        binding.etEmail.setMaxLength(200)

        binding.etEmail.addTextChangedListener(object : TextWatcher {

            // Any edit hides the email error icon and rechecks whether the footer button can be
            // enabled.
            override fun afterTextChanged(s: Editable?) {
                binding.ivEmailError.visibility = View.GONE
                checkActionEnable()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.ivShareWalletVector.setOnClickListener {
            onWalletSelectClick(it)
        }
        binding.wLimitInputParOrder.ivLimitTips.setOnClickListener {
            onLimitPerOrderTipsClick(it)
        }
        binding.wLimitInputParDay.ivLimitTips.setOnClickListener {
            onLimitPerDayTipsClick(it)
        }

        binding.wLimitInputParOrder.etLimit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The minimum tip shows whenever the text is not a whole number of at least 10, so
                // "", "9" and "12.5" all show it.
                showLimitMinTips(!isLimitAvailable(binding.wLimitInputParOrder.etLimit.text.toString()))
                checkActionEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.wLimitInputParDay.etLimit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                showLimitMinTipsPerDay(!isLimitAvailable(binding.wLimitInputParDay.etLimit.text.toString()))
                checkActionEnable()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.roleRow.setOnClickListener {
            onRoleClick(it)
        }

        // Refresh means the edit succeeded, Dismiss means the delete succeeded, and ActionError
        // carries the failure; each first hides the progress dialog shown by save() or the delete
        // dialog, and all other states are ignored.
        viewModel.editUserState.launchAndCollect(lifecycleScope) {
            LogUtils.d(tag, " $it")
            when (it) {
                is UserRoleAction.Refresh -> {
                    hideProgressDialog()
                    ToastHelper.createAndShowTextTopIcon(
                        this,
                        getString(R.string.success),
                    )
                    finish()
                }

                is UserRoleAction.Dismiss -> {
                    hideProgressDialog()
                    ToastHelper.createAndShowTextTopIcon(
                        this,
                        getString(R.string.successfully_delete),
                    )
                    finish()
                }

                is UserRoleAction.ActionError -> {
                    hideProgressDialog()
                    handleThrowable(it.e)
                }

                else -> {
                }
            }
        }
        setLimitInputTitle()
    }

    override fun work(bundle: Bundle?) {}

    /**
     * Mode 0 gets an Add button, mode 1 a Save button plus the delete icon; any other value sets
     * no title or button action, though the footer is still attached and the icon hidden.
     */
    private fun setupScaffold() {
        setOnBackButtonClickListener { onBackPressed() }

        if (memberMode == 0) {
            setTitle(getString(R.string.add_user))
            //add submit button
            actionButtonView.setup(
                DialogButtons.SingleButton(
                    ActionButtonData(getString(R.string.add)) {
                        add()
                    }
                )
            )
        } else if (memberMode == 1) {
            setTitle(getString(R.string.edit_user))
            actionButtonView.setup(
                DialogButtons.SingleButton(
                    ActionButtonData(getString(R.string.save)) {
                        save()
                    }
                )
            )
            actionItemBinding.ivAction1.setImageResource(R.drawable.ic_member_delete_32)
            actionItemBinding.ivAction1.setOnClickListener {
                onDeleteClick(it)
            }
        }
        setFooter(actionButtonView)
        actionItemBinding.ivAction1.visibility =
            if (memberMode == 1) View.VISIBLE else View.GONE
    }

    private fun setupEditMode() {

        binding.tvDisplayName.visibility =
            if (memberMode == 1) View.VISIBLE else View.GONE
        binding.etDisplayName.visibility =
            if (memberMode == 1) View.VISIBLE else View.GONE

        // Stored name and email are shown only as hints, so the fields start empty; email is
        // locked because this screen sends no new email on save.
        if (memberMode == 1) {
            role = companyUserInfo?.role
            binding.tvRole.setText(RoleLabels.getString(role, this))

            binding.etDisplayName.hint = companyUserInfo?.displayName
            binding.etEmail.hint = companyUserInfo?.email
            binding.etEmail.isEnabled = false

            if (role == "trader") {
                companyUserInfo?.tradableSharedWalletId?.let {
                    selectIDs.addAll(it)
                    var shareWalletName = ""
                    // Joins wallet names with commas in selection order, for example ids [a, b]
                    // named Main and Ops give "Main,Ops".
                    for (i in 0 until selectIDs.size) {
                        val wallet =
                            WalletState.walletList?.firstOrNull() { wallet -> wallet.id == selectIDs.get(i) }
                        shareWalletName += wallet?.walletName
                        if (i != selectIDs.size - 1) {
                            shareWalletName += ","
                        }
                    }
                    // The text watchers are attached only after setupEditMode returns, so these
                    // prefills do not fire them; the starting button state comes from this call
                    // and the one inside checkTraderRoleStatus.
                    checkActionEnable()
                    binding.etShareWalletSelect.setText(shareWalletName)
                }
                // init is true only here, so a blank stored limit ticks the no-limit box at
                // startup but leaves the box alone on later role changes.
                checkTraderRoleStatus(true)
            }
        }
    }

    private fun setLimitInputTitle() {
        binding.wLimitInputParOrder.tvLimitTitle.text = getString(R.string.limit_per_order)
        binding.wLimitInputParDay.tvLimitTitle.text =
            getString(R.string.lbl_title_shared_wallet_daily_limit)
    }

    /**
     * Add mode needs a role, a valid email and valid trader fields. Edit mode needs valid trader
     * fields and a real change, so reopening a trader and leaving role, limits and wallets as they
     * were keeps the button disabled.
     */
    private fun checkActionEnable() {
        actionButtonView.setPositiveButtonEnable(
            if (memberMode == 0) {
                isMemberAvailable()
            } else {
                isTraderStatusAvailable() && isSettingChanged()
            }
        )
    }

    /**
     * Does nothing unless both a userId and a role are present. Limits go out as the raw field
     * text, which is empty when no limit is ticked, and the progress dialog stays up until
     * editUserState answers.
     */
    private fun save() {
        val userId = companyUserInfo?.userId
        // Local copy of the mutable property so the null check smart-casts for the call below.
        val role = role

        if (userId != null && role != null) {
            val limitPerOrder = binding.wLimitInputParOrder.etLimit.text.toString()
            val limitPerDay = binding.wLimitInputParDay.etLimit.text.toString()
            viewModel.editUserRole(
                userId = userId,
                role = role,
                limitPerOrder = limitPerOrder,
                limitPerDay = limitPerDay,
                tradableSharedWalletIds = selectIDs
            )
            showProgressDialog()
        }
    }

    /**
     * No request is made here; the caller reads the extras "email", "role", "limit_order",
     * "limit_day" and "wallet_ids", and the limits are sent whatever the role.
     */
    private fun add() {
        val intent = Intent()
        intent.putExtra("email", binding.etEmail.text.toString())
        intent.putExtra("role", role)
        intent.putExtra("limit_order", binding.wLimitInputParOrder.etLimit.text.toString())
        intent.putExtra("limit_day", binding.wLimitInputParDay.etLimit.text.toString())
        intent.putStringArrayListExtra("wallet_ids", selectIDs)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun handleThrowable(e: Throwable) {
        showToast(e.getMessage())
    }

    /**
     * Shows the limit and wallet views only for a trader, and shows the per-day input only when
     * LimitPerDayConfig allows it. It then reloads both limit fields from companyUserInfo; in add
     * mode that object is null, so the blank branch runs.
     */
    private fun checkTraderRoleStatus(init: Boolean = false) {
        val visible = role == "trader"
        binding.wLimitInputParOrder.clRoot.isVisible = visible
        binding.wLimitInputParDay.clRoot.isVisible = visible && LimitPerDayConfig.enableLimitPerDay
        binding.tvSharedWalletTitle.isVisible = visible
        binding.etShareWalletSelect.isVisible = visible
        binding.ivShareWalletVector.isVisible = visible

        showLimitMinTips(false)
        showLimitMinTipsPerDay(false)

        // A blank stored limit means unlimited: the field is cleared and disabled if the box is
        // ticked, otherwise left editable.
        if (companyUserInfo?.limitPerOrder.isNullOrBlank()) {
            if (init) binding.wLimitInputParOrder.cbNoLimit.isChecked = true
            updateLimitPerOrder()
        } else {
            binding.wLimitInputParOrder.cbNoLimit.isChecked = false
            binding.wLimitInputParOrder.etLimit.clear()
            binding.wLimitInputParOrder.etLimit.setText(FormatUtils.format(companyUserInfo?.limitPerOrder ?: "0"))
        }
        if (LimitPerDayConfig.enableLimitPerDay) {
            if (companyUserInfo?.limitPerDay.isNullOrBlank()) {
                if (init) binding.wLimitInputParDay.cbNoLimit.isChecked = true
                updateLimitPerDay()
            } else {
                binding.wLimitInputParDay.cbNoLimit.isChecked = false
                binding.wLimitInputParDay.etLimit.clear()
                binding.wLimitInputParDay.etLimit.setText(FormatUtils.format(companyUserInfo?.limitPerDay ?: "0"))
            }
        }
    }

    private fun showLimitMinTips(show: Boolean) {
        binding.wLimitInputParOrder.tvLimitMiniTips.isVisible = show
    }

    private fun showLimitMinTipsPerDay(show: Boolean) {
        binding.wLimitInputParDay.tvLimitMiniTips.isVisible = show
    }

    private fun showSelectWalletListDialog() {
        val fragment = SetRoleShareWalletListBottomDialog
            .newInstance(WalletState.walletList, WalletState.mInstitutionId) {
                // The dialog result replaces the whole selection rather than merging, then the
                // displayed names are rebuilt the same way as in setupEditMode.
                selectIDs.clear()
                selectIDs.addAll(it)
                var shareWalletName = ""
                for (i in 0 until selectIDs.size) {
                    val wallet =
                        WalletState.walletList?.firstOrNull() { wallet -> wallet.id == selectIDs.get(i) }
                    shareWalletName += wallet?.walletName
                    if (i != selectIDs.size - 1) {
                        shareWalletName += ","
                    }
                }
                checkActionEnable()
                binding.etShareWalletSelect.setText(shareWalletName)
            }
        fragment.show(supportFragmentManager, "WalletListBottomDialog")
    }

    private fun updateLimitPerOrder() {
        if (binding.wLimitInputParOrder.cbNoLimit.isChecked) {
            binding.wLimitInputParOrder.etLimit.clear()
            binding.wLimitInputParOrder.etLimit.hint = getString(R.string.lbl_title_unlimited)
            binding.wLimitInputParOrder.etLimit.isEnabled = false
        } else {
            binding.wLimitInputParOrder.etLimit.hint = getString(R.string.lbl_hint_enter_limit)
            binding.wLimitInputParOrder.etLimit.isEnabled = true
        }
        // The tip is hidden last, so it stays hidden after this reset even though empty text fails
        // isLimitAvailable.
        showLimitMinTips(false)
        checkActionEnable()
    }

    private fun updateLimitPerDay() {
        if (binding.wLimitInputParDay.cbNoLimit.isChecked) {
            binding.wLimitInputParDay.etLimit.clear()
            binding.wLimitInputParDay.etLimit.hint = getString(R.string.lbl_title_unlimited)
            binding.wLimitInputParDay.etLimit.isEnabled = false
        } else {
            binding.wLimitInputParDay.etLimit.hint = getString(R.string.lbl_hint_enter_limit)
            binding.wLimitInputParDay.etLimit.isEnabled = true
        }
        showLimitMinTipsPerDay(false)
        checkActionEnable()
    }

    /**
     * Accepts only whole numbers of 10 or more: "10" passes, "9" fails, and "10.5" or "" fail
     * because toLong throws and the catch falls through to false.
     */
    private fun isLimitAvailable(limitStr: String): Boolean {
        try {
            limitStr.toLong().let {
                return it >= 10
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Non-traders always pass. A trader needs at least one wallet and a per-order limit that is
     * either unlimited or valid; when per-day limits are enabled, the per-day limit must be
     * unlimited or valid too.
     */
    private fun isTraderStatusAvailable(): Boolean {
        if (role == "trader") {
            if (selectIDs.size > 0 && (binding.wLimitInputParOrder.cbNoLimit.isChecked || isLimitAvailable(
                    binding.wLimitInputParOrder.etLimit.text.toString()
                ))
            ) {
                if (LimitPerDayConfig.enableLimitPerDay) {
                    if (binding.wLimitInputParDay.cbNoLimit.isChecked || isLimitAvailable(
                            binding.wLimitInputParDay.etLimit.text.toString()
                        )
                    ) {
                        return true
                    }
                } else {
                    return true
                }
            }
            return false
        }
        return true
    }

    /**
     * Checks that the role label is not empty and that the email passes isEmail, then applies the
     * trader checks.
     */
    private fun isMemberAvailable(): Boolean {
        if (binding.tvRole.text.toString().isNotEmpty() && binding.etEmail.text.toString()
                .isEmail()
        ) {
            if (isTraderStatusAvailable()) {
                return true
            }
        }
        return false
    }

    /**
     * A role change alone counts as a change. For a trader, each limit is compared by number, then
     * the wallet ids are compared as sets: sizes first, then membership. Stored [a, b] against
     * selected [b, a] therefore counts as unchanged.
     */
    private fun isSettingChanged(): Boolean {
        if (companyUserInfo?.role != role) {
            return true
        }
        if (role == "trader") {
            if (!compareStringValue(
                    companyUserInfo?.limitPerOrder,
                    binding.wLimitInputParOrder.etLimit.text.toString()
                )
            ) {
                return true
            }
            if (LimitPerDayConfig.enableLimitPerDay) {
                if (!compareStringValue(
                        companyUserInfo?.limitPerDay,
                        binding.wLimitInputParDay.etLimit.text.toString()
                    )
                ) {
                    return true
                }
            }
            val size = companyUserInfo?.tradableSharedWalletId?.size ?: 0
            if (size != selectIDs.size) return true

            companyUserInfo?.tradableSharedWalletId?.let {
                it.forEach {
                    if (!selectIDs.contains(it)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun compareStringValue(sourceValue: String?, newValue: String?): Boolean {
        try {
            // Compares the float each side converts to rather than the text, so differently
            // written forms of one number match.
            return sourceValue.toFloatOrZero() == newValue.toFloatOrZero()
        } catch (e: Exception) {
        }
        return false
    }

    private fun onDeleteClick(v: View) {
        showCheckDeleteDialog()
    }

    private fun onRoleClick(v: View) {
        // The dialog opens with the current role preselected.
        val roleSelectDialog = SelectRoleBottomDialog.newInstance(role)
        roleSelectDialog.onRoleSelectCallback = {
            if (it != role) {
                role = it
                when (role) {
                    "spender" -> {
                        binding.tvRole.setText(R.string.lbl_spender)
                    }

                    "trader" -> {
                        binding.tvRole.setText(R.string.lbl_subtitle_permissions_trader)
                    }

                    "auditor" -> {
                        binding.tvRole.setText(R.string.lbl_roles_auditor)
                    }

                    "admin" -> {
                        binding.tvRole.setText(R.string.lbl_roles_admin)
                    }

                    "approver" -> {
                        binding.tvRole.setText(R.string.lbl_roles_approver)
                    }
                }
                // Resets the trader fields from stored values before rechecking the button, so
                // switching roles drops limits typed earlier.
                checkTraderRoleStatus()
                checkActionEnable()
            }
            roleSelectDialog.dismiss()
        }
        roleSelectDialog.show(supportFragmentManager, "SelectRoleBottomDialog")
    }

    /**
     * Tapping the label flips the checkbox in code, because only a direct click on the box toggles
     * it.
     */
    fun onNoLimitPerOrderClick(v: View) {
        notifyNoLimitPerOrder()
    }

    private fun onNoLimitPerDayClick(v: View) {
        notifyNoLimitPerDay()
    }

    private fun onLimitPerOrderCheckClick(v: View) {
        updateLimitPerOrder()
    }

    private fun onLimitPerDayCheckClick(v: View) {
        updateLimitPerDay()
    }

    /**
     * The tooltip is anchored to the tapped info icon.
     */
    private fun onLimitPerOrderTipsClick(v: View) {
        showTooltips(
            v, getString(R.string.limit_per_order_click_tips),
        )
    }

    fun onLimitPerDayTipsClick(v: View) {
        showTooltips(
            v, getString(R.string.limit_per_day_click_tips),
        )
    }

    private fun onWalletSelectClick(v: View) {
        showSelectWalletListDialog()
    }

    /**
     * Confirms deletion first; the request goes out only when a userId exists, the dialog closes
     * either way, and success comes back as the Dismiss state.
     */
    private fun showCheckDeleteDialog() {
        getString(R.string.delete_dialog_tip).run {
            val dialog = OkDialog(
                this@AddOrEditMemberActivity,
                this,
                R.drawable.alert_non_roaming,
                DialogSize.MEDIUM
            )
            dialog.setBtnTexts(
                getString(R.string.delete),
                getString(R.string.cancel)
            )
            dialog.setButtonCorners(resources.getDimension(R.dimen.share_wallet_dialog_button_corners))
            dialog.setButtonOrientation(Orientation.VERTICAL)
            dialog.setTextAlignment(TextAlignment.CENTER)
            dialog.setDialogBtnClickListener(object : OkDialog.ButtonClickListener {
                override fun onOkClick(view: View) {
                    companyUserInfo?.userId?.let { id ->
                        showProgressDialog()
                        viewModel.deleteUser(id)
                    }
                    dialog.dismiss()
                }

                override fun onCancelClick(view: View) {
                    dialog.dismiss()
                }
            })
            dialog.show()
        }
    }

    private fun notifyNoLimitPerDay() {
        // Flips the box and then refreshes the per-day field, mirroring what a direct checkbox
        // click does.
        binding.wLimitInputParDay.cbNoLimit.isChecked = !binding.wLimitInputParDay.cbNoLimit.isChecked
        updateLimitPerDay()
    }

    private fun notifyNoLimitPerOrder() {
        binding.wLimitInputParOrder.cbNoLimit.isChecked = !binding.wLimitInputParOrder.cbNoLimit.isChecked
        updateLimitPerOrder()
    }
}
