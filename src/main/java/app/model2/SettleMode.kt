/*
 * Four settle mode constants, with no attached data or behavior.
 */
package app.model2

enum class SettleMode {
    MIRROR,
    SETTLE,
    MIRROR_AND_DONE,
    SETTLE_AND_DONE,
}
