package app.wallet.state2

import android.content.Context

object WalletRepositoryProvider {

    /**
     * Each call builds a fresh UserPreferenceStore from the given context; no instance is cached here.
     */
    fun bindRepository(context: Context): WalletStore {
        return UserPreferenceStore(context)
    }
}
