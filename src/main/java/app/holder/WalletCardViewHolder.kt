/*
 * Drives a wallet summary card that also holds a collapsible search bar. bind wires every view
 * event to one listener callback, tagged with an EventType and carrying null, a Boolean or a
 * String depending on the event. Opening or clearing search also swaps the card content for the
 * search bar through enterSearchMode and leaveSearchMode. updateWallet fills in the send button,
 * wallet type icon, withdraw tag and total balance, and it is called apart from bind.
 */
package app.holder

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.format.FormatUtils
import app.model2.WalletType
import app.lifecycle2.CompanySettingsHolder
import app.status.clear
import app.status2.setWalletType
import app.ui.binding.SearchFilterBinding
import app.util.setMaxLength
import com.veldetix.base.model.Wallet

class WalletCardViewHolder(val binding: SearchFilterBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Tags each callback from bind. SWITCH and SEARCH_TEXT_FOCUS_CHANGE carry a Boolean,
     * SEARCH_TEXT_CHANGE carries a String or null, SEARCH_EDIT_ACTION carries a String, and the
     * rest carry null.
     */
    enum class EventType {
        EVENT_TYPE_SEND,
        EVENT_TYPE_RECEIVE,
        EVENT_TYPE_SWITCH,
        EVENT_TYPE_SEARCH,
        EVENT_TYPE_SEARCH_CLOSE,
        EVENT_TYPE_SEARCH_TEXT_CHANGE,
        EVENT_TYPE_SEARCH_TEXT_FOCUS_CHANGE,
        EVENT_TYPE_SEARCH_EDIT_ACTION,
    }

    fun bind(listener: (eventType: EventType, data: Any?) -> Unit) {
        binding.subtitleText.setOnClickListener {
            listener(EventType.EVENT_TYPE_SEND, null)
        }
        binding.titleText.setOnClickListener {
            listener(EventType.EVENT_TYPE_RECEIVE, null)
        }
        binding.checkBox.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            listener(EventType.EVENT_TYPE_SWITCH, isChecked)
        }
        // Tapping the label toggles the checkbox, which in turn fires the SWITCH event through the
        // checked-change listener above.
        binding.firstLabel.setOnClickListener { binding.checkBox.isChecked = !binding.checkBox.isChecked }

        // The listener is told before the layout changes, so on both close and open it sees the
        // event while the old views are still showing.
        binding.searchBar.searchClearCallBack = {
            listener(EventType.EVENT_TYPE_SEARCH_CLOSE, null)
            leaveSearchMode()
        }

        binding.rightIcon.setOnClickListener {
            listener(EventType.EVENT_TYPE_SEARCH, null)
            enterSearchMode()
        }

        binding.searchBar.searchInputEditView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                listener(EventType.EVENT_TYPE_SEARCH_TEXT_CHANGE, s?.toString())
            }
        })

        binding.searchBar.searchInputEditView.setMaxLength(5)

        binding.searchBar.searchInputEditView.setOnFocusChangeListener { _, hasFocus ->
            listener(EventType.EVENT_TYPE_SEARCH_TEXT_FOCUS_CHANGE, hasFocus)
        }

        binding.searchBar.searchInputEditView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action is consumed and reported; other actions return false,
                // so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    listener.invoke(EventType.EVENT_TYPE_SEARCH_EDIT_ACTION, v.text.toString())
                    return true
                }
                return false
            }
        })
    }

    /**
     * Hides the card content and the search icon, shows the bar and focuses the input, which also
     * fires a SEARCH_TEXT_FOCUS_CHANGE event with true.
     */
    private fun enterSearchMode() {
        binding.contentGroup.visibility = View.GONE
        binding.searchBar.visibility = View.VISIBLE
        binding.rightIcon.visibility = View.GONE
        binding.searchBar.searchInputEditView.requestFocus()
    }

    /**
     * This is public so callers can close search from outside. Clearing focus first fires
     * SEARCH_TEXT_FOCUS_CHANGE with false before the input is emptied and the normal card is
     * restored.
     */
    fun leaveSearchMode() {
        binding.searchBar.searchInputEditView.clearFocus()
        binding.searchBar.searchInputEditView.clear()
        binding.contentGroup.visibility = View.VISIBLE
        binding.searchBar.visibility = View.GONE
        binding.rightIcon.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    fun updateWallet(wallet: Wallet) {
        val showSendButton = CompanySettingsHolder.raiseWithdrawRequest.contains(wallet.userRole)
        // 只有当用户具备raiseWithdrawRequest权限才会显示send按钮
        binding.subtitleText.visibility = if (showSendButton)
            View.VISIBLE else View.GONE
        binding.leftIcon.setWalletType(wallet.type)
        // Shared wallets get the withdraw-disabled tag, and every other type gets the withdraw
        // tag.
        binding.thirdLabel.text = if (WalletType.isShareWallet(wallet.type)) {
            binding.thirdLabel.context.getString(R.string.tag_withdraw_disabled)
        } else {
            binding.thirdLabel.context.getString(R.string.tag_withdraw)
        }
        // With a null or empty coin list the balance label is not updated, so a recycled view
        // keeps its previous text.
        if (!wallet.coinList.isNullOrEmpty()) {
            binding.secondLabel.text =
                "${wallet.currencySymbol} ${
                    (FormatUtils.format(
                        wallet.totalBalance?: "",
                        wallet.totalBalanceScale
                    ))
                }"
        }
    }

}
