/*
 * Drives a currency-conversion screen: the user picks a wallet and a from/to asset pair, types an
 * amount on either side, and the fragment asks ConvertFragmentModel for a detail record and a
 * price quote, then opens a confirmation dialog to submit. Results come back through the view
 * model's state stream collected in setUpViews, which sends detail results to updateDetail and
 * quotes to updateConvertPrice. The field autoInputMark is shared by the two text watchers and
 * updateConvertPrice: it tells the watchers whether an edit came from the user, so a new quote is
 * requested, or from a quote being written back, so no new request starts. Asset picks return as
 * an EventBus ActivityResultEvent, registered in setUpViews and unregistered in onDestroyView, and
 * the chosen pair's ids are saved in onPause and reloaded once a wallet arrives.
 */
package com.binance.custody.launcher.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.android.uikit.button.BNCButton
import com.binance.android.uikit.dialog.BaseBottomSheetDialogFragment
import com.binance.android.uikit.slider.BNCSlider
import com.binance.custody.launcher.R
import com.binance.custody.launcher.dialog.QualifiedWalletListBottomDialog
import com.binance.custody.launcher.viewmodel.ConvertFragmentModel
import com.veldetix.launcher.dialog.ConvertFirstGuideBottomDialog
import com.veldetix.launcher.dialog.ConvertInfoCheckBottomDialog
import com.veldetix.network.exception.RequestFailedException
import com.veldetix.network.exception.RequestNetworkException
import app.status.AssetAction
import app.status.isNotNull
import app.status.isNull
import app.status.safetyLoad
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentConvertBinding
import app.event.ActivityResultEvent
import app.event.BaseEvent
import app.format.FormatUtils
import app.format.formatZeroPointFivePoint
import app.format.isNumeric
import app.model4.Asset as Asset2
import app.model4.ConvertPrice
import app.model4.ConvertResponse
import app.model4.Fee2
import app.model4.FromAssetBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs.ext.WalletState
import app.prefs.ext.getConvertFirstShowGuide
import app.prefs.ext.getConvertFromAssertID
import app.prefs.ext.getConvertToAssertID
import app.prefs.ext.setConvertFromAssertID
import app.prefs.ext.setConvertToAssertID
import seekbar.OnSeekChangeListener
import seekbar.SeekParams
import app.state.WalletDetailResult
import app.storage.StorageManager
import toast.ToastHelper
import app.ui.collapse.ToolTipHost
import app.util.launchAndCollect

/**
 * 兑换
 */
@AndroidEntryPoint
class ConvertFragment : Hilt_ConvertFragment() {
    companion object {
        fun newInstance(): ConvertFragment = ConvertFragment()
    }

    override var layoutResId: Int = 2131558553

    private val viewModel: ConvertFragmentModel by viewModels()
    private lateinit var binding: FragmentConvertBinding

    /**
     * priceType takes one of these two values: 0 shows the forward rate tip and 1 the reverse tip,
     * and switchPrice flips between them.
     */
    var PRICE_TYPE: Int = 0
    var PRICE_TYPE_REVERSE: Int = 1
    /**
     * Set only from detail responses in updateDetail; it stays null until the first one arrives,
     * which is what the WalletSuccess branch checks before loading the saved pair.
     */
    var currentFromAsset: FromAssetBean? = null
    var currentToAsset: Asset2? = null
    var currentFee: Fee2? = null
    /**
     * Last quote stored by updateConvertPrice; its asset icon urls are overwritten just before it
     * is handed to the confirmation dialog.
     */
    var currentPrice: ConvertPrice? = null
    /**
     * Slippage percentage, 3.0 by default; the slider dialog changes it in steps snapped by
     * formatZeroPointFivePoint, and it reaches the confirmation dialog as text.
     */
    var slippageTolerancePoint = 3.0
    /**
     * Formatted balance of the from asset, set in updateDetail; the Max button writes it into the
     * from input and quotes it.
     */
    var available: String = "0"
    var priceTip: String = "0"
    var reversePriceTip: String = "0"
    var priceType: Int = PRICE_TYPE
    /**
     * True while edits come from the user. updateConvertPrice sets it false while it writes quoted
     * amounts into both inputs, so the watchers neither clear the other field nor request a new
     * quote, which would otherwise repeat quote, write, quote.
     */
    @Volatile
    var autoInputMark = true

