/*
 * Binds one whitelisted address into a list row, showing its label, network and address, plus an
 * optional memo line.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.View
import ui.recycler.BaseViewHolder
import app.ui.binding.WhitelistAddressBinding
import com.binance.custody.asset.beans.WhitelistedAddress

class WhitelistAddressViewHolder(private val binding: WhitelistAddressBinding) :
    BaseViewHolder(binding) {

    @SuppressLint("SetTextI18n")
    fun bind(address: WhitelistedAddress) {
        binding.textLabel.text = address.label
        binding.textNet.text = address.network
        binding.textAddress.text = address.address

        // The memo line is hidden when memo is null or blank, but its text is still formatted into
        // the memo resource in every case.
        binding.tvMemo.visibility =
            if (address.memo.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvMemo.text = context.getString(R.string.memo)
            .format(address.memo)
    }
}
