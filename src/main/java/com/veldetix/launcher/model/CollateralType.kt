/*
 * of scans both constants for a matching code, so 0, the value that asks for both kinds, and any
 * unknown code map to null.
 */
package com.veldetix.launcher.model

/**
 * Kind of a collateral record; code is the value the history endpoint uses for its type, the same
 * numbers the mirrored-coin history tabs pass (1 mirror, 2 settle; 0 asks for both).
 */
enum class CollateralType(val code: Int) {
    MIRROR(1),
    SETTLE(2);

    companion object {
        fun of(code: Int): CollateralType? = values().firstOrNull { it.code == code }
    }
}
