/*
 * Shows the screen where a user enters a 6-digit code sent by email, for either the "register" or
 * the "forget_password" flow, chosen by the injected emailVerifyType. setUpViews injects the route
 * extras, registers with EventBus, builds the presenter with the token, and wires the input,
 * resend and submit actions. A one-second Flowable ticker counts the shared count field down from
 * 60 and switches the resend tip between disabled and enabled. Sending a code first gets a captcha
 * when the presenter has no captcha token, and getTokenSuccess then sends it. Submitting posts
 * SubmitCodeEvent, and the result events come back on the main thread to close the progress
 * dialog.
 */
package com.veldetix.account.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.android.uikit.button.BNCButton
import com.binance.android.uikit.input.BNCInputText
import com.veldetix.account.R
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import java.util.concurrent.TimeUnit
import lib.app.account.databinding.ActivityEmailVertificationBinding
import lib.app.account.model.CaptchaProvider
import lib.app.account.presenter.AccountPresenter
import lib.app.account.view.AccountView
import lib.app.common.base.BaseActivity
import lib.app.common.event.BaseEvent
import lib.app.common.event.CompletedEvent
import lib.app.common.event.FailedEvent
import lib.app.common.event.SendCodeSuccessEvent
import lib.app.common.event.SubmitCodeEvent
import lib.kit.ui.widget.toast.TopToast
import lib.kit.util.text.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import shared.core.text.format.util.MaskUtils

@Route(path = "/account/emailverify")
class EmailVerificationActivity : BaseActivity(), AccountView {
    private lateinit var binding: ActivityEmailVertificationBinding
    override var layoutResId: Int = R.layout.activity_email_vertification

    /**
     * Seconds left before resend is allowed. startCounting sets it to 60, each tick lowers it, and
     * at 0 the resend tip is enabled.
     */
    private var count = 0
    private var presenter: AccountPresenter? = null
    /**
     * Filled from the "username" extra. sendCode dereferences it with !!, so it must be non-null
     * whenever a code is sent.
     */
    @JvmField
    @Autowired(name = "username")
    var mail: String? = null
    @JvmField
    @Autowired(name = "token")
    var token: String? = null
    /**
     * Defaults to "register". With any other value, work initializes no captcha, and sendCode
     * sends nothing once a captcha token exists.
     */
    @JvmField
    @Autowired(name = "data")
    var emailVerifyType: String? = "register" //two condition, 'register' or 'forget_password'