    override fun createViewDelegate(): View {
        // Inflates without a parent and binds at once, so binding is ready before setUpViews
        // touches it.
        val rootView = layoutInflater.inflate(2131558553, null, false)
        binding = FragmentConvertBinding.bind(rootView)
        return rootView
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setUpViews(root: View, bundle: Bundle?) {
        // Pairs with the unregister in onDestroyView, so onEventMainThread receives asset picks
        // only while the view exists.
        EventBus.getDefault().register(this)

        // Shows the first-use guide while the stored flag is false; this class reads the flag but
        // never writes it.
        if (!StorageManager.get().getConvertFirstShowGuide())
            ConvertFirstGuideBottomDialog().show(childFragmentManager, "ConvertFirstGuideBottomDialog")

        binding.needConfirmTip.setOnClickListener { ARouter.getInstance().build("/convert/history").navigation(context) }
        binding.networkFeeTips.setOnClickListener { view ->
            // 显示手续费的提醒角标
            (parentFragment as? ToolTipHost)?.let {
                it.showTooltips(view, getString(R.string.network_fee_tips))
            }
        }

        // Both inputs stay disabled until updateDetail receives asset data and calls
        // activateInput.
        binding.inputFrom.setShowLeft(true)
        binding.inputFrom.disableInput()
        binding.inputFrom.maxVew.text = getString(2131821186)
        binding.inputTo.setShowLeft(true)
        binding.inputTo.disableInput()

        binding.bncRl.bncEnableLoadMore(false)
        // Pull-to-refresh reloads detail for the current pair, passing empty ids when no asset is
        // loaded.
        binding.bncRl.bncSetRefreshListener {
            viewModel.queryConvertDetailInfo(currentFromAsset?.id
                ?: "", currentToAsset?.id ?: "")
            // Stops the spinner after 2000 ms even if no DetailSuccess arrives to finish it.
            binding.bncRl.postDelayed({
                if (binding.bncRl.isRefreshing)
                    binding.bncRl.bncFinishRefresh()
            }, 2000)
        }

        binding.walletSelect.setOnClickListener {
            // The dialog gets the current wallet id, or an empty string, to mark it; the picked id
            // goes to getWalletById, whose result returns as a state.
            QualifiedWalletListBottomDialog.newInstance(WalletState.walletList, WalletState.mInstitutionId, viewModel.currentWallet?.id ?: "") { walletId ->
                updateConvertWallet(walletId)
            }.show(childFragmentManager, "ConvertWalletListBottomDialog")
        }
        binding.slippageSetting.setOnClickListener { showSlippageTolerance() }
        binding.inputFrom.setOnMaxClickListener {
            // Max fills in the formatted balance and requests a quote for it directly.
            binding.inputFrom.setAmount(available)
            queryPrice(available, "")
        }
        binding.inputFrom.amountInputView.addTextChangedListener(object : TextWatcher {
            // Checks run in order: below convertMinAmount, above the held amount, above
            // convertMaxAmount; each shows its own error, and only a value that passes all three
            // is quoted. With min 10, held 50 and max 100, typing 5 shows the minimum error, 60
            // the balance error, and 30 requests a quote. A missing bound counts as 0.0.
            override fun afterTextChanged(s: Editable?) {
                val amount = s.toString()
                val asset = currentFromAsset
                if (asset != null) {
                    // On a user edit the button stays off until a fresh quote arrives; a
                    // programmatic write leaves it as it is.
                    if (autoInputMark) binding.btnConvert.isEnabled = false
                    if (amount.isNotEmpty() && isNumeric(amount)) {
                        if ((asset.convertMinAmount?.toDouble() ?: 0.0) > amount.toDouble()) {
                            binding.btnConvert.isEnabled = false
                            binding.inputFrom.setErrorTips(String.format(getString(R.string.minimum_amount), asset.convertMinAmount))
                        } else if ((asset.amount?.toDouble() ?: 0.0) < amount.toDouble()) {
                            binding.btnConvert.isEnabled = false
                            binding.inputFrom.setErrorTips(getString(2131820810))

                        } else if (amount.isNotEmpty() && (asset.convertMaxAmount?.toDouble()
                                ?: 0.0) < amount.toDouble()) {
                            binding.inputFrom.setErrorTips(String.format(getString(R.string.maximum_amount), asset.convertMaxAmount))
                        } else {
                            binding.inputFrom.tvErrorHint.visibility = View.GONE
                            if (autoInputMark) queryPrice(amount, "")
                        }
                    } else {
                        binding.inputFrom.tvErrorHint.visibility = View.GONE
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        })
        binding.inputTo.amountInputView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val amount = s.toString()

                // A user edit on the to side clears the from amount, so the quote is driven by the
                // to amount alone.
                if (autoInputMark) {
                    binding.inputFrom.setAmount("")
                    binding.btnConvert.isEnabled = false
                }
                val asset = currentToAsset
                if (asset != null) {
                    if (amount.isNotEmpty() && isNumeric(amount)) {
                        if ((asset.convertMinAmount?.toDouble() ?: 0.0) > amount.toDouble()) {
                            binding.inputTo.setErrorTips(String.format(getString(R.string.minimum_amount), asset.convertMinAmount))
                        } else if (amount.isNotEmpty() && (asset.convertMaxAmount?.toDouble()
                                ?: 0.0) < amount.toDouble()) {
                            binding.inputTo.setErrorTips(String.format(getString(R.string.maximum_amount), asset.convertMaxAmount))
                        } else {
                            // Turns on only when the value was written by updateConvertPrice
                            // (autoInputMark false), that is once a quote has filled both sides; a
                            // user edit leaves it off until that quote lands.
                            binding.btnConvert.isEnabled = !autoInputMark
                            binding.inputTo.tvErrorHint.visibility = View.GONE
                            if (autoInputMark) {
                                // Quotes by target amount, with the from amount left empty.
                                queryPrice("", amount)
                            }
                        }
                    } else {
                        binding.inputTo.tvErrorHint.visibility = View.GONE
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        })
        // Request code 1 marks a from-side pick and 2 a to-side pick; resultActivity branches on
        // these same codes.
        binding.inputFrom.setOnLeftClickListener {
            ARouter.getInstance().build("/asset/convertcoinchoose").withSerializable("to", AssetAction.CONVERT_FROM)
                .withString("wallet_id", viewModel.currentWallet?.id).navigation(activity, 1)
        }
        // The to-side picker also receives the current from symbol.
        binding.inputTo.setOnLeftClickListener {
            ARouter.getInstance().build("/asset/convertcoinchoose").withSerializable("to", AssetAction.CONVERT_TO)
                .withString("wallet_id", viewModel.currentWallet?.id)
                .withString("symbol", currentFromAsset?.symbol).navigation(activity, 2)
        }
        // Switches the shown rate between the forward and reverse tips built in
        // updateConvertPrice; both read "0" until the first quote.
        binding.switchPrice.setOnClickListener {
            if (priceType == PRICE_TYPE) {
                priceType = PRICE_TYPE_REVERSE
                binding.tvPrice.text = reversePriceTip
            } else {
                priceType = PRICE_TYPE
                binding.tvPrice.text = priceTip
            }
        }
        binding.btnConvert.setOnClickListener {
            // The button does nothing until a wallet is loaded.
            if (viewModel.currentWallet == null) return@setOnClickListener
            // Copies icon urls from the detail assets onto the quote so the dialog can show them.
            currentPrice?.fromAsset?.iconUrl = currentFromAsset?.iconUrl.toString()
            currentPrice?.toAsset?.iconUrl = currentToAsset?.iconUrl.toString()
            // The dialog receives slippage and fee scale as strings, the wallet, the fee and the
            // quote, with submitFailCallback for errors.
            val bottomSheetDialog = ConvertInfoCheckBottomDialog.newInstance("type_submit_request", slippageTolerancePoint.toString(), viewModel.currentWallet?.walletName, currentFee?.amount, currentFee?.scale.toString(), currentFee?.symbol, viewModel.currentWallet?.id, "", {
            }, ::submitFailCallback, currentPrice, activity)
            bottomSheetDialog.show(childFragmentManager, "ConvertDetailBottomDialog")
        }

        // Collected on lifecycleScope; each state updates views and the progress dialog.
        viewModel.state.launchAndCollect(lifecycleScope) { state: WalletDetailResult ->
            when (state) {
                is WalletDetailResult.Idle -> {
                    showProgressDialog()
                }
                is WalletDetailResult.WalletSuccess -> {
                    binding.tvWalletName.text = state.walletBean.walletName
                    hideProgressDialog()
                    // Loads the saved pair only while no from asset is known, so switching wallets
                    // later keeps the current assets.
                    if (viewModel.currentWallet.isNotNull() && currentFromAsset.isNull()) {
                        viewModel.queryConvertDetailInfo(StorageManager.get().getConvertFromAssertID(), StorageManager.get().getConvertToAssertID())
                    }
                }
                is WalletDetailResult.DetailSuccess -> {
                    updateDetail(state.bean)
                    binding.bncRl.bncFinishRefresh()
                    hideProgressDialog()
                }
                is WalletDetailResult.PriceSuccess -> {
                    updateConvertPrice(state.bean)
                }
                is WalletDetailResult.QueryFailure -> {
                    hideProgressDialog()
                }
                else -> Unit
            }
        }
    }

    /**
     * A 403 gets a fixed no-permission message, other request failures show the server tip,
     * network failures a generic message, and any other throwable shows nothing. Each toast is
     * skipped when mContext is null.
     */
    private fun submitFailCallback(throwable: Throwable) {
        if (throwable is RequestFailedException) {
            when {
                throwable.errorCode == "403" -> mContext?.let { ToastHelper.createAndShowText(it, getString(R.string.convert_no_permission_tip)) }
                else -> mContext?.let { ToastHelper.createAndShowText(it, throwable.tip) }
            }
        } else if (throwable is RequestNetworkException) {
            mContext?.let { ToastHelper.createAndShowText(it, getString(R.string.network_error)) }
        }
    }

    private fun updateConvertPrice(price: ConvertPrice) {
        // Both writes below happen with the flag off, so the watchers only validate; the flag is
        // turned back on before the rate tips are built.
        autoInputMark = false
        currentPrice = price
        binding.inputTo.setAmount(FormatUtils.formatD(price.toAsset.amount, price.toAsset.amountScale.toInt()))
        binding.inputFrom.setAmount(FormatUtils.formatD(price.fromAsset.amount, price.fromAsset.amountScale.toInt()))
        // Keeps the cursor at the end of whichever input has focus after its text was replaced.
        binding.inputFrom.amountInputView.checkFocus()
        binding.inputTo.amountInputView.checkFocus()
        autoInputMark = true
        // For example, price 0.5 for pair A to B gives "1  A ≈ 0.5  B"; the reverse tip uses
        // reversePrice with the symbols swapped.
        priceTip = "1  ${price.fromAsset.symbol} ≈ ${price.price}  ${price.toAsset.symbol}"
        reversePriceTip = "1  ${price.toAsset.symbol} ≈ ${price.reversePrice}  ${price.fromAsset.symbol}"
        // Each new quote resets the display to the forward rate.
        priceType = PRICE_TYPE
        binding.tvPrice.text = priceTip
    }

    private fun updateConvertWallet(walletId: String) {
        viewModel.getWalletById(walletId)
    }

    /**
     * Any part missing from the response leaves its earlier view state and stored asset or fee
     * untouched.
     */
    private fun updateDetail(f: ConvertResponse) {
        // 检查是否支持兑换
        if (f.canConvert)
            binding.cannotConvertTip.visibility = View.GONE else
            binding.cannotConvertTip.visibility = View.VISIBLE
        // 网络费用
        if (f.fee != null) {
            f.fee?.amount?.let {
                binding.tvFeeTip.text =
                        String.format(resources.getString(R.string.convert_feed), FormatUtils.formatD(it, f.fee!!.scale), f.fee!!.symbol)
            }
        }
        // The fee row shows whenever the fee text is non-empty, including text left from an
        // earlier response.
        binding.llTipContainer.visibility = if (binding.tvFeeTip.text.isNotEmpty()) View.VISIBLE else View.GONE
        // 兑换FROM币种信息
        if (f.fromAsset != null) {
            currentFromAsset = f.fromAsset
            // This value also feeds the Max button.
            available = f.fromAsset!!.amount?.let { FormatUtils.formatD(it, f.fromAsset!!.amountScale) }.toString()
            binding.inputFrom.leftIconView.safetyLoad(f.fromAsset!!.iconUrl)
            binding.inputFrom.leftCoinNameView.text = f.fromAsset!!.symbol
            binding.inputFrom.setProtocol(f.fromAsset!!.protocol)
            // The hint shows the allowed range as "min - max".
            binding.inputFrom.setHint(f.fromAsset!!.convertMinAmount + " - " + f.fromAsset!!.convertMaxAmount)
            binding.inputFrom.setAvailableLable(String.format(resources.getString(R.string.convert_available), FormatUtils.formatD(f.fromAsset!!.amount ?: "", f.fromAsset!!.amountScale), f.fromAsset!!.symbol))
            binding.inputFrom.activateInput()
        }
        // 兑换TO的币种信息
        if (f.toAsset != null) {
            currentToAsset = f.toAsset
            setToAssetInfo(f.toAsset!!)
        }
        // 兑换网络费用信息
        if (f.fee != null) currentFee = f.fee
        // 兑换确保信息
        if (f.needConfirms != null) {
            // Shows how many confirmations are pending; tapping the tip opens the history route
            // set in setUpViews.
            binding.needConfirmTip.visibility = if (f.needConfirms!!.isNotEmpty()) {
                binding.tvNeedConfirm.text = String.format(resources.getString(2131820811), f.needConfirms!!.size.toString())
                View.VISIBLE
            } else View.GONE
        }
    }

    private fun setToAssetInfo(asset: Asset2) {
        binding.inputTo.leftIconView.safetyLoad(asset.iconUrl)
        binding.inputTo.leftCoinNameView.text = asset.symbol
        binding.inputTo.setHint(asset.convertMinAmount + " - " + asset.convertMaxAmount)
        binding.inputTo.setProtocol(asset.protocol)
        binding.inputTo.activateInput()
    }

    override fun work(savedInstanceState: Bundle?) {
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Runs on every resume, so coming back to the screen reloads the wallet state.
     */
    override fun onResume() {
        super.onResume()
        viewModel.initCurrentWallet()
    }

    /**
     * A missing id becomes "0" on the from side and empty on the to side; at each call site in
     * this class, one of the two amounts is empty.
     */
    private fun queryPrice(fromAmount: String, toAmount: String) {
        viewModel.queryConvertPriceInfo(
            currentFromAsset?.id ?: "0",
            currentToAsset?.id ?: "",
            fromAmount,
            toAmount
        )
    }

    /**
     * Saves the pair so the WalletSuccess branch can restore it later; a missing asset stores an
     * empty id.
     */
    override fun onPause() {
        super.onPause()
        StorageManager.get().setConvertFromAssertID(currentFromAsset?.id ?: "")
        StorageManager.get().setConvertToAssertID(currentToAsset?.id ?: "")
    }

    /**
     * Swaps sides when the picked coin is already on the other side. With pair A to B, picking B
     * as from moves A's id, icon and name to the to side, then queries detail for B to A. The full
     * asset data is replaced only when DetailSuccess reaches updateDetail.
     */
    private fun resultActivity(requestCode: Int, data: Intent?) {
        data?.let {
            // Only the to amount is cleared here.
            cleanFromAndToAmount()
            val coinId = data.getStringExtra("convert_coin_id")
            val coinUrl = data.getStringExtra("convert_coin_url")
            val coinSymbol = data.getStringExtra("convert_coin_symbol")
            when (requestCode) {
                1 -> {
                    if (coinId != null) {
                        if (coinId == currentToAsset?.id) {
                            currentToAsset?.id = currentFromAsset?.id
                            binding.inputTo.leftIconView.safetyLoad(currentFromAsset?.iconUrl)
                            binding.inputTo.leftCoinNameView.text = currentFromAsset?.symbol
                        }
                        binding.inputFrom.leftIconView.safetyLoad(coinUrl)
                        binding.inputFrom.leftCoinNameView.text = coinSymbol
                        // No query is made while no to asset is loaded.
                        currentToAsset?.id?.let { it1 ->
                            viewModel.queryConvertDetailInfo(
                                coinId,
                                it1
                            )
                        }
                    }
                }
                2 -> {
                    if (coinId != null) {
                        if (coinId == currentFromAsset?.id) {
                            currentFromAsset?.id = currentToAsset?.id
                            binding.inputFrom.leftIconView.safetyLoad(currentToAsset?.iconUrl)
                            binding.inputFrom.leftCoinNameView.text = currentToAsset?.symbol
                        }
                        binding.inputTo.leftIconView.safetyLoad(coinUrl)
                        binding.inputTo.leftCoinNameView.text = coinSymbol
                        // No query is made while no from asset is loaded.
                        currentFromAsset?.id?.let { it1 ->
                            viewModel.queryConvertDetailInfo(
                                it1,
                                coinId
                            )
                        }
                    }
                }
            }
        }
    }

    private fun AppCompatEditText.checkFocus() {
        if (this.hasFocus()) {
            this.setSelection(this.text.toString().length)
        }
    }

    private fun cleanFromAndToAmount() {
        binding.inputTo.setAmount("")
    }

    /**
     * Receives every BaseEvent on the main thread but acts only on ActivityResultEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BaseEvent) {
        when (event) {
            is ActivityResultEvent -> {
                resultActivity(event.requestCode, event.data)
            }
        }
    }

    /**
     * The slider starts at the current slippage. slippageTolerancePoint changes as soon as the
     * slider is released, but the label changes only on confirm.
     */
    private fun showSlippageTolerance() {
        val bottomSheetDialog = BaseBottomSheetDialogFragment().apply {
            setTitle(this@ConvertFragment.ctx?.getString(2131821539))
            setRightTitleButtonClickListener {
                dismiss()
            }
            setRightTitleButtonDrawable(this@ConvertFragment.ctx?.getDrawable(2131623978))
            dimAmount = 0.8f
        }.apply {
            // Init CustomView
            setCustomView(LayoutInflater.from(this@ConvertFragment.ctx).inflate(2131558504, null, false))
            val bncSliderView = customView?.findViewById<BNCSlider>(R.id.bnc_slider)
            val guideView = customView?.findViewById<TextView>(R.id.dismiss_btn)
            // 确认滑点百分比 
            val confirmBtn = customView?.findViewById<BNCButton>(R.id.confirm_btn)

            bncSliderView?.progress = slippageTolerancePoint.toFloat()
            bncSliderView?.setOnSeekChangeListener(object : OnSeekChangeListener {
                override fun onSeeking(seekParams: SeekParams?) = Unit
                override fun onStopTrackingTouch(slider: BNCSlider?) {
                    // wrapping digit to 0.5 point
                    slider?.let { formatZeroPointFivePoint(it.getProgressFloat().toDouble()) }?.let {
                        val float: Float = it.toFloat()

                        slippageTolerancePoint = float.toDouble()
                        bncSliderView?.progress = float
                    }
                }

            })


            // Reopens the first-use guide from inside the sheet.
            guideView?.setOnClickListener {
                ConvertFirstGuideBottomDialog().show(childFragmentManager, "ConvertFirstGuideBottomDialog")
            }

            // Shows the value as a percent, so 3.0 becomes "3.0%", then closes the sheet.
            confirmBtn?.setOnClickListener { v1: View? ->
                binding.tvSlippage.text = "$slippageTolerancePoint%"
                this.dismiss()
            }
        }
        bottomSheetDialog.show(childFragmentManager, "SlippageTolerance")
    }
}
