/*
 * Shows a one-field screen that either creates a new main wallet or renames an existing one,
 * depending on whether a wallet name and id arrived as route extras. setUpViews injects those
 * extras first, because the title, hint, button text and wallet type all read them afterward.
 * Wallet list state from the view model fills a set of other wallets' names, which is checked on
 * every keystroke to reject duplicates. Creation goes through a two-factor check before reaching
 * the view model, while renaming calls it directly; operation events then close the screen or show
 * the error.
 */
package com.binance.custody.wallet

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.model2.WalletType
import app.prefs.ext.WalletState
import app.status2.getMessage
import app.ui.binding.LoadingInputBinding
import app.ui.collapse.CollapseScaffoldController
import app.ui.collapse.CollapsibleToolbar
import util.filterEmoji
import app.util.launchAndCollect
import app.util.setMaxLength
import app.wallet.state3.BaseActivity
import app.wallet.state3.WalletListState
import app.wallet.state3.WalletOperationState
import toast.ToastHelper
import twofa.TwofaApi
import org.greenrobot.eventbus.EventBus
import event.DismissEvent
import app.callback.ResultCallback

@Route(path = "/wallet/addoreditwallet")
class AddOrEditWalletActivity : BaseActivity(), CollapsibleToolbar {
  /**
   * Picks both the wallet type sent on creation and which title and hint strings are shown.
   */
  @JvmField @Autowired(name = "is_shared_wallet") var isSharedWallet = false
  @JvmField @Autowired(name = "wallet_name") var walletName: String? = null
  @JvmField @Autowired(name = "wallet_id") var walletId: String? = null

  /**
   * Inflated in createViewDelegate; every setup method reads it, and any access before that
   * assignment throws.
   */
  private lateinit var binding:LoadingInputBinding
  override var layoutResId: Int = R.layout.activity_add_or_edit_wallet

  private val viewModel: WalletSettingViewModel by viewModels<WalletSettingViewModel>()
  // Names of the other wallets; typing one of them is flagged as a duplicate
  private val existingWalletNames = mutableSetOf<String>()

  override fun createViewDelegate(): View {
    binding = LoadingInputBinding.inflate(layoutInflater)
    return this@AddOrEditWalletActivity.getCollapseScaffold(binding).root
  }

  override fun setUpViews(bundle: Bundle?) {
    // Must run before the setup calls below, since isEditMode and walletType read the injected
    // fields; without it they would see the defaults and act as create mode for a non-shared
    // wallet.
    ARouter.getInstance().inject(this@AddOrEditWalletActivity)

    setOnBackButtonClickListener {
      onBackPressed()
    }

    setupTitle()
    setupWalletInput()
    setupConfirmButton()

    viewModel.state.launchAndCollect(this@AddOrEditWalletActivity.lifecycleScope) { state ->
      when (state) {
        WalletListState.Idle -> {
          showProgressDialog()
        }
        is WalletListState.Error -> {
          hideProgressDialog()
        }
        is WalletListState.Success -> {
          hideProgressDialog()
          // The wallet being edited is skipped so that keeping its current name is not flagged as
          // a duplicate; names are only ever added, never cleared.
          state.walletList.forEach {
            it.walletName?.let { walletName ->
              if (walletName != this@AddOrEditWalletActivity.walletName) {
                existingWalletNames.add(walletName)
              }
            }
          }
        }
      }
    }

    viewModel.event.launchAndCollect(this@AddOrEditWalletActivity.lifecycleScope) { state ->
      when (state) {
        is WalletOperationState.CreateWalletFailure -> {
          handleThrowable(state.error)
          // The create path put the button into loading, so it is reset here to allow a retry.
          binding.loadingButton.enableLoading(false)
        }
        is WalletOperationState.SetWalletFailure -> {
          handleThrowable(state.error)
        }
        // Done and Idle are handled alike: a success toast is shown and the screen closes.
        WalletOperationState.Done,
        WalletOperationState.Idle -> {
          ToastHelper.createAndShowTextTopIcon(
              this@AddOrEditWalletActivity,
              getString(R.string.successfully_set)
          )
          finish()
          binding.loadingButton.enableLoading(false)
        }
      }
    }
  }

  /**
   * Turns the throwable into a toast; both create and set failures arrive here.
   */
  override fun handleThrowable(e: Throwable) {
    showToast(e.getMessage())
  }

  override fun work(bundle: Bundle?) {
  }

  override fun getCollapseScaffold(binding: ViewBinding) = scaffoldDelegate.getCollapseScaffold(binding)

  override fun getCollapseScaffold(view: View) = scaffoldDelegate.getCollapseScaffold(view)

  override fun addActionItem(binding: ViewBinding) = scaffoldDelegate.addActionItem(binding)

  override fun addActionItem(view: View) = scaffoldDelegate.addActionItem(view)

  override fun setCollapsible(collapsible: Boolean) = scaffoldDelegate.setCollapsible(collapsible)

  override fun setCollapsible(recyclerView: RecyclerView) = scaffoldDelegate.setCollapsible(recyclerView)

  override fun setCollapsible(nestedScrollView: NestedScrollView) = scaffoldDelegate.setCollapsible(nestedScrollView)

  override fun setCollapsible(view: View) = scaffoldDelegate.setCollapsible(view)

  override fun setDescription(description: String) = scaffoldDelegate.setDescription(description)

