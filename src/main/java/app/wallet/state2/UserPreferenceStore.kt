/*
 * Stores a few wallet user settings in the "user_preference" Preferences DataStore and exposes
 * them through WalletStore. Every getter reads one snapshot of the store and returns one key, and
 * every setter writes one key inside an edit transaction. The bind account id, the two guide flags
 * and the pending count use suspending helpers. The five spot trading values use helpers that wrap
 * the same calls in runBlocking, so their overrides can be plain functions. The keys sit in the
 * companion, so every instance reads and writes the same entries.
 */
package app.wallet.state2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class UserPreferenceStore(
    val context: Context
) : WalletStore {

    companion object {
        /**
         * The name strings are the stored identifiers, so renaming one leaves earlier values
         * unreachable and its getter falls back to null or its default.
         */
        val pendingCountKey = intPreferencesKey(name = "pending_approval_count")
        val qualifiedWalletGuideKey = booleanPreferencesKey(name = "is_show_qualified_wallet_receive_user_guide")
        val sharedWalletGuideKey = booleanPreferencesKey(name = "is_show_shared_wallet_receive_user_guide")
        val bindAccountIdKey = stringPreferencesKey(name = "mirror_bind_account_id")

        val spotBaseAssetKey = stringPreferencesKey(name = "spot_trading_base_asset")
        val spotQuoteAssetKey = stringPreferencesKey(name = "spot_trading_quote_asset")
        val spotWalletIdKey = stringPreferencesKey(name = "spot_trading_wallet_id")
        val spotSideKey = stringPreferencesKey(name = "spot_trading_side")
        val spotTypeKey = stringPreferencesKey(name = "spot_trading_type")

        /**
         * The preferencesDataStore delegate keeps one DataStore per file name per process; it sits
         * in the companion so that every store shares it, as a second delegate on the same
         * "user_preference" file in the process makes DataStore throw when both are active.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "user_preference")
    }


    /**
     * data emits the whole current Preferences. firstOrNull stops after the first snapshot, so the
     * caller gets the value at that moment rather than later changes, and null if the key was
     * never written.
     */
    private suspend fun <T> getValue(key: Preferences.Key<T>): T? {
        return context.dataStore.data
            .map { it[key] }
            .firstOrNull()
    }

    // Blocks the calling thread until the stored value has been read.
    private fun <T> getValueSynchronously(key: Preferences.Key<T>): T? = runBlocking {
        context.dataStore.data
            .map { it[key] }
            .firstOrNull()
    }

    private suspend fun <T> setValue(key: Preferences.Key<T>, value: T) {
        // edit applies the lambda to a mutable copy and suspends until the change is committed, so
        // a getter called after this returns sees the new value.
        context.dataStore.edit { preferences ->
            preferences[key] = value
        }
    }

    // Blocks the calling thread until the value has been written.
    private fun <T> setValueSynchronously(key: Preferences.Key<T>, value: T) {
        runBlocking {
            context.dataStore.edit { preferences ->
                preferences[key] = value
            }
        }
    }

    override suspend fun getBindAccountId(): String? {
        return getValue(bindAccountIdKey)
    }

    override suspend fun getIsShowQualifiedWalletReceiveUserGuide(): Boolean {
        // The true fallback means the guide shows until false has been stored; on a fresh install
        // this returns true.
        return getValue(qualifiedWalletGuideKey) ?: true
    }

    override suspend fun getIsShowSharedWalletReceiveUserGuide(): Boolean {
        return getValue(sharedWalletGuideKey) ?: true
    }

    override suspend fun getPendingCount(): Int {
        // Returns 0 until setPendingCount has stored a count.
        return getValue(pendingCountKey) ?: 0
    }

    override fun getZenveFenBaseAsset(): String? {
        // Returns null until setZenveFenBaseAsset has written a value, and the same holds for the
        // other spot getters below.
        return getValueSynchronously(spotBaseAssetKey)
    }

    override fun getZenveFenQuoteAsset(): String? {
        return getValueSynchronously(spotQuoteAssetKey)
    }

    override fun getZenveFenSide(): String? {
        return getValueSynchronously(spotSideKey)
    }

    override fun getZenveFenType(): String? {
        return getValueSynchronously(spotTypeKey)
    }

    override fun getZenveFenWalletId(): String? {
        return getValueSynchronously(spotWalletIdKey)
    }

    override suspend fun setBindAccountId(value: String) {
        setValue(bindAccountIdKey, value)
    }

    override suspend fun setIsShowQualifiedWalletReceiveUserGuide(value: Boolean) {
        setValue(qualifiedWalletGuideKey, value)
    }

    override suspend fun setIsShowSharedWalletReceiveUserGuide(value: Boolean) {
        setValue(sharedWalletGuideKey, value)
    }

    override suspend fun setPendingCount(count: Int) {
        setValue(pendingCountKey, count)
    }

    override fun setZenveFenBaseAsset(value: String) {
        // The write is committed before this returns, so an immediate getZenveFenBaseAsset call
        // returns the new value.
        setValueSynchronously(spotBaseAssetKey, value)
    }

    override fun setZenveFenQuoteAsset(value: String) {
        setValueSynchronously(spotQuoteAssetKey, value)
    }

    override fun setZenveFenSide(value: String) {
        setValueSynchronously(spotSideKey, value)
    }

    override fun setZenveFenType(value: String) {
        setValueSynchronously(spotTypeKey, value)
    }

    override fun setZenveFenWalletId(value: String) {
        // Each spot setter overwrites only its own key and leaves the other four spot values
        // unchanged.
        setValueSynchronously(spotWalletIdKey, value)
    }
}
