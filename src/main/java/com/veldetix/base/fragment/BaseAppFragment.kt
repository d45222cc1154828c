/*
 * Drives a fragment's view lifecycle through a few hooks: onCreateView picks the view, and
 * onViewCreated hands it to setUpViews and then calls work with the same saved state. The shared
 * error and toast hooks of the base class get their defaults here.
 */
package com.veldetix.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import toast.ToastHelper

/**
 * The fragment most screens build on: it shows [layoutResId], or the view [createViewDelegate]
 * gives, then calls [setUpViews] and [work]; errors are dropped and success shows a toast unless a
 * screen overrides them.
 */
abstract class BaseAppFragment : BaseFragment() {

    /**
     * Defaults to the runtime subclass's simple name, so each screen gets a distinct tag without
     * overriding it.
     */
    override var fragmentTag: String = javaClass.simpleName

    abstract var layoutResId: Int

    /** A screen that builds its view itself (a view binding) returns it here. */
    open fun createViewDelegate(): View? = null

    abstract fun setUpViews(root: View, savedInstanceState: Bundle?)

    abstract fun work(savedInstanceState: Bundle?)

    /**
     * Called by the main screen when it switches to this tab; -1 means no sub page was asked for.
     * Tabs with their own sub pages override it.
     */
    open fun navigateTab(tab: Int) {
    }

    /**
     * inflate is called with attachToRoot false because the fragment manager adds the returned
     * view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createViewDelegate() ?: inflater.inflate(layoutResId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews(view, savedInstanceState)
        work(savedInstanceState)
    }

    override fun handleThrowable(throwable: Throwable) {
    }

    override fun showSuccessToast(@StringRes messageRes: Int) {
        // context is null once the fragment is detached, so a late success shows no toast.
        context?.let { ToastHelper.createAndShowTextTopIcon(it, getString(messageRes)) }
    }
}
