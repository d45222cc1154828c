/*
 * Shows a bottom-anchored dialog that collects two-factor codes for the scenes in a TwofaSceneBean
 * passed through the fragment arguments, then hands them to a ResultCallback. The mode derived
 * from the bean decides whether the scenes are stacked in a RecyclerView or shown one per tab in a
 * ViewPager2, and both layouts share one VerificationAdapter. The adapter reports typed code
 * lengths back to drive the submit button and asks the view model to send email codes. The view
 * model's results come back as toasts and a refresh of the email row. EventBus events received
 * between onAttach and onDetach can dismiss the dialog or enable submit.
 */
package com.veldetix.twofa.dialog

import adapter.VerificationAdapter
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.callback.ResultCallback
import com.binance.binance.uikit.R.style
import com.veldetix.network.exception.RequestNetworkException
import com.veldetix.twofa.R
import com.veldetix.twofa.bean.TwofaSceneBean
import com.veldetix.twofa.databinding.DialogTwofaVerificationBinding
import com.google.android.material.tabs.TabLayoutMediator
import app.event.BaseEvent
import event.DismissEvent
import event.EnableSubmitEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.ToastHelper
import app.util.launchAndCollect
import event.VerificationEvent
import verification2.VerificationViewModel

class VerificationDialog : AppCompatDialogFragment() {

    companion object {
        /**
         * Stores the bean under "key_two_fa", the same key onViewCreated reads, so the two must
         * stay identical.
         */
        fun newInstance(twofaSceneBean: TwofaSceneBean): VerificationDialog = VerificationDialog().apply {
            arguments = Bundle().apply {
                putParcelable("key_two_fa", twofaSceneBean)
            }
        }

    }

    var listener: ResultCallback? = null

    /**
     * Both fields are assigned in onViewCreated only when the arguments carry the bean, so the
     * dialog has to be built through newInstance.
     */
    private lateinit var twofaScene: TwofaSceneBean
    private lateinit var verifyMode: VerifyMode
    /**
     * Index of the selected ViewPager2 page, which isSubmitButtonEnable uses in OPTIONAL mode to
     * check only the visible scene's code.
     */
    private var currentPage: Int = 0

    enum class VerifyMode {
        ALL, // all the scenes should be verified
        OPTIONAL, // at least one verification scene is required to pass
        UNDEFINE, // undefined verification scene
    }

    private val adapter: VerificationAdapter = VerificationAdapter()

    private val viewModel: VerificationViewModel by viewModels()

    /**
     * Inflated once without a parent, so every onCreateView call returns this same root.
     */
    private val binding: DialogTwofaVerificationBinding by lazy {
        DialogTwofaVerificationBinding.inflate(LayoutInflater.from(context))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering here and unregistering in onDetach limits onEventMainThread to the time the
        // fragment is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Replaces the window attributes with fresh params anchored at the bottom centre, and adds a
     * transparent background so only the layout's own background shows.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        window?.apply {
            val layoutParams = WindowManager.LayoutParams().apply {
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                flags = flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                windowAnimations = style.UIKitBottomDialog
            }
            attributes = layoutParams

            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root.apply {
            // A root inflated without a parent has no layout params, so new ones are created and
            // sized to the full screen width in pixels, with the height wrapping the content.
            val layoutParams = this.layoutParams ?: ViewGroup.LayoutParams(0, 0)
            layoutParams.height = WRAP_CONTENT
            layoutParams.width = resources.displayMetrics.widthPixels
            this.layoutParams = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.getParcelable<TwofaSceneBean>("key_two_fa")?.also {
            twofaScene = it
            // The mode must be known before setupListAndAdapter, because the adapter's
            // usedInViewPager2 flag is derived from it.
            verifyMode = getVerifyMode(it)
        }

        setupListAndAdapter()

        setupClickListeners()
        viewModel.event.launchAndCollect(lifecycleScope) { event ->
            when (event) {
                is VerificationEvent.Error -> {
                    context?.let {
                        // A RequestNetworkException shows its own tip; any other error shows its
                        // message, or send_failed when the message is null.
                        val tip = when (val e = event.error) {
                            is RequestNetworkException -> e.tip
                            else -> e.message ?: it.getString(R.string.send_failed)
                        }
                        ToastHelper.createAndShowText(it, tip)
                    }
                }
                is VerificationEvent.Success -> {
                    context?.let {
                        val msg = it.getString(R.string.success)
                        ToastHelper.createAndShowTextTopIcon(it, msg).show()
                    }
                    // After an email code is sent, only the email row is rebound, with payload
                    // true; the index is -1 when there is no email scene or the list is null, and
                    // nothing is notified.
                    val index = twofaScene.needVerified?.indexOfFirst { it.type == "email" } ?: -1
                    if (index != -1) {
                        adapter.notifyItemChanged(index, true)
                    }
                }
            }
        }

        // UNDEFINE dismisses at once, although the adapter setup and event collection above have
        // already run.
        when (verifyMode) {
            // show one page
            // all the scenes should be verified
            VerifyMode.ALL -> {
                binding.recyclerView.visibility = View.VISIBLE
                binding.recyclerView.adapter = adapter
            }
            // show ViewPager page
            // At least one verification scene is required to pass
            VerifyMode.OPTIONAL -> {
                binding.llViewPagerGroup.visibility = View.VISIBLE
                binding.viewPager.adapter = adapter
                // only slide the viewPager through Tab
                binding.viewPager.isUserInputEnabled = false
                setupTabs()
            }

            VerifyMode.UNDEFINE -> {
                dismiss()
            }
        }
    }

    private fun setupListAndAdapter() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.usedInViewPager2 = verifyMode == VerifyMode.OPTIONAL
        // The callback receives codes keyed by scene type, and the button follows the result on
        // every length change.
        adapter.textLengthCallback = {
            // enable the submission button when the verification code is six digits
            binding.btnSubmit.isEnabled = isSubmitButtonEnable(it)
        }

        adapter.onSendCodeClick = {
            viewModel.sendCodeToEmail(twofaScene.requestId)
        }
        adapter.update(twofaScene.needVerified)
    }

