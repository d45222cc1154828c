/*
 * Stores string preferences encrypted with AES/CBC under the keystore key aliased "custody", and
 * keeps plaintext copies in TempCache.tempMapClearWhenLogout. A read checks that map first, then
 * decrypts the Base64 text held by mStorageHelper and caches the result. A write updates the map
 * before it encrypts to storage. Removal deletes from both storage and the map. md5 memoises hex
 * digests in a process-wide map.
 */
package app.prefs.ext

import android.text.TextUtils
import android.util.Base64
import app.storage.StorageManager
import com.binance.hydrogen.storage.security.KeystoreManager
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import app.logging.Logger

/**
 * Shared by all callers of md5 across threads, with no eviction. Keys are the input strings and
 * values are their digests.
 */
val md5Cache = ConcurrentHashMap<String, String>()

/**
 * Produces a 32-character lowercase hex digest of the UTF-8 bytes: "%02x" formats each byte as two
 * digits, so byte 10 becomes "0a". A cached digest is returned without hashing again.
 */
fun String.md5(): String {
    return try {
        md5Cache[this] ?: MessageDigest.getInstance("MD5")
            .digest(this.toByteArray(Charsets.UTF_8))
            .joinToString("") {
                "%02x".format(it)
            }.also {
                md5Cache[this] = it
            }
    } catch (e: Exception) {
        // If hashing throws, the input string itself is returned and nothing is cached.
        this
    }
}

fun StorageManager.securityGetString(key: String, def: String? = null, useSsbn: Boolean = false): String? {
    return try {
        // A non-empty cached value wins, so after a put or an earlier read the plaintext is served
        // without touching the keystore. An empty cached value is ignored and storage is read
        // instead.
        if (!TempCache.tempMapClearWhenLogout[key].isNullOrEmpty()) {
            //get from RAM
            TempCache.tempMapClearWhenLogout[key]
        } else {
            val stored = mStorageHelper.getString(key, def)
            // Missing or blank entries are returned as they are stored, with no decryption or
            // caching. This matches securityPutString, which stores blank values unencrypted.
            if (stored != null && stored.isNotBlank()) {
                val keystoreManager = KeystoreManager.InstanceHolder.instance
                val decrypted = if (TextUtils.isEmpty(stored)) {
                    ""
                } else {
                    val secretKey = keystoreManager.getKey("custody", useSsbn)
                    if (secretKey == null) {
                        null
                    } else {
                        val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                        // The IV is fetched for the same useSsbn flag as the key, so a value only
                        // decrypts with the flag it was written with.
                        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(keystoreManager.getIv(useSsbn)))
                        // The Base64 text is decoded, decrypted and turned into a String with the
                        // platform default charset, which is UTF-8 on Android.
                        String(cipher.doFinal(Base64.decode(stored, Base64.DEFAULT)))
                    }
                }
                // the decrypted value is kept in RAM until logout
                TempCache.tempMapClearWhenLogout[key] = decrypted!!
                TempCache.tempMapClearWhenLogout[key]
            } else {
                stored
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        Logger.e("SPManagerSSBNExt", Unit.toString())
        // On any failure, the string as it sits in storage, or def, is returned.
        mStorageHelper.getString(key, def)
    }
}

fun StorageManager.securityPutString(key: String, value: String, useSsbn: Boolean = false) {
    // The plaintext is cached before storage is touched, so reads in this session see the new
    // value even if the write below throws.
    TempCache.tempMapClearWhenLogout[key] = value
    try {
        if (value.isBlank()) {
            mStorageHelper.putString(key, value)
        } else {
            val keystoreManager = KeystoreManager.InstanceHolder.instance
            val enValue = if (TextUtils.isEmpty(value)) {
                ""
            } else {
                val secretKey = keystoreManager.getKey("custody", useSsbn)
                if (secretKey == null) {
                    null
                } else {
                    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                    cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(keystoreManager.getIv(useSsbn)))
                    // Base64.DEFAULT inserts line breaks. securityGetString decodes with DEFAULT
                    // too, so they round-trip.
                    Base64.encodeToString(cipher.doFinal(value.toByteArray()), Base64.DEFAULT)
                }
            }
            mStorageHelper.putString(key, enValue!!)
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        Logger.e("SPManagerSSBNExt", Unit.toString())
        mStorageHelper.putString(key, value)
    }
}

fun StorageManager.securityRemoveString(key: String) {
    try {
        mStorageHelper.remove(key)
        // Only a non-empty cached entry is removed. An empty one is already ignored by
        // securityGetString.
        if (!TempCache.tempMapClearWhenLogout[key].isNullOrEmpty()) {
            TempCache.tempMapClearWhenLogout.remove(key)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.e("SPManagerSSBNExt", Unit.toString())
    }
}

fun StorageManager.securityRemoveStrings(keys: List<String>) {
    try {
        // Deletes all keys in one storage call, then drops their cached plaintext one key at a
        // time.
        mStorageHelper.remove(keys)
        keys.forEach {
            if (!TempCache.tempMapClearWhenLogout[it].isNullOrEmpty()) {
                TempCache.tempMapClearWhenLogout.remove(it)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.e("SPManagerSSBNExt", Unit.toString())
    }
}
