/*
 * Saves the list as Gson JSON under one storage key and reads it back, giving the built-in list
 * whenever nothing usable is stored.
 */
package store

import app.captcha3.CaptchaDomains
import app.model3.RecaptchaDomain
import app.storage.StorageManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The captcha fallback domains last sent by the config service, kept across starts so a failed
 * config call still has a list; before the first save it is the built-in CaptchaDomains list.
 */
object RecaptchaDomainStore {
    private const val KEY = "recaptchaDomainList"

    /**
     * The TypeToken keeps the element type, so Gson builds RecaptchaDomain objects rather than
     * maps.
     */
    private val listType = object : TypeToken<List<RecaptchaDomain>>() {}.type

    fun getDomain(): List<RecaptchaDomain> {
        val json = StorageManager.get().mStorageHelper.getString(KEY, "")
        if (json.isEmpty()) return CaptchaDomains.domain
        return try {
            // Stored text of null parses to null, which also falls back to the built-in list.
            Gson().fromJson<List<RecaptchaDomain>?>(json, listType) ?: CaptchaDomains.domain
        } catch (e: Exception) {
            // A value saved in another shape is ignored rather than failing the captcha flow
            CaptchaDomains.domain
        }
    }

    fun setDomain(domains: List<RecaptchaDomain>?) {
        // Gson leaves a missing recaptchaDomainList null despite the non-null type; keep the old list then
        if (domains == null) return
        // Each save replaces the whole stored list; an empty list is saved and is read back as
        // empty.
        StorageManager.get().mStorageHelper.putString(KEY, Gson().toJson(domains))
    }
}