  override fun setFooter(binding: ViewBinding) = scaffoldDelegate.setFooter(binding)

  override fun setFooter(view: View) = scaffoldDelegate.setFooter(view)

  override fun setOnBackButtonClickListener(listener: (View) -> Unit) = scaffoldDelegate.setOnBackButtonClickListener(listener)

  override fun setTitle(title: String) = scaffoldDelegate.setTitle(title)

  override fun setToolbarContent(
    view: View,
    iconStart: Int,
    textStart: Int,
    textEnd: Int,
    iconEnd: Int
  ) = scaffoldDelegate.setToolbarContent(view, iconStart, textStart, textEnd, iconEnd)

  override fun setToolbarContent(
    binding: ViewBinding,
    iconStart: Int,
    textStart: Int,
    textEnd: Int,
    iconEnd: Int
  ) = scaffoldDelegate.setToolbarContent(binding, iconStart, textStart, textEnd, iconEnd)

  /**
   * Every CollapsibleToolbar override above forwards to this controller, which is built at
   * construction time, before any of them can be called.
   */
  private val scaffoldDelegate = CollapseScaffoldController()

  private val walletType
    get() =  if (isSharedWallet) WalletType.CUSTODY_SHARED_MAIN_WALLET else WalletType.QUALIFY_MAIN_WALLET

  /**
   * Both extras are required; with only one present the screen creates a wallet. For example,
   * walletName "Ops" with walletId null gives create mode.
   */
  private val isEditMode
    get() = walletName != null && walletId != null

  private fun setupTitle() {
    // Each of the four combinations of mode and wallet type selects its own title resource.
    val titleResId = when {
      isEditMode && isSharedWallet -> 2131821353
      isEditMode && !isSharedWallet -> 2131820918
      !isEditMode && isSharedWallet -> 2131821352
      !isEditMode && !isSharedWallet -> 2131820592
      else -> return
    }
    setTitle(getString(titleResId))
  }

  private fun setupWalletInput() = binding.inputText.run {
    // Caps input at 20 characters, the same limit shown by the counter in updateTips.
    etInputContentView.setMaxLength(20)
    etInputContentView.hint = if (isSharedWallet) getString(2131820962) else getString(2131820963)
    // In create mode walletName is null, so the field starts empty.
    setInputText(walletName ?: "")

    updateTips(walletName)

    setListener {
      binding.inputText.apply {
        val originStr = inputText
        // Emoji are stripped as they are typed; replacing the text moves the caret, so it is put
        // back at the end.
        val str = filterEmoji(originStr)
        if (originStr != str) {
          setInputText(str)
          etInputContentView.setSelection(inputText.length)
        }
      }
      // Confirm is enabled only for a non-empty name that no other wallet uses; with other names
      // {"A","B"}, typing "B" shows the error tip and disables the button.
      val isDuplicated = existingWalletNames.contains(it)
      setShowErrorTip(isDuplicated)
      binding.loadingButton.bncBtn.isEnabled = !(it.isEmpty() || isDuplicated)
      updateTips(it)
    }

    // Deferred to the view's message queue so that focus, caret and keyboard are applied after the
    // current setup pass.
    etInputContentView.post {
      requestFocus()
      etInputContentView.setSelection(inputText.length)
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
  }

  private fun setupConfirmButton() = binding.loadingButton.run {
    text(
        (if (isEditMode) R.string.save_changes else R.string.confirm).let {
          getString(it)
        }
    )
    // Edit mode renames through the view model, while create mode first runs the two-factor flow.
    bncBtn.setOnClickListener {
      if (isEditMode) setWallet() else createWallet()
      binding.inputText.etInputContentView.clearFocus()
    }
  }

  /**
   * Writes the character counter; "Ops" gives "3/20" and null gives "0/20".
   */
  private fun updateTips(str: String?) {
    this@AddOrEditWalletActivity.binding.inputText.apply {
      rightTipView.setTextColor(this@AddOrEditWalletActivity.resources.getColor(2131099890))
      rightTip = "${str?.length ?: 0}/20"
    }
  }

  private fun setWallet() {
    // walletId is non-null here because this runs only in edit mode, which requires it.
    viewModel.setWallet(walletId!!, binding.inputText.inputText)
  }

  private fun createWallet() {
    // The button stays loading until the two-factor check fails or the view model reports the
    // creation result.
    binding.loadingButton.enableLoading(true)
    // Verification uses the "CREATE_WALLET" scene; on success its parameters are sent with the
    // institution id, the typed name and walletType.
    TwofaApi.twofaApiService(this)
        .checkTwofaBySence(
            this,
            "CREATE_WALLET",
            object : ResultCallback {
              override fun onCallbackCode(twofaParams: Map<String, String>) {
                // A DismissEvent is posted on the default EventBus before the create request is
                // sent.
                EventBus.getDefault().post(DismissEvent())
                viewModel.createWallet(twofaParams, WalletState.mInstitutionId, binding.inputText.inputText, walletType)
              }

              override fun onError(errorCode: String, errorMessage: String) {
                binding.loadingButton.enableLoading(false)
                // An empty error message resets the button without showing a toast.
                if (errorMessage.isNotEmpty()) ToastHelper.createAndShowText(this@AddOrEditWalletActivity, errorMessage)
              }
            })
  }

  companion object
}
