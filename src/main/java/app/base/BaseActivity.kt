/*
 * Gives activities a fixed startup sequence in onCreate. It sets the optional secure window flag,
 * may open the data channel early, locks orientation, sets content from a layout id or a
 * subclass-built view, styles the status bar, and then calls the subclass's setUpViews and work.
 * When needDelayOpenDataChannel returns true, doAfterFirstResume, openDataChannel and
 * subscribeLiveData instead run from one runnable posted to the decor view, which onDestroy
 * removes. It also implements BaseView's UI helpers: a single lazily built loading dialog tracked
 * by progressShowing, toasts that fall back to a centered snackbar, and local broadcasts whose
 * receiver forwards to onReceiveBroadCast and is unregistered in onDestroy.
 */
package app.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.device.DeviceInfoUtil
import app.locale.LanguageManager
import app.ui.showAllowStateLossAsync
import app.util.AppInfo
import com.binance.android.uikit.dialog.BNCLoadingDialog
import com.veldetix.base.R
import com.google.android.material.snackbar.Snackbar
import app.datablock.DataCenter
import app.logging.Logger
import statusbar.StatusBarConfig
import toast.ToastHelper
import view.BaseView

abstract class BaseActivity : AppCompatActivity(), BaseView {
    /**
     * Reached through SelfBroadCast for each action registered with registersBroadCast; overrides
     * must call super, which logs the received action.
     */
    @CallSuper
    open fun onReceiveBroadCast(context: Context?, intent: Intent?) {
        Logger.d(this.tag, "onReceiveBroadCast: " + intent?.action)
    }

    /**
     * @return true will setScreenOrientationLandscape  default false
     */
    open fun setLandScape(): Boolean {
        return false
    }

    /**
     * Read twice in onCreate and again in onDestroy, so an override must return the same value
     * every time, or the channel may open twice or never, or the posted runnable may not be
     * removed.
     */
    open fun needDelayOpenDataChannel(): Boolean {
        return false
    }

    open fun openDataChannel() {

    }

    open fun subscribeLiveData() {

    }

    /**
     * Lazy, so the instance posted in onCreate is the same one onDestroy passes to
     * removeCallbacks, which matches by identity. The order here is doAfterFirstResume first, then
     * the channel and LiveData, which is the reverse of the non-delayed path in onCreate.
     */
    private val delayRunnable: Runnable by lazy {
        Runnable {
            Logger.d(tag, "delayRunnable")
            doAfterFirstResume()
            openDataChannel()
            subscribeLiveData()
        }
    }

    val uri: Uri?
        get() = getIntent().getData()


    /**
     * Yields an empty string rather than null both when the intent has no data URI and when the
     * query lacks paramName.
     */
    fun getUriParam(paramName: String): String? {
        var paramValue = ""
        if (null != uri) {
            paramValue = uri!!.getQueryParameter(paramName).orEmpty()
        }
        return paramValue
    }

    /**
     * For example, a class whose canonical name is app.ui.MainActivity, called with "load", gives
     * "app.ui.MainActivity.load".
     */
    fun getRequestTag(funcName: String): String {
        return javaClass.canonicalName + "." + funcName
    }



    var mContext: Context? = null
    abstract var tag: String?


    open var needSecurityFlag: Boolean = false

    /**
     * False skips the orientation request in onCreate entirely.
     */
    open var allowSetLandScape: Boolean = true

    /**
     * False keeps onCreate from calling compactStatusBar.
     */
    open var allowCompactStatusBar: Boolean = true

    /**
     * Zero makes onCreate skip both the orientation request and setContentView, although
     * setUpViews and work still run.
     */
    abstract var layoutResId : Int

    /**
     * Super receives the context returned by LanguageManager instead of the raw one, and a null
     * base passes through as null. setConfiguration is then applied to the original base context.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { LanguageManager.instance.attachBaseContext(it) })
        if (newBase != null) {
            LanguageManager.instance.setConfiguration(newBase)
        }
    }

    override fun broadCast(broadCast: String) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(broadCast))
    }

    /**
     * Dismisses only while the dialog is marked showing and the activity is not finishing, and
     * ignores exceptions from dismissing. The flag is cleared in every case so that a later
     * showProgressDialog can show it again.
     */
    override fun hideProgressDialog(isImmersiveDialog: Boolean) {
        if (!isFinishing && progressShowing) {
            try {
                progressDialog.dismissAllowingStateLoss()
            } catch (e : Exception) {
                //关闭对话框时忽略异常
            }
        }
        progressShowing = false
    }

