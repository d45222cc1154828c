/*
 * Constructing an instance clears KycApi's shared tag cache; the object holds no state of its own.
 */
package kyc

import android.content.Context
import app.kyc.KycApi

/**
 * Made by the KYC page when it opens: the page starts its uploads with no request tag left over
 * from an earlier page.
 */
class KycApiInitializer(context: Context) {
    init {
        KycApi.tagCache = null
    }
}
