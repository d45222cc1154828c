package com.veldetix.launcher.model.convert

import androidx.annotation.Keep

/**
 * The incoming transfer of a settled convert order; txId stays null until it arrives;
 * the confirmation counts are those the network has reached and needs.
 */
@Keep
data class Receiving(
    val txId: String?,
    val networkConfirmationConfirmed: Int? = null,
    val networkConfirmationRequired: Int? = null
)
