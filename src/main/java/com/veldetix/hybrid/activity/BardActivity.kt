/*
 * Hosts a pooled web page for an identity-check flow and uploads the photos that page asks for.
 * setUpViews must run first: it injects the route arguments, takes a WebView from BardWebViewPool,
 * wires the chrome client and the ImagePicker callback, and registers four broadcast actions. work
 * then sets an auth cookie and loads the URL with the parsed headers. A picture request arrives as
 * a broadcast, goes through ImagePicker, and lands in checkAndCompress, which calls uploadImage
 * and then putImageFile. Each outcome is reported back through PluginManager.jsGetImagePlugin, and
 * a shared Sentry transaction collects a span at each step. onDestroy hands the WebView back to
 * the pool.
 */
package com.veldetix.hybrid.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.annotation.RequiresApi
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.android.uikit.dialog.ListBottomSheetDialogFragment
import com.binance.bard.webview.BardWebView
import com.binance.elasticexecutor.LogUtils
import com.binance.elasticexecutor.runOnWorkThread
import com.veldetix.hybrid.R
import databinding.ActivityBardBinding
import app.base.BaseActivity2
import jsbridge.JSBridge
import app.webview2.BinanceWebViewClient
import app.status.isNull
import app.webview.inject.WebJSInjectManager
import app.kyc.KycApi
import kyc.KycApiInitializer
import app.logging.Logger
import manager.PluginManager
import api.kyc.KycUrlResponse
import observer.ResultObserver
import result.Success
import app.util.AlbumGrantListener
import app.util.CameraGrantListener
import app.util.ImageCompressTask
import app.util.ImageCompressor
import app.util.ImagePicker
import hybrid.plugins.JSGetImagePlugin
import app.prefs.ext.getToken
import startup.ContextInitializer
import app.storage.StorageManager
import toast.ToastHelper
import app.webview.BardWebViewPool
import app.webview.ProgressChromeClient
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sentry.ITransaction
import io.sentry.Sentry
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import kotlin.collections.HashMap

@Route(path = "/hybird/bard")
class BardActivity : BaseActivity2() {

    companion object

    /**
     * Request code for the web file chooser, so its result can be told apart from the results that
     * ImagePicker handles.
     */
    private val REQUEST_CODE_SET_IMAGE = 10000

    private lateinit var binding: ActivityBardBinding
    private lateinit var webView: BardWebView
    /**
     * ARouter fills this from the "web_url" extra, but work overwrites it from the intent extra of
     * the same name before loading, and uses an empty string when that extra is absent.
     */
    @Autowired(name = "web_url")
    @JvmField
    var webUrl: String? = ""

    /**
     * Raw header list that initHeader parses into extra request headers for the first page load.
     */
    @Autowired(name = "header")
    @JvmField
    var header: String? = ""

    /**
     * The lazy value is created without locking because only the chrome client's progress callback
     * reads it. The injected() check keeps the script from being added more than once per page.
     */
    private val mWebJSInjectModule: WebJSInjectManager by lazy(LazyThreadSafetyMode.NONE) {
        WebJSInjectManager()
    }

    /**
     * Runs camera, album and permission flows for this activity; it needs onActivityResult
     * forwarded to it and its pickCallback set in setUpViews.
     */
    private val permissionHelper = ImagePicker(this)
    /**
     * Pending callback for the single-Uri file chooser path; it is set by openFileChooser and
     * cleared once a result is delivered.
     */
    private var valueCallback: ValueCallback<Uri>? = null
    /**
     * Pending callback for the onShowFileChooser path. It takes priority over valueCallback in
     * onActivityResult and is cleared after delivery.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun createViewDelegate(): View {
        binding = ActivityBardBinding.inflate(layoutInflater)
        return binding.root
    }

    override var layoutResId: Int = R.layout.activity_hybrid_create_company

    val TAG = "BardActivity"

    /**
     * Milliseconds the missing-permission toast waits before it is posted on the WebView's
     * handler.
     */
    private val retryDelay = 100L

    /**
     * Seconds used for each of the connect, read and write timeouts of the upload client.
     */
    private val uploadTimeout = 60L
    /**
     * True from onStart/onResume until onSaveInstanceState/onStop. showSelectImageWay reads it so
     * it never commits a dialog fragment after the state is saved, which FragmentManager rejects
     * with an IllegalStateException.
     */
    private var resumed: Boolean = true

