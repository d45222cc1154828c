/*
 * Base fragment implementing BaseView. It logs lifecycle events under one tag and runs the
 * subscribeLiveData and doAfterFirstResume hooks at a point chosen by needDelayOpenDataChannel.
 * When that returns false, subscription happens in onCreate and doAfterFirstResume runs directly
 * on the first onResume; when true, both run in a single main-thread post after the first
 * onResume. firstResumePending limits this to one pass, and onDestroy resets it and drops any
 * pending post. Messages appear as a toast when notifications are enabled and as a snackbar
 * otherwise.
 */
package com.veldetix.base.fragment

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.datablock.DataCenter
import app.logging.Logger
import toast.ToastHelper
import app.ui.showAllowStateLoss
import com.binance.android.uikit.dialog.BNCLoadingDialog
import com.veldetix.base.R
import com.google.android.material.snackbar.Snackbar
import view.BaseView

abstract class BaseFragment : Fragment(), BaseView {

    /**
     * Assigned in onAttach. The broadcast, toast and progress helpers use it as their null check
     * for a context.
     */
    var mContext: Context? = null
    abstract var fragmentTag: String

    override val ctx: Context?
        get() = context

    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    var selfIsVisibleToUser: Boolean = false

    /**
     * True until the first onResume handles the deferred hooks. It is set back to true in
     * onDestroy.
     */
    private var firstResumePending = true
    private val mHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    @Suppress("JoinDeclarationAndAssignment")
    private val mLazyRunnable by lazy {
        Runnable {
            doAfterFirstResume()
            subscribeLiveData()
        }
    }

    private val logTag = "FragmentLifecycle"

    private val mProgressDialog: BNCLoadingDialog by lazy {
        BNCLoadingDialog(false)
    }

    /**
     * True only while this fragment and the loader are both added.
     */
    private val isShowingProgress
        get() = this.isAdded && mProgressDialog.isAdded

    /**
     * Joins the class's canonical name and funcName, so class a.b.Foo with "load" gives
     * "a.b.Foo.load". Anonymous and local classes have a null canonical name, which gives
     * "null.load".
     */
    fun getRequestTag(funcName: String): String {
        return "${javaClass.canonicalName}.$funcName"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.d(logTag, "$fragmentTag onCreate , time is ${System.currentTimeMillis()}")
        // The subscription hook runs before Fragment's own onCreate.
        if (!needDelayOpenDataChannel()) {
            subscribeLiveData()
        }
        super.onCreate(savedInstanceState)
        subscribeLifecycleObserver()
    }

    override fun onDestroy() {
        Logger.d(logTag, "$fragmentTag onDestroy")
        // Drops a pending mLazyRunnable so the hooks cannot run after destruction. Resetting the
        // flag lets the same instance run its first-resume hooks again if it is created again.
        mHandler.removeCallbacksAndMessages(null)
        firstResumePending = true
        super.onDestroy()
    }

    override fun onDestroyView() {
        Logger.d(logTag, "$fragmentTag onDestroyView")
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.d(logTag, "$fragmentTag onHiddenChanged $hidden")
    }

    override fun onPause() {
        super.onPause()
        Logger.d(logTag, "$fragmentTag onPause")
    }

    override fun onResume() {
        super.onResume()
        val time = System.currentTimeMillis()
        Logger.d(logTag, "$fragmentTag onResume , time is $time")
        if (firstResumePending) {
            if (needDelayOpenDataChannel()) {
                // Posting runs the hooks after the current main-thread message, which includes
                // this resume, has finished.
                mHandler.post(mLazyRunnable)
            } else {
                doAfterFirstResume()
            }
            // Cleared on both branches, so later resumes skip the hooks.
            firstResumePending = false
        }
    }

    override fun onStart() {
        super.onStart()
        Logger.d(logTag, "$fragmentTag onStart , time is ${System.currentTimeMillis()}")
    }

    override fun onStop() {
        Logger.d(logTag, "$fragmentTag onStop")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.d(logTag, "$fragmentTag onViewCreated , time is ${System.currentTimeMillis()}")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.selfIsVisibleToUser = isVisibleToUser
    }

    /**
     * Subclasses return true to move subscription from onCreate into the post after the first
     * resume.
     */
    open fun needDelayOpenDataChannel() = false

    override fun broadCast(broadCast: Intent) {
        // Nothing is sent while no context has been attached.
        mContext?.let {
            LocalBroadcastManager.getInstance(it).sendBroadcast(broadCast)
        }
    }

    override fun broadCast(broadCast: String) {
        mContext?.let {
            LocalBroadcastManager.getInstance(it).sendBroadcast(Intent(broadCast))
        }
    }

