/*
 * Builds the dialog's content in onCreate in a fixed order: the content view first, then
 * setUpViews, then work, both given the saved-state bundle. Views can only be looked up from
 * setUpViews on, because setContentView has run by then.
 */
package com.veldetix.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

/**
 * A plain dialog built the way the app's activities are: it shows the view [getDelegetView] gives,
 * or else [getLayoutResId], then calls [setUpViews] and [work].
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    abstract fun getLayoutResId(): Int

    /** A dialog that builds its view itself (a view binding) returns it here. */
    open fun getDelegetView(): View? = null

    abstract fun setUpViews(bundle: Bundle?)

    abstract fun work(bundle: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = getDelegetView()
        if (view == null) {
            // Reached only when getDelegetView returns null.
            setContentView(getLayoutResId())
        } else {
            setContentView(view)
        }
        setUpViews(savedInstanceState)
        work(savedInstanceState)
    }
}