    /**
     * Each picker result replaces this transaction, later spans attach to whichever one is
     * current, and onDestroy finishes it.
     */
    var transaction: ITransaction =  Sentry.startTransaction("KYC_UploadImageView_Report_up:", "task:")

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Initialization runs on a worker thread so it does not block the activity's context
        // attach.
        runOnWorkThread { ContextInitializer.initialize(newBase) }
    }

    /**
     * Order matters here: inject must come first so the route fields are set, and the WebView must
     * be attached and configured before it is added to the container.
     */
    override fun setUpViews(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        KycApiInitializer(this)
        val holder = BardWebViewPool.Holder.INSTANCE
        webView = holder.webView
        webView.attachActivity(this)

        webView.setEnableProgressBar(true)
        val jsBridge = JSBridge(webView)
        webView.setBridge(jsBridge)
        // This is a static WebView switch, so it turns remote debugging off for every WebView in
        // the process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false)
        val settings = webView.getSettings()
        val userId = JSGetImagePlugin.kycUserId
        transaction.setTag("kyc_image_tag", userId)
        val span = transaction.startChild("kyc_permission_init_action")
        span.finish()
        webView.settings.javaScriptEnabled = true
        webView.settings.userAgentString = webView.settings.userAgentString + " CUS/1.8.0"
        webView.webViewClient = BinanceWebViewClient(webView)
        webView.webChromeClient = object : ProgressChromeClient(webView) {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Below Android N the script is injected once progress reaches 10. For example, on
                // API 23 a progress callback of 10 injects it and later callbacks skip it; on API
                // 24 and above this never injects.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && newProgress >= 10 && !mWebJSInjectModule.injected()) {
                    mWebJSInjectModule.injectJS(webView)
                }
            }

            override fun onShowFileChooser(webView: WebView?, callback: ValueCallback<Array<Uri>>?, params: WebChromeClient.FileChooserParams?): Boolean {
                // Returning true tells the WebView that the app owns the callback and will call it
                // from onActivityResultAboveL.
                filePathCallback = callback
                openImageChooserActivity(params?.createIntent())
                return true
            }

            // Older single-file chooser hook; it always opens the default any-type chooser and
            // keeps the callback for onActivityResult.
            override fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String, capture: String) {
                this@BardActivity.valueCallback = valueCallback
                openImageChooserActivity()
            }
        }

        // onReceiveBroadCast handles these actions; showSelectImageWay sends the camera, album and
        // cancel actions.
        registersBroadCast(
            "risk_reset_2fa_album",
            "risk_reset_2fa_camera",
            "risk_reset_2fa_both",
            "risk_reset_2fa_cancel"
        )
        // onDestroy removes the WebView from this container again before it goes back to the pool.
        binding.webViewContainer.addView(webView)
        binding.loadingView.setOnClickListener{
            onBackPressed()
        }
        binding.rlBottom.setOnClickListener{
            finish()
        }

        // Results from the camera, album and permission flows that onReceiveBroadCast starts come
        // back here.
        permissionHelper.pickCallback =
            object : ImagePicker.PickCallback {

                override fun successful(file: File?, uri: Uri?, isTakePhoto: Boolean) {
                    // A successful pick with a null file does nothing, so the page gets no report
                    // for it.
                    file?. let {
                            val userId = JSGetImagePlugin.kycUserId
                            transaction =  Sentry.startTransaction("KYC_UploadImageView_Report_up:$userId", "task:")
                            val span = transaction.startChild("kyc_permission_success_action", "setTakePictureCallBackListener;id:$userId;filePath:$uri")
                            span.finish()
                            checkAndCompress(it)
                    }
                }

                override fun failed(errorCode: Int, permissions: MutableList<String>?) {
                    val userId = JSGetImagePlugin.kycUserId
                    LogUtils.e(TAG,"failed:$userId")
                    transaction = Sentry.startTransaction(
                        "KYC_UploadImageView_Report_up:${userId}",
                        "task:"
                    )
                    val span = transaction.startChild(
                        "kyc_permission_fail_action",
                        "setTakePictureCallBackListener;id:${userId};errorCode:$errorCode"
                    )
                    span.finish()
                    // The toast is posted through the WebView's handler after retryDelay, not
                    // shown at once.
                    webView.postDelayed({
                        ToastHelper.createAndShowText(
                            this@BardActivity,
                            getString(R.string.missing_photo_permission)
                        )
                    }, retryDelay)
                }
            }
        setupNavigation()
    }

    /**
     * Files over 921.6 × 1024 = 943,718.4 bytes are compressed on the io scheduler to fit
     * 1000×1000 at quality 85, and the upload then starts on the main thread. For example, a
     * 2,000,000-byte photo is compressed first, while a 500,000-byte one is uploaded as it is.
     */
    fun checkAndCompress(file: File) {
        if (file.length() > 921.6*1024) {
            val punch = ImageCompressor(this).apply {
                maxWidth = 1000
                maxHeight = 1000
                quality = 85
            }
            // Only the file's name is passed to the task, not its full path.
            val realImagePath = file.name
            Flowable.fromCallable(ImageCompressTask(punch, file, realImagePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { file ->
                    if (file != null) {
                        // The task hands back a Success holding the compressed file, or a Failure
                        uploadImage((file as? Success<*>)?.value as? File)
                    }
                }
        }else {
            uploadImage(file)
        }
    }

    override fun work(savedInstanceState: Bundle?) {
        // Setting the cookie before loadUrl means the very first request already carries the
        // token.
        webUrl = intent.getStringExtra("web_url") ?: ""
        initCookie()
        webView.loadUrl(webUrl ?: "", initHeader())
    }

    private fun initCookie() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // The cookie is set for webUrl only, using the token from StorageManager.
        val cookie = "x-auth-token=${StorageManager.get().getToken()}"
        cookieManager.setCookie(webUrl, cookie)
        cookieManager.flush()
    }

    /**
     * The header string is split on commas, then each entry on colons, and the text before the
     * first colon is the key. For example, "a:1,b:2" gives {a=1, b=2}, and "k:v:w" gives {k=v}. An
     * empty or null string gives an empty map.
     */
    private fun initHeader(): MutableMap<String, String> {
        val map = HashMap<String, String>()
        val header = header
        header?.takeIf { it.isNotEmpty() }?.apply {
            val keys = split(",")
            keys.forEach { key ->
                var content = key.split(":")
                map[content[0]] = content[1]
            }
        }
        return map
    }

    /**
     * 在适配Android 5.0以上所使用的方法
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only chooser results with a pending multi-file callback are handled here; anything else
        // is left untouched.
        if (requestCode != REQUEST_CODE_SET_IMAGE || filePathCallback == null) return
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK && intent != null) {
            val dataString = intent.dataString
            val clipData = intent.clipData
            // A multi-select result fills the array from clipData, but a non-null dataString then
            // replaces it with that single Uri. So clipData with 3 items and no dataString yields
            // 3 Uris.
            if (clipData != null) {
                val index = clipData.itemCount
                results = Array(index){
                    clipData.getItemAt(it).uri
                }
            }
            dataString?.let {
                results = arrayOf(Uri.parse(dataString))
            }
        }
        // Passing null tells the WebView the pick was cancelled. Clearing the callback lets the
        // next onShowFileChooser store a new one.
        filePathCallback?.onReceiveValue(results)
        filePathCallback = null
    }

    /**
     * With no intent from the page, the method builds an openable GET_CONTENT request for any MIME
     * type. Both paths report back under REQUEST_CODE_SET_IMAGE.
     */
    private fun openImageChooserActivity(intent: Intent? = null) {
        if (intent == null) {
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "*/*"
            startActivityForResult(
                Intent.createChooser(i, "Image Chooser"),
                REQUEST_CODE_SET_IMAGE
            )
        }else {
            startActivityForResult(
                Intent.createChooser(intent, "Image Chooser"),
                REQUEST_CODE_SET_IMAGE
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // ImagePicker sees every result first, including chooser results, before this activity's
        // own handling.
        permissionHelper.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == REQUEST_CODE_SET_IMAGE) {
            if (valueCallback == null && filePathCallback == null) return
            // This single Uri is used only by the legacy valueCallback path; the multi-file path
            // reads the intent again.
            var result: Uri? = if (intent == null || resultCode != RESULT_OK) null else intent.data
            if (filePathCallback != null) {
                onActivityResultAboveL(requestCode, resultCode, intent)
            } else if (valueCallback != null) {
                valueCallback?.onReceiveValue(result)
                valueCallback = null
            }
        }else {
            if (permissionHelper.isNull()) {
                permissionHelper?.onActivityResult(requestCode, resultCode, intent)
            }
        }
    }

    override fun onResume() {
        resumed = true
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Set before super, because once the state is saved no fragment transaction may be
        // committed.
        resumed = false
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        resumed = false
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        resumed = true
    }


    /**
     * Hands the WebView back to the pool. Its context is pointed at the pool's context so it no
     * longer refers to this activity, it is blanked and released, and it is removed from
     * activeViews. When the idle list is below count, a fresh view wrapped in the pool context is
     * added. Otherwise the old view is detached from its parent and destroyed, and any exception
     * is ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.webViewContainer.removeAllViews()

        val holder = BardWebViewPool.Holder.INSTANCE

        (webView.context as MutableContextWrapper).baseContext = holder.context

        webView?.let {
            it.stopLoading()
            it.loadUrl("about:blank")
            it.setNeedClearHistory(true)
            it.release()
            holder.activeViews.remove(it)

            if (holder.idleViews.size < holder.count) {
                val holderView = BardWebView(MutableContextWrapper(holder.context))
                holder.idleViews.add(holderView)
            } else {
                try {
                    val rootView: ViewParent? = it.parent
                    if (rootView != null) {
                        (rootView as ViewGroup?)?.removeView(it)
                    }
                    it.removeAllViews()
                    it.destroy()
                } catch (e: Exception) {
                }
            }
        }

        // Finishes whichever transaction is current at this point, which is the one from the last
        // picker result if there was one.
        transaction?.finish()
    }

    override fun onReceiveBroadCast(context: Context?, intent: Intent?) {
        super.onReceiveBroadCast(context, intent)
        val span = transaction.startChild("kyc_permission_check_onReceiveBroadCast", "intent?.action:${intent?.action}")
        span.finish()
        // The picker gets the current transaction so its spans land in the same trace.
        permissionHelper.transaction = transaction
        when(intent?.action) {
            "risk_reset_2fa_camera" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    permissionHelper.requestPermissions(
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ),
                        CameraGrantListener(permissionHelper)
                    )
                }else {
                    permissionHelper.openCamera()
                }
            }

            "risk_reset_2fa_cancel" -> {
                // Tells the page that the user dismissed the selection sheet.
                PluginManager.jsGetImagePlugin.reportLoadCallBack("CANCEL")
            }
            "risk_reset_2fa_normal", "risk_reset_2fa_both" -> {
                showSelectImageWay()
            }

            "risk_reset_2fa_album" -> {
                // Stops here if the picker's activity reference has already been cleared.
                val applicationContext = permissionHelper?. activityRef?. get()?.applicationContext ?: return
                transaction?.let {
                    it.startChild("KYC_UploadImageView_startTakeWayByAlbum").finish()
                }
                // The temp path is set before permissions are asked, so the picker has its target
                // ready when the grant arrives.
                val fileStr = ImagePicker.createTempImagePath(applicationContext)
                permissionHelper?.photoPath = fileStr
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    permissionHelper?.requestPermissions(
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ),
                        AlbumGrantListener(permissionHelper)
                    )
                }else {
                    permissionHelper?.openAlbum()
                }
            }
        }
    }

    /**
     * Shows a two-item sheet. Position 0 sends the camera broadcast, any other position sends the
     * album one, and cancel sends the cancel one, so every choice comes back through
     * onReceiveBroadCast. If the activity is not resumed, the sheet is not shown at all.
     */
    private fun showSelectImageWay() {
        var fm = ListBottomSheetDialogFragment.newInstance(
            mode = ListBottomSheetDialogFragment.Mode.NORMAL,
            title = "",
            cancelText = "Cancel",
            arrayOf(
                ListBottomSheetDialogFragment.BottomSheetData(getString(R.string.ms_risk_take_photo)),
                ListBottomSheetDialogFragment.BottomSheetData(getString(R.string.ms_risk_take_upload))
            ),

            listener = object : ListBottomSheetDialogFragment.ActionListener {
                override fun onItemClick(
                    optionDialog: ListBottomSheetDialogFragment,
                    position: Int,
                    item: String?
                ) {
                    Logger.d("TAG", "onItemClick pos: " + position + ", item: " + item)
                    when (position) {
                        0 -> {
                            broadCast("risk_reset_2fa_camera")
                        }
                        else -> {
                            broadCast("risk_reset_2fa_album")
                        }
                    }
                }

                override fun onCancel(optionDialog: ListBottomSheetDialogFragment) {
                    Logger.d("TAG", "onCancel: ")
                    broadCast("risk_reset_2fa_cancel")
                }
            },
            dimAmount = 0.8f
        )

        fm.enableTitle(false)
        if (resumed) {
            fm.show(supportFragmentManager, "null");
        }
    }

    /**
     * Works in two steps: KycApi returns an upload URL for the file's name, type and user id, then
     * putImageFile sends the bytes to it. A null file reports FAIL at once and shows no progress
     * dialog.
     */
    private fun uploadImage(imageFile: File?) {
        if (imageFile == null) {
            PluginManager.jsGetImagePlugin.reportLoadCallBack("FAIL")
            LogUtils.e(TAG,"getUploadUrl file is null")
            val span = transaction.startChild("kyc_getUploadUrl_file_is_null")
            span.finish()
            return
        }
        showProgressDialog()
        // If getKYCUpLoadURL returns null, the safe calls skip the subscription, but the progress
        // dialog has already been shown.
        KycApi.getKYCUpLoadURL(
            imageFile.name,
            JSGetImagePlugin.fileType,
            JSGetImagePlugin.kycUserId,
            imageFile
        )?. subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : ResultObserver<KycUrlResponse?>() {
                override fun error(e: Throwable) {
                    val span = transaction.startChild("ImageUploadHelper_getKYCUpLoadURL_FAIL")
                    span.finish()
                    LogUtils.e(TAG,"error:$e")
                    PluginManager.jsGetImagePlugin.reportLoadCallBack("FAIL")
                    hideProgressDialog()
                }
                override fun success(response: KycUrlResponse?) {
                    val span = transaction.startChild("ImageUploadHelper_getKYCUpLoadURL_SCUESSS")
                    span.finish()
                    LogUtils.e(TAG,"get upload url success result :")
                    putImageFile(imageFile, response)
                }
            })
    }

    /**
     * Sends the file as image/jpeg with a PUT to the URL from the response. No request is sent
     * when the response or its uploadUrl is null.
     */
    private fun putImageFile(imageFile: File, result: KycUrlResponse?) {
        try {
            val mediaType = "image/jpeg; charset=utf-8".toMediaTypeOrNull()
            val body: RequestBody = imageFile.asRequestBody(mediaType)
            val url: String? = result?.uploadUrl
            val request = if (result == null || url == null) null else Request.Builder().url(url)
                .put(body).build()
            val client = OkHttpClient.Builder()
                .connectTimeout(uploadTimeout, TimeUnit.SECONDS)
                .readTimeout(uploadTimeout, TimeUnit.SECONDS)
                .writeTimeout(uploadTimeout, TimeUnit.SECONDS)
                .build()
            request?.apply {
                // OkHttp calls these callbacks on its own thread, which is why the dialog is
                // hidden through runOnUiThread; the page reports are made from that thread.
                client.newCall(this).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        runOnUiThread {
                            hideProgressDialog()
                        }
                        LogUtils.e(TAG,"fail->$e")
                        val span = transaction.startChild("ImageUploadHelper_getKYCUpLoadURL_putImageFile_FAIL")
                        span.finish()
                        PluginManager.jsGetImagePlugin.reportLoadCallBack("FAIL")
                    }

                    override fun onResponse(call: Call, response: Response) {
                        LogUtils.e(TAG,"success ")
                        val span = transaction.startChild("ImageUploadHelper_getKYCUpLoadURL_putImageFile_SCUESSS")
                        span.finish()
                        runOnUiThread {
                            hideProgressDialog()
                        }
                        // A non-2xx status sends FAIL with the status code and message. A 2xx
                        // response sends SUCCESS with fileKey, and sends nothing when fileKey is
                        // null.
                        if (!response.isSuccessful) {
                            PluginManager.jsGetImagePlugin.reportErrorCallBack("FAIL", response.code, response.message)
                        } else {
                            result?.fileKey?.let {
                                PluginManager.jsGetImagePlugin.reportLoadCallBack("SUCCESS", it)
                            }
                        }
                    }
                })
            }

        } catch (e: Exception) {
            // This catches exceptions thrown while the request is built, such as the
            // IllegalArgumentException OkHttp raises for a malformed URL; the page gets no report
            // for it.
            hideProgressDialog()
            LogUtils.e(TAG, "putImageFile unknow exception")
        }
    }

    override fun onBackPressed() {
        // Back steps through the WebView's history first and leaves the activity only when there
        // is none.
        if (webView.canGoBack()) {
            webView?.goBack()
        }else {
            super.onBackPressed()
        }
    }

    /**
     * Draws the system bar backgrounds with a transparent navigation bar.
     */
    private fun setupNavigation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(true)
        }
        var flag = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        val window: Window = window
        // The window needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS for the navigationBarColor set below
        // to take effect.
        window.addFlags(flag)
        window.navigationBarColor = Color.TRANSPARENT
    }
}