    override val ctx: Context
        get() = this

    /**
     * 退出当前Activity
     */
    override fun exit() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mContext = this

        // Applied before super.onCreate and before any content is set, and never in debug builds.
        if (needSecurityFlag && !AppInfo.isDebug) {
            getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        super.onCreate(savedInstanceState)
        // In the non-delayed case these hooks run before any content view exists, so they must not
        // depend on views built in setUpViews.
        if (!needDelayOpenDataChannel()) {
            openDataChannel()
            subscribeLiveData()
        }


        if (layoutResId != 0) {
            if (allowSetLandScape) {
                try {
                    val orientation =
                        if (setLandScape()) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    requestedOrientation = orientation
                } catch (e: RuntimeException) {
                    val item: String = javaClass.simpleName
                    e.printStackTrace()
                    Logger.e(item, e.toString())
                }
            }
            // A non-null view from createViewDelegate takes precedence over layoutResId, but it is
            // consulted only when layoutResId is nonzero.
            val view = createViewDelegate()
            if (view == null) {
                setContentView(layoutResId)
            } else {
                    setContentView(view)
                }
        }
        subscribeLifecycleObserver()
        if (allowCompactStatusBar) {
            compactStatusBar()
        }
        // setUpViews always runs before work, and both run after the content view and status bar
        // are in place.
        setUpViews(savedInstanceState)
        work(savedInstanceState)
        if (needDelayOpenDataChannel()) {
            // The posted runnable runs later on the main thread, not inside onCreate, so
            // doAfterFirstResume is deferred along with the channel.
            window.decorView.post(delayRunnable)
        } else {
            doAfterFirstResume()
        }
    }

    override fun onDestroy() {
        localReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
        // The guard repeats the same check as onCreate, so only a posted runnable is removed.
        if (needDelayOpenDataChannel()) {
            window.decorView.removeCallbacks(delayRunnable)
        }
        super.onDestroy()
    }

    override fun onNightModeChanged(mode: Int) {
        super.onNightModeChanged(mode)
        Logger.d(this.tag, "onNightModeChanged and gc")
        System.gc()
    }



    /**
     * Runs action with DataCenter.of(this) as its receiver.
     */
    fun accessDataCenter(action: DataCenter.() -> Unit) {
        action(DataCenter.of(this))
    }

    /**
     * Performs the same call as accessDataCenter.
     */
    fun accessTelbeNor(action: DataCenter.() -> Unit) {
        action(DataCenter.of(this))
    }

    abstract fun work(savedInstanceState: Bundle?)
    abstract fun setUpViews(savedInstanceState: Bundle?)

    open fun subscribeLifecycleObserver() {

    }

    private fun getBncToast() : Toast {
        val toast = Toast(applicationContext)
        toast.view = LayoutInflater.from(applicationContext).inflate(R.layout.bs_toast, null)
        return toast
    }

    open fun createViewDelegate(): View? {
        return null
    }

    open fun doAfterFirstResume() {}

    open fun getStatusBarColor(): Int {
        return R.color.bnb_base_colorPrimary
    }

    /**
     * Has two guards: the fragment's isAdded state and the progressShowing flag. The flag is set
     * before the show request and cleared by hideProgressDialog or the dialog's callback.
     */
    override fun showProgressDialog(isImmersiveDialog: Boolean) {
        if (isFinishing) return
        if (progressDialog.isAdded) return

        if (!progressShowing) {
            progressShowing = true
            progressDialog.setTransparent(isImmersiveDialog)
            progressDialog.showAllowStateLossAsync(supportFragmentManager, "loading")
        }

    }

    private var progressShowing = false

    /**
     * One dialog per activity, reused across shows. Its callback clears progressShowing and
     * restores the transparent setting, so the next show starts from a known state.
     */
    private val progressDialog : BNCLoadingDialog by lazy {
        BNCLoadingDialog(false).also {
            it.setLickCallback {
                progressShowing = false
                it.setTransparent(true)
            }
        }
    }

