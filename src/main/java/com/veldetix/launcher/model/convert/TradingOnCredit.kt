package com.veldetix.launcher.model.convert

import androidx.annotation.Keep

/**
 * The credit part of a convert order. No screen reads its fields, so it only keeps the object
 * the server sends in place.
 */
@Keep
class TradingOnCredit
