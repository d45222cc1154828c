/*
 * Builds its whole view tree in code in init: an intro text, two links and a button row. Which
 * links show is fixed there from type, the URLs arrive later through setURL, and button taps go to
 * the listener set through setClickListener.
 */
package com.veldetix.launcher.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.veldetix.launcher.R
import terms.TermsTypes

/**
 * Content of the sheet that asks the user to accept updated terms: a line per updated document
 * that opens it in the web page, then Decline and Agree. Which lines show follows the type the
 * main view model worked out (one kind of terms, or TYPE_ALL for both).
 */
class UserUpdateTermsAndPrivacyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val type: String? = null
) : LinearLayout(context, attrs) {

    /**
     * Each method receives the tapped button view.
     */
    interface ClickListener {
        fun onCancelClick(view: View)
        fun onOkClick(view: View)
    }

    /**
     * Null until setClickListener is called; taps on either button before that do nothing.
     */
    private var clickListener: ClickListener? = null
    /**
     * Both URLs stay null until setURL, so a link tapped earlier opens nothing.
     */
    private var termsURL: String? = null
    private var privacyURL: String? = null

    private val termsLink = TextView(context).apply {
        text = "Terms of Use"
        setOnClickListener { openUrl(termsURL) }
    }
    private val privacyLink = TextView(context).apply {
        text = "Privacy Policy"
        setOnClickListener { openUrl(privacyURL) }
    }

    init {
        orientation = VERTICAL
        // 16 dp in pixels, e.g. 32 on a density of 2, truncated to an int.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(TextView(context).apply {
            text = "We have updated the following documents. Please read and agree to them to keep using the app."
        })
        // type is a val taken only from the constructor; a view inflated from XML gets null, which
        // hides both links.
        termsLink.visibility = if (type == TermsTypes.TYPE_TERMS_USER || type == TermsTypes.TYPE_ALL) View.VISIBLE else View.GONE
        privacyLink.visibility = if (type == TermsTypes.TYPE_PRIVACY_POLICY || type == TermsTypes.TYPE_ALL) View.VISIBLE else View.GONE
        addView(termsLink)
        addView(privacyLink)
        val buttons = LinearLayout(context).apply {
            orientation = HORIZONTAL
            // The buttons line up at the end edge, Cancel before Confirm.
            gravity = Gravity.END
        }
        buttons.addView(Button(context).apply {
            setText(R.string.cancel)
            setOnClickListener { clickListener?.onCancelClick(it) }
        })
        buttons.addView(Button(context).apply {
            setText(R.string.confirm)
            setOnClickListener { clickListener?.onOkClick(it) }
        })
        addView(buttons)
    }

    fun setURL(termsURL: String?, privacyURL: String?) {
        this.termsURL = termsURL
        this.privacyURL = privacyURL
    }

    fun setClickListener(listener: ClickListener) {
        clickListener = listener
    }

    private fun openUrl(url: String?) {
        // An empty url means the server sent no document for that kind; nothing to open.
        if (url.isNullOrEmpty()) return
        // Opens the route with the url under the key web_url, using this view's context to start
        // it.
        ARouter.getInstance().build("/hybird/webview").withString("web_url", url).navigation(context)
    }
}
