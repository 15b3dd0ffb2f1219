/*
 * A button that counts down on the main thread. pump() resets the remaining seconds, calls the
 * listener's onStart, shows the first tick with the button disabled, then schedules a runnable
 * every interval. Each run subtracts the interval and either shows the tick text or, once less
 * than one interval remains, shows the finish text and re-enables the button. While detached, runs
 * keep counting but skip text updates, and reattaching repaints from mStarted. A listener must be
 * set before pump().
 */
package com.dorrorel.lib.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.dorrorel.lib.widgets.R;

public class CountDownButton extends AppCompatButton {


    /**
     * Seconds left in the current count, passed to onTick.
     */
    private int mRestSeconds;
    /**
     * These defaults apply only without attrs. From XML, a missing seconds attribute becomes 0.
     */
    private int mPumpSeconds = 10*60;
    private int mPumpIntervalSeconds = 1;
    private PumpListener mListener;
    /**
     * Bound to the main looper so the runnable may change the button's text and enabled state.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mRunnable;
    private boolean mStarted;

    public interface PumpListener {
        void onStart();

        String onFinish();

        String onTick(int seconds);
    }

    public CountDownButton(Context context) {
        super(context);
        init(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownButton);
            mPumpSeconds = a.getInteger(R.styleable.CountDownButton_cdb_seconds, 0);
            mPumpIntervalSeconds = a.getInteger(R.styleable.CountDownButton_cdb_interval_seconds, mPumpIntervalSeconds);
            // Keeps the remaining count equal to the configured total before any pump().
            mRestSeconds = mPumpSeconds;
            a.recycle();
        }
    }

    public void pump() {
        // Cancels any pending run so a second pump() restarts the count instead of running two
        // chains.
        mHandler.removeCallbacks(mRunnable);

        mRunnable = new Runnable() {
            @Override
            public void run() {
                mRestSeconds = mRestSeconds - mPumpIntervalSeconds;
                // Example: 20 seconds, interval 7 shows 20, then 13, then 6 is below 7 and
                // finishes.
                if (mRestSeconds < mPumpIntervalSeconds) {
                    if (!mDetached) {
                        finish();
                    }
                    mStarted = false;
                } else {
                    if (!mDetached) {
                        tick();
                    }
                    // Reschedules itself; the chain ends only in the finish branch or through
                    // stop().
                    mHandler.postDelayed(mRunnable, mPumpIntervalSeconds * 1000);
                }
            }
        };
        mRestSeconds = mPumpSeconds;
        // mListener is dereferenced here and in tick() and finish(), so it must be non-null.
        mListener.onStart();
        // Shows the full count immediately, before the first delay.
        tick();
        mHandler.postDelayed(mRunnable, mPumpIntervalSeconds * 1000);
        mStarted = true;
    }

    public boolean isStarted() {
        return mStarted;
    }

    /**
     * Changes only the flag, not the scheduled runnable; the flag decides what onAttachedToWindow
     * shows.
     */
    public void setmStarted(boolean started) {
        this.mStarted = started;
    }

    /**
     * Removes the pending run but leaves the text, enabled state and mStarted unchanged.
     */
    public void stop() {
        mHandler.removeCallbacks(mRunnable);
    }

    public int getPumpSeconds() {
        return mPumpSeconds;
    }

    public void setPumpSeconds(int pumpSeconds) {
        this.mPumpSeconds = pumpSeconds;
    }

    public int getPumpIntervalSeconds() {
        return mPumpIntervalSeconds;
    }

    public void setPumpIntervalSeconds(int pumpIntervalSeconds) {
        this.mPumpIntervalSeconds = pumpIntervalSeconds;
    }

    public PumpListener getListener() {
        return mListener;
    }

    public void setListener(PumpListener listener) {
        this.mListener = listener;
    }

    private boolean mDetached;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mDetached = false;
        //attach the view , try update counting or stop view
        if (mListener != null) {
            // A view reattached mid-count shows the current seconds; otherwise it shows the finish
            // text, covering a count that ended while detached.
            if (mStarted) {
                tick();
            } else {
                finish();
            }
        }
    }

    private void tick() {
        setText(mListener.onTick(mRestSeconds));
        setEnabled(false);
    }

    private void finish() {
        setText(mListener.onFinish());
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mDetached = true;
    }
}
