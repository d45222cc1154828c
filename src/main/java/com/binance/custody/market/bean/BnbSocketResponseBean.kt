package com.binance.custody.market.bean

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The websocket's answer to a SUBSCRIBE or UNSUBSCRIBE request, matched to the request by id.
 */
@Keep
data class BnbSocketResponseBean(
    @SerializedName("id") @Expose val id: Int,
)
