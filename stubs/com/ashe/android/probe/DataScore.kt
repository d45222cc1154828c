// Stand-in for the device-risk probe SDK's result type, which no registry serves: the app reads
// only the score the probe endpoint returns for a domain.
package com.ashe.android.probe

data class DataScore(val score: Double? = null)
