/*
 * Shows the deposit screen for one coin: an address, an optional memo, a QR code and network
 * details, with buttons to save the screen as an image or share the address as text. ARouter
 * injects the coin, and the view model loads the wallet address. The view model's state flow then
 * drives updateReceiveState and updateStateUI, which turn the wallet type, the selected network
 * and the deposit flag into one of five ReceiveState values that set view visibility. Saving calls
 * updateUIForSave(true), draws clContent to a picture, then reverses the changes, with
 * savedVisibilities carrying three views' visibility across that pair of calls. Toolbar, title,
 * footer and back handling are forwarded to a CollapseScaffoldController.
 */
package com.binance.custody.asset.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.alert.DialogSize
import app.alert.OkDialog
import app.alert.Orientation
import app.model.CoinBean
import app.model2.WalletType
import app.permissions.StoragePermissions
import app.status.clickWithTrigger
import app.status.isNull
import app.status2.getMessage
import app.status2.getNetworkString
import com.binance.custody.asset.R
import databinding.ActivityReceiveAssetBinding
import app.ui.binding.ImageRowBinding
import app.ui.button.ActionButtonData
import app.ui.button.DialogButtons
import app.ui.collapse.CollapsibleToolbar
import app.ui.collapse.CollapseScaffoldController
import app.userguide.UserGuide
import app.util.BitmapUtil
import utils.ClipboardHelper
import app.util.QrCodeHelper
import app.util.ScreenUtils
import app.util.launchAndCollect
import app.image.PictureUtil
import app.prefs.ext.WalletState as WalletSession
import app.wallet.state.WalletState
import app.withdraw.ReceiveAssetBaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.android.uikit.button.BNCButton
import com.binance.custody.asset.dialog.UserGuideDialog
import com.binance.custody.asset.viewmodel.ReceiveAssetViewModel
import com.binance.custody.launcher.dialog.SelectDepositNetworkBottomDialog
import com.veldetix.base.beans.DepositNetworkBean
import com.veldetix.base.widget.actionButton.ActionButtonView
import scaffold.CollapseScaffold
import toast.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList

