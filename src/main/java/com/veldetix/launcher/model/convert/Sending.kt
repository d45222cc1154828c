package com.veldetix.launcher.model.convert

import androidx.annotation.Keep

/** The outgoing transfer of a settled convert order; txId stays null until it is sent. */
@Keep
data class Sending(
    val txId: String?
)
