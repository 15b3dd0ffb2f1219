/*
 * Button that counts down on the main thread: pump disables it and asks a PumpListener for the
 * label at each interval, then re-enables it with the listener's finish label when the time runs
 * out. The countdown keeps running while the view is detached but skips UI updates, and
 * onAttachedToWindow redraws the label from mStarted and mRestSeconds.
 */
package com.dorrorel.activity.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.Button;

import com.orhanobut.logger.Logger;
import com.dorrorel.activity.R;

/**
 * 泵
 * <p>
 * 定时倒数reset后按钮可点击，否则不可点击
 */

public class PumpButton extends Button {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PumpListener mListener;
    private Runnable mRunnable;

    /**
     * Defaults, overridable by XML attributes at styleable indices 0 and 1 or by the setters;
     * setter changes take effect at the next pump.
     */
    private int mPumpSeconds = 600;
    private int mPumpIntervalSeconds = 1;

    /**
     * Seconds left in the current countdown; set to mPumpSeconds only when attributes are given,
     * otherwise it stays 0 until pump.
     */
    private int mRestSeconds;

    private boolean mStarted;
    private boolean mDetached;

    public PumpButton(Context context) {
        super(context);
        init(context, null);
    }

    public PumpButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PumpButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PumpButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PumpButton);
            mPumpSeconds = ta.getInteger(0, mPumpSeconds);
            mPumpIntervalSeconds = ta.getInteger(1, mPumpIntervalSeconds);
            mRestSeconds = mPumpSeconds;
            ta.recycle();
        }
    }

    public void pump() {
        // Cancels any pending step, so calling pump again restarts the count instead of running
        // two in parallel.
        mHandler.removeCallbacks(mRunnable);
        mRunnable = new Runnable() {
            @Override
            public void run() {
                mRestSeconds -= mPumpIntervalSeconds;
                // Ends once less than one interval remains: 10 seconds at a 3-second interval
                // shows 10, 7, 4, then finishes when 1 is left.
                if (mRestSeconds < mPumpIntervalSeconds) {
                    if (!mDetached) {
                        finish();
                        Logger.i("Finish = %1$d", mRestSeconds);
                    } else {
                        Logger.i("Finish = %1$d,此时Detached,不更新UI", mRestSeconds);
                    }
                    mStarted = false;
                } else {
                    if (!mDetached) {
                        tick();
                        Logger.i("Tick = %1$d", mRestSeconds);
                    } else {
                        Logger.i("Tick = %1$d,此时Detached,不更新UI", mRestSeconds);
                    }
                    // Re-posts itself, so the chain continues until the finish branch or stop.
                    mHandler.postDelayed(mRunnable, mPumpIntervalSeconds * 1000);
                }
            }
        };
        mRestSeconds = mPumpSeconds;
        // Requires a listener set through setListener beforehand; it is called here and in tick.
        mListener.onStart();
        tick();
        mHandler.postDelayed(mRunnable, mPumpIntervalSeconds * 1000);
        mStarted = true;
    }

    /**
     * Only removes the pending step; mStarted, the label and the disabled state are left as they
     * were.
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

    public void setListener(@NonNull PumpListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mDetached = false;
        // Without a listener nothing is redrawn; otherwise a running countdown shows its current
        // tick, and any other state shows the finish label, enabled.
        if (mListener != null) {
            if (mStarted) {
                Logger.i("Attach,更新Tick = " + mRestSeconds);
                tick();
            } else {
                Logger.i("Attach,更新Finish = " + mRestSeconds);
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

    public interface PumpListener {
        void onStart();

        @NonNull
        String onTick(int restSeconds);

        @NonNull
        String onFinish();
    }
}