@Route(path = "/asset/receive")
class ReceiveAssetActivity :
    ReceiveAssetBaseActivity(),
    CollapsibleToolbar {

    /**
     * Display modes chosen in updateReceiveState: QUALIFY states serve QUALIFY_MAIN_WALLET, SHARED
     * states serve the custody shared wallets, and the SUSPENDED variants show groupSuspended
     * instead of the address block.
     */
    enum class ReceiveState {
        QUALIFY,
        QUALIFY_SUSPENDED,
        SHARED_NO_NETWORK,
        SHARED,
        SHARED_SUSPENDED
    }

    /**
     * Set by ARouter injection in setUpViews from the "coin" intent extra. As a lateinit it throws
     * if read before that, or if the extra was absent so nothing was assigned.
     */
    @Autowired(name = "coin")
    lateinit var coin: CoinBean

    /**
     * Both bindings are lateinit and set only in createViewDelegate, so that must run before
     * setUpViews or any state callback touches them.
     */
    private lateinit var binding: ActivityReceiveAssetBinding
    private lateinit var actionItemBinding: ImageRowBinding
    private val collapseScaffoldDelegate = CollapseScaffoldController()
    override var layoutResId = R.layout.activity_receive_asset

    /**
     * Wraps the page binding in the collapse scaffold, adds the image row as the toolbar action
     * item, and returns the scaffold's root instead of binding.root.
     */
    override fun createViewDelegate(): View {
        binding = ActivityReceiveAssetBinding.inflate(layoutInflater)
        actionItemBinding = ImageRowBinding.inflate(layoutInflater)
        val collapseScaffold: CollapseScaffold = this.getCollapseScaffold(this.binding)
        this.addActionItem(this.actionItemBinding)
        return collapseScaffold.root
    }

    private val actionButtonView by lazy {
        ActionButtonView(this)
    }
    private val viewModel: ReceiveAssetViewModel by viewModels()
    /**
     * Each view's visibility is recorded by saveUIState, keyed by the View itself, and read back
     * by restoreUIState. Entries are overwritten on each save and never removed.
     */
    private val savedVisibilities = mutableMapOf<View, Boolean>()

    /**
     * A tap does nothing while viewModel.walletAddress is null. The button is lazy so that
     * getString runs only once the activity has a context.
     */
    private val shareButton by lazy {
        ActionButtonData(
            getString(R.string.share_address),
            callback = {
                viewModel.walletAddress?.let {
                    shareAddress(it)
                }
            }
        )
    }

    /**
     * Black-styled button that starts the save-as-image flow through savePicture.
     */
    private val saveButton by lazy {
        ActionButtonData(
            getString(R.string.save_as_image),
            BNCButton.ButtonType.button_black,
            callback = {
                savePicture()
            }
        )
    }

    /**
     * Address request failures from the state flow end here as a toast of the throwable's message.
     */
    override fun handleThrowable(e: Throwable) {
        showToast(e.getMessage())
    }

    /**
     * Loads data for coin and fills the network label, so coin must already be injected.
     */
    override fun work(savedInstanceState: Bundle?) {
        viewModel.initPage(coin)
        setNetwork()
        viewModel.getIsShowUserGuide()
    }

    @SuppressLint("SetTextI18n")
    override fun setUpViews(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)

        setOnBackButtonClickListener {
            onBackPressed()
        }

        // The title is the deposit label followed by the symbol, e.g. "Deposit BTC" if the label
        // resolves to "Deposit".
        setTitle("${resources.getString(R.string.s1_deposit)} ${coin.symbol}")
        setFooter(actionButtonView)
        actionButtonView.setup(DialogButtons.TwoButton(saveButton, shareButton))
        actionButtonView.setupTips(
            getString(R.string.share_des)
        )

        binding.tvSaveImageTitle.text = getString(R.string.s0_receive_asset_apply_picture_tips, coin.symbol)
        binding.tvAddressTips.text = getString(R.string.s2_depositChainWarning, coin.symbol)
        // Wallet and institution names come from the session object, not the view model. A null
        // wallet bean leaves tvWallet empty.
        binding.tvWallet.text = WalletSession.mWalletBean?.walletName
        binding.tvCompany.text = WalletSession.mInstitutionNanme

        // Does nothing until an address is loaded. The toast is shown before the copy happens.
        binding.ivCopy.setOnClickListener {
            viewModel.walletAddress?.let { address ->
                ToastHelper.createAndShowTextTopIcon(
                    this@ReceiveAssetActivity,
                    resources.getString(R.string.copy_to_clipboard)
                )
                ClipboardHelper.saveClipboard(address)
            }
        }

        // Network choice only matters for shared wallets, since updateStateUI shows
        // clNetworkSelection only in the SHARED states.
        binding.clNetworkSelection.setOnClickListener {
            showSelectNetworkDialog()
        }

        actionItemBinding.ivAction1.let {
            it.visibility = View.VISIBLE
            it.setImageResource(R.drawable.icon_user_guide)
            it.clickWithTrigger {
                showUserGuide()
            }
        }

        // The progress dialog is shown on Loading and hidden on both address outcomes. On success
        // the visibility state is recomputed before the address is filled in, and updateStateUI
        // reads viewModel.walletMemo at that point. Empty skips the wallet-type check and goes
        // straight to SHARED_SUSPENDED. States that match no branch are ignored.
        viewModel.state.launchAndCollect(lifecycleScope) {
            when (it) {
                is WalletState.Empty -> {
                    updateStateUI(ReceiveState.SHARED_SUSPENDED)
                }
                is WalletState.UpdateWalletType -> {
                    updateReceiveState()
                }
                is WalletState.Loading -> {
                    showProgressDialog()
                }
                is WalletState.GetWalletAddressSuccess -> {
                    hideProgressDialog()
                    updateReceiveState()
                    onGetAddress(it.address, it.memo)
                }
                is WalletState.Failure.GetWalletAddressFailure -> {
                    hideProgressDialog()
                    handleThrowable(it.e)
                }
                is WalletState.ShowUserGuide -> {
                    if (it.show) {
                        showUserGuide()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Native coins show networkFullName alone, while other coins append the protocol: a full name
     * "Ethereum" with protocol "ERC20" gives "Ethereum (ERC20)". A null isNative counts as
     * non-native.
     */
    private fun getNetworkName(coin: CoinBean): String? {
        val networkName = if (coin.isNative == true) {
            coin.networkFullName
        } else {
            coin.networkFullName + " (" + coin.protocol + ")"
        }
        return networkName
    }

    /**
     * Always returns four pages. The first is chosen by wallet type (qualify main wallet versus
     * any other type), followed by three common pages.
     */
    private fun getUserGuideConfigs(): List<UserGuide> {
        val guideList = ArrayList<UserGuide>()
        if (WalletType.fromInt(WalletSession.mWalletBean?.type) == WalletType.QUALIFY_MAIN_WALLET) {
            guideList.add(
                UserGuide(
                    R.drawable.receive_use_guide_img,
                    R.drawable.receive_use_guide_img_bg,
                    R.string.s2_deposit_guide_qmw_dialog_title_1,
                    R.string.s2_deposit_guide_qmw_dialog_subtitle_1
                )
            )
        } else {
            guideList.add(
                UserGuide(
                    R.drawable.receive_use_guide_img,
                    R.drawable.receive_use_guide_img_bg,
                    R.string.s2_deposit_guide_smw_dialog_title_1,
                    R.string.s2_deposit_guide_smw_dialog_subtitle_1
                )
            )
        }
        guideList.add(
            UserGuide(
                R.drawable.use_guide_img,
                R.drawable.use_guide_img_bg,
                R.string.s2_deposit_guide_dialog_title_2,
                R.string.s2_deposit_guide_dialog_subtitle_2
            )
        )
        guideList.add(
            UserGuide(
                R.drawable.use_guide_img2,
                R.drawable.use_guide_img_bg2,
                R.string.s2_deposit_guide_dialog_title_3,
                R.string.s2_deposit_guide_dialog_subtitle_3
            )
        )
        guideList.add(
            UserGuide(
                R.drawable.use_guide_img3,
                R.drawable.use_guide_img_bg3,
                R.string.s2_deposit_guide_dialog_title_4,
                R.string.s2_deposit_guide_dialog_subtitle_4
            )
        )
        return guideList
    }

    /**
     * A null memo clears tvMemo rather than keeping the old text. The QR code is built with the
     * coin icon URL as its logo source.
     */
    private fun onGetAddress(addressData: String, memoData: String?) {
        binding.tvAddress.text = addressData
        binding.tvMemo.text = memoData ?: ""
        setupQRCode(addressData, coin.iconUrl)
    }

    /**
     * A view that is missing from savedVisibilities, or was recorded as not visible, becomes GONE,
     * so a view that was INVISIBLE comes back as GONE.
     */
    private fun restoreUIState(view: View) {
        view.visibility = if (savedVisibilities[view] == true) View.VISIBLE else View.GONE
    }

    /**
     * The coroutine starts on Default, but all the work runs in the Main block because it touches
     * views. delay suspends instead of blocking, so the main looper can lay out the visibility
     * changes before drawSaveFromVisible reads clContent. The progress dialog and the save layout
     * stay up for that second.
     */
    private fun saveDirect() {
        lifecycleScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                updateUIForSave(true)
                showProgressDialog()
                delay(1000)
                PictureUtil.drawSaveFromVisible(
                    binding.clContent, this@ReceiveAssetActivity, "share"
                )
                ToastHelper.createAndShowTextTopIcon(
                    this@ReceiveAssetActivity,
                    getString(R.string.s0_saved) + "!"
                )
                hideProgressDialog()
                updateUIForSave(false)
            }
        }
    }

    /**
     * When forSave is true the view's visibility is recorded and may be hidden; when false the
     * recorded visibility is restored. The gone flag only matters on the save path.
     */
    private fun saveOrRestoreUI(view: View, forSave: Boolean, gone: Boolean) {
        if (forSave) {
            saveUIState(view, gone)
        } else {
            restoreUIState(view)
        }
    }

    /**
     * Devices below API 23 have no runtime permissions, so they save at once. Newer devices save
     * only when storage access is already granted; otherwise the permission is requested with
     * request code 1 instead of saving.
     */
    internal fun savePicture() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            saveDirect()
        } else {
            val isPermission = StoragePermissions.checkReadWriteExternalStorage(this)
            if (!isPermission) {
                StoragePermissions.requestReadWriteExternalStorage(this, 1)
            } else {
                saveDirect()
            }
        }
    }

    /**
     * Records visibility before changing it, so restoreUIState returns to the pre-save value.
     * updateUIForSave(true) passes gone = false, so a visible view stays visible: a shown
     * tvAddressTips is recorded as true and left shown, and a GONE one is recorded as false and
     * left alone.
     */
    private fun saveUIState(view: View, gone: Boolean) {
        savedVisibilities[view] = (view.visibility == View.VISIBLE)
        if (view.visibility == View.VISIBLE) {
            view.visibility = if (gone) View.GONE else View.VISIBLE
        }
    }

    /**
     * Only the qualify main wallet shows a fixed network taken from the coin. Shared wallets set
     * tvNetwork when a network is picked in showSelectNetworkDialog.
     */
    private fun setNetwork() {
        if (viewModel.walletType == WalletType.QUALIFY_MAIN_WALLET) {
            binding.tvNetwork.text = getNetworkName(coin)
        }
    }

    /**
     * The logo is fetched on IO and the bitmap is set on Main, with both branches sized at 180dp
     * converted to pixels. The let block returns Unit, which is non-null, so the elvis fallback to
     * a plain QR code runs only when the logo bitmap is null.
     */
    private fun setupQRCode(address: String, url: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            val logoBitmap = BitmapUtil.getBitmapFromURL(url)
            withContext(Dispatchers.Main) {
                logoBitmap?.let { bitmap ->
                    binding.ivQrCode.setImageBitmap(
                        QrCodeHelper.createQRCodeWithLogo(
                            address,
                            ScreenUtils.dpToPx(applicationContext, 180f),
                            bitmap
                        )
                    )
                } ?: binding.ivQrCode.setImageBitmap(
                    QrCodeHelper.createQRCode(
                        address,
                        ScreenUtils.dpToPx(applicationContext, 180f)
                    )
                )
            }
        }
    }

    /**
     * The text is "label: address", plus the tips text on a new line only when tvAddressTips is
     * currently shown, so the same warning the screen shows goes out with the address. It is sent
     * as plain text through a chooser with no title.
     */
    internal fun shareAddress(address: String) {
        val stringBuilder = StringBuilder()
        stringBuilder.append(getString(R.string.s1_deposit_address) + ": ")
        stringBuilder.append(address)
        if (binding.tvAddressTips.visibility == View.VISIBLE) {
            stringBuilder.append("\n")
            stringBuilder.append(binding.tvAddressTips.text.toString())
        }

        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                stringBuilder.toString()
            )
            type = "text/plain"
        }
        startActivity(Intent.createChooser(intent, null))
    }

    /**
     * The title is the resource text after its first '*' (the whole text if there is none). The
     * header is that title up to its first comma (the whole title if there is no comma). Only the
     * OK button is visible, laid out vertically, and it dismisses the dialog.
     */
    private fun showMemoAlert() {
        val memoTitle = getString(R.string.receive_memo_tips)
        val title = memoTitle.substringAfter("*")
        val dialog = OkDialog(this, title, R.drawable.icon_warning, DialogSize.NONE)
        dialog.setHeader(title.substringBefore(","))
        dialog.setBtnTexts(getString(R.string.OK), "")
        dialog.cancelButton.isVisible = false
        dialog.setButtonOrientation(Orientation.VERTICAL)
        dialog.setDialogBtnClickListener(object : OkDialog.ButtonClickListener {
            override fun onOkClick(view: View) {
                dialog.dismiss()
            }

            override fun onCancelClick(view: View) {
            }
        })
    }

    /**
     * Does nothing when the coin has no network list. A selection is passed to the view model, and
     * its label fills both network views in text_red. On dismiss, tvNetworkTips is shown only
     * while no deposit network is selected.
     */
    private fun showSelectNetworkDialog() {
        coin.networks?.let {
            SelectDepositNetworkBottomDialog.newInstance(
                it,
                object : SelectDepositNetworkBottomDialog.OnNetworkSelectListener {
                override fun onDepositNetworkSelect(
                    network: DepositNetworkBean,
                    position: Int
                ) {
                    viewModel.onNetworkSelected(
                        coin.symbol,
                        network
                    )
                    val networkText = network.getNetworkString()
                    binding.tvNetwork.text = networkText
                    binding.tvSelectedNetwork.text = networkText
                    binding.tvSelectedNetwork.setTextColor(
                        ContextCompat.getColor(this@ReceiveAssetActivity, R.color.text_red)
                    )
                }

                override fun onDismiss() {
                    binding.tvNetworkTips.isVisible = viewModel.currentDepositNetwork.isNull()
                }
            }).show(supportFragmentManager, SelectDepositNetworkBottomDialog::class.java.simpleName)
        }
    }

    /**
     * Builds the pages from getUserGuideConfigs on every call. The callback reports to the view
     * model that the guide is finished.
     */
    private fun showUserGuide() {
        UserGuideDialog.newInstance(getUserGuideConfigs()) {
            viewModel.finishUserGuide()
        }.show(supportFragmentManager, "ReceiveUserGuideDialog")
    }

    /**
     * Shared wallet types pick SHARED or SHARED_NO_NETWORK depending on whether a deposit network
     * is selected. The qualify main wallet picks QUALIFY only when canDeposit is true, so a null
     * flag counts as suspended. Other wallet types leave the current UI untouched.
     */
    private fun updateReceiveState() {
        when (viewModel.walletType) {
            WalletType.CUSTODY_SHARED_MAIN_WALLET, WalletType.CUSTODY_SHARED_SUB_WALLET -> {
                when (viewModel.currentDepositNetwork) {
                    null -> {
                        updateStateUI(ReceiveState.SHARED_NO_NETWORK)
                    }
                    else -> {
                        updateStateUI(ReceiveState.SHARED)
                    }
                }
            }
            WalletType.QUALIFY_MAIN_WALLET -> {
                if (coin.canDeposit == true) {
                    updateStateUI(ReceiveState.QUALIFY)
                } else {
                    updateStateUI(ReceiveState.QUALIFY_SUSPENDED)
                }
            }
            else -> {}
        }
    }

    /**
     * Each call overwrites the visibility of every view below from the state alone. For example,
     * SHARED_NO_NETWORK shows the buttons but disables both, hides the address block, and shows
     * the placeholder QR and the select-network title. SHARED with a non-empty memo also shows the
     * memo views and the address tips.
     */
    private fun updateStateUI(state: ReceiveState) {
        actionButtonView.isVisible =
            (state == ReceiveState.QUALIFY || state == ReceiveState.SHARED || state == ReceiveState.SHARED_NO_NETWORK)
        binding.ivQrCode.isVisible =
            (state == ReceiveState.QUALIFY || state == ReceiveState.SHARED)
        binding.ivCopy.isVisible =
            (state == ReceiveState.QUALIFY || state == ReceiveState.SHARED)
        binding.tvAddress.isVisible =
            (state == ReceiveState.QUALIFY || state == ReceiveState.SHARED)
        binding.tvAddressTitle.isVisible =
            (state == ReceiveState.QUALIFY || state == ReceiveState.SHARED)

        val hasMemo = !viewModel.walletMemo.isNullOrEmpty()
        binding.tvAddressTips.isVisible =
            (state == ReceiveState.SHARED && hasMemo) || (state == ReceiveState.QUALIFY && viewModel.isSolNewWork())
        binding.tvMemo.isVisible = (state == ReceiveState.SHARED && hasMemo)
        binding.tvMemoTitle.isVisible = (state == ReceiveState.SHARED && hasMemo)
        binding.tvMemoTips.isVisible = (state == ReceiveState.SHARED && hasMemo)

        // showMemoAlert runs on every call that ends in SHARED with a memo, including repeated
        // state emissions.
        if (state == ReceiveState.SHARED && hasMemo) {
            showMemoAlert()
        }

        binding.tvNetwork.isVisible =
            (state == ReceiveState.QUALIFY || state == ReceiveState.QUALIFY_SUSPENDED)
        binding.groupSuspended.isVisible =
            (state == ReceiveState.QUALIFY_SUSPENDED || state == ReceiveState.SHARED_SUSPENDED)
        binding.clNetworkSelection.isVisible =
            (state == ReceiveState.SHARED || state == ReceiveState.SHARED_NO_NETWORK || state == ReceiveState.SHARED_SUSPENDED)
        binding.ivSharedQrPlaceHolder.isVisible = (state == ReceiveState.SHARED_NO_NETWORK)
        binding.tvSharedWalletSelectNetworkTitle.isVisible =
            (state == ReceiveState.SHARED_NO_NETWORK)
        actionButtonView.setNegativeButtonEnable(state != ReceiveState.SHARED_NO_NETWORK)
        actionButtonView.setPositiveButtonEnable(state != ReceiveState.SHARED_NO_NETWORK)

        if (state == ReceiveState.SHARED_SUSPENDED) {
            binding.tvStatusText.text = getString(R.string.s2_receive_custody_deposit_suspended)
        } else {
            binding.tvStatusText.text = getString(R.string.s2_depositInfo)
        }
        // The tips text is chosen by isSolNewWork whatever the state; its visibility was already
        // decided above.
        if (viewModel.isSolNewWork()) {
            binding.tvAddressTips.text = getString(R.string.s1_withdraw_sol_new_address_tips)
        } else {
            binding.tvAddressTips.text = getString(R.string.s2_depositChainWarning2)
        }
    }

    /**
     * With true, hides the wallet name, divider and copy icon, shows the save title and company,
     * relabels the address title and disables the negative button; with false, reverses each of
     * these. Three views go through saveOrRestoreUI so their state-dependent visibility returns to
     * what it was.
     */
    internal fun updateUIForSave(forSave: Boolean) {
        actionButtonView.setNegativeButtonEnable(!forSave)
        binding.tvWalletTitle.isVisible = !forSave
        binding.tvWallet.isVisible = !forSave
        binding.tvSaveImageTitle.isVisible = forSave
        binding.tvCompanyTitle.isVisible = forSave
        binding.tvCompany.isVisible = forSave
        binding.vDivider.isVisible = !forSave
        binding.ivCopy.isVisible = !forSave
        saveOrRestoreUI(binding.clNetworkSelection, forSave, !forSave)
        saveOrRestoreUI(binding.tvMemoTips, forSave, !forSave)
        saveOrRestoreUI(binding.tvAddressTips, forSave, !forSave)
        // For wallets other than the qualify main wallet, tvNetwork appears only in the saved
        // image and is hidden again on restore, whatever its earlier visibility.
        if (viewModel.walletType != WalletType.QUALIFY_MAIN_WALLET) {
            binding.tvNetwork.isVisible = forSave
        }
        binding.tvAddressTitle.text =
            if (forSave) getString(R.string.s1_deposit_address) else getString(R.string.s2_addresses)
    }

    /**
     * Every CollapsibleToolbar member from here down forwards unchanged to
     * collapseScaffoldDelegate.
     */
    override fun addActionItem(view: View) = collapseScaffoldDelegate.addActionItem(view)

    override fun addActionItem(binding: ViewBinding) =
        collapseScaffoldDelegate.addActionItem(binding)

    override fun getCollapseScaffold(view: View): CollapseScaffold =
        collapseScaffoldDelegate.getCollapseScaffold(view)

    override fun getCollapseScaffold(binding: ViewBinding): CollapseScaffold =
        collapseScaffoldDelegate.getCollapseScaffold(binding)

    override fun setCollapsible(view: View) = collapseScaffoldDelegate.setCollapsible(view)

    override fun setCollapsible(nestedScrollView: NestedScrollView) =
        collapseScaffoldDelegate.setCollapsible(nestedScrollView)

    override fun setCollapsible(recyclerView: RecyclerView) =
        collapseScaffoldDelegate.setCollapsible(recyclerView)

    override fun setCollapsible(animate: Boolean) =
        collapseScaffoldDelegate.setCollapsible(animate)

    override fun setDescription(description: String) =
        collapseScaffoldDelegate.setDescription(description)

    override fun setFooter(view: View) = collapseScaffoldDelegate.setFooter(view)

    override fun setFooter(binding: ViewBinding) = collapseScaffoldDelegate.setFooter(binding)

    override fun setOnBackButtonClickListener(listener: (View) -> Unit) =
        collapseScaffoldDelegate.setOnBackButtonClickListener(listener)

    override fun setTitle(title: String) = collapseScaffoldDelegate.setTitle(title)

    override fun setToolbarContent(
        view: View,
        paddingHorizontal: Int,
        paddingTop: Int,
        paddingEnd: Int,
        paddingBottom: Int
    ) = collapseScaffoldDelegate.setToolbarContent(
        view, paddingHorizontal, paddingTop, paddingEnd, paddingBottom
    )

    override fun setToolbarContent(
        binding: ViewBinding,
        paddingHorizontal: Int,
        paddingTop: Int,
        paddingEnd: Int,
        paddingBottom: Int
    ) = collapseScaffoldDelegate.setToolbarContent(
        binding, paddingHorizontal, paddingTop, paddingEnd, paddingBottom
    )

}
