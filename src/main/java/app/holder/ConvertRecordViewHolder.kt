/*
 * Renders one conversion history entry as an "amount symbol -> amount symbol" line, with the
 * initiator, formatted time, wallet name, a status icon and a status label. The status text is
 * first set to the raw convertStatus. It is then replaced by a localized string when
 * getConvertStatusText maps the status, so an unmapped status still shows its raw value.
 */
package app.holder

import androidx.recyclerview.widget.RecyclerView
import com.binance.custody.R
import app.bean2.ConvertHistoryBean
import app.format.DateUtil
import app.format.FormatUtils
import app.status2.getConvertStatusColor
import app.status2.getConvertStatusText
import app.ui.binding.ConvertRecordBinding

class ConvertRecordViewHolder(val binding: ConvertRecordBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Returns the result of the last let, so callers get Unit when the status mapped to a string
     * resource and null when it did not.
     */
    fun bind(data: ConvertHistoryBean): Unit? {
        // A null amount is passed on as an empty string, which leaves the formatting of missing
        // amounts to FormatUtils.formatD.
        binding.amountText.text = "${
            FormatUtils.formatD(data.fromAsset.amount?: "", data.fromAsset.amountScale)
        } ${data.fromAsset.symbol} " +
                "-> ${
                    (FormatUtils.formatD(data.toAsset.amount?: "", 
                        data.toAsset.amountScale))
                } ${data.toAsset.symbol}"
        binding.initiator.text = binding.root.context.getString(R.string.convert_request_initiator, data.initiator)
        binding.time.text = DateUtil.formatDate(data.initiateTime)
        binding.statusText.text = data.convertStatus
        binding.tradingWalletName.text = data.tradingWallet.walletName

        // The icon is only set when a color resource is found, so an unmapped status keeps
        // whatever icon the recycled view had.
        data.convertStatus.getConvertStatusColor()?.let {
            binding.statusIcon.setImageResource(it)
        }
        return data.convertStatus.getConvertStatusText()?.let {
            binding.statusText.text = binding.root.context.getString(it)
        }
    }
}