    /**
     * Does nothing below Lollipop. screenMode is replaced with 4 only when it is still 0, so a
     * mode set earlier is kept. The color resource from getStatusBarColor is resolved to a color
     * int, and both bars use alpha 0.2.
     */
    open fun compactStatusBar() {
        if (!DeviceInfoUtil.atLeastLollipop()) {
            return
        }
        StatusBarConfig.of(this).apply {
            params.let {
                it.enabled = true
                if (screenMode == 0) {
                    screenMode = 4
                }
                it.color = ContextCompat.getColor(this.context, this@BaseActivity.getStatusBarColor())
                it.isStatusBarEnabled = true
                it.statusBarAlpha = 0.2f
                it.isNavigationBarEnabled = true
                it.navigationBarAlpha = 0.2f
            }
            setStatusBar(false, 0.2f)
            commit()
        }
    }
    /**
     * Holds the receiver created by registersBroadCast so that onDestroy can unregister it; it is
     * null if registration never happened.
     */
    private var localReceiver: BroadcastReceiver? = null

    /**
     * Blank action strings are left out of the filter. Exceptions are logged and never rethrown to
     * the caller.
     */
    open fun registersBroadCast(vararg intentFilter: String) {
        try {
            localReceiver = SelfBroadCast()
            LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver as SelfBroadCast, IntentFilter().apply {
                intentFilter.forEach { key ->
                    if (key.isNotBlank()) {
                        addAction(key)
                    }
                }
            })
        } catch (e: Exception) {
            Logger.e(tag, e.toString())
        }
    }

    inner class SelfBroadCast : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            onReceiveBroadCast(context, intent)
        }
    }


    abstract override fun handleThrowable(throwable: Throwable)

    /**
     * Does nothing for a null view or a blank message. mContext is dereferenced with !!, so this
     * must run after onCreate has assigned it.
     */
    override fun showSnackBar(view: View?, msg: String?) {
        if (view != null && !msg.isNullOrBlank())  {
            val snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT)
            snackbar.view.background = ColorDrawable(ContextCompat.getColor(mContext!!, R.color.centralToastBackground))
            val tv=snackbar.view.findViewById <TextView>(R.id.snackbar_text)
            tv?.setTextColor(ContextCompat.getColor(mContext!!, R.color.centralToastTextColor))
            // Each branch copies the existing layout params and centers the bar; only the
            // FrameLayout branch also shrinks the width to wrap its content.
            if (snackbar.view is CoordinatorLayout) {
                val param = CoordinatorLayout.LayoutParams(snackbar.view.layoutParams)
                param.gravity = Gravity.CENTER
                snackbar.view.layoutParams = param
            } else {
                val param = FrameLayout.LayoutParams(snackbar.view.layoutParams)
                param.width= ViewGroup.LayoutParams.WRAP_CONTENT
                param.gravity = Gravity.CENTER
                snackbar.view.layoutParams = param
            }
            snackbar.show()
        }
    }

    /**
     * Skips null, blank and the literal "error". When notifications are enabled it uses
     * ToastHelper, with the left-icon variant when iconRes is nonzero. Otherwise it shows a
     * snackbar on the decor view and swallows any exception.
     */
    override fun showToast(msg: String?, long: Boolean, iconRes: Int) {
        if (!msg.isNullOrBlank() && msg != "error") {
            val enabled: Boolean = NotificationManagerCompat.from(this).areNotificationsEnabled()
            if (enabled) {
                if (iconRes == 0) {
                    ToastHelper.createAndShowText(this, msg, 0, 0, 0, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
                } else {
                    ToastHelper.createAndShowTextLeftIcon(
                        this,
                        msg,
                        iconRes,
                        0,
                            0,
                            0,
                        if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                    )
                }
            } else {
                try {
                    showSnackBar(window.decorView, msg)
                } catch (e : Exception) {
                    //nothing todo
                }
            }
        }
    }

    /**
     * Formats the string resource with the single argument and always uses the long duration; a
     * missing resource is ignored silently.
     */
    override fun showToast(int: Int, formatArg: Any?, iconRes: Int) {
        try {
            showToast(getString(int, formatArg), true, iconRes)
        } catch (e: Resources.NotFoundException) {
        }
    }

    abstract override fun showSuccessToast(msg: Int)

    override fun broadCast(intent: Intent){
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
}
