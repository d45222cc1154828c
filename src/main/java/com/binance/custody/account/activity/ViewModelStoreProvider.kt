/*
 * Hands the activity's ViewModelStore to ViewModelLazy as a function, which is called when the
 * view model is first created.
 */
package com.binance.custody.account.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
