// Stand-in for Firebase Crashlytics, which no registry serves: recorded exceptions go to the log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    /**
     * In this stub the throwable is only written to the log at warning level; Firebase Crashlytics
     * instead stores it as a non-fatal report to upload.
     */
    fun recordException(throwable: Throwable) {
        Log.w("FirebaseCrashlytics", "non-fatal exception recorded", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
