/*
 * Declaration order is the code: NEW is 0 and FAILURE is 4, so reordering remaps every status.
 */
package com.veldetix.launcher.model

/**
 * Status of a collateral order; the status helpers in app.status2 map every value to an icon and a
 * text.
 */
enum class CollateralStatus {
    NEW,
    VENDOR_PROCESSING,
    SUCCESS,
    INIT_FAILURE,
    FAILURE
}
