/*
 * Each key equals its constant's name, so matching by key and by name agree.
 */
package com.veldetix.launcher.model

/**
 * Repay channel of a settle order; key is the value the repay request sends as its channel.
 */
enum class ChannelType(val key: String) {
    BINANCE_CUSTODY("BINANCE_CUSTODY"),
    VENDOR("VENDOR")
}
