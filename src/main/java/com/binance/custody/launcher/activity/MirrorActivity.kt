/*
 * Screen that takes an amount of a chosen coin to mirror against a bound account and submits it
 * through MirrorViewModel. ARouter injects mirroredCoin and bindAccount in setUpViews before
 * anything reads them; work then asks the view model for limit and available figures, which the
 * state collector shows as a hint and a label. Typing checks the digits and enables the footer
 * button only inside the limit-to-available range, and pressing it runs the twofa check whose
 * callback sends the amount. Picking another coin comes back through onActivityResult, which swaps
 * mirroredCoin and fetches again, while every toolbar and layout call is forwarded to one
 * CollapseScaffoldController.
 */
package com.binance.custody.launcher.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.button.ActionButtonData
import app.ui.button.DialogButtons
import app.callback.ResultCallback
import app.ui.collapse.CollapseScaffoldController
import app.ui.collapse.CollapsibleToolbar
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.android.uikit.button.BNCButton
import com.binance.custody.launcher.R
import com.binance.custody.launcher.bean.MirroredCoinBean
import com.veldetix.base.widget.actionButton.ActionButtonView
import com.veldetix.launcher.bean.CollateralBindAccountBean
import com.veldetix.launcher.viewmodel.MirrorViewModel
import com.veldetix.network.exception.RequestNetworkException
import app.ui.binding.AmountInputBinding
import app.status2.checkDigits
import app.status2.getMessage
import app.format.FormatUtils
import app.hilt.MirrorActivityBase
import app.model2.SettleMode
import scaffold.CollapseScaffold
import app.approval.state.MirrorInfoAction
import toast.ToastHelper
import twofa.TwofaApiService
import app.util.launchAndCollect
import app.status.clear
import app.status.safetyLoad
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus
import event.DismissEvent
import javax.inject.Inject

/**
 * Callers open this screen by this ARouter path and must supply the "mirrored_coin" and
 * "bind_account" extras.
 */
@Route(path = "/launcher/mirror")
class MirrorActivity : MirrorActivityBase(), CollapsibleToolbar {

    /**
     * Holds the scaffold state; each CollapsibleToolbar override below only forwards to it.
     */
    private val collapseScaffoldController = CollapseScaffoldController()

    /**
     * Assigned in createViewDelegate, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AmountInputBinding
    @Inject
    lateinit var twofaApiService: TwofaApiService

    /**
     * Filled by ARouter.inject from the extra of this name, and replaced later in onActivityResult
     * when the user picks another coin.
     */
    @Autowired(name = "mirrored_coin")
    lateinit var mirroredCoin: MirroredCoinBean

    /**
     * Filled by ARouter.inject; it supplies the walletId, id and display fields used by every
     * request and label here.
     */
    @Autowired(name = "bind_account")
    lateinit var bindAccount: CollateralBindAccountBean

    internal val viewModel by viewModels<MirrorViewModel>()
    /**
     * Lazy, so the first access in setupScaffold creates it, and the text watcher later toggles
     * that same instance.
     */
    private val actionButtonView by lazy {
        ActionButtonView(this)
    }


    /**
     * inject has to run first, because updateInfo and setupInfo read the injected beans at once.
     */
    override fun setUpViews(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        setupScaffold()
        setupButtons()
        updateInfo(mirroredCoin)
        setupInfo()
        observerState()
    }

    private fun setupInfo() {
        binding.label.text = bindAccount.thirdUserId
        binding.hint.text = bindAccount.walletName
        binding.panel.title.text = getString(R.string.app_mirror_book)
        binding.amountInput.setShowLeft(false)
        binding.amountInput.amountInputView.clear()
    }

    @SuppressLint("SetTextI18n")
    private fun updateInfo(bean: MirroredCoinBean) {
        binding.wCoinDropDown.icon.safetyLoad(bean.iconUrl)
        binding.wCoinDropDown.subtitle.text = bean.symbol

        // A blank protocol (empty or only whitespace) hides the protocol tag.
        binding.wCoinDropDown.tvProtocol.visibility = if (bean.protocol.isBlank()) View.GONE else View.VISIBLE
        binding.wCoinDropDown.tvProtocol.text = bean.protocol
        binding.wCoinDropDown.label.text = bean.network
        // Clears the amount whenever the coin changes, so a value typed for the previous coin does
        // not carry over.
        binding.amountInput.amountInputView.clear()
    }


