/*
 * Counts down in whole seconds on top of CountDownTimer, passing the seconds left to a listener on
 * each tick and signalling the end; with a null listener both callbacks are skipped.
 */
package com.raltazo.iweight.utils;

import android.os.CountDownTimer;

/**
 * 秒级倒计时：每秒回调剩余秒数，结束时回调 onTimerFinish。
 */
public class MyCountTimer extends CountDownTimer {
    private final OnCountChangeListener listener;

    public MyCountTimer(int seconds, OnCountChangeListener listener) {
        // The long multiply keeps large second counts from overflowing int.
        super(seconds * 1000L, 1000L);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            // Integer division truncates, so 59999 ms reports 59.
            listener.onCountChanged((int) (millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onTimerFinish();
        }
    }

    public interface OnCountChangeListener {
        void onCountChanged(int seconds);

        void onTimerFinish();
    }
}
