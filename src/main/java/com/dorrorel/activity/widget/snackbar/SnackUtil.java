/*
 * Wraps a SnackBar anchored at TOP of a container and hides it automatically through a Runnable
 * posted on a Handler. mRemoved records whether the bar is hidden. show on a hidden bar displays
 * it and schedules the hide. show on a visible bar swaps the text and restarts the timer. The
 * runnable and cancel both set mRemoved back so the next show displays again.
 */
package com.dorrorel.activity.widget.snackbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.exception.IllegalRequestException;

/**
 * SnackBar for MainThread.
 */
public class SnackUtil {
    /**
     * 默认提示条显示时间
     */
    public static final long DEFAULT_DURATION = 1500;

    public static final String SAVED_SNACKBAR = "SAVED_SNACKBAR";

    private final SnackBar mSnackBar;

    private Context mContext;

    private final Handler mHandler;

    /**
     * Starts true because nothing is on screen yet.
     */
    private boolean mRemoved = true;

    public Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mSnackBar.clear();
            mRemoved = true;
        }
    };

    public SnackUtil(Context context, ViewGroup container, int layoutResId) {
        mContext = context;
        mSnackBar = new SnackBar(context, container, layoutResId, SnackGravity.TOP);
        // The no-argument Handler binds to the constructing thread's Looper, so build this on a
        // thread that has one, normally the main thread.
        mHandler = new Handler();
    }

    public void show(VolleyError error) {
        show(convertErrorToMessage(error));

    }

    public SnackUtil setBackgroundResId(int resId) {
        mSnackBar.setBackgroundResId(resId);
        return this;
    }

    public SnackUtil setBackgroundColor(int color) {
        mSnackBar.setBackgroundColor(color);
        return this;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public SnackUtil setBackgroundDrawable(Drawable drawable) {
        mSnackBar.setBackground(drawable);
        return this;
    }

    public void show(int msgId) {
        show(mContext.getString(msgId));
    }

    public void show(String msg) {
        show(msg, DEFAULT_DURATION);
    }

    /**
     * Example: show("a", 1500), then show("b") 500 ms later, replaces the text and hides 1500 ms
     * after the second call.
     */
    public void show(String msg, long duration) {
        if (mRemoved) {
            mRemoved = false;
            mHandler.postDelayed(mRunnable, duration);
            mSnackBar.show(msg, null, SnackBar.Style.DEFAULT, (short) 0);
        } else {
            // The layout must contain a TextView with id snackMessage for this in-place update.
            TextView textView = (TextView) mSnackBar.getContainerView().findViewById(R.id.snackMessage);
            textView.setText(msg);
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, duration);
        }
    }

    public void cancel() {
        cancel(true);
    }

    /**
     * Dropping the pending runnable stops a stale hide from cutting short a later show.
     */
    public void cancel(boolean animate) {
        mSnackBar.clear(animate);
        mHandler.removeCallbacks(mRunnable);
        mRemoved = true;
    }

    /**
     * Stored under SAVED_SNACKBAR, the key onRestoreInstanceState reads back.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putBundle(SAVED_SNACKBAR, mSnackBar.onSaveInstanceState());
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        mSnackBar.onRestoreInstanceState(savedInstanceState.getBundle(SAVED_SNACKBAR));
    }

    public void setOnVisibilityChangeListener(SnackBar.OnVisibilityChangeListener onVisibilityChangeListener) {
        mSnackBar.setOnVisibilityChangeListener(onVisibilityChangeListener);
    }

    /**
     * error must be non-null. For an IllegalRequestException, as the error or its cause, the
     * cause's message is preferred whenever a cause exists. Timeouts and all other errors map to
     * string resources.
     */
    public static String convertErrorToMessage(VolleyError error) {
        String message = null;
        Throwable cause = error.getCause();
        if (cause instanceof IllegalRequestException || error instanceof IllegalRequestException) {
            if (cause != null) {
                message = error.getCause().getMessage();
            } else {
                message = error.getMessage();
            }
        } else if (cause instanceof TimeoutError || error instanceof TimeoutError) {
            message = MyApplication.getContext().getString(R.string.text_net_connect_time_out);
        } else {
            message = MyApplication.getContext().getString(R.string.text_net_connect_error);
        }

        return message;
    }

    /**
     * cancel(false) also drops any pending hide; the context is then released, so show(int) can no
     * longer resolve strings.
     */
    public void destroy() {
        mSnackBar.destroy();
        cancel(false);
        mContext = null;
    }
}
