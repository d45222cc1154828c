package com.binance.custody.account.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The dynamic CDN config: a signed token whose "domains" claim is a [CDNDomain]. */
data class CDNJwt(
    @SerializedName("data")
    @Expose
    val data: String? = null
)
