/*
 * Shows the selected wallet's card and coin list, and switches the screen between wallet,
 * no-wallet, no-network and loading layouts. work and setUpViews start a wallet-list load and
 * collect the view model's state flow. An Active status then asks for the wallet and its assets,
 * and those results fill the adapter and the title. Card events from the adapter drive search
 * mode, send and receive routing, and the hide-zero-balance switch. Scanned QR text, whether from
 * the scanner or from a UriEvent on the event bus, goes to the view model, and ScanSuccess opens
 * the connecting page, whose result code 100 reopens the scanner.
 */
package com.binance.custody.launcher.fragment

import app.wallet.adapters.CoinListAdapter2
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.storage.StorageManager
import app.status.AssetAction
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.R
import com.binance.custody.launcher.activity.WalletConnectScanQRCodeActivity
import com.binance.custody.launcher.dialog.WalletListBottomDialog
import com.binance.custody.launcher.viewmodel.WalletViewModel
import com.veldetix.base.model.Wallet
import com.veldetix.base.fragment.BaseFragment
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.AvatarRefreshBinding
import app.status2.getMessage
import app.event.BaseEvent
import event.RefreshWalletListEvent
import app.event.UriEvent
import app.holder.WalletCardViewHolder
import app.model.CoinBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs.ext.getCurrentSelectWalletID
import app.prefs.ext.getUserId
import app.prefs.ext.getUserRole
import app.prefs.ext.setCurrentSelectWalletID
import ui.recycler.DataListAdapter
import app.prefs.ext.WalletState
import app.lifecycle2.CompanySettingsHolder
import app.state.WalletEvent.Failure
import app.state.WalletEvent.Failure.GetWallet as GetWalletFailure
import app.state.WalletEvent.Failure.GetWalletList as GetWalletListFailure
import app.state.WalletEvent.Failure.InvalidQRCode as InvalidQRCodeFailure
import app.state.WalletEvent.GetWalletSuccess
import app.state.WalletEvent.ScanQRCodeSuccess as ScanSuccess
import app.state.WalletEvent.Status
import app.state.WalletEvent.UpdateCoinList
import app.util.launchAndCollect

@AndroidEntryPoint
class WalletFragment: Hilt_WalletFragment() {

    /**
     * Created in setUpWalletAdapter and nullable, so every use goes through a safe call.
     */
    private var walletAdapter: CoinListAdapter2? = null
    private lateinit var binding: AvatarRefreshBinding
    private val viewModel by viewModels<WalletViewModel>()
    private var layoutManager: LinearLayoutManager? = null
    override var layoutResId: Int = R.layout.avatar_refresh
    /**
     * Wallet id recorded on the previous onResume. It is empty until the first resume, so the
     * first resume never triggers the refresh check.
     */
    private var lastWalletId: String = ""
    /**
     * View that held focus when the search field last gained focus. Its window token is used to
     * hide the keyboard when focus is lost.
     */
    private var lastFocusedView: View? = null
    /**
     * Assigned in onCreate, so routeToConnectingPage must not run before then. Its callback
     * reopens the scanner on result code 100.
     */
    private lateinit var startForResult: ActivityResultLauncher<Intent>
    /**
     * Registered as a property initializer, so the launcher exists before the fragment starts. A
     * cancelled scan gives null contents, which is ignored.
     */
    private val barcodeLauncher = registerForActivityResult(ScanContract()) { result: ScanIntentResult ->
        if(result.contents != null){
            viewModel.onScanQRCode(result.contents)
        }
    }

    /**为true时（尚无钱包），onResume中重新获取钱包列表。**/
    private var needsWalletReload: Boolean = false

