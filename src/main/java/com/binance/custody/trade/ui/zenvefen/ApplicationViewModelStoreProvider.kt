/*
 * Exposes the imported applicationViewModelStore as a no-argument function, the same shape as the
 * activity store provider.
 */
package com.binance.custody.trade.ui.zenvefen

import androidx.lifecycle.ViewModelStore
import app.status.applicationViewModelStore

object ApplicationViewModelStoreProvider : () -> ViewModelStore {
    override fun invoke() = applicationViewModelStore
}
