/*
 * Declares a broadcast receiver whose onReceive leaves every delivered intent unhandled.
 */
package com.veldetix.multilanguage

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ChangeMultiLanguageBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