    /**
     * Starts in the loading layout. The Status or failure that later arrives on the state flow
     * picks the final layout.
     */
    override fun work(savedInstanceState: Bundle?) {
        setWalletMode(WalletMode.LOADING)
        viewModel.getWalletList(WalletState.mInstitutionId)
    }

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    override fun setUpViews(root: View, saved: Bundle?) {
        layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        setUpWalletAdapter()

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = walletAdapter

        // Touching the content asks the touched view for focus, and returning false lets the touch
        // continue to normal handling.
        binding.contentLayout.run {
            setOnTouchListener { v, _ ->
                v.requestFocus()
                false
            }
        }

        binding.icon.setOnClickListener { launchScanQRCode() }

        // 当WalletList在其他页面被改变，进入WalletFragment时，重新赋值给WalletID
        WalletState.mCurrentWalletId = StorageManager.get().getCurrentSelectWalletID(StorageManager.get().getUserId())

        binding.avatar.setOnClickListener { showSelectWalletListDialog() }

        binding.refreshLayout.setOnTouchListener { v, _ ->
            v.requestFocus()
            false
        }

        // Pull-to-refresh reloads the current wallet. enterSearchMode disables it while searching.
        binding.refreshLayout.bncSetRefreshListener {
            viewModel.refreshWallet()
        }

        // Retry from the no-network header repeats the initial list load.
        binding.header.container.setOnClickListener {
            setWalletMode(WalletMode.LOADING)
            viewModel.getWalletList(WalletState.mInstitutionId)
        }
        // The footer button in the no-wallet layout opens the add-or-edit wallet page.
        binding.footer.button.setOnClickListener {
            ARouter.getInstance().build("/wallet/addoreditwallet").navigation(mContext)
        }

        // Inactive means there is no wallet yet, and the flag makes onResume retry the list, for
        // example after a wallet is added on another page. Active loads the wallet and its assets.
        viewModel.state.launchAndCollect(viewLifecycleOwner.lifecycleScope) {
            // Branches are checked top to bottom, so the three named failure types are matched
            // before the general Failure branch. Any other event is ignored.
            when(it) {
                is Status.Inactive -> {
                    setWalletMode(WalletMode.NO_WALLET)
                    needsWalletReload = true
                }
                is Status.Active -> {
                    setWalletMode(WalletMode.WALLET)
                    viewModel.getWalletById()
                    viewModel.fetchAssetList()
                    needsWalletReload = false
                }
                is GetWalletSuccess -> {
                    setWalletMode(WalletMode.WALLET)
                    updateWallet(it.wallet)
                    handleUserRole()
                }
                is UpdateCoinList -> {
                    // A new coin list also ends any pending load-more.
                    walletAdapter?.update(it.coinList)
                    binding.refreshLayout.bncFinishLoadMore()
                }
                is ScanSuccess -> routeToConnectingPage(it.uri)
                is InvalidQRCodeFailure -> Toast.makeText(requireContext(), R.string.dialog_toast_scan_invalid_qr_code, Toast.LENGTH_LONG).show()
                is GetWalletListFailure -> setWalletMode(WalletMode.NO_NETWORK)
                is GetWalletFailure -> setWalletMode(WalletMode.NO_NETWORK)
                is Failure -> handleThrowable(it.e)
                else -> { }
            }
        }

        // Registered here and unregistered in onDestroyView, which pairs one registration with
        // each view lifetime.
        EventBus.getDefault().register(this)
    }

    private fun handleUserRole() {
        // Runs after each successful wallet load, so the icon follows the stored role at that
        // moment.
        binding.icon.visibility = if (hasWalletConnectPermission()) View.VISIBLE else View.GONE
    }

    /**
     * True only when the stored user role is in the company setting's list of roles allowed to
     * scan codes.
     */
    private fun hasWalletConnectPermission(): Boolean {
        val userRole = StorageManager.get().getUserRole()
        val walletConnectScanQRCodeRoles = CompanySettingsHolder.walletConnectScanQRCode
        return walletConnectScanQRCodeRoles.contains(userRole)
    }

