// Stand-in for the device-risk probe SDK's result type, which no registry serves: the app reads
// only the score the probe endpoint returns for a domain. The app's Gson reads only @Expose fields.
package com.ashe.android.probe

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DataScore(@Expose @SerializedName("score") val score: Double? = null)
