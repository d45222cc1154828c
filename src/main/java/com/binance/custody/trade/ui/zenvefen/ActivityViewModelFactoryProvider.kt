/*
 * Returns the host activity's default view-model factory, so view models can be created at
 * activity scope.
 */
package com.binance.custody.trade.ui.zenvefen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws IllegalStateException when the fragment is detached, so invoke only
     * while attached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