    private fun setupTabs() {
        binding.tabLayout.isSmoothScrollingEnabled = false
        // With autoRefresh true and smoothScroll false, tabs are named by scene type; types other
        // than totp and email get no tab text.
        val layoutMediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager,
            true,
            false,
        ) { tab, position ->
            when (twofaScene.needVerified?.getOrNull(position)?.type) {
                "totp" -> {
                    tab.text = context?.getString(R.string.tab_google_authentication)
                }
                "email" -> {
                    tab.text = context?.getString(R.string.tab_email_authentication)
                }
            }
        }
        layoutMediator.attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Rebinding every item on a real page change lets each page refresh its button,
                // and currentPage must follow the selection for the submit check.
                if (position != currentPage) {
                    // update the button when switching pages
                    adapter.notifyItemRangeChanged(0, adapter.itemCount)
                    currentPage = position
                }
            }
        })
    }

    private fun setupClickListeners() {
        binding.btnSubmit.setOnClickListener {
            // submit the verification code
            val stringMap = getVerificationCodeMap()
            val size = stringMap.size
            // For example, with verifiedNum 1 and only a totp code entered, the map holds
            // totpCode, and size 1 passes. requestId is added after the check, so it never counts
            // toward it.
            if (size >= twofaScene.verifiedNum) {
                stringMap["requestId"] = twofaScene.requestId
                listener?.onCallbackCode(stringMap)
            }
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Return all current verification information
     * The verify code key is fixed
     */
    private fun getVerificationCodeMap(): MutableMap<String, String> {
        val stringMap = mutableMapOf<String, String>()
        twofaScene.needVerified?.forEach {
            // A null code from the adapter skips that scene, and types other than totp and email
            // are skipped as well. The result uses the fixed keys totpCode and emailCode.
            when (val code = adapter.getVerifyCodeMap(it.type)) {
                null -> {}
                else -> {
                    when (it.type) {
                        "totp" -> {
                            stringMap["totpCode"] = code
                        }

                        "email" -> {
                            stringMap["emailCode"] = code
                        }
                    }
                }
            }
        }
        return stringMap
    }

    private fun isSubmitButtonEnable(verifyCodeMap: Map<String, String>): Boolean {
        // A null scene list gives false. In ALL mode every scene needs a code of exactly six
        // characters; otherwise only the scene at currentPage is checked.
        return twofaScene.needVerified?.run {
            when (verifyMode) {
                VerifyMode.ALL -> {
                    all { verifyCodeMap[it.type]?.length == 6 }
                }

                else -> {
                    val bean = get(currentPage)
                    verifyCodeMap[bean.type]?.length == 6
                }
            }
        } ?: false
    }

    private fun getVerifyMode(twofaSceneBean: TwofaSceneBean): VerifyMode {
        // Examples: a null or empty list gives UNDEFINE, a single scene gives ALL, [totp required,
        // email required] gives ALL, and [totp required, email not required] gives OPTIONAL.
        return twofaSceneBean.needVerified?.let { list ->
            if (list.isEmpty()) {
                VerifyMode.UNDEFINE
            } else if (list.size == 1 || list.all { it.required }) {
                VerifyMode.ALL
            } else {
                VerifyMode.OPTIONAL
            }
        } ?: VerifyMode.UNDEFINE
    }

    /**
     * Delivered on the main thread. DismissEvent closes the dialog, EnableSubmitEvent enables
     * submit whatever the code lengths are, and other BaseEvents are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BaseEvent) {
        when (event) {
            is DismissEvent -> {
                dismiss()
            }
            is EnableSubmitEvent -> {
                binding.btnSubmit.isEnabled = true
            }
        }
    }

}
