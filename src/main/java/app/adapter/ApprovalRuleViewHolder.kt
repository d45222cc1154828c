/*
 * Binds one approval rule into a RecyclerView row: the rule index, five template arguments looked
 * up by name, and a stamp image and label chosen from the rule's action.
 */
package app.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.status.appContext
import app.ui.binding.ApprovalRuleBinding
import app.wallet.beans.Tap
import com.binance.custody.asset.beans.ActionEnum

class ApprovalRuleViewHolder(private val binding: ApprovalRuleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Runs after each lookup and replaces an empty field with the no-restriction text, so a
     * missing argument reads as unrestricted instead of blank.
     */
    private fun checkBasicData(textView:TextView){
        if(textView.text.isEmpty()){
            textView.text = appContext.getString(R.string.no_restriction)
        }
    }
    fun bindView(data: Tap) {

        //规则顺序
        binding.textRuleIndex.text = "${data.index}"

        //发起者
        binding.tvSenderValue.text = ""
        // Each field is cleared first because rows are recycled; otherwise a rule lacking this
        // argument would show the previous rule's value. find takes the first arg with this exact
        // name, and a null rule, template or args list skips the block.
        data.rule?.template?.args?.find { it.name== "sender" }?.run {
            binding.tvSenderValue.text = bizBlobValue
        }
        checkBasicData(binding.tvSenderValue)
        binding.tvFromValue.text = ""
        data.rule?.template?.args?.find { it.name== "from" }?.run {
            binding.tvFromValue.text = bizBlobValue
        }
        checkBasicData(binding.tvFromValue)
        //资产类型
        binding.tvCoinValue.text = ""
        data.rule?.template?.args?.find { it.name=="coin" }?.run {
            binding.tvCoinValue.text = bizBlobValue
        }
        checkBasicData(binding.tvCoinValue)
        //最大金额
        binding.tvAmountValue.text = ""
        data.rule?.template?.args?.find { it.name== "maxAmount" }?.run {
            binding.tvAmountValue.text = bizBlobValue
        }
        checkBasicData(binding.tvAmountValue)
        //委托地址
        binding.tvToValue.text = ""
        data.rule?.template?.args?.find { it.name== "to" }?.run {
            binding.tvToValue.text = bizBlobValue
        }
        checkBasicData(binding.tvToValue)
        // A null action skips everything below; each branch sets stamp and label together, and
        // only the Mas branch fills the approval count and approver text.
        data.rule?.template?.action?.also { action->
            when(action.action){
                ActionEnum.Mas.value->{
                        //任何成员审批
                    binding.imageStamp.setImageResource(R.mipmap.img_stamp_1)
                    binding.textRuleLayout.setText(R.string.any_member_approval_rules)
                        //任一审批配置值
                        action.masRequired?.also {
                            val personNumArg = it.toLong()
                            // Runs only when masRequired is non-null; masRequired and masTotal
                            // fill the format's placeholders in that order.
                            binding.textAnyApprovalValue.text = appContext.getString(2131821665).format(action.masRequired,action.masTotal)
                        }
                        //审批人名称及邮箱
                        var compareInfo = ""
                        // Entries are appended as name(email) in approver order; a null or empty
                        // list leaves the text empty.
                        action.approvers?.forEach {
                            compareInfo = compareInfo + (it.displayName + "(${it.email})")
                        }
                        binding.textAnyApprovalUserEmail.text = compareInfo
                }
                ActionEnum.Block.value->{
                        //无审批
                    binding.imageStamp.setImageResource(R.mipmap.img_stamp_3)
                    binding.textRuleLayout.setText(R.string.no_approval_rules)
                }
                ActionEnum.Allow.value->{
                        //自动化审批
                    binding.imageStamp.setImageResource(R.mipmap.img_stamp_2)
                    binding.textRuleLayout.setText(R.string.automated_approval)
                }
            }

        }

    }

}
