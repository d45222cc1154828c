package com.binance.custody.account.bean

/** The "domains" claim of the dynamic CDN config: the certificate pins of the CDN hosts. */
data class CDNDomain(val pinning: List<Pin>? = null) {

    /** One pinned host: its name and the pin of its certificate key. */
    data class Pin(val name: String, val key: String)
}
