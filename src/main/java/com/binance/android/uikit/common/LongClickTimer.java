/*
 * Countdown that forwards each tick's remaining milliseconds to the button's listener while the
 * press is held, and signals the listener when the countdown runs out.
 */
package com.binance.android.uikit.common;

import android.os.CountDownTimer;

public class LongClickTimer extends CountDownTimer {

    public TimerTarget holder;

    public LongClickTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        if (holder != null) {
            // holder must be a TimerButtonHolder; any other TimerTarget fails this cast.
            TimerButtonHolder buttonHolder = (TimerButtonHolder) holder;
            BNCLongClickImageButton.LongClickListener listener = buttonHolder.button.longClickListener;
            if (listener != null) {
                listener.onTimingFinish();
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (holder != null) {
            TimerButtonHolder buttonHolder = (TimerButtonHolder) holder;
            if (!buttonHolder.button.touchReleased) {
                BNCLongClickImageButton.LongClickListener listener = buttonHolder.button.longClickListener;
                if (listener != null) {
                    // Passes remaining time, not elapsed time: with the button's duration, after
                    // about one second held the value is near 3153599000.
                    listener.onTiming(millisUntilFinished);
                }
            }
        }
    }

    public interface TimerTarget {
    }
}
