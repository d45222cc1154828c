/*
 * Image button that, once long-pressed, runs a repeating timer and reports to a listener until the
 * finger lifts. The long-click handler creates one LongClickTimer on first use, links it back
 * through a TimerButtonHolder, and starts it. onTouchEvent stops it on release or cancel. The
 * public flags isLongPressing and touchReleased are shared with the timer, which reads
 * touchReleased on every tick.
 */
package com.binance.android.uikit.common;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

public class BNCLongClickImageButton extends AppCompatImageButton {

    public LongClickListener longClickListener;

    public LongClickTimer longClickTimer;

    public boolean isLongPressing;

    public boolean touchReleased;

    public BNCLongClickImageButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onLongClick();
                    // Cleared here so that ticks from the restarted timer reach the listener again
                    // after an earlier release.
                    touchReleased = false;
                    // Prevents a second start within one hold; the single timer object is
                    // restarted from its full duration on each later long press.
                    if (!isLongPressing) {
                        if (longClickTimer == null) {
                            TimerButtonHolder holder = new TimerButtonHolder(BNCLongClickImageButton.this);
                            // Practically endless countdown that ticks every 100 ms while the button is held
                            LongClickTimer longClickTimer = new LongClickTimer(3153600000L, 100L);
                            longClickTimer.holder = holder;
                            BNCLongClickImageButton.this.longClickTimer = longClickTimer;
                        }
                        longClickTimer.start();
                        isLongPressing = true;
                    }

                }
                // Returning true marks the long click as handled, so the view does not also
                // perform a normal click when the finger lifts.
                return true;
            }
        });
        longClickTimer = null;
        isLongPressing = false;
        touchReleased = false;
    }

    public LongClickListener getLongClickEventListener() {
        return longClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && longClickTimer != null && isLongPressing) {
            // Set before cancelling so that any tick already posted is dropped by the
            // touchReleased check in LongClickTimer.onTick.
            touchReleased = true;
            longClickTimer.cancel();
            isLongPressing = false;
        }
        return super.onTouchEvent(event);
    }

    public void setLongClickEventListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface LongClickListener {
        void onLongClick();
        void onTiming(Long timing);
        void onTimingFinish();
    }

}
