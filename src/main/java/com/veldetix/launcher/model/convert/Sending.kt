package com.veldetix.launcher.model.convert

import androidx.annotation.Keep

/**
 * The outgoing transfer of a settled convert order; txId stays null until it is sent;
 * the confirmation counts are those the network has reached and needs.
 */
@Keep
data class Sending(
    val txId: String?,
    val networkConfirmationConfirmed: Int? = null,
    val networkConfirmationRequired: Int? = null
)
