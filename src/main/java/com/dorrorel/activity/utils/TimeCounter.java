/*
 * Extends CountDownTimer to pass every tick and the finish to one optional TimeChangeListener, and
 * tracks whether a countdown is running. The flag becomes true at the first tick after start(),
 * not during the start() call itself. cancel() does not run onFinish, so callers that cancel must
 * clear the flag with setStarted(false).
 */
package com.dorrorel.activity.utils;

import android.os.CountDownTimer;

public class TimeCounter extends CountDownTimer {

    private static final String TAG = TimeCounter.class.getSimpleName();
    private TimeChangeListener mListener;
    /**
     * 是否开始计时，在onTick()中设置为true,在onFinish()设置为false
     */
    protected boolean mStarted;

    public TimeCounter(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mListener != null) {
            mListener.onTimeChanged(millisUntilFinished);
        }
        // Set after the listener runs, so the first tick's listener still sees false.
        mStarted = true;
    }

    @Override
    public void onFinish() {
        if (mListener != null) {
            mListener.onTimeFinished();
        }
        // Cleared after onTimeFinished, so the listener still sees true while it runs.
        mStarted = false;
    }

    public void setTimeChangeListener(TimeChangeListener listener) {
        mListener = listener;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void setStarted(boolean started) {
        this.mStarted = started;
    }

    public interface TimeChangeListener {
        void onTimeChanged(long millisUntilFinished);

        void onTimeFinished();
    }
}
