/*
 * Shows one code entry row per verification factor and collects what the user types. update
 * replaces the factors and forgets old codes, each row's watcher writes its text into the shared
 * codes map and reports the whole map, and getVerifyCodeMap reads one factor back. A payload bind
 * starts a sixty-second resend wait stored in the adapter, so every email row rebound later shows
 * the same remaining time. Rows stop their countdown when recycled or rebound, so one view never
 * runs two timers.
 */
package adapter

import android.os.CountDownTimer
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldetix.twofa.R
import com.veldetix.twofa.bean.VerificationBean
import com.veldetix.twofa.databinding.ItemTwofaVerificationBinding

/**
 * One code field per factor the scene asks for ("email", "totp"). The entered codes are kept here
 * by factor type, so they survive rebinding and the ViewPager2 page switches.
 */
class VerificationAdapter : RecyclerView.Adapter<VerificationAdapter.ViewHolder>() {

    /** ViewPager2 needs every page to fill it; a plain list wants rows of their own height. */
    var usedInViewPager2: Boolean = false

    /** Gets all codes entered so far, keyed by factor type, after every edit. */
    var textLengthCallback: ((Map<String, String>) -> Unit)? = null

    /**
     * Called when the send link is tapped; the adapter does not start the wait itself, which
     * happens only when the caller notifies an item change with a payload.
     */
    var onSendCodeClick: (() -> Unit)? = null

    private val items = mutableListOf<VerificationBean>()
    /**
     * Keyed by factor type, in the order codes were first entered; two rows of the same type share
     * one entry.
     */
    private val codes = linkedMapOf<String, String>()

    /** When the email link may be used again (elapsedRealtime); 0 means it may be used now. */
    private var resendAllowedAt = 0L

    fun update(list: List<VerificationBean>?) {
        items.clear()
        list?.let { items.addAll(it) }
        // A new factor list drops every typed code, so codes from a previous scene are never
        // reported for the new one.
        codes.clear()
        notifyDataSetChanged()
    }

    /** The code entered for a factor type, or null while its field is empty. */
    fun getVerifyCodeMap(type: String): String? = codes[type]?.takeIf { it.isNotEmpty() }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTwofaVerificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Set here because the row is inflated without attaching; the height follows
        // usedInViewPager2 at creation time, so changing the flag later affects only new rows.
        binding.root.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (usedInViewPager2) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * A payload comes only after the server mailed a code: the wait before the next send starts,
     * and the typed code is left alone.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // With no payload the full bind runs, which rewrites title, tips, stored code and
            // link.
            onBindViewHolder(holder, position)
            return
        }
        // Example: a payload at elapsedRealtime 100000 sets 160000, and a row rebound at 130000
        // counts down the remaining 30 seconds.
        resendAllowedAt = SystemClock.elapsedRealtime() + RESEND_WAIT_MILLIS
        holder.bindSendLink(items[position])
    }

    override fun onViewRecycled(holder: ViewHolder) {
        // Stops the timer so it doesn't keep writing into a view that is rebound to another row.
        holder.stopCountdown()
    }

    inner class ViewHolder(private val binding: ItemTwofaVerificationBinding) : RecyclerView.ViewHolder(binding.root) {

        private var type: String = ""
        private var countdown: CountDownTimer? = null

        private val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Null text is stored as an empty string, which getVerifyCodeMap then reports as
                // null.
                codes[type] = s?.toString().orEmpty()
                // The callback gets the live map rather than a copy, so it also sees later edits.
                textLengthCallback?.invoke(codes)
            }
        }

        init {
            binding.etCode.addTextChangedListener(watcher)
            // Set once per holder; the watcher reads type and the click reads onSendCodeClick when
            // they fire, so a rebound holder needs no new listeners.
            binding.tvSendCode.setOnClickListener { onSendCodeClick?.invoke() }
        }

        fun bind(bean: VerificationBean) {
            type = bean.type
            val context = binding.root.context
            when (bean.type) {
                "email" -> {
                    binding.tvTitle.text = context.getString(R.string.tab_email_authentication)
                    binding.tvTips.text = context.getString(R.string.code_will_be_sent, bean.mask)
                    binding.tvTips.visibility = View.VISIBLE
                }
                "totp" -> {
                    binding.tvTitle.text = context.getString(R.string.tab_google_authentication)
                    binding.tvTips.visibility = View.GONE
                }
                else -> {
                    binding.tvTitle.text = bean.type
                    binding.tvTips.visibility = View.GONE
                }
            }
            // Setting the stored code must not count as an edit of this factor.
            binding.etCode.removeTextChangedListener(watcher)
            binding.etCode.setText(codes[type].orEmpty())
            binding.etCode.addTextChangedListener(watcher)
            bindSendLink(bean)
            // After a page switch the dialog judges its submit button by the page now shown.
            textLengthCallback?.invoke(codes)
        }

        /** Only the email factor has a code to ask for; the authenticator app makes its own. */
        fun bindSendLink(bean: VerificationBean) {
            // Cancels any timer from an earlier bind so two timers never write the same link.
            stopCountdown()
            if (bean.type != "email") {
                binding.tvSendCode.visibility = View.GONE
                return
            }
            binding.tvSendCode.visibility = View.VISIBLE
            val left = resendAllowedAt - SystemClock.elapsedRealtime()
            // Also the case before any code was sent, since resendAllowedAt starts at 0 and
            // elapsedRealtime is positive.
            if (left <= 0) {
                showSendLink()
                return
            }
            // Disabled so the link can't be tapped during the wait; showSendLink enables it again
            // when the timer finishes.
            binding.tvSendCode.isEnabled = false
            countdown = object : CountDownTimer(left, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Rounds up, so 59400 ms shows 60 and any remaining fraction of a second
                    // counts as a whole second.
                    val seconds = (millisUntilFinished + 999) / 1000
                    binding.tvSendCode.text = binding.root.context.getString(R.string.left_time_resend, seconds.toString())
                }

                override fun onFinish() {
                    showSendLink()
                }
            }.start()
        }

        private fun showSendLink() {
            binding.tvSendCode.isEnabled = true
            binding.tvSendCode.text = binding.root.context.getString(R.string.send_code)
        }

        fun stopCountdown() {
            countdown?.cancel()
            countdown = null
        }
    }

    private companion object {
        const val RESEND_WAIT_MILLIS = 60_000L
    }
}
