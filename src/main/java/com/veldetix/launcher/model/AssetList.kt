/*
 * Holds CoinBean items with an integer cursor, total and more-flag.
 */
package com.veldetix.launcher.model

import app.model.CoinBean

data class AssetList(val cursor: Int, val data: MutableList<CoinBean>, val hasMore: Boolean, val total: Int)
