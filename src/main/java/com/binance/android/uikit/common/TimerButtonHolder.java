/*
 * Wraps the button so LongClickTimer can reach its listener and touch flags.
 */
package com.binance.android.uikit.common;

public class TimerButtonHolder implements LongClickTimer.TimerTarget {

    public final BNCLongClickImageButton button;

    public TimerButtonHolder(BNCLongClickImageButton button) {
        this.button = button;
    }
}