    override fun work(savedInstanceState: Bundle?) {
        if (emailVerifyType.equals("register")){
            presenter?.initCaptcha(this, "custody_register")
        }else if(emailVerifyType.equals("forget_password")){
            presenter?.initCaptcha(this, "custody_forget_password")
        }
    }
    /**
     * Looks up the four views in order and updates missingId before each lookup, so the exception
     * names the first view that is absent.
     */
    override fun createViewDelegate(): View {
        val view: View = layoutInflater.inflate(R.layout.activity_email_vertification, null, false)
        // id of the view currently looked up; reported if that view is missing
        var missingId = R.id.btnSubmit
        val btnSubmit = view.findViewById<BNCButton?>(missingId)
        if (btnSubmit != null) {
            missingId = R.id.inputCode
            val inputCode = view.findViewById<BNCInputText?>(missingId)
            if (inputCode != null) {
                missingId = R.id.ivBack
                val ivBack = view.findViewById<ImageView?>(missingId)
                if (ivBack != null) {
                    missingId = R.id.tvTitle
                    val tvTitle = view.findViewById<TextView?>(missingId)
                    if (tvTitle != null) {
                        // The inflated root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        binding = ActivityEmailVertificationBinding(view as LinearLayout, btnSubmit, inputCode, ivBack, tvTitle)
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        // Injection must run before the presenter is given the token, because token comes from the
        // route extras.
        ARouter.getInstance().inject(this)
        EventBus.getDefault().register(this)
        presenter = AccountPresenter(this)
        presenter!!.setToken(token)
        // Splits the address on "@" and masks the local part and the domain with different
        // MaskUtils arguments. An empty or null mail is passed through unchanged, and an address
        // with no "@" fails on parts[1], so the catch falls back to the unmasked mail.
        binding.inputCode.title = resources.getString(R.string.code_will_be_sent, if (TextUtils.isEmpty(mail)) mail else try { mail!!.split("@").dropLastWhile { it.isEmpty() }.let{ parts ->
            MaskUtils.mask(parts[0], 3, 0, "*") + "@" + MaskUtils.mask(parts[1], 0, 4, "*")
        } } catch (e: Exception) { mail }).format()

        binding.inputCode.etInputContentView.inputType = InputType.TYPE_CLASS_NUMBER

        binding.inputCode.etInputContentView.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val code = binding.inputCode.inputText
                val codeSize = code.length
                // Submit is enabled only at exactly 6 characters.
                binding.btnSubmit.isEnabled = codeSize == 6
                try {
                    // Input longer than 6 characters, such as 8 pasted digits, is cut to the first
                    // 6 and the cursor moves to the end. setText fires this watcher again with
                    // length 6, so the truncation stops there and submit becomes enabled.
                    if (code.length > 6) {
                        binding.inputCode.etInputContentView.setText(code.substring(0, 6))
                        binding.inputCode.etInputContentView.requestFocus()
                        binding.inputCode.etInputContentView.setSelection(binding.inputCode.inputText.length)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.ivBack.setOnClickListener { v: View -> onBackPressed() }
        binding.inputCode.setTextButtonClickLister {
            // Disables the resend tip immediately, so repeated taps cannot send again before the
            // next tick restores its state.
            binding.inputCode.rightTipView.isEnabled = false
            showProgressDialog()
            sendCode()
        }

        // Submit does not call the presenter. The progress dialog stays open until a
        // CompletedEvent or FailedEvent reaches onEventMainThread.
        binding.btnSubmit.setOnClickListener { v: View? ->
            showProgressDialog()
            val code: String? = binding.inputCode.inputText
            EventBus.getDefault().post(SubmitCodeEvent(code))
        }
        // Emits the first tick at once and then one every second. Ticks are observed on the main
        // thread because onNext changes views.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
        binding.inputCode.setInputEnable(true)
        binding.inputCode.rightTipView.isEnabled = false
        // The 60-second countdown runs in both flows, but only "register" sends a code on entry.
        startCounting()
        if(emailVerifyType.equals("register")) sendCode()
    }

    private fun sendCode() {
        // Without a captcha token, a captcha is started instead. Its success arrives in
        // getTokenSuccess, which calls sendCode again.
        if (StringUtils.isNull(presenter?.getCaptchaToken())) {
            presenter?.startCaptcha(mail!!)
        } else {
            if (emailVerifyType.equals("register")) presenter?.sendSignupEmail(mail!!, presenter?.getCaptchaToken())
            else if (emailVerifyType.equals("forget_password")) presenter?.sendForgotPasswordVerificationEmail(mail!!, presenter?.getCaptchaToken())
        }
    }

    /**
     * Only resets count and the color here. The tip text and enabled state change on the next
     * tick.
     */
    private fun startCounting() {
        binding.inputCode.rightTipView.setTextColor(resources.getColor(R.color.Color_DisableText))
        count = 60 - 0
    }

    /**
     * Ignores its token argument, since sendCode reads the captcha token back from the presenter.
     */
    override fun getTokenSuccess(token: String) {
        presenter?.dismissCaptchaDialog()
        startCounting()
        sendCode()
    }

    override fun onCheckNeedCapycha(result: MutableList<CaptchaProvider>?) {

    }

    override fun onSignUpSuccess() {
    }

    override fun onError(e: Throwable) {
    }

    override fun hideProgress() {
        super.hideProgressDialog(false)
    }

    /**
     * CompletedEvent and FailedEvent only close the dialog. SendCodeSuccessEvent also shows a
     * toast and restarts the countdown, and other BaseEvent types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BaseEvent) {
        if (event is CompletedEvent || event is FailedEvent) {
            hideProgressDialog()
            return
        }
        if (event is SendCodeSuccessEvent) {
            hideProgressDialog()
            TopToast.createAndShowTextTopIcon(this, this.resources.getString(R.string.success)).show()
            startCounting()
        }
    }

    /**
     * onStart runs when the ticker subscribes and writes the initial tip from the current count.
     */
    private val subscriber = object : DisposableSubscriber<Long>() {
        @SuppressLint("SetTextI18n")
        override fun onStart() {
            super.onStart()
            binding.inputCode.rightTip = resources.getString(R.string.left_time_resend).format(count.toString())
        }
        override fun onComplete() {
        }

        override fun onError(t: Throwable) {
            // Disposing on an error stops the countdown and leaves the tip as the last tick set
            // it.
            dispose()
        }

        @SuppressLint("SetTextI18n")
        override fun onNext(v: Long) {
            // From 60, the tick at 0s shows 59 and the tick at 59s reaches 0, so the tick at 60s
            // enables resend.
            if (count > 0) {
                count--
                binding.inputCode.rightTip = resources.getString(R.string.left_time_resend).format(count.toString())
                binding.inputCode.rightTipView.isEnabled = false
                binding.inputCode.rightTipView.setTextColor(resources.getColor(R.color.Color_DisableText))
            } else {
                binding.inputCode.rightTipView.isEnabled = true
                binding.inputCode.rightTipView.setTextColor(resources.getColor(R.color.Color_TextLink))
                binding.inputCode.rightTip = resources.getString(R.string.send_code)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops ticks from touching views after destroy. Unregistering pairs with the
        // register call in setUpViews.
        subscriber.dispose()
        EventBus.getDefault().unregister(this)
    }
}
