/*
 * Wraps one MMKV instance opened in multi-process mode under spName and exposes getters and
 * putters shaped like SharedPreferences. A separate in-memory map serves the temporary-string pair
 * and is never persisted. Every persistent call forwards to mmkv. If it is null, getters return
 * fixed fallbacks and putters, including remove, return null.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import com.tencent.mmkv.MMKV
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class MmkvStore(context: Context, spName: String, mode: Int) {
    private var mmkv: MMKV? = null

    /**
     * Thread-safe map that lives only as long as this object; its entries do not reach MMKV and
     * are lost when the process ends.
     */
    private val memoryCache: ConcurrentMap<String, String> = ConcurrentHashMap()

    init {
        // Multi-process mode lets separate processes of the app open the same store, identified by
        // spName.
        mmkv = MMKV.mmkvWithID(spName, MMKV.MULTI_PROCESS_MODE)
    }

    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return mmkv?.getBoolean(key, defValue) ?: false
    }

    fun getFloat(key: String, defValue: Float = 0.0f): Float {
        return mmkv?.getFloat(key, defValue) ?: 0.0f
    }

    fun getInt(key: String, defValue: Int = 0): Int {
        return mmkv?.getInt(key, defValue) ?: 0
    }

    fun getLong(key: String, defValue: Long = 0): Long {
        return mmkv?.getLong(key, defValue) ?: 0
    }

    /**
     * Never returns null: if MMKV returns null, for example a missing key with a null defValue,
     * the result is the empty string.
     */
    fun getString(key: String, defValue: String? = ""): String {
        return mmkv?.getString(key, defValue) ?: ""
    }

    /**
     * Can return null when the key is missing and defValues is null.
     */
    fun getStringSet(key: String, defValues: Set<String>? = null): Set<String>? {
        return mmkv?.getStringSet(key, defValues)
    }

    /**
     * Reads only memoryCache and returns null when putStringTemporary never stored key.
     */
    fun getStringTemporary(key: String, value: String): String? {
        return memoryCache[key]
    }

    /**
     * MMKV writes immediately, and the returned editor is the MMKV object itself, so calls can be
     * chained without commit or apply.
     */
    fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor? {
        return mmkv?.putBoolean(key, value)
    }


    fun putBooleanNow(key: String, value: Boolean): SharedPreferences.Editor? {
        return mmkv?.putBoolean(key, value)
    }

    fun putFloat(key: String, value: Float): SharedPreferences.Editor? {
        return mmkv?.putFloat(key, value)
    }


    fun putFloatNow(key: String, value: Float): SharedPreferences.Editor? {
        return mmkv?.putFloat(key, value)
    }


    fun putInt(key: String, value: Int): SharedPreferences.Editor? {
        return mmkv?.putInt(key, value)
    }


    fun putIntNow(key: String, value: Int): SharedPreferences.Editor? {
        return mmkv?.putInt(key, value)
    }


    fun putLong(key: String, value: Long): SharedPreferences.Editor? {
        return mmkv?.putLong(key, value)
    }


    fun putLongNow(key: String, value: Long): SharedPreferences.Editor? {
        return mmkv?.putLong(key, value)
    }


    fun putString(key: String, value: String): SharedPreferences.Editor? {
        return mmkv?.putString(key, value)
    }

    fun putStringNow(key: String, value: String): SharedPreferences.Editor? {
        return mmkv?.putString(key, value)
    }


    fun putStringSet(key: String, value: Set<String>): SharedPreferences.Editor? {
        return mmkv?.putStringSet(key, value)
    }


    fun putStringSetNow(key: String, value: Set<String>): SharedPreferences.Editor? {
        return mmkv?.putStringSet(key, value)
    }

    /**
     * Returns the value previously cached under key, or null if there was none.
     */
    fun putStringTemporary(key: String, value: String): String? {
        return memoryCache.put(key, value)
    }

    fun remove(key: String): SharedPreferences.Editor? {
        return mmkv?.remove(key)
    }

    /**
     * Removes keys one at a time; an empty list or a null mmkv makes this a no-op.
     */
    fun remove(keys: List<String>) {
        for (key in keys) {
            mmkv?.remove(key)
        }
    }
}