    override fun showProgressDialog(transparent: Boolean) {
        // The loader is shown only while attached with a context, and not again if it is already
        // added.
        if (this.isAdded && this.mContext != null) {
            if (!mProgressDialog.isAdded) {
                mProgressDialog.setTransparent(transparent)
                mProgressDialog.showAllowStateLoss(childFragmentManager, "loading")
            }
        }
    }

    open fun subscribeLiveData() {}

    open fun subscribeLifecycleObserver() {}

    override fun hideProgressDialog(forceDismiss: Boolean) {
        // A forced dismiss skips the isShowingProgress check.
        if (forceDismiss) {
            mProgressDialog.dismissAllowingStateLoss()
        } else {
            if (isShowingProgress) {
                mProgressDialog.dismissAllowingStateLoss()
            }
        }
    }

    open fun doAfterFirstResume() {}

    override fun exit() {}

    @Suppress("DEPRECATION")
    override fun showToast(message: String?, isLength: Boolean, icon: Int) {
        // Nothing is shown when the fragment is detached, the message is null or blank, or the
        // message is exactly "error".
        if (this.isAdded && !message.isNullOrBlank() && message != "error") {
            activity?.let { activityNonNull ->
                try {
                    // Enabled notifications route the message to a toast, disabled ones to a
                    // snackbar on the activity's decor view.
                    val notificationEnabled = NotificationManagerCompat.from(activityNonNull)
                        .areNotificationsEnabled()
                    if (notificationEnabled) {
                        // An icon of 0 means a plain text toast; any other value adds a left icon.
                        // isLength picks LENGTH_LONG over LENGTH_SHORT.
                        if (icon == 0) {
                            ToastHelper.createAndShowText(
                                activityNonNull,
                                message,
                                duration = if (isLength) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                            )
                        } else {
                            ToastHelper.createAndShowTextLeftIcon(
                                activityNonNull,
                                message,
                                icon,
                                duration = if (isLength) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                            )
                        }
                    } else {
                        showSnackBar(
                            activityNonNull.window?.decorView,
                            message
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.e(fragmentTag, e.printStackTrace().toString())
                }
            }
        }
    }

    abstract override fun handleThrowable(throwable: Throwable)

    /**
     * Unlike showToast, this skips the isAdded and notification checks and needs only a context.
     */
    fun showPlainToast(text: String) {
        val ctx = this.mContext
        if (ctx != null) {
            ToastHelper.createAndShowText(ctx, text)
        }
    }

    /**
     * Uses the top-icon toast variant.
     */
    fun successToast(text: String) {
        val ctx = this.mContext
        if (ctx != null) {
            ToastHelper.createAndShowTextTopIcon(ctx, text)
        }
    }

    override fun showToast(messageRes: Int, formatArg: Any?, icon: Int) {
        try {
            if (this.isAdded) {
                // The resource is formatted with the single formatArg. isLength keeps its declared
                // default, and a missing resource shows nothing.
                showToast(getString(messageRes, formatArg), icon = icon)
            }
        } catch (_: Resources.NotFoundException) {
        }
    }

    override fun showSnackBar(view: View?, message: String?) {
        // Returns early when detached, when there is no view, or when the message is null or
        // blank.
        if (!this.isAdded || view == null || message.isNullOrBlank()) {
            return
        }
        // Recolors the snackbar background and its text view with the central toast colors.
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).apply {
            this.view.background = ColorDrawable(
                ContextCompat.getColor(
                    this@BaseFragment.mContext!!,
                    R.color.centralToastBackground
                )
            )
            this.view.findViewById<TextView>(R.id.snackbar_text)
                ?.setTextColor(
                    ContextCompat.getColor(
                        this@BaseFragment.mContext!!,
                        R.color.centralToastTextColor
                    )
                )
            val params = this.view.layoutParams
            // The LayoutParams class is chosen by the type of the snackbar's own view. Both
            // branches copy the existing params and center the bar, and only the FrameLayout
            // branch also shrinks the width to wrap content.
            if (this.view is CoordinatorLayout) {
                val lp = CoordinatorLayout.LayoutParams(params)
                lp.gravity = Gravity.CENTER
                this.view.layoutParams = lp
            } else {
                val lp = FrameLayout.LayoutParams(params).apply {
                    width = FrameLayout.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.CENTER
                }
                this.view.layoutParams = lp
            }
        }.show()
    }

    abstract override fun showSuccessToast(messageRes: Int)

    /**
     * Runs the action even when detached. accessTelbeNor below skips it in that case.
     */
    fun accessDataCenter(action: (dataCenter: DataCenter) -> Unit) {
        action(DataCenter.of(this))
    }

    fun accessTelbeNor(action: (telbeNor: DataCenter) -> Unit) {
        // isDetached reflects an explicit detach by a fragment transaction, so the action still
        // runs for a fragment that is merely not added.
        if (isDetached) return
        action(DataCenter.of(this))
    }
}
