package com.veldetix.launcher.model.convert

import androidx.annotation.Keep

/** The incoming transfer of a settled convert order; txId stays null until it arrives. */
@Keep
data class Receiving(
    val txId: String?
)
