/*
 * An action that does nothing, passed when an animation's end needs no follow-up.
 */
package com.binance.android.uikit.index

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