    private fun setupButtons() {
        binding.amountInput.amountInputView.let { input ->
            input.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        s?.let {
                            // When the text fails checkDigits for the coin's amountScale, the last
                            // character is dropped; setText fires this watcher again with the
                            // shorter text.
                            if (!it.toString().checkDigits(mirroredCoin.amountScale)) {
                                input.setText(it.toString().take(it.lastIndex))
                                input.setSelection(it.lastIndex)
                            }
                            try {
                                // Both bounds are inclusive: with limit 10 and available 50, "10"
                                // and "50" enable the button and "50.01" disables it. Empty text
                                // or a lone "." makes BigDecimal throw NumberFormatException,
                                // which is swallowed, so the button keeps its previous state.
                                actionButtonView.setPositiveButtonEnable(
                                    BigDecimal(it.toString()) >= BigDecimal(viewModel.limit) &&
                                            BigDecimal(it.toString()) <= BigDecimal(viewModel.available)
                                )
                            } catch (th: Exception) {
                            }
                        }
                    }
                }
            )
        }
        // Losing focus is the point where the error tip is refreshed, and the keyboard is hidden.
        // Gaining focus shows the keyboard.
        binding.amountInput.amountInputView.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                val methodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                if (!hasFocus) {
                    checkInput()
                    methodManager?.hideSoftInputFromWindow(v.windowToken, 0)
                } else {
                    methodManager?.toggleSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.SHOW_FORCED, 0)
                }
            }
        binding.amountInput.amountInputView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Moving focus to the divider takes it from the amount field, which runs the
                // focus-loss path and so checkInput. Returning true consumes the Done action.
                binding.divider.requestFocus()
                true
            } else {
                false
            }
        }
        // Touching the divider takes focus from the amount field in the same way. Returning false
        // lets the touch go on to other handlers.
        binding.divider.setOnTouchListener { it, _ ->
            it.performClick()
            it.requestFocus()
            false
        }
        binding.wCoinDropDown.root.setOnClickListener {
            // Opens the coin list with the bound account. The request code is
            // SETTLE_AND_DONE.ordinal, but onActivityResult matches only on resultCode against
            // MIRROR_AND_DONE.ordinal.
            ARouter.getInstance()
                .build("/launcher/binancemirrorcoinlist")
                .withOptionsCompat(ActivityOptionsCompat.makeSceneTransitionAnimation(this))
                .withParcelable("bind_account", bindAccount)
                .withSerializable("binance_mirror_type", SettleMode.MIRROR_AND_DONE)
                .navigation(this, SettleMode.SETTLE_AND_DONE.ordinal )
        }
    }

    private fun setupScaffold() {
        setTitle(getString(R.string.mirror))
        setOnBackButtonClickListener {
            onBackPressed()
        }
        actionButtonView.setup(DialogButtons.SingleButton(
            ActionButtonData(
                getString(R.string.mirror),
                BNCButton.ButtonType.button,
                false
            ) {
                // The button's enabled state is set only by the text watcher. A click starts the
                // twofa check and does not validate the amount again.
                showMirrorTwoFaDialog()
            }
        ))
        setFooter(actionButtonView)
    }

    override fun work(savedInstanceState: Bundle?) {
        // The progress dialog shown here is hidden by the MirrorInfoSuccess or MirrorFailure
        // branch in observerState.
        showProgressDialog()
        viewModel.fetchMirrorInfo(bindAccount.walletId, mirroredCoin.id)
    }


    private fun showMirrorTwoFaDialog() {
        // Runs the twofa check for the "BORROW_ASSET" scene. Only a successful callback goes on to
        // submit.
        twofaApiService.checkTwofaBySence(
            this,
            "BORROW_ASSET",
            object : ResultCallback {
                override fun onCallbackCode(twofaParams: Map<String, String>) {
                    // The amount is read from the field at the moment the check succeeds, and the
                    // returned params go to viewModel.mirror unchanged.
                    EventBus.getDefault().post(DismissEvent())
                    val amount = binding.amountInput.amountInputView.text.toString()
                    showProgressDialog(false)
                    viewModel.mirror(
                        mirroredCoin.id,
                        amount,
                        bindAccount.id,
                        twofaParams
                    )
                }

                // No progress dialog has been shown yet on this path, so only a non-empty message
                // produces a toast.
                override fun onError(errorCode: String, errorMessage: String) {
                    if (errorMessage.isNotEmpty()) {
                        ToastHelper.createAndShowText(
                            this@MirrorActivity,
                            errorMessage
                        )
                    }
                }
            })
    }

    private fun observerState() {
        // Collection is tied to lifecycleScope, so it stops when the activity is destroyed.
        viewModel.state.launchAndCollect(this.lifecycleScope) {
            when (it) {
                is MirrorInfoAction.MirrorInfoSuccess -> {
                    // The limit and available values shown here are those the view model keeps;
                    // the watcher and checkInput compare the typed amount against them.
                    binding.amountInput.setAvailableLable(getString(R.string.app_mirror_amounts, it.available, mirroredCoin.symbol))
                    binding.amountInput.setHint("≥ ${it.limit}")
                    hideProgressDialog()
                }
                is MirrorInfoAction.Reset -> {
                    showProgressDialog()
                    showSuccessToast(R.string.app_Operation_Succeeded)
                    viewModel.fetchMirrorInfo(bindAccount.walletId, mirroredCoin.id)
                }
                MirrorInfoAction.Request -> {}
                is MirrorInfoAction.MirrorFailure -> {
                    hideProgressDialog()
                    // A RequestNetworkException shows its own message; any other error shows the
                    // generic failure text.
                    if (it.e is RequestNetworkException) {
                        showToast(it.e.getMessage())
                    } else {
                        showFailureToast(R.string.app_Operation_Failed)
                    }
                }
            }
        }
    }

    /**
     * Sets the error tip for the current text. Empty text clears it, and text that cannot be
     * parsed leaves the tip unchanged through the swallowed exception.
     */
    private fun checkInput() {
        try {
            val text = binding.amountInput.amountInputView.editableText.toString()
            if (text.isEmpty()) {
                binding.amountInput.setErrorTips(null)
                return
            }
            // Both comparisons are evaluated before choosing the tip
            val belowLimit = BigDecimal(text) <  BigDecimal(viewModel.limit)
            val aboveAvailable = BigDecimal(text) >  BigDecimal(viewModel.available)
            when {
                // belowLimit wins when both hold: with limit 10, available 5 and text "7", the
                // minimum-amount tip is shown, not the insufficient one.
                belowLimit -> {
                    // The minimum is formatted to the coin's amountScale before it goes into the
                    // string.
                    binding.amountInput.setErrorTips(String.format(
                        getString(R.string.minimum_amount),
                        FormatUtils.formatAmount(viewModel.limit, mirroredCoin.amountScale)
                    ))
                }
                aboveAvailable -> {
                    binding.amountInput.setErrorTips(getString(R.string.app_mirror_mis))
                }
                else -> {
                    binding.amountInput.setErrorTips(null)
                }
            }
        } catch (ignore: Exception) {
        }
    }


    override var layoutResId: Int = R.layout.activity_info_input

    /**
     * Inflates the layout, keeps the binding for every later view access, and returns the scaffold
     * root that wraps it.
     */
    override fun createViewDelegate(): View {
        return getCollapseScaffold(
            AmountInputBinding.inflate(layoutInflater).also {
                binding = it
            }
        ).root
    }

    override fun addActionItem(binding: ViewBinding) {
        collapseScaffoldController.addActionItem(binding)
    }

    override fun addActionItem(view: View) {
        collapseScaffoldController.addActionItem(view)
    }

    override fun getCollapseScaffold(binding: ViewBinding): CollapseScaffold {
        return collapseScaffoldController.getCollapseScaffold(binding)
    }

    override fun getCollapseScaffold(view: View): CollapseScaffold {
        return collapseScaffoldController.getCollapseScaffold(view)
    }

    override fun setCollapsible(collapsible: Boolean) {
        collapseScaffoldController.setCollapsible(collapsible)
    }

    override fun setCollapsible(recyclerView: RecyclerView) {
        collapseScaffoldController.setCollapsible(recyclerView)
    }

    override fun setCollapsible(nestedScrollView: NestedScrollView) {
        collapseScaffoldController.setCollapsible(nestedScrollView)
    }

    override fun setCollapsible(view: View) {
        collapseScaffoldController.setCollapsible(view)
    }

    override fun setDescription(description: String) {
        collapseScaffoldController.setDescription(description)
    }

    override fun setFooter(binding: ViewBinding) {
        collapseScaffoldController.setFooter(binding)
    }

    override fun setFooter(view: View) {
        collapseScaffoldController.setFooter(view)
    }

    override fun setOnBackButtonClickListener(listener: (View) -> Unit) {
        collapseScaffoldController.setOnBackButtonClickListener(listener)
    }

    override fun setTitle(title: String) {
        collapseScaffoldController.setTitle(title)
    }

    override fun setToolbarContent(
        binding: ViewBinding,
        viewType: Int,
        titleRes: Int,
        title: Int,
        backIconType: Int
    ) {
        collapseScaffoldController.setToolbarContent(binding, viewType, titleRes, title, backIconType)
    }

    override fun setToolbarContent(
        view: View,
        viewType: Int,
        titleRes: Int,
        title: Int,
        backIconType: Int
    ) {
        collapseScaffoldController.setToolbarContent(view, viewType, titleRes, title, backIconType)
    }

    /**
     * Only resultCode is examined, and requestCode is ignored. A null intent or a missing
     * "mirrored_coin" extra leaves the screen unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            SettleMode.MIRROR_AND_DONE.ordinal -> {
                data?.extras?.getParcelable<MirroredCoinBean>("mirrored_coin")?.let {
                    // The new coin is stored first, so the fetch and updateInfo below both use its
                    // id and fields, and updateInfo clears the typed amount.
                    mirroredCoin = it
                    showProgressDialog()
                    viewModel.fetchMirrorInfo(bindAccount.walletId, mirroredCoin.id)
                    updateInfo(mirroredCoin)
                }
            }
        }
    }

}
