/*
 * Returns the fragment's own default view-model factory, matching the activity-scoped factory
 * provider in shape.
 */
package com.binance.custody.trade.ui.zenvefen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.defaultViewModelProviderFactory
}
