/*
 * Hands the activity's default ViewModelProvider.Factory to ViewModelLazy as a function, which is
 * read only when the view model is first requested.
 */
package com.binance.custody.account.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
