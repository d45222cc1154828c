/*
 * Keeps one process-wide StorageManager whose mStorageHelper is an MmkvStore. initialize creates
 * that instance once; later calls log a warning and return the first instance, ignoring their
 * arguments. get returns the instance, or, if none exists yet, finds the Application through
 * reflection and initializes with the stored filename and mode. Each constructor call also records
 * its context, filename and mode in companion fields.
 */
package app.storage

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.MutableContextWrapper
import android.util.Log
import androidx.annotation.MainThread
import java.lang.reflect.Method

class StorageManager(context: Context, filename: String, mode: Int) {
    var mStorageHelper: MmkvStore

    init {
        mStorageHelper = MmkvStore(context, filename, mode)
        // These companion fields are shared by every instance, so the most recently constructed
        // one decides what get() would reuse.
        appContext = context
        mFilename = filename
        mMode = mode
    }

    companion object {
        @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
        private fun getCurrentApplicationByReflect(): Application? {
            try {
                val activityThread = Class.forName("android.app.ActivityThread")
                val currentApplication: Method = activityThread.getDeclaredMethod("currentApplication")
                val application: Application? = currentApplication.invoke(null) as? Application
                if (application != null) {
                    return application
                }
                val appGlobals = Class.forName("android.app.AppGlobals")
                val getInitialApplication: Method = appGlobals.getDeclaredMethod("getInitialApplication")
                return getInitialApplication.invoke(null) as? Application
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        @MainThread
        fun getIsInitialize(): Boolean {
            // True only after initialize, directly or through get, has assigned the instance.
            return ::mInstance.isInitialized
        }

        fun initialize(context: Context, filename: String, mode: Int): StorageManager {
            if (::mInstance.isInitialized) {
                Log.w(
                    "StorageManager",
                    "StorageManager has already been initialized! `StorageManager.initialize(...)` should only be called 1 single time"
                )
            } else {
                mInstance = StorageManager(context, filename, mode)
            }
            return mInstance
        }

        private lateinit var mInstance: StorageManager

        private var appContext: Context? = null
        private var mFilename: String = "binance-sp"
        private var mMode = 0

        /**
         * @return a global instance of [StorageManager]
         * <br></br>
         * Make sure to call [.initialize] once previously
         * in order to initialize a valid context for [StorageManager]
         */
        @MainThread
        fun get(): StorageManager {

            if (::mInstance.isInitialized) {
                return mInstance
            }

            // The reflected Application is wrapped only once and cached in appContext for any
            // later fallback.
            if (appContext == null) {
                appContext = MutableContextWrapper(
                    getCurrentApplicationByReflect()
                )
            }
            return initialize(appContext!!, mFilename, mMode)
        }
    }
}