    /**
     * binding is lateinit, so any code that reads it before this method runs throws.
     */
    override fun createViewDelegate(): View {
        binding = AvatarRefreshBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun setUpWalletAdapter() {
        walletAdapter = CoinListAdapter2().apply {
            // Adapter positions are offset by one from itemDataList. For example, position 3 opens
            // itemDataList[2], while position 0 and positions past the list do nothing.
            mOnItemClickedListener = object : DataListAdapter.ItemClickListener { override fun onClicked(view: View, position: Int) {
                val actualPosition = position - 1
                if (actualPosition >= 0 && actualPosition < itemDataList.size) {
                    val coin: CoinBean = itemDataList[actualPosition]
                    ARouter.getInstance().build("/launcher/assetInfo").withString("symbol", coin.symbol)
                        .withString("network", coin.network).navigation(mContext)
                }
            } }
            setHasStableIds(true)
            // The payload type depends on the event: a Boolean for the switch and the focus
            // change, and a String for text change and edit action.
            listener = setListener@{ type: WalletCardViewHolder.EventType, any: Any? ->
                when (type) {
                    WalletCardViewHolder.EventType.EVENT_TYPE_RECEIVE -> {
                        ARouter.getInstance().build("/asset/coinchoose").withSerializable("to", AssetAction.RECEIVE).navigation(context)
                    }
                    WalletCardViewHolder.EventType.EVENT_TYPE_SEND -> {
                        ARouter.getInstance().build("/asset/coinchoose").withSerializable("to", AssetAction.SEND).navigation(context)
                    }
                    // The unchecked cast throws if the payload is not a Boolean.
                    WalletCardViewHolder.EventType.EVENT_TYPE_SWITCH -> viewModel.switchHideZeroBalance(any as Boolean)
                    // Search mode is refused while a refresh is running, so refreshing and
                    // searching never overlap.
                    WalletCardViewHolder.EventType.EVENT_TYPE_SEARCH -> {
                        // 这个事件表示进入搜索模式(点击搜索), 而不是搜索相关的事件, e.g. edittext.onFocusChanged, textchange
                        // 也就是说, EVENT_TYPE_SEARCH_CLOSE表示退出搜索模式, EVENT_TYPE_SEARCH_EDIT_ACTION表示搜索每个key
                        if (binding.refreshLayout.isRefreshing) return@setListener
                        enterSearchMode()
                    }
                    WalletCardViewHolder.EventType.EVENT_TYPE_SEARCH_CLOSE -> leaveSearchMode()
                    WalletCardViewHolder.EventType.EVENT_TYPE_SEARCH_TEXT_CHANGE -> {
                        if (any is String) {
                            // The adapter's search flag follows whether the text is non-empty and
                            // is written only when that changes. Typing "b" turns it on, and
                            // clearing back to "" turns it off. Every change also filters the
                            // assets.
                            if(walletAdapter?.isSearchMode != any.isNotEmpty()){
                                walletAdapter?.isSearchMode = any.isNotEmpty()
                            }
                            viewModel.searchAssets(any)
                        }
                    }
                    WalletCardViewHolder.EventType.EVENT_TYPE_SEARCH_TEXT_FOCUS_CHANGE -> {
                        // Losing focus hides the keyboard using the view saved on the last focus
                        // gain. Gaining focus, or a non-Boolean payload, saves the current focus
                        // and forces the keyboard open.
                        if(any is Boolean && !any){
                            val imm: InputMethodManager? = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                            imm?.hideSoftInputFromWindow(lastFocusedView?.windowToken, 0)
                        } else {
                            lastFocusedView = activity?.currentFocus
                            val imm: InputMethodManager? = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                            imm?.toggleSoftInputFromWindow(activity?.currentFocus?.windowToken, InputMethodManager.SHOW_FORCED, 0)
                        }
                    }
                    WalletCardViewHolder.EventType.EVENT_TYPE_SEARCH_EDIT_ACTION -> {
                        // The cast throws on a non-String payload.
                        viewModel.searchAssets(any as String)
                    }
                    else -> { }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 with result code 100 reopens the scanner, the same rule as the
        // startForResult callback.
        if (requestCode == 1 && resultCode == 100) {
            // 拉起扫码
            launchScanQRCode()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, before the fragment starts. Result code 100 from the connecting
        // page means the scanner should open again.
        startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == 100) {
                // 拉起扫码
                launchScanQRCode()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. A list refresh event reloads the wallets, a UriEvent is
     * handled like a scanned code, and other BaseEvent types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BaseEvent) {
        when (event) {
            is RefreshWalletListEvent -> viewModel.getWalletList(WalletState.mInstitutionId)
            is UriEvent -> viewModel.onScanQRCode(event.uri)
        }
    }

    /**
     * Only disables pull-to-refresh. The adapter's search flag is set by text changes.
     */
    private fun enterSearchMode(){
        binding.refreshLayout.bncEnableRefresh(false)
    }

    /**
     * Undoes enterSearchMode and also resets the adapter's own search state.
     */
    private fun leaveSearchMode(){
        binding.refreshLayout.bncEnableRefresh(true)
        walletAdapter?.leaveSearchMode()
    }

    private fun launchScanQRCode() {
        // The view model is notified before the scanner opens. The scanner accepts only QR codes,
        // uses the custom capture screen, and returns to barcodeLauncher.
        viewModel.notifyStartScan()
        val options = ScanOptions()
        options.setDesiredBarcodeFormats(arrayListOf("QR_CODE"))
        options.setCaptureActivity(WalletConnectScanQRCodeActivity::class.java)
        barcodeLauncher.launch(options)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page always exits search mode and re-enables pull-to-refresh.
        leaveSearchMode()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list only when the last status was Inactive.
        if (needsWalletReload) viewModel.getWalletList(WalletState.mInstitutionId)
        val length = lastWalletId.length
        // Refreshes only when an earlier id exists and differs from the current one. For example,
        // "a" on the last resume and "b" now, after a wallet is chosen elsewhere, triggers a
        // refresh. The id is then recorded for the next resume.
        if(length > 0 && lastWalletId != WalletState.mCurrentWalletId){
            viewModel.refreshWallet()
        }
        lastWalletId = WalletState.mCurrentWalletId
    }

    /**
     * Ends both the refresh and load-more spinners so the list is not left spinning, then shows
     * the no-network layout and the error message.
     */
    override fun handleThrowable(e: Throwable) {
        super.handleThrowable(e)
        binding.refreshLayout.bncFinishRefresh(true)
        binding.refreshLayout.bncFinishLoadMore()
        setWalletMode(WalletMode.NO_NETWORK)
        showToast(e.getMessage())
    }

    private fun routeToConnectingPage(uri: String?) {
        // The route is resolved to its destination class here, so the page can be started through
        // startForResult and its result code read. The wc_uri extra carries the scanned URI.
        val postcard = ARouter.getInstance().build("/walletconnect/connecting").withString("wc_uri", uri)
        LogisticsCenter.completion(postcard)
        val intent = Intent(context, postcard.destination)
        intent.putExtras(postcard.extras)
        startForResult.launch(intent)
    }

    /**
     * WALLET shows the list and avatar, NO_WALLET the footer's rootView, and NO_NETWORK the
     * header's rootView. LOADING hides all of them and shows the progress dialog, which every
     * other mode hides.
     */
    private fun setWalletMode(mode: WalletMode) {
        binding.refreshLayout.visibility = if (mode == WalletMode.WALLET) View.VISIBLE else View.GONE
        binding.avatar.visibility = if (mode == WalletMode.WALLET) View.VISIBLE else View.GONE
        binding.footer.rootView.visibility = if (mode == WalletMode.NO_WALLET) View.VISIBLE else View.GONE
        binding.header.rootView.visibility = if (mode == WalletMode.NO_NETWORK) View.VISIBLE else View.GONE
        if (mode == WalletMode.LOADING) showProgressDialog() else hideProgressDialog()
    }

    private fun showSelectWalletListDialog() {
        // Picking a wallet makes it current and stores it under the user id. It then reloads the
        // wallet and shows loading until the state flow answers.
        WalletListBottomDialog.newInstance(WalletState.walletList, WalletState.mInstitutionId, WalletState.mCurrentWalletId) { walletId ->
            WalletState.mCurrentWalletId = walletId
            StorageManager.get().setCurrentSelectWalletID(StorageManager.get().getUserId(), WalletState.mCurrentWalletId)
            viewModel.refreshWallet()
            setWalletMode(WalletMode.LOADING)
        }.show(childFragmentManager, "WalletListBottomDialog")
    }

    @SuppressLint("SetTextI18n")
    private fun updateWallet(wallet: Wallet) {
        // Passes the wallet type and the wallet to the adapter, stops the refresh spinner and
        // shows the wallet name as the title.
        walletAdapter?.walletType = wallet.type

        walletAdapter?.updateWallet(wallet)
        binding.refreshLayout.bncFinishRefresh(true)

        binding.titleText.text = wallet.walletName
    }

    companion object {

        fun newInstance(): WalletFragment {
            return WalletFragment()
        }
    }

    /**
     * Screen layouts that setWalletMode chooses between.
     */
    enum class WalletMode {
        WALLET,
        NO_WALLET,
        NO_NETWORK,
        LOADING
    }

}
