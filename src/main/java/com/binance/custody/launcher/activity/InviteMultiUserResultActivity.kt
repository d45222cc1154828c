/*
 * Shows the outcome of a bulk invite for each user, using the list that ARouter injects into
 * userList. The header icon and title depend on how many entries failed. Tapping a failed entry
 * that carries a message opens a dialog containing that message. The close image and the action
 * button both simply go back.
 */
package com.binance.custody.launcher.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.InviteStatusAdapter
import app.alert.DialogSize
import app.alert.OkDialog
import app.alert.Orientation
import app.alert.TextAlignment
import app.hilt.InviteMultiUserResultActivityBase
import app.ui.binding.ButtonRecyclerBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.R
import com.binance.custody.launcher.model.InviteUserInfo
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@Route(path = "/launcher/invitemultiuserresult")
class InviteMultiUserResultActivity : InviteMultiUserResultActivityBase() {

    override var layoutResId = R.layout.activity_multi_invite_result

    private lateinit var binding: ButtonRecyclerBinding

    @JvmField
    @Autowired(name = "data")
    var userList: ArrayList<InviteUserInfo>? = null

    override fun createViewDelegate(): View {
        binding = ButtonRecyclerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun work(savedInstanceState: Bundle?) {
    }

    private val resultAdapter = InviteStatusAdapter()

    override fun setUpViews(savedInstanceState: Bundle?) {
        // Must run before update and updateTitleStatus below, because until then userList is still
        // null.
        ARouter.getInstance().inject(this)
        binding.imageOne.setOnClickListener {
            onBackPressed()
        }
        binding.actionButton.setOnClickListener {
            onBackPressed()
        }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = resultAdapter
        resultAdapter.onClickListener = object : InviteStatusAdapter.StatusClickListener {
            override fun onStatusClick(data: InviteUserInfo) {
                // Successful entries, and failed entries without a message, ignore the tap.
                if (!data.success) {
                    data.message?.let {
                        showErrorMessageDialog(it)
                    }
                }
            }
        }
        resultAdapter.update(userList)
        updateTitleStatus()
    }

    private fun showErrorMessageDialog(message: String) {
        var mOkDialog = OkDialog(this, message, R.drawable.ic_fail_tip, DialogSize.MEDIUM)
        mOkDialog.setBtnTexts(getString(R.string.OK), getString(R.string.cancel))
        mOkDialog.setButtonCorners(resources.getDimension(R.dimen.dp_12))
        mOkDialog.setButtonOrientation(Orientation.VERTICAL)
        mOkDialog.setTextAlignment(TextAlignment.CENTER)
        // Only the OK button is shown; both button callbacks just dismiss the dialog.
        mOkDialog.hideCancelBtn(true)

        mOkDialog.setOnDismissListener { }
        mOkDialog.setDialogBtnClickListener(object : OkDialog.ButtonClickListener {
            override fun onOkClick(v: View) {
                mOkDialog.dismiss()
            }

            override fun onCancelClick(v: View) {
                mOkDialog.dismiss()
            }
        })
        mOkDialog.show()
    }

    private fun updateTitleStatus() {
        // Counts the failed entries; a null list counts as 0.
        var totalError =
            userList?.asSequence()?.filter { !it.success }?.toList()?.count() ?: 0

        // With three users, 0 failures shows "sent", 3 failures shows "failed", and 1 failure
        // falls through to "partly sent"; a null or empty list ends up in the "sent" branch.
        if (totalError == 0) {
            binding.imageTwo.setImageResource(R.drawable.v3_ic_success)
            binding.titleText.setText(R.string.invitations_sent)

        } else if (totalError == userList?.size) {
            binding.imageTwo.setImageResource(R.drawable.ic_fail)
            binding.titleText.setText(R.string.invitations_failed)
        } else {
            binding.imageTwo.setImageResource(R.drawable.ic_fail_tip)
            binding.titleText.setText(R.string.invitations_partly_sent)
        }
    }
}
